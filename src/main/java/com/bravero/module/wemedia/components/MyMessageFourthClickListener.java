package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyMessageViewObject that forwards every click, with the clicked view, to
 * refuseClick.
 */
final class MyMessageFourthClickListener implements View.OnClickListener {
    private final MyMessageViewObject viewObject;

    private MyMessageFourthClickListener(MyMessageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyMessageViewObject viewObject) {
        return new MyMessageFourthClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyMessageViewObject.refuseClick(viewObject, v);
    }
}
