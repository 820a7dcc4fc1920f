/*
 * Wraps fragment.computeThird as an untyped RxJava Func2, so it can be passed to an operator that
 * combines two Integer values.
 */
package com.bravero.module.live.short_video_record;

final class ThirdIntPairFunction
        implements
        rx.functions.Func2 {

    private final RecordFragment fragment;

    private ThirdIntPairFunction(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func2 create(RecordFragment fragment) {
        return (new ThirdIntPairFunction(fragment));
    }

    @Override
    public Object call(Object _o1, Object _o2) {
        // Both arguments are cast to Integer, so a non-Integer value throws ClassCastException;
        // the result is returned unchanged.
        return (fragment.computeThird(
                (java.lang.Integer) _o1,
                (java.lang.Integer) _o2));
    }
}
