/*
 * RxJava callback that captures a SettingsActivity and an int when created; each emitted value is
 * cast to ModelBase and passed with both to _lambda$setInteractMessageStatus$20.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

final class SettingsInteractMessageStatusCallback implements rx.functions.Action1 {
   private final SettingsActivity activity;
   /**
    * Fixed at creation, so every model this callback receives is paired with the same int.
    */
   private final int value;

   private SettingsInteractMessageStatusCallback(SettingsActivity activity, int value) {
      super();
      this.activity = activity;
      this.value = value;
   }

   public static rx.functions.Action1 create(SettingsActivity activity, int value) {
      return new SettingsInteractMessageStatusCallback(activity, value);
   }

   @Override
   public void call(Object model) {
      // A non-ModelBase value fails the cast with ClassCastException; null passes through.
      SettingsActivity._lambda$setInteractMessageStatus$20(this.activity, this.value, (ModelBase)model);
   }
}
