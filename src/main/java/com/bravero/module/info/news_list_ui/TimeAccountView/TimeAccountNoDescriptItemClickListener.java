/*
 * Forwards a click to the static TimeAccountItemNoDescriptViewObject.onItemClick with the clicked
 * view and the view object passed to create, which is the only way to build one because the
 * constructor is private.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.view.View;

/**
 * 点击事件转发给viewObject处理
 */
final class TimeAccountNoDescriptItemClickListener implements View.OnClickListener {
    private final TimeAccountItemNoDescriptViewObject viewObject;

    private TimeAccountNoDescriptItemClickListener(TimeAccountItemNoDescriptViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(TimeAccountItemNoDescriptViewObject viewObject) {
        return new TimeAccountNoDescriptItemClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        TimeAccountItemNoDescriptViewObject.onItemClick(viewObject, view);
    }
}
