/*
 * Reads user settings for push, picture download, font size, live video backup bitrate and night
 * mode. setLiveVideoBackupEnabled writes the backup switch. showFontSetting takes a Context and a
 * FontSizeListener, which receives a size as an int.
 */
package common.service_interface;

import android.content.Context;

import com.bravero.annotation.RouterExport;

@RouterExport
public interface IUserConfigService {
    /**
     * 推送设置
     */
    boolean isPushEnabled();

    /**
     * 图片设置
     */
    int getDownloadPicSetting();

    /**
     * 获取字体大小设置
     */
    int getCurrentFontSize();

    /**
     * 显示字体大小设置
     */
    void showFontSetting(Context context, FontSizeListener fontSizeListener);

    /**是否支持直播码率开关
     * 支持返回true
     */
    boolean isLiveVideoBackupEnabled();

    /**
     * 设置直播码率开关
     * @param isBackupBitrateEnable 是否开启码率开关
     */
    void setLiveVideoBackupEnabled(boolean isBackupBitrateEnable);

    /**
     * 当前是否开启夜间模式
     */
    boolean isNightModeEnabled();


    public interface FontSizeListener {
        void onFontSizeChanged(int Size);
    }
}
