/*
 * Filter predicate for the manuscript chain that returns false for a null or empty list and true
 * otherwise, so only responses with at least one manuscript reach the flatMap step.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.ManuscriptData;

import java.util.List;

final class ManuscriptListFilter implements rx.functions.Func1 {
    private final static ManuscriptListFilter INSTANCE = new ManuscriptListFilter();

    private ManuscriptListFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<ManuscriptData> list = (List<ManuscriptData>) object;

        return list == null || list.size() <= 0 ? false : true;
    }
}
