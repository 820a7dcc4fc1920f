package com.bravero.module.wemedia.feed;

import java.util.List;

final class UserMediaPairMapper implements d.c.o {
    private final static UserMediaPairMapper INSTANCE = new UserMediaPairMapper();

    private UserMediaPairMapper() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // Argument must be a List, otherwise this cast throws ClassCastException before toPair
        // runs.
        List<Object> items = (List<Object>) object;

        return UserMediaDataSource.toPair(items);
    }
}
