/*
 * Transformer applied through compose in ChannelDataSource; it maps each page through a new
 * ChannelItemTagger bound to the same source, turning lists into Pairs.
 */
package com.bravero.module.live.information_stream.datasource;

import rx.Observable;

final class ChannelObservableTransform implements Observable.Transformer {
    private final ChannelDataSource owner;

    private ChannelObservableTransform(ChannelDataSource owner) {
        this.owner = owner;
    }

    public static Observable.Transformer create(ChannelDataSource owner) {
        return new ChannelObservableTransform(owner);
    }

    @Override
    public Object call(Object o) {
        Observable observable = (Observable) o;
        return observable.map(ChannelItemTagger.create(owner));
    }
}
