/*
 * Callback that passes each emitted String, together with the captured NewsDetailWebView$1 owner,
 * to that class's static access$8500 method. Non-String items fail the cast.
 */
package com.bravero.module.info.newsdetail;

final class OwnerStringConsumer implements rx.functions.Action1 {
    private final NewsDetailWebView$1 owner;

    private OwnerStringConsumer(NewsDetailWebView$1 owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(NewsDetailWebView$1 owner) {
        return new OwnerStringConsumer(owner);
    }

    @Override
    public void call(Object mapItem) {
        NewsDetailWebView$1.access$8500(owner, (String) mapItem);
    }
}
