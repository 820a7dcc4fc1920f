/*
 * Click listener that captures a SettingsActivity, a LinearLayout and an AlertDialog when created,
 * and on each click passes all three with the clicked view to _lambda$showDownloadPicDialog$23.
 */
package com.bravero.module.settings.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

final class SettingsDownloadPicClick implements View.OnClickListener {
   private final SettingsActivity activity;
   private final LinearLayout layout;
   /**
    * The layout and dialog are held by reference, so this listener keeps them and the activity
    * reachable for as long as it is itself held.
    */
   private final AlertDialog dialog;

   private SettingsDownloadPicClick(SettingsActivity activity, LinearLayout layout, AlertDialog dialog) {
      super();
      this.activity = activity;
      this.layout = layout;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(SettingsActivity activity, LinearLayout layout, AlertDialog dialog) {
      return new SettingsDownloadPicClick(activity, layout, dialog);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$showDownloadPicDialog$23(this.activity, this.layout, this.dialog, view);
   }
}
