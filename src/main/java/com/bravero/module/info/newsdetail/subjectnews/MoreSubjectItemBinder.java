package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

/**
 * Holds the given RefactorListAdapter and forwards every action to its onItemAction. Because of
 * that, each adapter gets its own instance instead of a shared singleton.
 */
final class MoreSubjectItemBinder implements ActionDelegate {
    private final MoreSubjectActivity.RefactorListAdapter activity;

    private MoreSubjectItemBinder(MoreSubjectActivity.RefactorListAdapter activity) {
        this.activity = activity;
    }

    public static ActionDelegate create(MoreSubjectActivity.RefactorListAdapter activity){
        return new MoreSubjectItemBinder(activity);
    }

    @Override
    public void onAction(Context context, int iCallbackId, Object data, ViewObject viewObject) {
        // Data must be a RefactorNewsItemModel or null.
        activity.onItemAction(context,iCallbackId, (RefactorNewsItemModel) data, viewObject);
    }
}
