package com.bravero.module.live.information_stream.datasource;

import d.e_2;

/**
 * Shared stateless transformer. Its input must be an e_2 or the cast throws, and it passes
 * ListReverser to that value's g.
 */
final class ObservableTransformer implements e_2.c_2 {
    private static final ObservableTransformer INSTANCE = new ObservableTransformer();

    private ObservableTransformer() {
    }

    public static e_2.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        e_2 observable = (e_2) o;
        return observable.g(ListReverser.getInstance());
    }
}
