package com.bravero.module.live.information_stream.datasource;

import rx.Observable;

/**
 * Shared stateless transformer. Its input must be an Observable or the cast throws, and it passes
 * ListReverser to that value's map.
 */
final class ObservableTransformer implements Observable.Transformer {
    private static final ObservableTransformer INSTANCE = new ObservableTransformer();

    private ObservableTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        Observable observable = (Observable) o;
        return observable.map(ListReverser.getInstance());
    }
}
