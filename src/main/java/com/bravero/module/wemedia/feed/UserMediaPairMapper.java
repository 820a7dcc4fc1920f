/*
 * Casts its input to a list and hands it to UserMediaDataSource.toPair, which alone decides how
 * the list becomes the page result.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

final class UserMediaPairMapper implements rx.functions.Func1 {
    private final static UserMediaPairMapper INSTANCE = new UserMediaPairMapper();

    private UserMediaPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> items = (List<Object>) object;

        return UserMediaDataSource.toPair(items);
    }
}
