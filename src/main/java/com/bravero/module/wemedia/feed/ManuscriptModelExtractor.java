/*
 * First step of the manuscript chain: it casts the API response to ModelBase and returns its
 * getData() payload, which ManuscriptListFilter then treats as a list.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class ManuscriptModelExtractor implements rx.functions.Func1 {
    private final static ManuscriptModelExtractor INSTANCE = new ManuscriptModelExtractor();

    private ManuscriptModelExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase response = (ModelBase) object;

        return response.getData();
    }
}
