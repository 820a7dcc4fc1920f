/*
 * Rx map step that tags each non-null history item in place with the label history_newslist_click,
 * the current HistoryDataSource.deleteMode and a module value, then returns the same list.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class HistoryListMapper implements rx.functions.Func1 {

    private static final HistoryListMapper INSTANCE = new HistoryListMapper();

    private HistoryListMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        final List<RefactorNewsItemModel> itemList = (List<RefactorNewsItemModel>) o;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) != null) {
                itemList.get(i).setHomepage("history_newslist_click");
                itemList.get(i).setDelete(HistoryDataSource.deleteMode);
                // Module 2 is kept; any other value, such as 0 or 3, is forced to 1.
                if (itemList.get(i).getModule() != 2) {
                    itemList.get(i).setModule(1);
                }
            }
        }
        return itemList;
    }
}
