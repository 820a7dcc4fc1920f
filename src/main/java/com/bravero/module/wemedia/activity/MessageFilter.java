/*
 * Shared ViewObjectMatcher whose result for each ViewObject is whatever the static
 * MyMessageActivity.matchAll returns. It holds no state, so one instance is reused.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class MessageFilter implements ViewObjectMatcher {
    private static final MessageFilter INSTANCE =
            new MessageFilter();

    private MessageFilter() {
    }

    public static ViewObjectMatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean matches(ViewObject viewObject) {
        // The candidate is passed unchanged, and the boolean comes back as matchAll gives it.
        return MyMessageActivity.matchAll(viewObject);
    }
}
