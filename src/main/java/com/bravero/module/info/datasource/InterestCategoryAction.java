package com.bravero.module.info.datasource;

import common.utils.cache.AppConfigStore;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class InterestCategoryAction implements rx.functions.Action1 {
    private static final InterestCategoryAction INSTANCE = new InterestCategoryAction();

    private InterestCategoryAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        List<RefactorNewsItemModel> groupNews = (List<RefactorNewsItemModel>) item;


        // Only the first item decides; an empty list is skipped and the first item must carry
        // data. A null category never matches.
        if (!groupNews.isEmpty() && "interest".equals(groupNews.get(0).getData().getBtvNewsCategory())) {
            String originGid = groupNews.get(0).getData().getSplitOriGid();

            AppConfigStore.setCorrelateOriginGid(originGid);
        }
    }
}
