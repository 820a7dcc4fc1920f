/*
 * Places a MiniPlayerLayout in the bottom-right corner of a RelativeLayout and drives its
 * visibility. attachTo must run before show, hide or isShowing have any effect, since each checks
 * for a null player; it replaces any earlier player and stores the caller's click listener. Taps
 * on the player reach this controller, which relays them to that stored listener.
 */
package com.bravero.module.info.miniplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.info.AppResources;

public class MiniPlayerController implements View.OnClickListener {

    private MiniPlayerLayout miniPlayer;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each call returns a new controller, not a shared instance.
     */
    public static synchronized MiniPlayerController create() {
        return new MiniPlayerController();
    }

    public void attachTo(RelativeLayout parent, View.OnClickListener listener) {
        // Removing the previous player first keeps repeated attachTo calls from stacking players
        // inside a parent.
        if (miniPlayer != null && miniPlayer.getParent() != null) {
            ((ViewGroup) miniPlayer.getParent()).removeView(miniPlayer);
        }

        miniPlayer = new MiniPlayerLayout(parent.getContext());
        configureLayout(parent);
        setClickListener(listener);
    }

    private void configureLayout(RelativeLayout parent) {
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(parent.getLayoutParams());
        // The player box is 171 dp wide and 98 dp tall, converted to pixels, with 4 dp margins on
        // every side and 1 dp padding around the video.
        rp.height = DensityUtils.dip2px(98.0F);
        rp.width = DensityUtils.dip2px(171.0F);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        int offset = DensityUtils.dip2px(4.0F);
        rp.setMargins(offset, offset, offset, offset);
        miniPlayer.setLayoutParams(rp);

        int playerPadding = DensityUtils.dip2px(1.0F);
        miniPlayer.setPadding(playerPadding, playerPadding, playerPadding, playerPadding);
        miniPlayer.setBackgroundResource(AppResources.DrawableRes.mini_player_mask);
        // MiniPlayerLayout overrides setOnClickListener, so this controller receives the single
        // taps its mask detects rather than ordinary view clicks.
        miniPlayer.setOnClickListener(this);
        // Starts hidden; show makes it visible through animateIn.
        miniPlayer.setVisibility(View.GONE);
        parent.addView(miniPlayer);
    }

    //*********************************** Public methods ***********************************//

    public void show() {
        if (miniPlayer != null) {
            // Playback resumes before the slide-in starts; hide likewise stops playback before
            // sliding out.
            miniPlayer.resumePlayback();
            miniPlayer.animateIn();
        }
    }

    public void hide() {
        if (miniPlayer != null) {
            miniPlayer.stopPlayback();
            miniPlayer.animateOut();
        }
    }

    public boolean isShowing() {
        // Only VISIBLE counts, so a player that is sliding out still reports true until its out
        // animation ends and sets GONE.
        return (miniPlayer != null && miniPlayer.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving before a listener is set, or after it is set to null, are dropped.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
