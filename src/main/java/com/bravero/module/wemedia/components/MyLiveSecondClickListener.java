package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyLiveViewObject that forwards each click and its view to
 * onDeleteClick.
 */
final class MyLiveSecondClickListener implements View.OnClickListener {
    private final MyLiveViewObject viewObject;

    private MyLiveSecondClickListener(MyLiveViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveViewObject viewObject) {
        return new MyLiveSecondClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyLiveViewObject.onDeleteClick(viewObject, v);
    }
}
