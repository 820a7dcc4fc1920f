/*
 * Predicate for loadDetailFromUrl that passes a fetched result only when it differs from the
 * cached result captured at creation.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Func1;

final class ChangedFilter implements Func1 {

    private final Result result;

    private ChangedFilter(Result result) {
        this.result = result;
    }

    public static Func1 create(Result result) {
        return new ChangedFilter(result);
    }

    @Override
    public Object call(Object newResult) {
        Result<NewsDetail> typedNewResult = (Result<NewsDetail>)newResult;
        // Here a difference means a different errno, title or prohibit-comment value. A change in
        // any other field is ignored, so that result is neither emitted nor saved. HasDataFilter
        // runs earlier, so the new result's data is non-null.
        return typedNewResult.errno != result.errno || !typedNewResult.getData().getTitle().equals(((Result<NewsDetail>)result).getData().getTitle())
                || typedNewResult.getData().getProhibitComment() != ((Result<NewsDetail>)result).getData().getProhibitComment();
    }
}
