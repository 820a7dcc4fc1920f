package com.bravero.module.wemedia.components;

import android.view.View;

/**
 * Click listener for one NormalNoneImageViewObject that forwards every click, with the clicked
 * view, to _lambda$onBindViewHolder$0.
 */
final class NormalNoneImageFirstClickListener implements View.OnClickListener {
    private final NormalNoneImageViewObject viewObject;

    private NormalNoneImageFirstClickListener(NormalNoneImageViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(NormalNoneImageViewObject viewObject) {
        return new NormalNoneImageFirstClickListener(viewObject);
    }

    @Override
    public void onClick(View v) {
        NormalNoneImageViewObject._lambda$onBindViewHolder$0(viewObject, v);
    }
}
