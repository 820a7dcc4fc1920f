/*
 * Provides a video overlay whose only control is a close image; tapping it runs the backAction
 * supplied at construction. The base dialog inflates back_toolbar_layout, then onViewCreated wires
 * the click listener once the container exists, and the overlay neither auto-hides nor ever
 * reports itself hidden.
 */
package com.bravero.module.live.video_player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.module.live.R;

public class BackToolbarDecorator extends BaseVideoDialog implements View.OnClickListener {

    private rx.functions.Action0 backAction;

    public BackToolbarDecorator(rx.functions.Action0 backAction) {
        this.backAction = backAction;
    }

    @Override
    public int getLayoutId() {
        return R.layout.back_toolbar_layout;
    }

    @Override
    public void onViewCreated(ViewGroup container) {
        super.onViewCreated(container);
        ImageView close_live = (ImageView) container.findViewById(R.id.close_live);
        close_live.setOnClickListener(this);
    }

    @Override
    public boolean autoHide() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_live) {
            // A null backAction makes the close tap do nothing.
            if (backAction != null) {
                backAction.call();
            }
        }
    }

    @Override
    protected boolean interceptTouch() {
        return false;
    }

    @Override
    public boolean isAlwaysVisible() {
        return true;
    }

}
