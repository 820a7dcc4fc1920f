package com.bravero.module.settings.activity;

import android.view.View;

final class SignatureEditSecondClick implements View.OnClickListener {
   private final SignatureEditActivity activity;

   private SignatureEditSecondClick(SignatureEditActivity activity) {
      super();
      this.activity = activity;
   }

   public static View.OnClickListener create(SignatureEditActivity activity) {
      return new SignatureEditSecondClick(activity);
   }

   @Override
   public void onClick(View view) {
      // Bound to one SignatureEditActivity. Each click submits its signature, as its toolbar save
      // item does; the clicked view is not used.
      this.activity.submitSignature();
   }
}
