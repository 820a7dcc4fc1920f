/*
 * Provides the broadcaster's bottom toolbar over the player. initView binds the toolbar views,
 * wires four click targets to onClick and registers for room notifications, which onDetach removes
 * again. Each click opens its own surface: the more-tools menu anchored at the clicked view, a
 * comment dialog, a share window built from the room's share info, or the product popup beside the
 * shopping bag icon. The room notification callbacks have empty bodies.
 */
package com.bravero.module.live.video_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class ToolbarDecorator extends com.bravero.common.videosdk.videoplayer.BaseVideoDialog implements View.OnClickListener, com.bravero.common.videosdk.callback.LiveRoomNotify {

    private String roomId;
    View shareArea;
    View moreToolsArea;
    View commentArea;
    CheckBox meiyanCheckBox;
    View meiyanIcon;
    SeekBar meiyanSeekBar;
    TextView seekBarProgressText;
    View meiyanSeekBarBackground;
    /**
     * Handed to every LiveToolsMenu opened from the more-tools button.
     */
    private com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager;
    private ImageView shoppingBagIcon;

    public ToolbarDecorator(String roomId, com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager) {
        this.roomId = roomId;
        this.liveRecordManager = liveRecordManager;
    }

    @Override
    public int getLayoutId() {
        return com.bravero.module.live.LiveResources.layout.recorder_bottom_tools;
    }

    @Override
    public void initView(ViewGroup decoratorView) {
        super.initView(decoratorView);
        shareArea = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.share_area);
        moreToolsArea = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.moretools_area);
        commentArea = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.comment_area);

        meiyanIcon = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.meiyan_icon);
        meiyanCheckBox = (CheckBox) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.meiyan_area);
        meiyanSeekBar = (SeekBar) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.meiyan_seekbar);
        seekBarProgressText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.seekbar_progress_tv);
        meiyanSeekBarBackground = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.meiyan_seekbar_bg_v);

        shoppingBagIcon = (ImageView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.iv_record_shopping_bag);

        moreToolsArea.setOnClickListener(this);
        commentArea.setOnClickListener(this);
        shareArea.setOnClickListener(this);

        shoppingBagIcon.setOnClickListener(this);

        // Paired with unregisterNotify in onDetach, which uses the same roomId.
        com.bravero.common.videosdk.callback.LiveRoomManager.registerNotify(roomId, this);
    }

    @Override
    public void onDetach() {
        com.bravero.common.videosdk.callback.LiveRoomManager.unregisterNotify(roomId, this);
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();

        if (vId == com.bravero.module.live.LiveResources.id.moretools_area) {
            // A new menu is built on every click, anchored at the clicked view.
            com.bravero.module.live.video_player.LiveToolsMenu liveToolsMenu = new com.bravero.module.live.video_player.LiveToolsMenu(getContext(), roomId, liveRecordManager, v);
            liveToolsMenu.showMoreTools();
        } else if (vId == com.bravero.module.live.LiveResources.id.comment_area) {
            com.bravero.module.live.video_player.CommentDialog commentDialog = new com.bravero.module.live.video_player.CommentDialog(getContext(), roomId, null);
            commentDialog.showDialog();
        } else if (vId == com.bravero.module.live.LiveResources.id.share_area) { // 分享
            // Share does nothing when LiveRoomManager has no room for roomId.
            if (com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId) != null) {
                // Neither the presenter nor the result of getShareWindow is stored.
                new com.bravero.module.live.widget.LiveSharePresenter(common.utils.utils.ActivityUtil.getActivity(getContext()),
                        com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).getShareInfo(),
                        true, null).getShareWindow();
            }
        } else if (vId == com.bravero.module.live.LiveResources.id.iv_record_shopping_bag) {
            showShoppingBag();
        }
    }

    private void showShoppingBag() {
        // Without a container there is no control panel to pin, so the popup is not shown either.
        if (getContainer() == null) {
            return;
        }
        if (getContainer() != null) {
            // Pins the container's control panel before the popup opens.
            getContainer().pinControlPanel(true);
        }
        // The popup width is 427 dp converted to pixels; at a density of 2.0 that is 854 px.
        int width = com.bravero.base_utilities.DensityUtils.dp2px(427.0F);
        // The popup is anchored to the shopping bag icon and scoped to this room.
        com.bravero.common.videosdk.liveshop.LiveProductPopupManager.getInstance().show(getContext(), shoppingBagIcon, roomId, width, true);
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    /**
     * These room callbacks have empty bodies, so DanMu, follow, title and scene changes leave the
     * toolbar as it is.
     */
    @Override
    public void onDanMuChanged(boolean isOn) {
    }

    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onSceneChanged(int ruleId) {
    }
}
