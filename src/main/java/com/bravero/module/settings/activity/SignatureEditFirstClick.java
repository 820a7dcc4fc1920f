package com.bravero.module.settings.activity;

import android.view.View;

final class SignatureEditFirstClick implements View.OnClickListener {
   private final SignatureEditActivity activity;

   private SignatureEditFirstClick(SignatureEditActivity activity) {
      super();
      this.activity = activity;
   }

   public static View.OnClickListener create(SignatureEditActivity activity) {
      return new SignatureEditFirstClick(activity);
   }

   @Override
   public void onClick(View view) {
      // Bound to one SignatureEditActivity. Each click clears its signature input, as its clear
      // button does; the clicked view is not used.
      this.activity.signatureInput.setText("");
   }
}
