/*
 * Shared stateless Action2 that casts its two arguments to ViewObject and
 * VideoPlayNewsViewObject.ViewHolder, then passes them to
 * VideoPlayNewsViewObject._lambda$initAction$12.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class InitAction12Handler implements rx.functions.Action2 {
    private static final InitAction12Handler INSTANCE = new InitAction12Handler();

    private InitAction12Handler() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object0, Object object1) {
        // Arguments of other types fail the casts with ClassCastException; nulls pass through as
        // null.
        VideoPlayNewsViewObject._lambda$initAction$12((ViewObject) object0, (VideoPlayNewsViewObject.ViewHolder) object1);
    }
}
