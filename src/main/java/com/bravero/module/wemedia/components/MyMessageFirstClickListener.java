package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener that keeps the view object and the holder given to create, and passes both with
 * the clicked view to openMessageClick.
 */
final class MyMessageFirstClickListener implements View.OnClickListener {
    private final MyMessageViewObject viewObject;
    private final MyMessageViewObject.MyMessageViewVH viewHolder;

    private MyMessageFirstClickListener(MyMessageViewObject viewObject, MyMessageViewObject.MyMessageViewVH viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(MyMessageViewObject viewObject, MyMessageViewObject.MyMessageViewVH viewHolder) {
        return new MyMessageFirstClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View v) {
        MyMessageViewObject.openMessageClick(viewObject, viewHolder, v);
    }
}
