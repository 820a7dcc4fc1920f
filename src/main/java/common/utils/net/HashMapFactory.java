package common.utils.net;

import java.util.HashMap;

/**
 * Shared stateless creator. Each call returns a new empty HashMap for one service type's cache.
 */
final class HashMapFactory implements d.c.n {
    private static final HashMapFactory INSTANCE = new HashMapFactory();

    private HashMapFactory() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new HashMap<>();
    }
}
