/*
 * Stateless singleton mapper that unwraps a Result into its NewsDetail payload; loadWebPage
 * applies it only after WebDataFilter has dropped results without data.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Func1;

final class DataExtractor implements Func1 {

    private static final DataExtractor instance = new DataExtractor();

    private DataExtractor() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object t) {
        return ((Result<NewsDetail>)t).getData();
    }
}
