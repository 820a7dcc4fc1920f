package com.bravero.module.settings.activity;

import android.view.View;

final class SignatureEditThirdClick implements View.OnClickListener {
   private final SignatureEditActivity activity;

   private SignatureEditThirdClick(SignatureEditActivity activity) {
      super();
      this.activity = activity;
   }

   public static View.OnClickListener create(SignatureEditActivity activity) {
      return new SignatureEditThirdClick(activity);
   }

   @Override
   public void onClick(View view) {
      // Bound to one SignatureEditActivity. Each click goes back, as its toolbar's navigation
      // button does; the clicked view is not used.
      this.activity.onBackPressed();
   }
}
