package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one MyLiveViewObject that forwards each click and its view to
 * onUploadClick.
 */
final class MyLiveFirstClickListener implements View.OnClickListener {
    private final MyLiveViewObject viewObject;

    private MyLiveFirstClickListener(MyLiveViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(MyLiveViewObject viewObject) {
        return new MyLiveFirstClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        MyLiveViewObject.onUploadClick(viewObject, v);
    }
}
