/*
 * Shared Rx action with no state that casts each emitted value to String and passes it to the
 * static MenuActivity.onTagSelected; no activity instance is involved.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class MenuStringAction implements Action1{

    private static final MenuStringAction instance = new MenuStringAction();

    private MenuStringAction(){ }

    public static Action1 getInstance(){
        return instance;
    }

    @Override
    public void call(Object arg) {
        MenuActivity.onTagSelected((String) arg);
    }
}
