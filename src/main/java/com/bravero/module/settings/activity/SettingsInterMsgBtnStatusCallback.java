/*
 * RxJava callback bound to one SettingsActivity; each emitted value is cast to ModelBase and
 * passed with the activity to _lambda$getInterMegBtnStatus$19.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

final class SettingsInterMsgBtnStatusCallback implements rx.functions.Action1 {
   private final SettingsActivity activity;

   private SettingsInterMsgBtnStatusCallback(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static rx.functions.Action1 create(SettingsActivity activity) {
      return new SettingsInterMsgBtnStatusCallback(activity);
   }

   @Override
   public void call(Object model) {
      // A non-ModelBase value fails here with ClassCastException; null passes through.
      SettingsActivity._lambda$getInterMegBtnStatus$19(this.activity, (ModelBase)model);
   }
}
