/*
 * Editor-action listener tied to one PhoneRegisterActivity; it forwards the view, action id and
 * key event to PhoneRegisterActivity.access$10500 and returns that method's answer.
 */
package com.bravero.module.settings.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PhoneRegisterEditorActionListener implements TextView.OnEditorActionListener {
   private final PhoneRegisterActivity activity;

   private PhoneRegisterEditorActionListener(PhoneRegisterActivity activity) {
      super();
      this.activity = activity;
   }

   public static TextView.OnEditorActionListener create(PhoneRegisterActivity activity) {
      return new PhoneRegisterEditorActionListener(activity);
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // A true result tells the TextView the action was handled, so its default behaviour for the
      // action key is skipped.
      return PhoneRegisterActivity.access$10500(this.activity, view, actionId, event);
   }
}
