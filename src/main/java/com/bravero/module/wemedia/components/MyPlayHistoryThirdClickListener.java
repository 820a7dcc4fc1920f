package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyPlayHistoryViewObject that forwards every click, with the clicked view,
 * to itemClick.
 */
final class MyPlayHistoryThirdClickListener implements View.OnClickListener {
    private final MyPlayHistoryViewObject viewObject;

    private MyPlayHistoryThirdClickListener(MyPlayHistoryViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyPlayHistoryViewObject viewObject) {
        return new MyPlayHistoryThirdClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyPlayHistoryViewObject.itemClick(viewObject, v);
    }
}
