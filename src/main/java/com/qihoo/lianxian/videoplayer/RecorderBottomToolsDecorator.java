/*
 * Runs the broadcaster's bottom toolbar during a live recording: a lock button, share, more-tools,
 * comment, and a meiyan toggle with a slider that sets the LiveSessionController's beauty level.
 * onCreateView binds the views, registers on the event bus, wires the listeners, restores the lock
 * state from VideoPlayerView.locked and starts an asynchronous LivingInfo request that share later
 * needs. A lock tap posts LiveLockEvent on the bus. This same instance receives that event in
 * onEventMainThread and hides or restores its controls. onDestroyView undoes the bus registration
 * and the binding.
 */
package com.qihoo.lianxian.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.LiveLockEvent;
import com.qihoo.lianxian.manager.live.LiveSessionController;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.share.ShareDialog;
import com.qihoo.livecloud.hd.CameraSurfaceRenderer;

import f.i_2;

public class RecorderBottomToolsDecorator extends BaseDecorator implements View.OnClickListener {
    @Bind(R.id.a00)
    ImageButton lock_area;
    @Bind(R.id.a02)
    View share_area;
    @Bind(R.id.a01)
    View moretools_area;
    @Bind(R.id.ix)
    View comment_area;
    @Bind(R.id.a03)
    CheckBox meiyan_area;
    @Bind(R.id.a04)
    View meiyan_icon;
    @Bind(R.id.a06)
    SeekBar meiyan_seekbar;
    @Bind(R.id.a07)
    TextView seekbar_progress_tv;
    @Bind(R.id.a05)
    View meiyan_seekbar_bg_v;
    /**
     * Holds the session that owns the beauty level. The slider writes to it and the toggle reads
     * from it.
     */
    private LiveSessionController beautyEngine;
    private String liveId;
    /**
     * Mirrors the lock icon. It is toggled only by the lock click or copied from VideoPlayerView
     * in onCreateView.
     */
    private boolean locked = false;
    /**
     * Stays null until the fetch returns errno 0 with data; until then share taps do nothing.
     */
    private LivingInfo livingInfo;

    public RecorderBottomToolsDecorator(String liveId, LiveSessionController beautyEngine) {
        this.liveId = liveId;
        this.beautyEngine = beautyEngine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hm;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // Must come before the listener wiring below, because the @Bind fields are null until this
        // call fills them.
        ButterKnife.bind(this, parent);
        // Registers so onEventMainThread receives LiveLockEvent, including the events this class
        // posts itself on a lock tap.
        QEventBus.getEventBus().register(this);

        moretools_area.setOnClickListener(this);
        comment_area.setOnClickListener(this);
        share_area.setOnClickListener(this);
        lock_area.setOnClickListener(this);
        // Hides the toggle and its icon when the renderer reports no meiyan support; the listeners
        // are still attached either way.
        if (!CameraSurfaceRenderer.isMeiyanSupported()) {
            meiyan_area.setVisibility(View.GONE);
            meiyan_icon.setVisibility(View.GONE);
        } else {
            meiyan_area.setVisibility(View.VISIBLE);
            meiyan_icon.setVisibility(View.VISIBLE);

        }
        meiyan_area.setOnCheckedChangeListener(MeiyanCheckListener.create(this, parent));
        meiyan_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to a fraction, so progress 50 sets level 0.5. The label
                // text and position follow the same value.
                beautyEngine.setBeautyLevel(progress / 100f);
                seekbar_progress_tv.setText(String.valueOf(progress));
                updateMeiyanLabel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Takes the shared static lock flag only when a player exists; otherwise locked keeps its
        // field default of false.
        if(CurrentPlayer.getPlayer() != null){
            locked = VideoPlayerView.locked;
        }

        if(locked){
            lock_area.setImageDrawable(getContext().getResources().getDrawable(R.drawable.or));
            // Calls the handler directly instead of posting, so the controls hide at once and
            // other bus subscribers are not notified.
            onEventMainThread(new LiveLockEvent(true));
        }else{
            lock_area.setImageDrawable(getContext().getResources().getDrawable(R.drawable.os));
        }

        fetchLivingInfo(liveId);
    }

    /**
     * Shows or hides the slider, its background and its label together. When opening, it syncs
     * them from the engine; the cast to int truncates, so level 0.379 shows as 37.
     */
    final void onMeiyanToggled(ViewGroup parent, CompoundButton buttonView, boolean isChecked) {
        seekbar_progress_tv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        meiyan_seekbar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        meiyan_seekbar_bg_v.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            //clicking rest of view unselects
            parent.setOnClickListener(GroupClickListener.create(this));
            int progress = (int) (beautyEngine.getBeautyLevel() * 100f);
            updateMeiyanLabel(progress);
            meiyan_seekbar.setProgress(progress);
            seekbar_progress_tv.setText(String.valueOf(progress));
        } else {
            parent.setOnClickListener(null);
            // A null listener leaves the view clickable, because setting a listener had made it
            // clickable. Without this reset the parent would keep consuming taps.
            parent.setClickable(false);
        }
    }

    /**
     * Unchecking changes the state, so the checked-change listener fires and hides the slider.
     * itemView is not used.
     */
    private void uncheckMeiyan(View itemView) {
        meiyan_area.setChecked(false);
    }

    /**
     * Slides the label along the bar. Its left margin is progress/100 × (bar width − label width)
     * + offset. For example, bar 600 px, label 60 px, offset 20 px and progress 50 give 0.5 × 540
     * + 20 = 290. Before layout the bar width is 0, so only the offset applies.
     */
    private void updateMeiyanLabel(int progress) {
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) seekbar_progress_tv.getLayoutParams();
        int label_total_length = getContext().getResources().getDimensionPixelSize(R.dimen.e_);
        int label_width = getContext().getResources().getDimensionPixelSize(R.dimen.ea);
        ps.leftMargin = (int) (progress / 100f * (meiyan_seekbar.getWidth() - label_width) + label_total_length);
        seekbar_progress_tv.setLayoutParams(ps);
    }

    /**
     * Requests info for the given live id. Completion and errors are ignored, so on failure
     * livingInfo stays null and share stays inert.
     */
    private void fetchLivingInfo(String lid){
        ApiClient.getInstance().getLivingInfo(lid).b(f.h.a_2.d()).a(f.a.b.a_2.a()).b(new i_2() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleLivingInfo((ModelBase<LivingInfo>) o);
            }

            public void handleLivingInfo(ModelBase<LivingInfo> response){
                // Keeps the data only when the response exists, errno is 0 and data is non-null.
                // Any other response leaves an earlier value in place.
                if(response != null && response.getErrno() == 0){
                    if(response.getData() != null){
                        livingInfo = response.getData();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding, so no LiveLockEvent can reach onEventMainThread after the
        // view fields have been nulled.
        QEventBus.getEventBus().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Lock hides every control. Unlock restores them: the toggle reappears only if meiyan is
     * supported, and the slider trio reappears only if the toggle is still checked, so a slider
     * that was open before locking comes back open.
     */
    public void onEventMainThread(LiveLockEvent event){
        if (event != null) {
            if (event.locked) {
                share_area.setVisibility(View.GONE);
                comment_area.setVisibility(View.GONE);
                moretools_area.setVisibility(View.GONE);
                meiyan_area.setVisibility(View.GONE);
                meiyan_icon.setVisibility(View.GONE);
                meiyan_seekbar.setVisibility(View.GONE);
                meiyan_seekbar_bg_v.setVisibility(View.GONE);
                seekbar_progress_tv.setVisibility(View.GONE);
            } else {
                share_area.setVisibility(View.VISIBLE);
                comment_area.setVisibility(View.VISIBLE);
                moretools_area.setVisibility(View.VISIBLE);
                if (!CameraSurfaceRenderer.isMeiyanSupported()) {
                    meiyan_area.setVisibility(View.GONE);
                    meiyan_icon.setVisibility(View.GONE);
                } else {
                    meiyan_area.setVisibility(View.VISIBLE);
                    meiyan_icon.setVisibility(View.VISIBLE);

                }

                boolean checked = meiyan_area.isChecked();
                meiyan_seekbar.setVisibility(checked ? View.VISIBLE : View.GONE);
                meiyan_seekbar_bg_v.setVisibility(checked ? View.VISIBLE : View.GONE);
                seekbar_progress_tv.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.a00:
                Analytics.onEvent(getContext(), "Click_LiveRecord_Lock");
                // Posts the new state, updates the shared static flag when a player exists, then
                // swaps the icon and flips the local field. The posted event also reaches this
                // instance's own handler.
                if(locked){
                    QEventBus.getEventBus().post(new LiveLockEvent(false));
                    if(CurrentPlayer.getPlayer() != null){
                        VideoPlayerView.locked = false;
                    }
                    lock_area.setImageDrawable(getContext().getResources().getDrawable(R.drawable.os));
                    locked = false;
                }else{
                    QEventBus.getEventBus().post(new LiveLockEvent(true));
                    if(CurrentPlayer.getPlayer() != null){
                        VideoPlayerView.locked = true;
                    }
                    lock_area.setImageDrawable(getContext().getResources().getDrawable(R.drawable.or));
                    locked = true;
                }
                break;
            case R.id.a01:
                //popup menu for more tools
                MoreToolsDialog dialog = new MoreToolsDialog(getContext(), DecoratorRole.ANCHOR, beautyEngine, v);
                dialog.show();
                break;
            case R.id.ix:
                //popup comment dialog
                CommentDialog dialog1 = new CommentDialog(getContext(), liveId);
                dialog1.show();
                break;
            case R.id.a02:
                //share
                if (livingInfo != null) {
                    ShareInfo shareInfo = new ShareInfo(livingInfo.getShare(), livingInfo.getId(),
                            livingInfo.getTitle(), "",
                            livingInfo.getImage(), null, 1);

                    ShareDialog sdialog = new ShareDialog(ActivityUtils.getActivity(getContext()), shareInfo, true, null);
                    sdialog.show();
                }
                break;
        }
    }
}
