/*
 * Editor-action listener tied to one PhoneLoginPasswordActivity; it forwards the view, action id
 * and key event to _lambda$initSnackBtnStatus$2 and returns that method's boolean unchanged.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PhonePasswordEditorActionListener implements TextView.OnEditorActionListener {
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordEditorActionListener(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   public static TextView.OnEditorActionListener create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordEditorActionListener(activity);
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // TextView reads a true return as the action being consumed, so the default handling of the
      // action key is skipped.
      return PhoneLoginPasswordActivity._lambda$initSnackBtnStatus$2(this.activity, view, actionId, event);
   }
}
