package common.utils.utils.stat;

import rx.functions.Func1;

import java.util.List;

/**
 * To check the given list is not null or empty
 */
final class NonEmptyListFilter implements Func1 {
    private NonEmptyListFilter() {
    }

    @Override
    public Object call(Object list) {
        // Returns a Boolean. Without this filter an empty batch would upload as "{}"; non-List
        // input throws.
        return list != null && ((List) list).size() > 0;
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();
}
