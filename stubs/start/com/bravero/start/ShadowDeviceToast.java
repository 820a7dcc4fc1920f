package com.bravero.start;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A toast as a device shows it: one made without text (Toast.makeText(context, null, ...)), whose
 * text is set afterwards, shows that text; Robolectric's own shadow fails on the missing text.
 */
@Implements(Toast.class)
public class ShadowDeviceToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
