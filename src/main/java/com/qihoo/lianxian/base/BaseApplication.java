/*
 * Application base that initializes ActivityStack when the process starts and keeps a registry of
 * window-focus listeners that callers add and remove.
 */
package com.qihoo.lianxian.base;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

public class BaseApplication extends Application {

    private ListenerList<WindowFocusChangedListener> mWindowFocusListeners = new ListenerList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityStack.init(this);
    }

    public void registerWindowFocusChangedListener(WindowFocusChangedListener windowFocusChangedListener) {
        mWindowFocusListeners.add(windowFocusChangedListener);
    }

    public void unregisterWindowFocusChangedListener(WindowFocusChangedListener windowFocusChangedListener) {
        mWindowFocusListeners.remove(windowFocusChangedListener);

    }

    protected RefWatcher installLeakCanary() {
        // Returns the disabled watcher, so leak detection stays off unless a subclass overrides
        // this.
        return RefWatcher.DISABLED;
    }

    public interface WindowFocusChangedListener {
    }
}
