/*
 * Sends click actions from special-subject view objects to SpecialSubjectActions.handleAction,
 * with all four arguments forwarded as received.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.SpecialSubject.SpecialSubjectActions;

final class SpecialSubjectBinder implements ActionDelegate {
    /**
     * Single eagerly created instance; it has no fields, so one serves every item.
     */
    private static final SpecialSubjectBinder INSTANCE = new SpecialSubjectBinder();

    private SpecialSubjectBinder() {
        super();
    }

    public static ActionDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike NewsItemListBinder, the item is not cast here, so whatever type the adapter supplies
     * reaches handleAction as is.
     */
    @Override
    public void onAction(Context context, int clickedResId, Object o, ViewObject viewObject) {
        SpecialSubjectActions.handleAction(context, clickedResId, o, viewObject);
    }
}
