/*
 * A shared single instance of an Rx Action2 that casts its two arguments to ModelBase and String
 * and passes them to MineFragment.showInviteError. Arguments of other types raise
 * ClassCastException.
 */
package com.bravero.module.wemedia.fragment;

import common.utils.model.ModelBase;

final /* synthetic */ class MineFragmentLambdaAction implements rx.functions.Action2 {
    private static final MineFragmentLambdaAction INSTANCE = new MineFragmentLambdaAction();

    private MineFragmentLambdaAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object model, Object tag) {
        MineFragment.showInviteError((ModelBase) model, (String) tag);
    }
}
