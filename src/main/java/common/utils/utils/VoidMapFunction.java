/*
 * Shared Rx mapping function that casts its input to Void and returns ActivityUtil.mapVoid of it.
 */
package common.utils.utils;

final class VoidMapFunction implements rx.functions.Func1 {

    private static final VoidMapFunction INSTANCE = new VoidMapFunction();

    private VoidMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        return ActivityUtil.mapVoid((Void) input);
    }
}
