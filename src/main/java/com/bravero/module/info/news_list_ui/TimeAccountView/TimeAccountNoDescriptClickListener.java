/*
 * Forwards a click to the static TimeAccountNoDescriptViewObject.onMoreClick, passing the view
 * object and view holder handed to create together with the clicked view.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.view.View;

/**
 * 点击事件转发给viewObject处理
 */
final class TimeAccountNoDescriptClickListener implements View.OnClickListener {
    /**
     * Both references are final and set once, so a listener keeps the pair it was created with for
     * its whole life.
     */
    private final TimeAccountNoDescriptViewObject viewObject;
    private final TimeAccountNoDescriptViewObject.ViewHolder viewHolder;

    private TimeAccountNoDescriptClickListener(TimeAccountNoDescriptViewObject viewObject,
                                               TimeAccountNoDescriptViewObject.ViewHolder viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    /**
     * Exposes only the View.OnClickListener type; the constructor is private, so this is the only
     * way in.
     */
    public static View.OnClickListener create(TimeAccountNoDescriptViewObject viewObject,
                                              TimeAccountNoDescriptViewObject.ViewHolder viewHolder) {
        return new TimeAccountNoDescriptClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View view) {
        TimeAccountNoDescriptViewObject.onMoreClick(viewObject, viewHolder, view);
    }
}
