package com.bravero.module.settings;

/**
 * The settings module's resource ids under the names other modules' code uses (kind classes over
 * the R table).
 */
public final class SettingsResources {
    private SettingsResources() {
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int comment_image_error = R.string.comment_image_error;
    }
}
