package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener that keeps the view object and the holder given to create, and passes both with
 * the clicked view to deleteClick.
 */
final class MyPlayHistorySecondClickListener implements View.OnClickListener {
    private final MyPlayHistoryViewObject viewObject;
    private final MyPlayHistoryViewObject.ViewHolder viewHolder;

    private MyPlayHistorySecondClickListener(MyPlayHistoryViewObject viewObject, MyPlayHistoryViewObject.ViewHolder viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(MyPlayHistoryViewObject viewObject, MyPlayHistoryViewObject.ViewHolder viewHolder) {
        return new MyPlayHistorySecondClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View v) {
        MyPlayHistoryViewObject.deleteClick(viewObject, viewHolder, v);
    }
}
