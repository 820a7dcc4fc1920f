/*
 * Per-item step in loadRemoteNews. It serializes the whole item to JSON with Gson and stores the
 * text as its data's group label, so an item without data throws NullPointerException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

final class SetGroupLabelAction implements rx.functions.Action1 {

    private static final SetGroupLabelAction instance;

    static {
        instance = new SetGroupLabelAction();
    }

    private SetGroupLabelAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        item.getData().setGroup_label(new com.google.gson.Gson().toJson(item));
    }
}
