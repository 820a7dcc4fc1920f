/*
 * Shared filter predicate that returns Boolean true for non-null input. WebViewPool uses it to
 * drop the null that poll yields from an empty queue.
 */
package com.bravero.module.info.newsdetail;

final class NonNullCheckFunc implements rx.functions.Func1 {
    private static final NonNullCheckFunc INSTANCE = new NonNullCheckFunc();

    private NonNullCheckFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return (NewsDetailWebView) obj != null;
    }
}
