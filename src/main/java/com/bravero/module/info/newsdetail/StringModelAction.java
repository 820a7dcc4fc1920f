/*
 * Supplies one shared, stateless RxJava Action2 that hands a ModelBase and a String to
 * SwipeNewsDetailActivity.toastResultMessage.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

final class StringModelAction implements rx.functions.Action2 {
    private static final StringModelAction instance = new StringModelAction();

    private StringModelAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1, Object p2) {
        // The argument order is fixed: the ModelBase comes first and the String second, and either
        // cast throws ClassCastException on a mismatch.
        SwipeNewsDetailActivity.toastResultMessage((ModelBase) p1, (String) p2);
    }
}
