/*
 * Mapping function created per call so that it carries a newsId. It casts each response to
 * ModelBase and returns NewsLikeServiceImpl._lambda$getNewsAustere$9 applied to that id and
 * response.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class NewsAustereMapFunc implements rx.functions.Func1 {
    private final String newsId;

    private NewsAustereMapFunc(String newsId) {
        this.newsId = newsId;
    }

    public static rx.functions.Func1 create(String newsId) {
        return new NewsAustereMapFunc(newsId);
    }

    @Override
    public Object call(Object o) {
        return NewsLikeServiceImpl._lambda$getNewsAustere$9(newsId, (ModelBase) o);
    }
}
