package common.utils.utils;

import java.util.Collection;

/** Checks on collections. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return ActivityUtil.isEmpty(collection);
    }
}
