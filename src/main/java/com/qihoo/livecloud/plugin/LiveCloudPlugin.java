/*
 * Acts as a process-wide entry point for querying, loading, installing, updating and removing
 * named plugins. Each call is delegated to PluginUpdateHelper, and most calls are first refused
 * when PluginConfig reports no install directory. Installs and updates run as one AsyncTask per
 * plugin name, tracked in mPluginTasks. A repeat request for a plugin whose task is still running
 * only adds its callback to that task and returns 12. Each Task retries the helper's install
 * routine, forwards progress to its callbacks, records a stats session through NetReport, and on
 * completion or cancel marks its PluginTask as no longer running. checkUpdatePlugin compares
 * versions and then either switches to a newer version already on disk or starts a Task with type
 * 1.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qihoo.livecloud.plugin.base.utils.ThreadUtils;
import com.qihoo.livecloud.plugin.core.PluginConfig;
import com.qihoo.livecloud.plugin.core.PluginRunningListener;
import com.qihoo.livecloud.plugin.core.PluginUpdateHelper;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.tools.UrlSafeEncode;
import com.qihoo.livecloud.tools.Version;
import com.qihoo.livecloud.utils.DiskUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK 自升级类
 */
public class LiveCloudPlugin {


    /**
     * Holds one PluginTask per plugin name. An entry is created on the first install request and
     * is never removed. Its Task is replaced on each run and set to null by Task.clear(), so later
     * requests reuse the same entry.
     */
    private Map<String, PluginTask> mPluginTasks = new HashMap<String, PluginTask>();

    private static LiveCloudPlugin sLiveCloudPlugin;

    private LiveCloudPlugin() {
    }

    /**
     * Creates the single instance lazily. The method is synchronized, so two threads making the
     * first call at the same time still get the same object.
     */
    public synchronized static LiveCloudPlugin getInstance() {
        if (sLiveCloudPlugin == null) {
            sLiveCloudPlugin = new LiveCloudPlugin();
        }

        return sLiveCloudPlugin;
    }

    /**
     * 设置默认插件安装情况
     *
     * @param plugin  插件名
     * @param install 安装情况
     */
    public void setDefaultPluginInstalled(String plugin, boolean install) {
        Logger.i("LiveCloudPlugin", "(%s) (%s) setDefaultPluginInstalled, install=%b", ThreadUtils.getCurThreadName(), plugin, install);
        PluginUpdateHelper.setDefaultPluginInstalled(plugin, install);
    }

    /**
     * 查询默认插件安装情况
     *
     * @param plugin 插件名
     * @return 是否安装了
     */
    public boolean isDefaultPluginInstalled(String plugin) {
        return PluginUpdateHelper.isDefaultPluginInstalled(plugin);
    }

    /**
     * 本地检查插件是否已经安装
     *
     * @param plugin  插件名
     * @param version 插件版本号
     * @return true表示安装了,false表示未安装
     */
    public boolean isPluginInstalled(String plugin, String version) {
        // Without an install directory no plugin can be on disk, so the method answers false
        // without asking the helper.
        if (isInstallDirInvalid()) {
            return false;
        }

        return PluginUpdateHelper.isPluginInstalled(plugin, version);
    }

    /**
     * 查询插件是否有效(默认插件已安装, 或安装和加载成功)
     *
     * @param plugin 插件名
     * @return true表示有效
     */
    public boolean isPluginValid(String plugin) {
        // && binds tighter than ||, so this reads as default-installed OR (installed AND loaded).
        // A default plugin counts as valid even when the install directory is missing, because the
        // first check does not consult it.
        return isDefaultPluginInstalled(plugin)
                || isPluginInstalled(plugin, null) && isPluginLoaded(plugin);
    }

    /**
     * 加载插件
     * @param plugin   插件名
     * @return 加载结果  0:操作成功, -1:安装目录无效, -2:加载错误
     */
    public int loadPlugin(String plugin) {
        if (isInstallDirInvalid()) {
            return -1;
        }

        // An already loaded plugin returns 0 at once, so repeated calls never reach the helper's
        // loadPlugin a second time. Any other code comes straight from
        // PluginUpdateHelper.loadPlugin.
        if (PluginUpdateHelper.isPluginLoaded(plugin)) {
            return 0;
        }

        return PluginUpdateHelper.loadPlugin(plugin);
    }

    /**
     * 查询插件是否已经加载
     *
     * @param plugin 插件名
     * @return true表示已加载, 未加载或安装目录无效时为false
     */
    public boolean isPluginLoaded(String plugin) {
        if (isInstallDirInvalid()) {
            return false;
        }

        return PluginUpdateHelper.isPluginLoaded(plugin);
    }

    /**
     * 获取插件版本
     *
     * @param plugin   插件名
     * @return 插件版本号, null表示插件未安装
     */
    public String getPluginVersion(String plugin) {
        // Unlike the neighbouring queries, this does not check the install directory first.
        return PluginUpdateHelper.getPluginVersion(plugin);
    }

    /**
     * 检测并卸载老版本插件
     *
     * @param plugin  插件名
     * @param version 插件版本号
     */
    public void checkUninstallPlugin(String plugin, String version) {
        if (isInstallDirInvalid()) {
            return;
        }

        String oldVersion = PluginUpdateHelper.getPluginVersion(plugin);
        Logger.i("LiveCloudPlugin", "(%s) (%s) checkUninstallPlugin, newVersion=%s, oldVersion=%s", ThreadUtils.getCurThreadName(), plugin, version, oldVersion != null ? oldVersion : "");
        // Removal happens only when some version is installed and it is strictly older than the
        // given one. For example, old "1.0" against "1.2" compares below zero, so the plugin is
        // removed; an equal or newer version is kept. An empty oldVersion means nothing is
        // installed, so nothing is removed.
        if (!TextUtils.isEmpty(oldVersion) && Version.compare(oldVersion, version) < 0) {
            removePlugin(plugin);
        }
    }

    /**
     * 下载并安装插件
     *
     * @param context  上下文
     * @param plugin   插件名
     * @param version  插件版本
     * @param listener 进度监听器
     * @param callback 自定义回调函数(在主线程中执行)
     * @return 插件检测结果  0:操作成功, -1:安装目录无效, 12:安装任务已在运行中
     */
    public int checkInstallPlugin(Context context, String plugin, String version, final ILiveCloudPlugin.PluginDownloadListener listener, LiveCloudPluginCallback callback) {
        // Type 0 marks the request as a fresh install rather than an update.
        return checkInstallPlugin(context, plugin, version, 0, listener, callback);
    }

    /**
     * 下载并安装插件
     *
     * @param context  上下文
     * @param plugin   插件名
     * @param version  插件版本
     * @param type     下载类型,0表示安装,1表示更新
     * @param listener 进度监听器
     * @param callback 自定义回调函数(在主线程中执行)
     * @return 插件检测结果  0:操作成功, -1:安装目录无效, 12:安装任务已在运行中
     */
    public int checkInstallPlugin(Context context, String plugin, String version, final int type,
                                  final ILiveCloudPlugin.PluginDownloadListener listener, LiveCloudPluginCallback callback) {
        if (isInstallDirInvalid()) {
            return -1;
        }

        if (context == null) {
            // A null context is replaced by the application context, so callbacks always receive a
            // non-null one.
            context = PluginConfig.getAppContext();
        }

        Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin, version=%s, type=%d", ThreadUtils.getCurThreadName(), plugin, version, type);

        PluginTask pluginTask = mPluginTasks.get(plugin);
        // While a task for this plugin is running, no new task starts, even if a different version
        // is requested. The caller's callback joins the running task (once, since callbacks are
        // kept in a set) and the code 12 is returned.
        if (pluginTask != null && pluginTask.running.get()) {
            if (pluginTask.task != null) {
                pluginTask.task.addCallback(callback);
            }
            return 12;
        }

        // The PluginTask entry is reused across runs. running is set to true before execute so
        // that an overlapping request sees the task as busy.
        if (pluginTask == null) {
            pluginTask = new PluginTask();
            mPluginTasks.put(plugin, pluginTask);
        }

        pluginTask.plugin = plugin;
        pluginTask.running.set(true);
        pluginTask.task = new Task(context, plugin, version, type, listener, callback);
        // The arguments passed to execute are not read by doInBackground, which uses the values
        // stored in the Task's fields.
        pluginTask.task.execute(plugin, version);

        return 0;
    }

    /**
     * 检测并更新插件
     *
     * @param context    上下文
     * @param plugin     插件名
     * @param newVersion 最新版本号
     * @param listener   进度监听器
     * @return 插件检测结果 0:操作成功, -1:安装目录无效, 1:没有联网, 2:获取插件库出错, 3:插件不存在, 4:插件下载地址为空, 5:插件版本号小于最低版本,
     *     6:插件下载错误, 7:插件对比失败, 8:插件抽取失败, 9:插件更新失败, 10:插件加载失败, 11:插件命令未找到, 12:安装任务已在运行中,
     *     17:插件已运行中
     */
    public int checkUpdatePlugin(Context context, String plugin, String newVersion, final ILiveCloudPlugin.PluginDownloadListener listener) {
        if (isInstallDirInvalid()) {
            return -1;
        }

        if (context == null) {
            context = PluginConfig.getAppContext();
        }

        int ret = 0;
        // When a default plugin is present, nothing is updated and 0 is returned.
        if (isDefaultPluginInstalled(plugin)) {
            Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin default plugin install", ThreadUtils.getCurThreadName(), plugin);
            return ret;
        }

        String oldVersion = getPluginVersion(plugin);
        Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin oldVersion=%s, newVersion=%s", ThreadUtils.getCurThreadName(), plugin, oldVersion, newVersion);

        if (TextUtils.isEmpty(newVersion)) { // 没有版本号, 不更新
            return ret;
        }

        // An update proceeds only when a version is installed and newVersion is not lower than it.
        // For example, new "2.0" against old "2.1" returns 0 with no action, while equal versions
        // continue to the checks below.
        if (TextUtils.isEmpty(oldVersion)|| Version.compare(newVersion, oldVersion) < 0) { // 老版本为空或新版本较低, 不更新
            return ret;
        }

        // 未安装老插件
        boolean oldInstalled = isPluginInstalled(plugin, null);
        if (!oldInstalled) {
            Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin old plugin not install", ThreadUtils.getCurThreadName(), plugin);
            return ret;
        }

        // 已安装新版插件
        boolean newInstalled = isPluginInstalled(plugin, newVersion);
        // If the new version is already on disk, no download happens. An unloaded plugin is
        // switched through PluginUpdateHelper.updatePlugin. A plugin that is already loaded yields
        // 17 and is left as it is.
        if (newInstalled) {
            Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin update new plugin", ThreadUtils.getCurThreadName(), plugin);

            boolean newLoaded = isPluginLoaded(plugin);
            if (!newLoaded) {
                ret = PluginUpdateHelper.updatePlugin(plugin, newVersion);
            } else {
                ret = 17;
            }

            Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin update new plugin, ret=%d", ThreadUtils.getCurThreadName(), plugin, ret);
            return ret;
        }

        // 下载安装新版插件
        Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin download new plugin", ThreadUtils.getCurThreadName(), plugin);
        // The callback here only logs. The returned ret is checkInstallPlugin's immediate code (0,
        // -1 or 12), not the download outcome, which arrives later through the listener and
        // callbacks.
        ret = checkInstallPlugin(context, plugin, newVersion, 1, listener, new LiveCloudPluginCallback() {

            @Override
            public void onStart(Context context, String plugin) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onStart, type=%d", ThreadUtils.getCurThreadName(), plugin, 1);
            }

            @Override
            public void onProgress(Context context, String plugin, int progress) {
                Logger.d("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onProgress, type=%d progress=%d", ThreadUtils.getCurThreadName(), plugin, 1, progress);
            }

            @Override
            public void onComplete(Context context, String plugin, boolean background, int ret) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onComplete, type=%d result=%d", ThreadUtils.getCurThreadName(), plugin, 1, ret);
            }

            @Override
            public void onCancel(Context context, String plugin) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onCancel, type=%d", ThreadUtils.getCurThreadName(), plugin, 1);
            }
        });

        Logger.i("LiveCloudPlugin", "(%s) (%s) checkUpdatePlugin download new plugin, ret=%d", ThreadUtils.getCurThreadName(), plugin, ret);

        return ret;
    }

    /**
     * 取消下载安装或更新插件任务
     *
     * @param plugin 插件名
     */
    public void cancelInstallOrUpdatePlugin(String plugin) {
        Logger.i("LiveCloudPlugin", "(%s) (%s) cancelInstallOrUpdatePlugin", ThreadUtils.getCurThreadName(), plugin);

        PluginTask pluginTask = mPluginTasks.get(plugin);
        if (pluginTask != null && pluginTask.task != null && pluginTask.running.get()) {
            // cancel(true) makes isCancelled() true, which the helper can poll through
            // PluginRunningListener. AsyncTask then runs onCancelled instead of onPostExecute,
            // which reports the cancel and clears the running flag.
            pluginTask.task.cancel(true);
        }
    }

    /**
     * 切换下载安装或更新插件任务到后台运行
     *
     * @param plugin 插件名
     */
    public void backgroundInstallOrUpdatePlugin(String plugin) {
        Logger.i("LiveCloudPlugin", "(%s) (%s) backgroundInstallOrUpdatePlugin", ThreadUtils.getCurThreadName(), plugin);

        PluginTask pluginTask = mPluginTasks.get(plugin);
        if (pluginTask != null && pluginTask.task != null && pluginTask.running.get()) {
            // Only sets a flag. The flag is sent in the stats report and passed to onComplete; the
            // running task itself is unchanged.
            pluginTask.task.background(true);
        }
    }

    /**
     * 删除插件
     *
     * @param plugin 插件名
     * @return 操作结果  0:成功, -1:安装目录无效, -2:操作失败
     */
    public int removePlugin(String plugin) {
        if (isInstallDirInvalid()) {
            return -1;
        }

        int ret = PluginUpdateHelper.removePlugin(plugin, null);
        // The version is read after removal, so it shows whatever the helper reports once the
        // plugin is gone.
        Logger.i("LiveCloudPlugin", "(%s) (%s) removePlugin, version=%s, result=%d", ThreadUtils.getCurThreadName(), plugin, PluginUpdateHelper.getPluginVersion(plugin), ret);
        return ret;
    }

    /**
     * 检测插件安装目录
     *
     * @return true：无效
     */
    private boolean isInstallDirInvalid() {
        // A null install directory is the only condition treated as invalid. Every method that
        // guards on this returns early with -1 or false, or does nothing.
        File intsallDir = PluginConfig.getInstallDir();
        return intsallDir == null;
    }

    /**
     * Collects one stats session per Task. sid is an MD5 of the current time plus a random int,
     * and space is the free space of the install directory.
     */
    private static class NetReport {

        private boolean start;
        private long time;
        private long space;
        private String sid;
        private String plugin;
        private String plugin_ver;
        private String plugin_dt;

        public NetReport() {
            sid = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));
            try {
                // If reading free space throws, including when getInstallDir() returns null, space
                // falls back to -1.
                space = DiskUtils.getFreeSpaces(PluginConfig.getInstallDir().getAbsolutePath());
            } catch (Throwable e) {
                space = -1;
            }
        }

        /**
         * 通知服务器开始
         */
        public void start(String plugin, String version, int type) {
            try {
                String net = NetUtil.getNetworkTypeName(PluginConfig.getAppContext());
                time = System.currentTimeMillis();
                this.plugin = plugin;
                this.plugin_ver = version;
                this.plugin_dt = (type == 0 ? "install" : "update");

                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "tools");
                params.put("sdk_ver", Stats.getVersion());
                params.put("plugin", this.plugin);
                params.put("plugin_ver", this.plugin_ver);
                params.put("plugin_dt", this.plugin_dt);
                params.put("plugin_space", String.valueOf(space));

                // start records whether the stats session opened, and stop() picks its reporting
                // path from this flag.
                start = Stats.sessionStart(sid, null, null, net, null, params);

            } catch (Throwable e) {
                start = false;
            }
        }

        /**
         * 通知服务器结束
         *
         * @param result     错误代码
         * @param background 是否是后台升级
         */
        public void stop(int result, boolean background) {
            // With no open session, the method sends a single standalone notification carrying
            // every field. With an open session, it sends only elapsed time and the background
            // flag, then stops and destroys the session.
            if (!start) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("module", "tools");
                params.put("sdk_ver", Stats.getVersion());
                params.put("plugin", plugin);
                params.put("plugin_ver", plugin_ver);
                params.put("plugin_dt", plugin_dt);
                params.put("plugin_space", String.valueOf(space));
                params.put("plugin_time", String.valueOf(System.currentTimeMillis() - time));
                params.put("plugin_bg", String.valueOf(background));
                Stats.notifyWithoutJni("debug", "plugin", "404", result, params);

            } else {
                try {
                    final Map<String, String> params = new HashMap<String, String>();
                    params.put("plugin_time", String.valueOf(System.currentTimeMillis() - time));
                    params.put("plugin_bg", String.valueOf(background));

                    StringBuilder kvList = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // The pairs are built as a query-style string, such as
                        // "&plugin_time=1500&plugin_bg=false". Their order follows HashMap
                        // iteration order, so it is not fixed.
                        kvList.append("&").append(entry.getKey()).append("=").append(UrlSafeEncode.encode(entry.getValue()));
                    }
                    Stats.notifyCommonStat(sid, "plugin", 404, result, kvList.toString());
                    Stats.sessionStop(sid);
                    Stats.sessionDestroy(sid);

                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Records the state of one plugin's install work. running stays true from checkInstallPlugin
     * until Task.clear().
     */
    private class PluginTask {
        public String plugin;
        public Task task;
        public AtomicBoolean running = new AtomicBoolean(false);
    }

    /**
     * The Integer result is the helper's status code, where 0 means success, and it is passed
     * unchanged to stats and callbacks.
     */
    private class Task extends AsyncTask<String, Integer, Integer> {

        private Context context;
        private String plugin;
        private String version;
        private AtomicBoolean background;
        private int type;
        private ILiveCloudPlugin.PluginDownloadListener listener;
        /**
         * The set is guarded by locking on itself, because checkInstallPlugin can call addCallback
         * while the task is running.
         */
        private Set<LiveCloudPluginCallback> callbacks;
        private NetReport netReport;

        public Task(Context context, String plugin, String version, int type, ILiveCloudPlugin.PluginDownloadListener listener, LiveCloudPluginCallback callback) {
            this.context = context;
            this.plugin = plugin;
            this.version = version;
            this.background = new AtomicBoolean(false);
            this.type = type;
            this.listener = listener;
            this.callbacks = new HashSet<LiveCloudPluginCallback>();
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.add(callback);
                }
            }
            this.netReport = new NetReport();
        }

        public void addCallback(LiveCloudPluginCallback callback) {
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.add(callback);
                }
            }
        }

        public void removeCallback(LiveCloudPluginCallback callback) {
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.remove(callback);
                }
            }
        }

        @Override
        protected Integer doInBackground(String... params) {
            int ret = 0;
            int retryCnt = 0;
            // retryCnt is post-incremented, so the helper receives 1 on the first attempt. For
            // example, with RETRY_COUNT_MAX of 3, the attempts pass 1, 2 and 3, and the loop stops
            // early on 0 or 1.
            while ((retryCnt++) < PluginConfig.RETRY_COUNT_MAX) {
                ret = PluginUpdateHelper.checkInstallOrUpdatePlugin(plugin, version, type, retryCnt, listener, new PluginRunningListener() {

                    @Override
                    public boolean isCancelled() {
                        return Task.this.isCancelled();
                    }

                    @Override
                    public void onProgress(int progress) {
                        Task.this.publishProgress(progress);
                    }
                });

                // 0: 成功, 1: 不再重试
                if (ret == 0 || ret == 1) {
                    break;
                }
            }

            // A failure is turned into success when the plugin is nonetheless on disk. For an
            // install, any version counts; for an update, only the requested version counts.
            if (ret != 0 && isPluginInstalled(plugin, type == 0 ? null : version)) {
                ret = 0;
            }

            // Cleanup runs only on real failures, so code 1 leaves files in place. An install
            // clears with a null version, and an update clears the requested new version.
            if (ret != 0 && ret != 1) {
                String oldVersion = null;
                String newVersion = version;

                // 失败的情况下, 清除插件目录相关文件
                PluginUpdateHelper.clearPluginConfig(plugin, type == 0 ? oldVersion : newVersion);
            }

            return ret;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The stats session opens before any callback is told of the start, so its timer
            // covers the whole run.
            netReport.start(plugin, version, type);
            synchronized (callbacks) {
                for (LiveCloudPluginCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onStart(context, plugin);
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            synchronized (callbacks) {
                for (LiveCloudPluginCallback callback : callbacks) {
                    if (callback != null) {
                        // publishProgress always sends one value, so values[0] is the whole
                        // progress report.
                        callback.onProgress(context, plugin, values[0]);
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancel is reported to stats as result 1, and callbacks receive onCancel instead of
            // onComplete.
            netReport.stop(1, this.background.get());
            synchronized (callbacks) {
                for (LiveCloudPluginCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onCancel(context, plugin);
                    }
                }
            }
            clear();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            netReport.stop(result, this.background.get());

            // Callbacks run on a copy, so an onComplete that adds or removes callbacks on this
            // thread does not change the set while it is being iterated.
            Set<LiveCloudPluginCallback> callbackTemp = new HashSet<LiveCloudPluginCallback>();
            synchronized (callbacks) {
                callbackTemp.addAll(callbacks);
            }

            for (LiveCloudPluginCallback callback : callbackTemp) {
                if (callback != null) {
                    callback.onComplete(context, plugin, background.get(), result);
                }
            }
            // clear() runs after the callbacks. Until then running is still true, so a callback
            // that calls checkInstallPlugin for the same plugin gets 12 instead of a new task.
            clear();
        }

        public void background(boolean b) {
            this.background.set(b);
        }

        private void clear() {
            // The task is found by plugin name, and only its running flag and task reference are
            // reset. The PluginTask entry stays in the map for the next request.
            PluginTask pluginTask = mPluginTasks.get(plugin);
            if (pluginTask != null) {
                pluginTask.running.set(false);
                pluginTask.task = null;
            }
        }
    }
}
