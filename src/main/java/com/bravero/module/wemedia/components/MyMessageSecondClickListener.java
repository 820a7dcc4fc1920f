package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener that keeps the view object and the holder given to create, and passes both with
 * the clicked view to openReasonClick.
 */
final class MyMessageSecondClickListener implements View.OnClickListener {
    private final MyMessageViewObject viewObject;
    private final MyMessageViewObject.MyMessageViewVH viewHolder;

    private MyMessageSecondClickListener(MyMessageViewObject viewObject, MyMessageViewObject.MyMessageViewVH viewHolder) {
        this.viewObject = viewObject;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(MyMessageViewObject viewObject, MyMessageViewObject.MyMessageViewVH viewHolder) {
        return new MyMessageSecondClickListener(viewObject, viewHolder);
    }

    @Override
    public void onClick(View v) {
        MyMessageViewObject.openReasonClick(viewObject, viewHolder, v);
    }
}
