package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyLiveViewObject that forwards each click and its view to
 * onItemClick.
 */
final class MyLiveThirdClickListener implements View.OnClickListener {
    private final MyLiveViewObject viewObject;

    private MyLiveThirdClickListener(MyLiveViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveViewObject viewObject) {
        return new MyLiveThirdClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyLiveViewObject.onItemClick(viewObject, v);
    }
}
