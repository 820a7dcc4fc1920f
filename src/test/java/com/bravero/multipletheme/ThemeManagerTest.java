package com.bravero.multipletheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;

import com.bravero.bjtime.R;
import com.bravero.multipletheme.manager.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chosen day/night theme is kept and laid over each activity created after the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeManagerTest {
    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void theChosenThemeIsKeptAndAppliedToNewActivities() {
        Application app = RuntimeEnvironment.getApplication();
        ThemeManager.init(app);
        ThemeManager.addTheme("daynight", "day", R.style.DayModeTheme, true);
        ThemeManager.addTheme("daynight", "night", R.style.NightModeTheme, false);

        assertEquals("day", ThemeManager.getValue("daynight"));
        assertTrue(isLight(Robolectric.buildActivity(Activity.class).create().get()));

        ThemeManager.setThemeMode("daynight", "night");
        assertEquals("night", ThemeManager.getValue("daynight"));
        assertFalse(isLight(Robolectric.buildActivity(Activity.class).create().get()));

        ThemeManager.setValue("daynight", "dusk");
        assertEquals("night", ThemeManager.getValue("daynight"));
    }
}
