/*
 * Action1 that captures a view object and a view holder, then forwards them with each received
 * value to VideoPlayNewsViewObject._lambda$onBindViewHolder$9.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitAction9Handler implements rx.functions.Action1 {
    private final VideoPlayNewsViewObject viewObject;
    private final VideoPlayNewsViewObject.ViewHolder holder;

    private InitAction9Handler(VideoPlayNewsViewObject viewObject,
                               VideoPlayNewsViewObject.ViewHolder holder) {
        this.viewObject = viewObject;
        this.holder = holder;
    }

    /**
     * Returns a new instance per call, since each one carries its own object and holder.
     */
    public static rx.functions.Action1 create(VideoPlayNewsViewObject viewObject,
                                 VideoPlayNewsViewObject.ViewHolder holder) {
        return new InitAction9Handler(viewObject,holder);
    }

    @Override
    public void call(Object object) {
        VideoPlayNewsViewObject._lambda$onBindViewHolder$9(viewObject,holder,object);
    }
}
