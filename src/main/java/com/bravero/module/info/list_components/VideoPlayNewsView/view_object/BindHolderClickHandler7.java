/*
 * Click listener that forwards each click, with the view object and view holder it captured, to
 * VideoPlayNewsViewObject._lambda$onBindViewHolder$7.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import android.view.View;

final class BindHolderClickHandler7 implements View.OnClickListener {
    private final VideoPlayNewsViewObject viewObject;
    /**
     * The holder is fixed at creation rather than looked up at click time, so clicks act on the
     * holder this listener was made for.
     */
    private final VideoPlayNewsViewObject.ViewHolder holder;

    private BindHolderClickHandler7(VideoPlayNewsViewObject viewObject,
                                    VideoPlayNewsViewObject.ViewHolder holder) {
        this.viewObject = viewObject;
        this.holder = holder;
    }

    /**
     * The constructor is private; create returns a new instance on every call.
     */
    public static View.OnClickListener create(VideoPlayNewsViewObject viewObject,
                                              VideoPlayNewsViewObject.ViewHolder holder) {
        return new BindHolderClickHandler7(viewObject,holder);
    }

    @Override
    public void onClick(View view) {
        VideoPlayNewsViewObject._lambda$onBindViewHolder$7(viewObject,holder,view);
    }
}
