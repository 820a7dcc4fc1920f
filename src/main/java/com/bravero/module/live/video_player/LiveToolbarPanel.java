/*
 * A toolbar overlay for the live video player. It inflates the live_toolbar_panel layout, shows
 * the live's title and makes the back button run an action supplied by the caller.
 */
package com.bravero.module.live.video_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.VideoDialog;
import com.bravero.module.live.R;

import common.utils.model.LiveInfo;

public class LiveToolbarPanel extends VideoDialog {
    private LiveInfo liveInfo;
    /**
     * Package-private so that BackButtonClickListener can read it. Because it is read on each
     * click, reassigning it changes what the next tap runs.
     */
    rx.functions.Action0 backAction;

    public LiveToolbarPanel(LiveInfo liveInfo, rx.functions.Action0 backAction) {
        this.liveInfo = liveInfo;
        this.backAction = backAction;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_toolbar_panel;
    }

    @Override
    public boolean isAutoShowControls() {
        return true;
    }

    @Override
    protected boolean isTouchTransparent() {
        return false;
    }

    @Override
    public void bindViews(ViewGroup panelView) {
        // Super is called first so the base dialog binds its own views before the title and back
        // button are set here.
        super.bindViews(panelView);

        TextView video_title = (TextView) panelView.findViewById(R.id.video_title);
        ImageView backBtn = (ImageView) panelView.findViewById(R.id.back_btn);
        // Without live info the title view keeps whatever text the layout gives it. The back
        // button is still wired.
        if (liveInfo != null) {
            video_title.setText(liveInfo.getTitle());
        }

        backBtn.setOnClickListener(BackButtonClickListener.create(this));
    }

}
