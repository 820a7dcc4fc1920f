package com.bravero.module.wemedia.wemedia_material;

import java.util.List;

/**
 * Input must be a List. It is handed, together with the loader fixed at creation, to
 * MaterialListLoader.toListPage.
 */
final class ListFilterFunc implements d.c.o {

    private final MaterialListLoader source;

    private ListFilterFunc(MaterialListLoader source) {
        this.source = source;
    }

    public static d.c.o create(MaterialListLoader source) {
        return new ListFilterFunc(source);
    }

    @Override
    public Object call(Object items) {
        return MaterialListLoader.toListPage(source, (List) items);
    }

}
