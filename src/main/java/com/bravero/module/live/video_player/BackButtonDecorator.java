/*
 * Adds a back toolbar layer to the video player whose close_live button runs the Action0 given to
 * the constructor; touch is disabled, controls show automatically and portrait is allowed.
 */
package com.bravero.module.live.video_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BackButtonDecorator extends com.bravero.common.videosdk.videoplayer.BaseVideoDialog implements View.OnClickListener {
    /**
     * Run on each close_live click; may be null, in which case clicks do nothing.
     */
    private rx.functions.Action0 backAction;

    public BackButtonDecorator(rx.functions.Action0 backBtnAction) {
        backAction = backBtnAction;
    }

    @Override
    public int getLayoutId() {
        return com.bravero.module.live.LiveResources.layout.record_back_toolbar_layout;
    }

    @Override
    public void initView(ViewGroup decoratorView) {
        super.initView(decoratorView);
        // The cast expects record_back_toolbar_layout to hold an ImageView with id close_live;
        // without this listener the back action is never run.
        ImageView close_live = (ImageView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.close_live);
        close_live.setOnClickListener(this);

    }

    @Override
    public boolean isTouchEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();

        if (vId == com.bravero.module.live.LiveResources.id.close_live) {
            if (backAction != null) {
                backAction.call();
            }
        }
    }

    @Override
    public boolean isAutoShowControls() {
        return true;
    }

    @Override
    protected boolean isLandscapeOnly() {
        return false;
    }
}
