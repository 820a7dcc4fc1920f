/*
 * Side effect that stores each collected follow-list page as the owner's cachedItems, replacing
 * the previous one, so a later TYPE_LOCAL loadPage can serve it without a request.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

final class WeMediaItemsSetter implements rx.functions.Action1 {
    private final WeMediaUserDataSource owner;

    private WeMediaItemsSetter(WeMediaUserDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(WeMediaUserDataSource owner) {
        return new WeMediaItemsSetter(owner);
    }

    @Override
    public void call(Object object) {
        List<Object> items = (List<Object>) object;

        owner.cachedItems = items;
    }
}
