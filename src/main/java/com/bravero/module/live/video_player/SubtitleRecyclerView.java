package com.bravero.module.live.video_player;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a replay's subtitles (and of the live chat): it scrolls a given row to a given offset
 * from its top, and stops scrolling when released.
 */
public class SubtitleRecyclerView extends RecyclerView {

    public SubtitleRecyclerView(Context context) {
        super(context);
    }

    public SubtitleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
    }

    /** Brings the subtitle at position to offset pixels below the top. */
    public void scrollToSubtitle(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    /** Stops a scroll in progress (the page goes to the background). */
    public void release() {
        stopScroll();
    }
}
