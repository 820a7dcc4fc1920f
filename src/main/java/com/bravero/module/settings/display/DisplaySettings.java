/*
 * Holds display preferences behind a lazily created singleton. Font size and day/night mode use
 * ThemeManager keys; download mode, the font-size first-init flag and the live video backup switch
 * use AppConfigStore. Font size and download mode are stored as option value strings but exposed
 * as indexes into fixed option tables whose titles feed the settings lists.
 */
package com.bravero.module.settings.display;

import com.bravero.multipletheme.theme.ThemeManager;

import common.utils.cache.AppConfigStore;

import java.util.ArrayList;
import java.util.List;

public class DisplaySettings {

    private volatile static DisplaySettings instance;
    /**
     * Static cache of the stored font-size value, filled on the first getFontSizeIndex call. After
     * that only setFontSize refreshes it, so fontsize changes made directly through ThemeManager
     * are not picked up.
     */
    private static String cachedFontSize = null;

    private static final DisplaySettings.Option[] DOWNLOAD_PIC_OPTIONS = new DisplaySettings.Option[] {
            new DisplaySettings.Option("下载大图（最佳效果）", "big_pic"),
            new DisplaySettings.Option("下载小图（较省流量）", "small_pic"),
            new DisplaySettings.Option("不下载图（极省流量）", "no_pic")
    };

    /**
     * Positions matter, because getFontSizeIndex and setFontSize work by index: index 1, "normal",
     * is also the fallback.
     */
    private static final DisplaySettings.Option[] FONT_SIZE_OPTIONS = new DisplaySettings.Option[] {
            new DisplaySettings.Option("小", "small"),
            new DisplaySettings.Option("中", "normal"),
            new DisplaySettings.Option("大", "large"),
            new DisplaySettings.Option("特大", "bigger")
    };

    public static List<String> getFontSizeTitles() {
        List<String> list = new ArrayList<>();
        for (DisplaySettings.Option info : FONT_SIZE_OPTIONS) {
            list.add(info.title);
        }
        return list;
    }

    public static List<String> getDownloadPicTitles() {
        List<String> list = new ArrayList<>();
        for (DisplaySettings.Option info : DOWNLOAD_PIC_OPTIONS) {
            list.add(info.title);
        }
        return list;
    }

    public static DisplaySettings getInstance() {
        if (instance == null) {
            instance = new DisplaySettings();
        }
        return instance;
    }

    /**
     * Any daynight value other than "night" counts as day mode.
     */
    public boolean isNightMode() {
        return ThemeManager.getValue("daynight").equals("night");
    }

    /**
     * Scans the option values for the cached string. An unknown value yields 1, e.g. "large" gives
     * 2 but "huge" gives 1.
     */
    public int getFontSizeIndex() {
        if (cachedFontSize == null) {
            cachedFontSize = ThemeManager.getValue("fontsize");
        }
        for (int i = 0; i < FONT_SIZE_OPTIONS.length; i++) {
            if (FONT_SIZE_OPTIONS[i].value.equals(cachedFontSize)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException before anything
     * is stored.
     */
    public void setFontSize(int index) {
        cachedFontSize = FONT_SIZE_OPTIONS[index].value;
        ThemeManager.setValue("fontsize", cachedFontSize);
    }

    public void setFontSizeFirstInit(boolean val) {
        AppConfigStore.getStore().putBoolean("font_size_first_init", val);
    }

    public boolean isFontSizeFirstInit() {
        return AppConfigStore.getStore().getBoolean("font_size_first_init", false);
    }

    /**
     * index must be 0 to 2, or the array access throws before anything is stored.
     */
    public void setDownloadPic(int index) {
        AppConfigStore.getStore().putString("download_pic", DOWNLOAD_PIC_OPTIONS[index].value);
    }

    public int getDownloadPicIndex() {
        // 如果默认下载选项还没有设置过，则取第一个下载图选项：下载大图（最佳效果）
        String value = AppConfigStore.getStore().getString("download_pic", DOWNLOAD_PIC_OPTIONS[0].value);
        // A stored value that matches no option falls back to 0, the same as the unset default.
        for (int i = 0; i < DOWNLOAD_PIC_OPTIONS.length; i++) {
            if (DOWNLOAD_PIC_OPTIONS[i].value.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 设置直播视频备用开关
     */
    public void setLiveVideoBackup(boolean isLiveVideoBackup) {
        AppConfigStore.getStore().putBoolean("live_video_backup", isLiveVideoBackup);
    }

    /**
     * 直播视频备用开关
     *
     * @return true - 开启  false - 关闭
     */
    public boolean isLiveVideoBackup() {
        return AppConfigStore.getStore().getBoolean("live_video_backup", false);
    }

    private static class Option {

        Option(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String title;
        public String value;
    }
}
