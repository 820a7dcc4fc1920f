/*
 * Rx success callback that casts each emitted value to ModelBase and passes it, with the bound
 * MenuActivity, to MenuActivity.onMenusLoaded.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class MenuModelAction implements Action1 {

    private final MenuActivity activity;

    private MenuModelAction(MenuActivity activity){
        this.activity = activity;
    }

    public static Action1 create(MenuActivity activity){
        return new MenuModelAction(activity);
    }

    @Override
    public void call(Object arg) {
        // An emission that is not a ModelBase throws ClassCastException here.
        MenuActivity.onMenusLoaded(activity, (ModelBase) arg);
    }
}
