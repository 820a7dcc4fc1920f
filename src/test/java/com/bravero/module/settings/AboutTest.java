package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bravero.module.settings.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About (from the settings page): the version and the privacy page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutTest {
    private final SettingsScreens screens = new SettingsScreens();

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPage() {
        screens.open("settings", "setting");
        screens.click(R.id.layout_about);
        Activity about = screens.device.current();
        assertTrue(about instanceof AboutActivity);
        assertTrue(((TextView) about.findViewById(R.id.about_version_name)).getText().toString().startsWith("版本"));
        screens.click(R.id.about_item_declare);
        assertEquals("common.utils.CommonWebViewActivity", screens.device.current().getClass().getName());
    }
}
