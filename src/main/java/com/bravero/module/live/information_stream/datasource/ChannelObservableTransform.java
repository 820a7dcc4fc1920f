package com.bravero.module.live.information_stream.datasource;

import d.e_2;

final class ChannelObservableTransform implements e_2.c_2 {
    private final ChannelDataSource owner;

    private ChannelObservableTransform(ChannelDataSource owner) {
        this.owner = owner;
    }

    public static e_2.c_2 create(ChannelDataSource owner) {
        return new ChannelObservableTransform(owner);
    }

    @Override
    public Object call(Object o) {
        e_2 observable = (e_2) o;
        // Attaches ChannelItemTagger to the stream, giving it this source so items get its
        // channelKey.
        return observable.g(ChannelItemTagger.create(owner));
    }
}
