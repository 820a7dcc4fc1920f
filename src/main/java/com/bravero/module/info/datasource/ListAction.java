package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Hands each List to SpecialNewsDataSource.handleNewsList along with the data source given to
 * create.
 */
final class ListAction implements d.c.c_2 {

    private final SpecialNewsDataSource owner;

    private ListAction(SpecialNewsDataSource owner) {
        this.owner = owner;
    }

    public static d.c.c_2 create(SpecialNewsDataSource owner) {
        return new ListAction(owner);
    }

    @Override
    public void call(Object item) {

        SpecialNewsDataSource.handleNewsList(owner, (List) item);
    }
}
