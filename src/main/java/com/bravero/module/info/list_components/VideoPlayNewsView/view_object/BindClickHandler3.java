/*
 * Click listener that passes the clicked view and its captured view object to
 * VideoPlayNewsViewObject._lambda$onBindViewHolder$3.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import android.view.View;

final class BindClickHandler3 implements View.OnClickListener {
    private final VideoPlayNewsViewObject viewObject;

    private BindClickHandler3(VideoPlayNewsViewObject viewObject) {
        this.viewObject = viewObject;
    }

    /**
     * Each call builds a new listener bound to the given object.
     */
    public static View.OnClickListener create(VideoPlayNewsViewObject viewObject) {
        return new BindClickHandler3(viewObject);
    }

    @Override
    public void onClick(View view) {
        VideoPlayNewsViewObject._lambda$onBindViewHolder$3(viewObject,view);
    }
}
