/*
 * Maps an emitted List through MaterialListLoader.toPageResult, keeping the loader instance fixed
 * at creation so the static helper receives that loader with each list.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.util.List;

final class ListFilterFunc implements rx.functions.Func1 {

    private final MaterialListLoader source;

    private ListFilterFunc(MaterialListLoader source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(MaterialListLoader source) {
        return new ListFilterFunc(source);
    }

    @Override
    public Object call(Object items) {
        return MaterialListLoader.toPageResult(source, (List) items);
    }

}
