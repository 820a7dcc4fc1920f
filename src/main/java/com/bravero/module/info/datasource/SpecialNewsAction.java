/*
 * Action bound to one SpecialNewsDataSource that forwards each SpecialNewsItemModel it receives,
 * together with that owner, to the static SpecialNewsDataSource.handleNewsItem.
 */
package com.bravero.module.info.datasource;

import common.utils.model.SpecialNewsItemModel;

final class SpecialNewsAction implements rx.functions.Action1 {

    private final SpecialNewsDataSource owner;

    private SpecialNewsAction(SpecialNewsDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(SpecialNewsDataSource dataSource) {
        return new SpecialNewsAction(dataSource);
    }

    @Override
    public void call(Object item) {

        SpecialNewsDataSource.handleNewsItem(owner, (SpecialNewsItemModel) item);
    }
}
