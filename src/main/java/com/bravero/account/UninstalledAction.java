/*
 * Created for each notifyUninstalled call to hold the platform; it calls uninstalled with that
 * platform on each listener, on the main thread.
 */
package com.bravero.account;

import rx.functions.Action1;

final class UninstalledAction implements Action1 {
    private final int accountType;

    private UninstalledAction(int accountType) {
        this.accountType = accountType;
    }

    public static Action1 of(int accountType) {
        return new UninstalledAction(accountType);
    }

    @Override
    public void call(Object o) {
        ((AccountManager.AccountListener) o).uninstalled(accountType);
    }
}
