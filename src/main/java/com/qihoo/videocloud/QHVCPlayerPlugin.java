/*
 * Describes the player as a plugin that depends on the FFmpeg and tools plugins, and turns the
 * cloud control plugin_type setting into an FFmpeg plugin variant name. The setting is read from
 * CloudControlManager's config JSON when the singleton is built and once more after the first
 * config update. Each read also stores the raw type in mCloudPlayerPluginType. That stored type
 * then governs getPlayerPluginType, which returns null for the system player, and
 * setPlayerPluginType, which only takes effect when cloud control is closed.
 */
package com.qihoo.videocloud;

import android.text.TextUtils;

import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.ffmpeg.QHVCFFmpegPlugin;
import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.plugin.ILiveCloudPluginEx;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.LocalSoLoadManager;
import com.qihoo.livecloud.tools.QHVCToolsPlugin;

import java.util.ArrayList;
import java.util.List;

public class QHVCPlayerPlugin extends ILiveCloudPluginEx {

    private static final int PLAYER_TYPE_CLOUD_CLOSE = 0;
    private static final int PLAYER_TYPE_SYSTEM = 1;
    private static final int PLAYER_TYPE_DEC_LITE = 2;
    private static final int PLAYER_TYPE_DEC_LITE_REC = 3;
    private static final int PLAYER_TYPE_DEC_FULL = 4;
    private static final int PLAYER_TYPE_DEC_FULL_REC = 5;

    private static QHVCPlayerPlugin sPlayerPluginInstance = null;
    /**
     * Defaults to the lite decoder type and keeps it when the config JSON does not parse. Java
     * runs this initializer after super(...) returns, so the cloud value written later in the
     * constructor body is not overwritten.
     */
    private int mCloudPlayerPluginType = PLAYER_TYPE_DEC_LITE;

    protected QHVCPlayerPlugin() {
        // The dependency list is set right after this call, and building it is the first read of
        // the cloud config.
        super("player", QHVCPlayer.getVersion(), "2.2.0.0", 4459601);
        super.setDependenciesPluginList(getDependenciesPlugins());

        // The callback removes itself on its first run, so updated config refreshes the FFmpeg
        // type only once; an empty result leaves the FFmpeg plugin unchanged.
        CloudControlManager.getInstance().addCallback(new CloudControlManager.updateConfigCallback() {
            @Override
            public void updateConfigFinish() {
                CloudControlManager.getInstance().removeCallback(this);
                String ffType = getFFmpegTypeFromCloudControl();
                if(!TextUtils.isEmpty(ffType)) {
                    QHVCFFmpegPlugin.getInstance().updateFFmpegPlugin(ffType);
                }
            }
        });
    }

    /**
     * Sets the cloud-chosen FFmpeg type on the FFmpeg singleton before returning it in the list,
     * with the FFmpeg plugin ahead of the tools plugin.
     */
    private List<ILiveCloudPlugin> getDependenciesPlugins() {
        QHVCFFmpegPlugin mFFmpegPlugin = QHVCFFmpegPlugin.getInstance();
        String ffmpegType = getFFmpegTypeFromCloudControl();
        if(!TextUtils.isEmpty(ffmpegType)) {
            mFFmpegPlugin.setCloudFFmpegPluginType(ffmpegType);
        }

        List<ILiveCloudPlugin> list = new ArrayList<>();
        list.add(QHVCFFmpegPlugin.getInstance());
        list.add(QHVCToolsPlugin.getInstance());
        return list;
    }

    public static synchronized QHVCPlayerPlugin getInstance() {
        if (sPlayerPluginInstance == null) {
            sPlayerPluginInstance = new QHVCPlayerPlugin();
        }
        return sPlayerPluginInstance;
    }

    /**
     * Returns null when cloud control selects the system player or the FFmpeg plugin is missing or
     * invalid; otherwise returns the FFmpeg plugin's own type string.
     */
    public String getPlayerPluginType() {
        String ffmpegType = null;
        if(mCloudPlayerPluginType != PLAYER_TYPE_SYSTEM) {
            QHVCFFmpegPlugin fmpegPlugin = QHVCFFmpegPlugin.getInstance();
            if(fmpegPlugin != null && fmpegPlugin.isPluginValid()) {
                ffmpegType = fmpegPlugin.getFFmpegPluginType();
            }
        }
        return ffmpegType;
    }

    public void setPlayerPluginType(String ffmpegType) {
        // Ignored unless the stored cloud type is 0 (closed). With type 2, for example, the
        // cloud-chosen variant stays in force.
        if(!TextUtils.isEmpty(ffmpegType) && mCloudPlayerPluginType == PLAYER_TYPE_CLOUD_CLOSE) {
            QHVCFFmpegPlugin fmpegPlugin = QHVCFFmpegPlugin.getInstance();
            if(fmpegPlugin != null) {
                fmpegPlugin.setCloudFFmpegPluginType(ffmpegType);
            }
        }
    }

    @Override
    public void setDefaultPluginInstalled(boolean defaultPluginInstalled) {
        // When no default copy is installed, pending local loads of the four native libraries are
        // cancelled before the parent records the flag.
        if(!defaultPluginInstalled) {
            LocalSoLoadManager.getInstance().cancelLoadSo("ffmpeg",
                    "transcore", "viewer",
                    "jplayer");
        }
        super.setDefaultPluginInstalled(defaultPluginInstalled);
    }

    /**
     * Maps plugin_type to a variant: 2 gives "ffmpeg_dec_lite", 3 gives "ffmpeg_dec_lite_rec", and
     * both 4 and 5 give "ffmpeg_dec_full_rec"; 0, 1 and any other value give null. The raw value
     * is stored even when it matches no case.
     */
    private String getFFmpegTypeFromCloudControl() {
        String ffmpegType = null;
        PlayerSettings playerSettings = PlayerSettings.fromJsonStr(CloudControlManager.getInstance().getConfigJson());
        if (null != playerSettings) {
            mCloudPlayerPluginType = playerSettings.getPlugin_type();
            switch (playerSettings.getPlugin_type()) {
                case PLAYER_TYPE_CLOUD_CLOSE:
                case PLAYER_TYPE_SYSTEM:
                    break;
                case PLAYER_TYPE_DEC_LITE:
                    ffmpegType = "ffmpeg_dec_lite";
                    break;
                case PLAYER_TYPE_DEC_LITE_REC:
                    ffmpegType = "ffmpeg_dec_lite_rec";
                    break;
                case PLAYER_TYPE_DEC_FULL:
                case PLAYER_TYPE_DEC_FULL_REC:
                    ffmpegType = "ffmpeg_dec_full_rec";
                    break;
            }
        }
        return ffmpegType;
    }
}
