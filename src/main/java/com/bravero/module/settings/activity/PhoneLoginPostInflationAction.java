/*
 * Rx action bound to one PhoneLoginActivity: each emitted value, of any type, is passed with the
 * activity to PhoneLoginActivity._lambda$onPostInflation$3.
 */
package com.bravero.module.settings.activity;

final class PhoneLoginPostInflationAction implements rx.functions.Action1 {
    private final PhoneLoginActivity activity;

    private PhoneLoginPostInflationAction(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(PhoneLoginActivity activity) {
        return new PhoneLoginPostInflationAction(activity);
    }

    @Override
    public void call(Object value) {
        PhoneLoginActivity._lambda$onPostInflation$3(activity, value);
    }
}
