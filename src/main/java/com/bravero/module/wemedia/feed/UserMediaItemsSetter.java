/*
 * Action1 bound to one UserMediaDataSource that assigns each list it receives to that source's
 * cachedItems field, replacing any earlier value.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

final class UserMediaItemsSetter implements rx.functions.Action1 {
    private final UserMediaDataSource owner;

    private UserMediaItemsSetter(UserMediaDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(UserMediaDataSource owner) {
        return new UserMediaItemsSetter(owner);
    }

    @Override
    public void call(Object object) {
        List<Object> items = (List<Object>) object;

        owner.cachedItems = items;
    }
}
