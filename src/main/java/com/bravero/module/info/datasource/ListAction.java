/*
 * Action bound to one SpecialNewsDataSource that forwards each list it receives, together with
 * that owner, to the static SpecialNewsDataSource.handleNewsList.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class ListAction implements rx.functions.Action1 {

    private final SpecialNewsDataSource owner;

    private ListAction(SpecialNewsDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(SpecialNewsDataSource owner) {
        return new ListAction(owner);
    }

    @Override
    public void call(Object item) {

        SpecialNewsDataSource.handleNewsList(owner, (List) item);
    }
}
