/*
 * Extends a plugin with a list of dependency plugins so that status checks, loading and
 * installation cover them as well. The default-installed and valid checks need the main plugin and
 * each dependency to pass, while the installed check accepts a dependency that is either
 * default-installed or installed. Loading handles dependencies in list order before the main
 * plugin. Installation runs the main plugin first and, on result 0, installs missing dependencies
 * one at a time through chained callbacks before reporting completion to the caller.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;

import com.qihoo.livecloud.plugin.base.utils.ThreadUtils;
import com.qihoo.livecloud.tools.Logger;

import java.util.List;

public class ILiveCloudPluginEx extends ILiveCloudPlugin {
    public ILiveCloudPluginEx(final String plugin, final String nowVersion, final String minVersion, final long fileSize) {
        super(plugin, nowVersion, minVersion, fileSize);
    }

    public void setDependenciesPluginList(List<ILiveCloudPlugin> plugins) {
        // Kept by reference, so later changes to the list affect later calls; null or empty makes
        // every override behave like the base class.
        this.mDependenciesPluginList = plugins;
    }

    @Override
    public void setDefaultPluginInstalled(boolean installed) {
        super.setDefaultPluginInstalled(installed);
        // The same flag is set on the main plugin first and then on every dependency.
        if (mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
            for (ILiveCloudPlugin item : mDependenciesPluginList) {
                item.setDefaultPluginInstalled(installed);
            }
        }
    }

    @Override
    public boolean isDefaultPluginInstalled() {
        boolean installed = super.isDefaultPluginInstalled();
        // Dependencies are consulted only when the main plugin is default-installed; main true
        // with dependencies [true, false] gives false.
        if (installed && mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
            for (ILiveCloudPlugin item : mDependenciesPluginList) {
                if (!item.isDefaultPluginInstalled()) {
                    installed = false;
                    break;
                }
            }
        }
        return installed;
    }

    @Override
    public boolean isPluginInstalled() {
        boolean installed = super.isPluginInstalled();
        if (installed && mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
            for (ILiveCloudPlugin item : mDependenciesPluginList) {
                // Looser than isDefaultPluginInstalled: a dependency passes if either check holds,
                // so one that is default-installed but not installed still counts.
                if (!item.isDefaultPluginInstalled() && !item.isPluginInstalled()) {
                    installed = false;
                    break;
                }
            }
        }
        return installed;
    }

    @Override
    public boolean isPluginValid() {
        boolean valid = super.isPluginValid();
        if (valid && mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
            for (ILiveCloudPlugin item : mDependenciesPluginList) {
                if (!item.isPluginValid()) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }

    @Override
    public int loadPlugin() {
        // Default-installed dependencies are skipped entirely; a missing one returns 14, and a
        // failed load returns 15, both before the main plugin loads, and dependencies loaded
        // earlier in the loop are not unloaded here.
        if (mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
            for (ILiveCloudPlugin item : mDependenciesPluginList) {
                if (!item.isDefaultPluginInstalled()) {
                    if (!item.isPluginInstalled()) {
                        return 14;
                    } else if (item.loadPlugin() != 0) {
                        return 15;
                    }
                }
            }
        }
        // The main plugin's load, which may first run its update check.
        return super.loadPlugin();
    }

    @Override
    public int checkInstallPlugin(Context context, PluginDownloadListener listener, final PluginCallback callback) {
        // Start, progress and cancel events of the main install pass straight through; only
        // completion is intercepted.
        return super.checkInstallPlugin(context, listener, new PluginCallback() {
            @Override
            public void onStart(Context context) {
                if (callback != null) {
                    callback.onStart(context);
                }
            }

            @Override
            public void onProgress(Context context, int progress) {
                if (callback != null) {
                    callback.onProgress(context, progress);
                }
            }

            @Override
            public void onComplete(Context context, boolean needExit, int result) {
                // Only result 0 starts dependency installs; any other result, or no dependencies,
                // goes straight to the caller below.
                if (result == 0 && mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
                    for (ILiveCloudPlugin item : mDependenciesPluginList) {
                        // The first missing dependency starts its install and the method returns,
                        // deferring the caller's onComplete until that chain ends.
                        if (!item.isDefaultPluginInstalled() && !item.isPluginInstalled()) {
                            Logger.d("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin not installed", ThreadUtils.getCurThreadName(), item.getTag());
                            // Captures this outer wrapper so the inner callback can rerun the scan
                            // for missing dependencies.
                            final PluginCallback self = this;
                            // Uses the same context and listener; the dependency's start and
                            // progress events are dropped.
                            item.checkInstallPlugin(context, listener, new PluginCallback() {
                                @Override
                                public void onStart(Context context) {
                                }

                                @Override
                                public void onProgress(Context context, int progress) {
                                }

                                @Override
                                public void onComplete(Context context, boolean ignored, int result) {
                                    // Report completion only once every dependency is installed.
                                    if (mDependenciesPluginList != null && !mDependenciesPluginList.isEmpty()) {
                                        // With dependencies A and B missing: the main plugin
                                        // completes with 0 and A installs; A completes with 0, B
                                        // is still missing, so self.onComplete(0) starts B; once B
                                        // completes with 0, the scan finds none missing and the
                                        // caller gets 0. If A fails with r≠0 and stays missing,
                                        // the re-entry skips the scan and reports r.
                                        for (ILiveCloudPlugin dependency : mDependenciesPluginList) {
                                            if (!dependency.isDefaultPluginInstalled() && !dependency.isPluginInstalled()) {
                                                // Install the next missing dependency, or report a failed result.
                                                self.onComplete(context, needExit, result);
                                                return;
                                            }
                                        }
                                    }
                                    // The caller receives the main plugin's needExit with the last
                                    // dependency's result.
                                    if (callback != null) {
                                        callback.onComplete(context, needExit, result);
                                    }
                                }

                                @Override
                                public void onCancel(Context context) {
                                    // Cancelling any dependency is reported to the caller as a
                                    // cancel of the whole install.
                                    if (callback != null) {
                                        callback.onCancel(context);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
                if (callback != null) {
                    callback.onComplete(context, needExit, result);
                }
            }

            @Override
            public void onCancel(Context context) {
                if (callback != null) {
                    callback.onCancel(context);
                }
            }
        });
    }

    private List<ILiveCloudPlugin> mDependenciesPluginList;
}
