/*
 * Forwards a click to the static TimeAccountViewObject.onMoreClick, passing the view object and
 * view holder captured in create along with the clicked view.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.view.View;

/**
 * 点击事件转发给viewObject处理
 */
final class TimeAccountClickListener implements View.OnClickListener {
    private final TimeAccountViewObject viewObject;
    private final TimeAccountViewObject.ViewHolder viewHolder;

    /**
     * The constructor is private, so create is the only way to build a listener.
     */
    private TimeAccountClickListener(TimeAccountViewObject viewObject,
                                               TimeAccountViewObject.ViewHolder viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    /**
     * Returns the listener as a plain View.OnClickListener, so callers never depend on this class
     * type.
     */
    public static View.OnClickListener create(TimeAccountViewObject viewObject,
                                              TimeAccountViewObject.ViewHolder viewHolder) {
        return new TimeAccountClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View view) {
        TimeAccountViewObject.onMoreClick(viewObject, viewHolder, view);
    }
}
