/*
 * Map step in ChannelListDataSource.buildStream, run after ChannelFilterFunc. It hands the list to
 * the owner's moveLocationToTop, which moves the location channel to the front of that same list.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class LocationSortFunc implements rx.functions.Func1 {
    private final ChannelListDataSource owner;

    private LocationSortFunc(ChannelListDataSource owner) {
        super();
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ChannelListDataSource owner) {
        return new LocationSortFunc(owner);
    }

    @Override
    public Object call(Object item) {
        return owner.moveLocationToTop((List) item);
    }
}
