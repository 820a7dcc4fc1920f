/*
 * Implements IUserConfigService with no state of its own: settings reads and writes go to the
 * DisplaySettings singleton, the push check goes to PushHelper with the tracked context, and
 * showFontSetting opens a new FontSizeDialog.
 */
package com.bravero.module.settings.module_service;

import android.content.Context;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.push.PushHelper;
import com.bravero.module.settings.display.DisplaySettings;
import com.bravero.module.settings.dialog.FontSizeDialog;

import common.service_interface.IUserConfigService;

@RouterExport
public class UserConfigServiceIml implements IUserConfigService {
    @Override
    public int getCurrentFontSize() {
        return DisplaySettings.getInstance().getFontSizeIndex();
    }

    @Override
    public int getDownloadPicSetting() {
        // Shifts the zero-based index up by one, so index 0 is returned as 1.
        return DisplaySettings.getInstance().getDownloadPicIndex() + 1;
    }

    @Override
    public boolean isPushEnabled() {
        // Uses the context from ActivityTracker, so callers need not pass one.
        return  PushHelper.isPushTurnedOn(ActivityTracker.getContext());
    }

    @Override
    public boolean isNightModeEnabled() {
        return DisplaySettings.getInstance().isNightMode();
    }

    @Override
    public boolean isLiveVideoBackupEnabled() {
        return DisplaySettings.getInstance().isLiveVideoBackup();
    }

    @Override
    public void setLiveVideoBackupEnabled(boolean isEnabled) {
        DisplaySettings.getInstance().setLiveVideoBackup(isEnabled);
    }

    @Override
    public void showFontSetting(Context context, IUserConfigService.FontSizeListener listener) {
        FontSizeDialog fontSizeDialog = new FontSizeDialog(context,listener);
        // getDialog both builds and shows the dialog; the FontSizeDialog object is not kept
        // afterwards.
        fontSizeDialog.getDialog();
    }
}
