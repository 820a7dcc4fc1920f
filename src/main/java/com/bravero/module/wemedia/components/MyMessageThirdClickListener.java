package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyMessageViewObject that forwards every click, with the clicked view, to
 * acceptClick.
 */
final class MyMessageThirdClickListener implements View.OnClickListener {
    private final MyMessageViewObject viewObject;

    private MyMessageThirdClickListener(MyMessageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyMessageViewObject viewObject) {
        return new MyMessageThirdClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyMessageViewObject.acceptClick(viewObject, v);
    }
}
