package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyAttendEventViewObject that forwards every click, with the clicked view,
 * to onItemClick.
 */
final class MyAttendEventClickListener implements View.OnClickListener {
    private final MyAttendEventViewObject viewObject;

    private MyAttendEventClickListener(MyAttendEventViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyAttendEventViewObject viewObject) {
        return new MyAttendEventClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyAttendEventViewObject.onItemClick(viewObject, v);
    }
}
