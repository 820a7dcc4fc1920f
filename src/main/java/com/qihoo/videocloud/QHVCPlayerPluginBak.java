/*
 * Routes every plugin operation to one of four player plugin variants, kept in a map keyed by type
 * string, or to no plugin at all when the system player type is selected. The requested type comes
 * from the cloud control config at construction, and in that case caller requests through
 * setPlayerPluginType are ignored; otherwise it comes from the caller. getPlayerPlugin resolves
 * the delegate and prefers the variant that actually loaded in loadPlugin over the requested one.
 * When the chosen variant is not installed, valid or loaded, the status checks count any variant
 * that is, and loadPlugin likewise falls back to loading any installed variant. A one-shot
 * config-update callback may start installing a newly configured variant without switching to it.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.plugin.ILiveCloudPluginEx;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.LocalSoLoadManager;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.utils.PlayerLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QHVCPlayerPluginBak extends ILiveCloudPluginEx {
    //播发器类型
    public static final String TYPE_NORMAL           = "player";
    public static final String TYPE_RECORD           = "player_record";
    public static final String TYPE_DECODER          = "player_decoder";
    public static final String TYPE_DECODER_RECORD   = "player_decoder_record";
    public static final String TYPE_SYSTEM           = "player_system";

    /**
     * Created lazily, and getInstance is synchronized, so the constructor and its callback
     * registration run once per process.
     */
    private static QHVCPlayerPluginBak sInstance = null;

    /**
     * Holds one descriptor per non-system type; TYPE_SYSTEM has no entry, so a null lookup stands
     * for the system player.
     */
    private Map<String, ILiveCloudPluginEx> mPlayerPluginTypes;
    /**
     * Only ever set to TYPE_SYSTEM or a key of mPlayerPluginTypes, so for any non-system value
     * getPlayerPlugin finds a delegate.
     */
    private String mPlayerPluginType = TYPE_NORMAL;
    /**
     * Tag of the variant that last loaded successfully; once set, it wins over mPlayerPluginType
     * in getPlayerPlugin and getPlayerPluginType unless the system type is requested.
     */
    private String mLoadedPlayerPluginType = null;
    /**
     * Non-empty means the cloud config chose the type, which locks out setPlayerPluginType for the
     * life of the instance.
     */
    private String mCloudPlayerPluginType = null;

    protected QHVCPlayerPluginBak() {
        // The base is described as the normal variant; the delegating overrides below replace its
        // behaviour.
        super(QHVCPlayerPluginBak.TYPE_NORMAL, QHVCPlayer.getVersion(), "2.0.9.0", 0x440c51);
        final String playerVersion = QHVCPlayer.getVersion();
        final String minSupportVersion = "2.0.9.0";
        // The map must be filled before the cloud type is applied, because
        // setPlayerPluginTypeInternal accepts only TYPE_SYSTEM or existing keys.
        mPlayerPluginTypes = new HashMap<String, ILiveCloudPluginEx>();
        mPlayerPluginTypes.put(TYPE_NORMAL, new ILiveCloudPluginEx(TYPE_NORMAL,
                playerVersion, minSupportVersion, 0x440c51));
        mPlayerPluginTypes.put(TYPE_RECORD, new ILiveCloudPluginEx(TYPE_RECORD,
                playerVersion, minSupportVersion, 0x4eee63));
        mPlayerPluginTypes.put(TYPE_DECODER, new ILiveCloudPluginEx(TYPE_DECODER,
                playerVersion, minSupportVersion, 0x778589));
        mPlayerPluginTypes.put(TYPE_DECODER_RECORD, new ILiveCloudPluginEx(TYPE_DECODER_RECORD,
                playerVersion, minSupportVersion, 0x81a651));

        // Null when the config is missing, has code 0 or has an unknown code; the default
        // TYPE_NORMAL then stays in effect.
        mCloudPlayerPluginType = getCloudControlType();
        PlayerLogger.i("LiveCloudPlayer", "setCloudPlayerPluginType=" + mCloudPlayerPluginType);
        if (!TextUtils.isEmpty(mCloudPlayerPluginType)) {
            setPlayerPluginTypeInternal(mCloudPlayerPluginType);
        }
        // The callback removes itself on the first config update, so it runs at most once. It
        // skips empty, system or already selected types, and otherwise only starts a download of
        // that variant; it changes neither mPlayerPluginType nor mCloudPlayerPluginType.
        CloudControlManager.getInstance().addCallback(new CloudControlManager.updateConfigCallback() {
            @Override
            public void updateConfigFinish() {
                CloudControlManager.getInstance().removeCallback(this);
                final String pluginType = getCloudControlType();
                if (TextUtils.isEmpty(pluginType)
                        || pluginType.compareTo(TYPE_SYSTEM) == 0
                        || pluginType.compareTo(mPlayerPluginType) == 0) {
                    return;
                }
                final ILiveCloudPluginEx plugin = mPlayerPluginTypes.get(pluginType);
                if (plugin != null && !plugin.isPluginInstalled()) {
                    PlayerLogger.i("LiveCloudPlayer", "cloud control checkInstallPlugin plugin="+plugin.getTag());
                    plugin.checkInstallPlugin(Stats.getContext(), getPluginDownloadListener(), null);
                }
            }
        });
    }

    public static synchronized QHVCPlayerPluginBak getInstance() {
        if (sInstance == null) {
            sInstance = new QHVCPlayerPluginBak();
        }
        return sInstance;
    }

    /**
     * Returns the system type when requested; otherwise the variant that actually loaded, or the
     * requested type before any successful load.
     */
    public String getPlayerPluginType() {
        if (mPlayerPluginType.compareTo(TYPE_SYSTEM) == 0) {
            return mPlayerPluginType;
        } else if (!TextUtils.isEmpty(mLoadedPlayerPluginType)){
            return mLoadedPlayerPluginType;
        } else {
            return mPlayerPluginType;
        }
    }

    /**
     * An empty string is ignored, as is any caller request once the cloud config has supplied a
     * type.
     */
    public void setPlayerPluginType(String pluginType) {
        if (!TextUtils.isEmpty(pluginType) && TextUtils.isEmpty(mCloudPlayerPluginType)) {
            setPlayerPluginTypeInternal(pluginType);
        }
    }

    /**
     * Unknown strings are logged but dropped, leaving the previous type in place; for example,
     * "foo" keeps TYPE_NORMAL.
     */
    private void setPlayerPluginTypeInternal(String pluginType) {
        if (!TextUtils.isEmpty(pluginType)) {
            PlayerLogger.i("LiveCloudPlayer", "setPlayerPluginType=" + pluginType);
            if (pluginType.compareTo(TYPE_SYSTEM) == 0 || mPlayerPluginTypes.containsKey(pluginType)) {
                mPlayerPluginType = pluginType;
            }
        }
    }

    /**
     * Returns null for the system type. Otherwise it returns the loaded variant if one is recorded
     * and known, or else the requested variant.
     */
    private ILiveCloudPluginEx getPlayerPlugin() {
        ILiveCloudPluginEx ret = null;
        if (mPlayerPluginType.compareTo(TYPE_SYSTEM) != 0) {
            if (!TextUtils.isEmpty(mLoadedPlayerPluginType) && mPlayerPluginTypes.containsKey(mLoadedPlayerPluginType)) {
                ret = mPlayerPluginTypes.get(mLoadedPlayerPluginType);
            } else if (mPlayerPluginTypes.containsKey(mPlayerPluginType)) {
                ret = mPlayerPluginTypes.get(mPlayerPluginType);
            }
        }
        return ret;
    }

    @Override
    public String getTag() {
        // With the system player there is no delegate, so the tag is "player_system".
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        return plugin != null ? plugin.getTag() : TYPE_SYSTEM;
    }

    @Override
    public void setDefaultPluginInstalled(boolean inside) {
        // When the libraries are not bundled, pending local .so loads for these five libraries are
        // cancelled before the flag is pushed to every variant.
        if (!inside) {
            LocalSoLoadManager.getInstance().cancelLoadSo("transcore", "ffmpeg", "viewer", "dvrender", "jplayer");
        }
        for (final ILiveCloudPluginEx plugin : mPlayerPluginTypes.values()) {
            plugin.setDefaultPluginInstalled(inside);
        }
    }

    @Override
    public boolean isDefaultPluginInstalled() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // The system player needs no plugin, so it reports as installed by default.
        return plugin != null ? plugin.isDefaultPluginInstalled() : true;
    }

    @Override
    public boolean isPluginInstalled() {
        boolean ret = true;
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // True for the system player or an installed delegate. Otherwise the loop re-checks every
        // variant, including the delegate already known to be missing, and returns true if any is
        // installed.
        if (plugin != null && !plugin.isPluginInstalled()) {
            ret = false;
            Iterator iter = mPlayerPluginTypes.values().iterator();
            while (iter.hasNext()) {
                final ILiveCloudPlugin pl = (ILiveCloudPlugin)iter.next();
                if (pl.isPluginInstalled()) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    public boolean isPluginInstalled(String tag) {
        // An unknown tag, including TYPE_SYSTEM, reports as installed.
        final ILiveCloudPlugin plugin = mPlayerPluginTypes.get(tag);
        return plugin != null ? plugin.isPluginInstalled() : true;
    }

    @Override
    public boolean isPluginValid() {
        boolean ret = true;
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // Same fallback rule as isPluginInstalled, applied to validity.
        if (plugin != null && !plugin.isPluginValid()) {
            ret = false;
            Iterator iter = mPlayerPluginTypes.values().iterator();
            while (iter.hasNext()) {
                final ILiveCloudPlugin pl = (ILiveCloudPlugin)iter.next();
                if (pl.isPluginValid()) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public int loadPlugin() {
        // Returns 0 for success; the system player returns 0 without loading anything. On success
        // the delegate's tag is recorded so later calls use it.
        int ret = 0;
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        if (plugin == null) {
            ret = 0;
        } else {
            ret = plugin.loadPlugin();
            // On failure, first starts installing the requested variant, then tries each installed
            // variant in HashMap iteration order; the first that loads becomes
            // mLoadedPlayerPluginType. If none loads, the delegate's original error code is
            // returned.
            if (ret != 0) {
                // This can differ from plugin when an earlier load recorded another variant, so
                // the install always targets the requested type.
                final ILiveCloudPlugin curPlugin = mPlayerPluginTypes.get(mPlayerPluginType);
                if (curPlugin != null) {
                    PlayerLogger.i("LiveCloudPlayer", "auto checkInstallPlugin plugin="+curPlugin.getTag());
                    curPlugin.checkInstallPlugin(Stats.getContext(), getPluginDownloadListener(), null);
                }

                Iterator iter = mPlayerPluginTypes.values().iterator();
                while (iter.hasNext()) {
                    final ILiveCloudPlugin pl = (ILiveCloudPlugin)iter.next();
                    if (pl.isPluginInstalled()) {
                        if (pl.loadPlugin() == 0) {
                            mLoadedPlayerPluginType = pl.getTag();
                            ret = 0;
                            break;
                        }
                    }
                }
            } else {
                mLoadedPlayerPluginType = plugin.getTag();
            }
        }
        return ret;
    }

    @Override
    public boolean isPluginLoaded() {
        boolean ret = true;
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // Same fallback rule as isPluginInstalled, applied to loaded state.
        if (plugin != null && !plugin.isPluginLoaded()) {
            ret = false;
            Iterator iter = mPlayerPluginTypes.values().iterator();
            while (iter.hasNext()) {
                final ILiveCloudPlugin pl = (ILiveCloudPlugin)iter.next();
                if (pl.isPluginLoaded()) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public String getPluginVersion() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // With the system player, the Android release string stands in for a plugin version.
        return plugin == null ? Build.VERSION.RELEASE : plugin.getPluginVersion();
    }

    @Override
    public void checkUninstallPlugin() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        if (plugin != null) {
            getPlayerPlugin().checkUninstallPlugin();
        }
    }

    /**
     * Acts on the named variant whatever is selected; an unknown tag does nothing.
     */
    public void checkUninstallPlugin(String tag) {
        final ILiveCloudPlugin plugin = mPlayerPluginTypes.get(tag);
        if (plugin != null) {
            plugin.checkUninstallPlugin();
        }
    }

    @Override
    public int checkInstallOrUpdatePlugin(Context context, ILiveCloudPlugin.PluginCallback cb) {
        return checkInstallPlugin(context, cb);
    }

    @Override
    public int checkInstallOrUpdatePlugin(Context context, ILiveCloudPlugin.PluginDownloadListener dl, ILiveCloudPlugin.PluginCallback cb) {
        return checkInstallPlugin(context, dl, cb);
    }

    @Override
    public int checkInstallPlugin(Context context, ILiveCloudPlugin.PluginCallback cb) {
        return checkInstallPlugin(context, null, cb);
    }

    @Override
    public int checkInstallPlugin(Context context, ILiveCloudPlugin.PluginDownloadListener dl,
                                  ILiveCloudPlugin.PluginCallback cb) {
        int ret = 0;
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // With no delegate nothing is installed, but a supplied callback still completes at once
        // with background false and result 0.
        if (plugin != null) {
            ret = getPlayerPlugin().checkInstallPlugin(context, dl, cb);
        } else if (cb != null) {
            cb.onComplete(context, false, 0);
        }
        return ret;
    }

    @Override
    public int checkUpdatePlugin(Context context, ILiveCloudPlugin.PluginDownloadListener dl) {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // Returns 0 for the system player.
        return plugin != null ? plugin.checkUpdatePlugin(context, dl) : 0;
    }

    @Override
    public void cancelInstallOrUpdatePlugin() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        if (plugin != null) {
            getPlayerPlugin().cancelInstallOrUpdatePlugin();
        }
    }

    @Override
    public void backgroundInstallOrUpdatePlugin() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        if (plugin != null) {
            getPlayerPlugin().backgroundInstallOrUpdatePlugin();
        }
    }

    @Override
    public int removePlugin() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // Returns 10 when there is no delegate; the tagged overload below returns the same for an
        // unknown tag.
        return plugin != null ? getPlayerPlugin().removePlugin() : 10;
    }

    public int removePlugin(String tag) {
        final ILiveCloudPluginEx plugin = mPlayerPluginTypes.get(tag);
        return plugin != null ? plugin.removePlugin() : 10;
    }

    @Override
    public long getPluginSize() {
        final ILiveCloudPluginEx plugin = getPlayerPlugin();
        // Size is 0 for the system player.
        return plugin != null ? getPlayerPlugin().getPluginSize() : 0;
    }

    /**
     * Maps the config's plugin_type code to a type string: 1 system, 2 normal, 3 record, 4
     * decoder, 5 decoder_record. Code 0, any other code or unparsable settings give null; for
     * example, code 3 yields "player_record".
     */
    private String getCloudControlType() {
        String ret = null;
        PlayerSettings settings = PlayerSettings.fromJsonStr(
                CloudControlManager.getInstance().getConfigJson());
        if (settings != null) {
            final int cloudPlayerPluginType = settings.getPlugin_type();
            switch (cloudPlayerPluginType) {
                case 0:
                    ret = null;
                    break;
                case 1:
                    ret = QHVCPlayerPluginBak.TYPE_SYSTEM;
                    break;
                case 2:
                    ret = QHVCPlayerPluginBak.TYPE_NORMAL;
                    break;
                case 3:
                    ret = QHVCPlayerPluginBak.TYPE_RECORD;
                    break;
                case 4:
                    ret = QHVCPlayerPluginBak.TYPE_DECODER;
                    break;
                case 5:
                    ret = QHVCPlayerPluginBak.TYPE_DECODER_RECORD;
                    break;
            }
        }
        return ret;
    }
}
