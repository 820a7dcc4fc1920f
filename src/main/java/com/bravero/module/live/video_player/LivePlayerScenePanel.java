/*
 * Shows a viewing-angle chooser over the player, with one row for each relation in the room's live
 * info. The row whose index equals the live room's scene position is selected and shows its
 * indicator. Tapping a row that has video passes its index to the supplied action and redraws all
 * rows. Each rebind to a container refreshes the rows and scrolls to the stored scene position.
 * Touches on the list reset the container's auto-hide timer.
 */
package com.bravero.module.live.video_player;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.common.videosdk.videoplayer.VideoDialog;
import com.bravero.module.live.R;

import common.utils.model.LiveInfo;

import rx.functions.Action1;

import java.util.List;

/**
 * 选择视角浮层
 */

public class LivePlayerScenePanel extends VideoDialog {

    private RecyclerView recyclerView;
    private String roomId;
    /**
     * Receives the tapped row index; this panel never changes the scene position itself.
     */
    private Action1<Integer> action;

    public LivePlayerScenePanel(String roomId, Action1<Integer> action) {
        this.roomId = roomId;
        this.action = action;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_scene_panel;
    }

    @Override
    protected boolean isTouchable() {
        return false;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    /**
     * Refreshes the rows and scrolls to the current scene position each time the panel is bound,
     * because the position may have changed while it was away.
     */
    @Override
    protected void onBindContainer(DecoratorContainer container) {
        super.onBindContainer(container);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(LiveRoomManager.getLiveRoom(roomId).getScenePosition());
        }
    }

    @Override
    public void onBindView(ViewGroup panelView) {
        super.onBindView(panelView);
        recyclerView = panelView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new LiveSceneAdapter(roomId, R.layout.layout_live_scene_portrait, action));
        // The listener forwards to onPanelTouch, which returns false, so the touch still reaches
        // the list for scrolling and row clicks.
        recyclerView.setOnTouchListener(PanelTouchListener.create(this));
    }

    // A touch on the list keeps the panel up; the list still gets the touch.
    static boolean onPanelTouch(LivePlayerScenePanel panel, View view, MotionEvent event) {
        if (panel.getContainer() != null) {
            panel.getContainer().resetAutoHideTimer();
        }
        return false;
    }

    public static class LiveSceneAdapter extends
            RecyclerView.Adapter<LiveSceneAdapter.SceneViewHolder> {

        private String roomId;
        private int layoutId;
        List<LiveInfo.Relation> scenes;
        Action1<Integer> action;

        LiveSceneAdapter(String roomId, int layoutId, Action1<Integer> action) {
            this.roomId = roomId;
            this.layoutId = layoutId;
            this.action = action;
            // The relations list is read once here; later changes to the live info reach this
            // adapter only if it is the same list object.
            scenes = LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getRelations();
        }

        @Override
        public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SceneViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(SceneViewHolder holder, final int position) {
            // Rows are labelled by their position counting from one, so position 0 shows 视角1.
            holder.mSceneTitleView.setText("视角" + (position + 1));
            holder.mTitleView.setText(scenes.get(position).getTitle());
            //设置当前视角是否选中
            holder.itemView.setSelected(LiveRoomManager.getLiveRoom(roomId).getScenePosition() == position);
            // The indicator uses the same comparison as the selected state, so exactly the stored
            // position's row shows it.
            holder.mIndicatorView.setVisibility(LiveRoomManager.getLiveRoom(roomId).getScenePosition() == position ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(SceneItemClickListener.create(this, position));
        }

        /**
         * Rows whose relation or video is null ignore taps. After the action runs, every row
         * re-reads the scene position, so the highlight moves only if the action stored a new
         * position.
         */
        static void onSceneItemClick(LiveSceneAdapter adapter, int position, View view) {
            if (adapter.scenes.get(position) != null && adapter.scenes.get(position).getVideo() != null) {
                //点击切换视角
                adapter.action.call(position);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // A null relations list gives an empty panel instead of a crash.
            return scenes == null ? 0 : scenes.size();
        }

        static class SceneViewHolder extends RecyclerView.ViewHolder {
            TextView mSceneTitleView;
            TextView mTitleView;
            ImageView mIndicatorView;

            private SceneViewHolder(View view) {
                super(view);
                mSceneTitleView = view.findViewById(R.id.tv_scene_title);
                mTitleView = view.findViewById(R.id.tv_title);
                mIndicatorView = view.findViewById(R.id.iv_indicator);
            }
        }
    }
}
