package com.bravero.start;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * An activity as a device runs it: getCurrentFocus() is the view that has the focus in the activity's
 * window (a field the user tapped or typed into), as the window answers it; Robolectric's own shadow
 * answers only what a test set, so the app's keyboard hiding (hideSoftInputFromWindow with the focused
 * view's token) failed on null.
 */
@Implements(Activity.class)
public class ShadowDeviceActivity extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected View getCurrentFocus() {
        return activity.getWindow() == null ? null : activity.getWindow().getCurrentFocus();
    }
}
