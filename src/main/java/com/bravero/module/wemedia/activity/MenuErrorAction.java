/*
 * Rx error callback that casts the emitted value to Throwable and passes it, with the bound
 * MenuActivity, to MenuActivity.onMenusLoadFailed.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class MenuErrorAction implements Action1 {

    private final MenuActivity activity;

    private MenuErrorAction(MenuActivity activity){
        this.activity = activity;
    }

    public static Action1 create(MenuActivity activity){
        return new MenuErrorAction(activity);
    }

    @Override
    public void call(Object arg) {
        MenuActivity.onMenusLoadFailed(activity, (Throwable) arg);
    }
}
