/*
 * Keeps one process-wide receiver for connectivity changes and screen on and off broadcasts. It
 * fans each broadcast out to the registered StateListener objects on the report task executor.
 * Adding a listener is what registers the receiver, once unless registration fails. Listeners have
 * no removal method, so they stay for the life of the process. Each callback carries the network
 * availability and type read when the task runs, not when the broadcast arrived.
 */
package com.qihoo.sdk.report.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qihoo.sdk.report.ReportTask;
import com.qihoo.sdk.report.executor.TaskExecutor;

import java.util.Collection;
import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SDK内部监控系统广播类
 */
public class BroadcastMonitor {
    /**
     * A copy-on-write set lets the executor thread iterate while addListener adds, and a listener
     * added twice is held once.
     */
    private static Collection listeners = new CopyOnWriteArraySet();
    /**
     * This is set only after registration succeeds, so a failed registration is tried again on the
     * next addListener.
     */
    private static boolean registered = false;

    /**
     * Actions other than the three filtered ones are only logged. Any exception, including one
     * from a null action, is logged rather than thrown into broadcast dispatch.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                final String action = intent.getAction();
                ReportUtils.log("BM", action);
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ReportUtils.log("BM", "网络状态已经改变");
                    notifyListeners(context, action);
                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    ReportUtils.log("BM", "屏幕已解锁");
                    notifyListeners(context, action);
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    ReportUtils.log("BM", "已锁屏");
                    notifyListeners(context, action);
                }

            } catch (Throwable e) {
                ReportUtils.logError("BM", "", e);
            }
        }
    };

    /**
     * 通知Listener
     *
     * @param context 上下文
     * @param action  动作
     */
    private static void notifyListeners(final Context context, final String action) {
        // The work moves from the receiver's thread to the shared executor, so listeners may run
        // after onReceive has returned.
        TaskExecutor.executor.execute(
                new ReportTask(false) {
                    @Override
                    public void doWork() throws Throwable {
                        try {
                            int networkType = ReportUtils.getNetworkType(context);
                            boolean isNetworkAvailable = ReportUtils.isNetworkAvailable(context);
                            // The action is tested again for each listener to pick one of the
                            // three callbacks. The catch sits outside the loop, so a throwing
                            // listener stops delivery to the listeners after it.
                            for (StateListener listener : (Collection<StateListener>) listeners) {
                                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                                    listener.onConnectivityChanged(isNetworkAvailable, networkType);
                                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                                    listener.onScreenOn(isNetworkAvailable, networkType);
                                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                                    listener.onScreenOff(isNetworkAvailable, networkType);
                                }
                            }
                        } catch (Throwable e) {
                            ReportUtils.logError("BM", "", e);
                        }
                    }
                });

    }


    /**
     * 注册广播接收
     *
     * @param context 上下文
     */
    private static void registerReceiver(Context context) {
        ReportUtils.log("BM", "StartRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());
        if (!BroadcastMonitor.registered) {
            try {
                IntentFilter i = new IntentFilter();
                i.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                i.addAction(Intent.ACTION_SCREEN_ON);
                i.addAction(Intent.ACTION_SCREEN_OFF);
                // The receiver is registered on the application context, so it is not bound to the
                // passed component's lifetime.
                context.getApplicationContext().registerReceiver(receiver, i);
                BroadcastMonitor.registered = true;
            } catch (Throwable e) {
                ReportUtils.logError("BM", "registerBroadcastReceiver", e);
            }
        }
        ReportUtils.log("BM", "EndRegisterReceiver:" + registered + ",listeners.size:" + listeners.size());

    }

    /**
     * 增加
     *
     * @param context  上下文
     * @param listener 监听器
     */
    public static void addListener(Context context, StateListener listener) {
        // The listener enters the set before registration, so it is present for the first
        // broadcast the new receiver delivers.
        listeners.add(listener);
        registerReceiver(context);
    }

    //监听器
    public interface StateListener extends EventListener {
        void onConnectivityChanged(boolean hasConnectivity, int type);

        void onScreenOn(boolean hasConnectivity, int type);

        void onScreenOff(boolean hasConnectivity, int type);
    }
}
