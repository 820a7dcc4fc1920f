/*
 * A stateless singleton Action1 that ignores its argument. uploadLiveVideo uses it as the item
 * handler of its merged stream, where only completion matters.
 */
package com.bravero.module.wemedia.wemedia_material;

final class NoOpAction implements rx.functions.Action1 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        // no-op
    }
}
