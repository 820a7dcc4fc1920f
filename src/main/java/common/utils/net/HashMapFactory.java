/*
 * A shared, stateless creator that returns a new empty HashMap on each call. getApiOfType uses it
 * to create each type's per-class client map.
 */
package common.utils.net;

import java.util.HashMap;

import rx.functions.Func0;

final class HashMapFactory implements Func0 {
    private static final HashMapFactory INSTANCE = new HashMapFactory();

    private HashMapFactory() {
    }

    public static Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new HashMap<>();
    }
}
