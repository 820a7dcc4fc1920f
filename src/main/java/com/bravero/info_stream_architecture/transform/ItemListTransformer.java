package com.bravero.info_stream_architecture.transform;

import rx.Observable;

import java.util.List;

/**
 * Gathers a stream of list items into the one list a page is made of.
 */
public class ItemListTransformer implements Observable.Transformer<Object, List<Object>> {
    private ItemListTransformer() {
    }

    public static ItemListTransformer create() {
        return new ItemListTransformer();
    }

    @Override
    public Observable<List<Object>> call(Observable<Object> items) {
        return items.toList();
    }
}
