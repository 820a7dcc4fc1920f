/*
 * Forwards a click to the static TimeAccountItemViewObject.onItemClick with the view object given
 * to create and the clicked view; the private constructor leaves create as the only way to build
 * one.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.view.View;

/**
 * 点击事件转发给viewObject处理
 */
final class TimeAccountItemClickListener implements View.OnClickListener {
    private final TimeAccountItemViewObject viewObject;

    private TimeAccountItemClickListener(TimeAccountItemViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(TimeAccountItemViewObject viewObject) {
        return new TimeAccountItemClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        TimeAccountItemViewObject.onItemClick(viewObject, view);
    }
}
