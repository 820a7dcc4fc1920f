/*
 * Side-effect step in the remote fetch chain that stamps every fetched item with the source's cid
 * and cname. Nested news inside an item's data also receive the parent's gid and group title.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class SetLogInfoAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private SetLogInfoAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new SetLogInfoAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<RefactorNewsItemModel> models = (List<RefactorNewsItemModel>) objects;
        for (RefactorNewsItemModel item : models) {
            item.setLog_cid(source.cid);
            item.setLog_cname(source.cname);
            // Items without data or nested news are stamped at the top level only. Nested items
            // carry the same channel fields plus the parent's group fields.
            if (item.getData() != null && item.getData().getNews() != null) {
                for (RefactorNewsItemModel subItem : item.getData().getNews()) {
                    subItem.setLog_cid(source.cid);
                    subItem.setLog_cname(source.cname);
                    subItem.setLog_kid(item.getGid());
                    subItem.setLog_kname(item.getGroupTitle());
                }
            }
        }
    }
}
