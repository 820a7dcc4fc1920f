/*
 * Pulls the like data out of a FavouriteListResult through one shared, stateless RxJava Func1.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.module.info.model.FavouriteListResult;

/**
 * 提取收藏列表结果中的喜欢数据
 *
 */
final class FavouriteLikeExtractor implements rx.functions.Func1 {

    private static final FavouriteLikeExtractor INSTANCE = new FavouriteLikeExtractor();

    private FavouriteLikeExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final FavouriteListResult result = (FavouriteListResult) o;
        // Returns getLike() as is; an input of another type has already thrown ClassCastException
        // at the cast above.
        return result.getLike();
    }
}
