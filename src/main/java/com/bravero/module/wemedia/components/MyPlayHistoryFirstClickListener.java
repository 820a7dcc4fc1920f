package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyPlayHistoryViewObject that forwards every click, with the clicked view,
 * to shareClick.
 */
final class MyPlayHistoryFirstClickListener implements View.OnClickListener {
    private final MyPlayHistoryViewObject viewObject;

    private MyPlayHistoryFirstClickListener(MyPlayHistoryViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyPlayHistoryViewObject viewObject) {
        return new MyPlayHistoryFirstClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyPlayHistoryViewObject.shareClick(viewObject, v);
    }
}
