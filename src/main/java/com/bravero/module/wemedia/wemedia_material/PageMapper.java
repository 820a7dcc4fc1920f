/*
 * Maps a collected List through MaterialDataSource.toPage for the source fixed at creation.
 * Because toPage increments that source's page, the cursor moves forward once per mapped list.
 */
package com.bravero.module.wemedia.wemedia_material;

import java.util.List;

final class PageMapper implements rx.functions.Func1 {

    private final MaterialDataSource source;

    private PageMapper(MaterialDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(MaterialDataSource source) {
        return new PageMapper(source);
    }

    @Override
    public Object call(Object items) {
        return MaterialDataSource.toPage(source, (List) items);
    }

}
