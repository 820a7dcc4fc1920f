package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

final class SetGroupLabelAction implements d.c.c_2 {

    private static final SetGroupLabelAction instance;

    static {
        instance = new SetGroupLabelAction();
    }

    private SetGroupLabelAction() {

    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        // Stores the value built from the whole item as its data's group label. getData must be
        // non-null.
        item.getData().setGroup_label(new com.b.a.f().a(item));
    }
}
