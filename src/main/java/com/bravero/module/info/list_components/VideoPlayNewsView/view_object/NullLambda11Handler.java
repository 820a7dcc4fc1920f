/*
 * Action2 that captures a view object and two strings. On each call it adds the two strings it
 * receives and forwards all five values to VideoPlayNewsViewObject._lambda$null$11.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class NullLambda11Handler implements rx.functions.Action2 {
    private final ViewObject viewObject;
    private final String firstString;
    private final String secondString;

    private NullLambda11Handler(ViewObject viewObject, String firstString, String secondString) {
        this.viewObject = viewObject;
        this.firstString = firstString;
        this.secondString = secondString;
    }

    /**
     * Returns a new instance per call, because each one carries its own captured values.
     */
    public static rx.functions.Action2 create(ViewObject viewObject, String firstString, String secondString) {
        return new NullLambda11Handler(viewObject, firstString, secondString);
    }

    @Override
    public void call(Object object0, Object object1) {
        // Captured values come first and call arguments last, in the order received. Both
        // arguments are cast to String, and any other type throws ClassCastException.
        VideoPlayNewsViewObject._lambda$null$11(viewObject, firstString, secondString,
                (String) object0, (String) object1);
    }
}
