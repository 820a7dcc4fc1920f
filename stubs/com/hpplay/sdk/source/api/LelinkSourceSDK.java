package com.hpplay.sdk.source.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Lebo (hpplay) casting SDK (not served; the real one finds TVs on the local network
 * and plays on them). Browsing finds the TVs named in the system property {@value #DEVICES_SETTING}
 * (comma-separated names; none when unset). Playing a URL on a TV connects to it, then reports loading,
 * start, the position each second and completion at the end (the URL's "duration" query parameter in
 * seconds, else {@value #DEFAULT_DURATION_MS} ms), on the main thread. What the TV shows is printed, as
 * "[tv NAME] ..." lines (what it plays and from where, its position each second, a pause, the end).
 */
public class LelinkSourceSDK {
    public static final String DEVICES_SETTING = "bjtime.cast.devices";
    public static final int DEFAULT_DURATION_MS = 10000;
    public static final int BROWSE_MS = 1000;
    private static final LelinkSourceSDK instance = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean bound;
    private boolean debugMode;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private LelinkServiceInfo connected;
    private String url;
    private long position;
    private long duration;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + 1000);
            show(time(position) + " / " + time(duration));
            if (playListener != null) {
                playListener.onPositionUpdate(position / 1000, duration / 1000);
            }
            if (position >= duration) {
                playing = false;
                show("ended");
                if (playListener != null) {
                    playListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static LelinkSourceSDK getInstance() {
        return instance;
    }

    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        bound = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBindCallback(true);
                }
            }
        });
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    /** The TVs of the setting. */
    public static List<LelinkServiceInfo> devicesOfSetting() {
        List<LelinkServiceInfo> list = new ArrayList<LelinkServiceInfo>();
        String names = System.getProperty(DEVICES_SETTING, "");
        int index = 0;
        for (String name : names.split(",")) {
            if (name.trim().length() > 0) {
                list.add(new LelinkServiceInfo(name.trim(), "lelink-" + (index++)));
            }
        }
        return list;
    }

    /** Finding the TVs takes a moment (BROWSE_MS), as on a network. */
    public void startBrowse() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (browseListener != null) {
                    browseListener.onBrowse(bound ? 1 : -1, devicesOfSetting());
                }
            }
        }, BROWSE_MS);
    }

    public void stopBrowse() {
    }

    public void startPlayMedia(final LelinkPlayerInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LelinkServiceInfo device = info.getLelinkServiceInfo();
                if (device == null) {
                    if (playListener != null) {
                        playListener.onError(210000, 210001);
                    }
                    return;
                }
                if (connected != device) {
                    connected = device;
                    if (connectListener != null) {
                        connectListener.onConnect(device, 1);
                    }
                }
                handler.removeCallbacks(tick);
                url = info.getUrl();
                duration = durationOf(url);
                position = Math.max(0, Math.min(duration, info.getStartPosition() * 1000L));
                show("plays " + url + " from " + time(position));
                if (playListener != null) {
                    playListener.onLoading();
                    playListener.onStart();
                }
                playing = true;
                handler.postDelayed(tick, 1000);
            }
        });
    }

    static long durationOf(String url) {
        try {
            String value = url == null ? null : Uri.parse(url).getQueryParameter("duration");
            if (value != null) {
                return (long) (Double.parseDouble(value) * 1000);
            }
        } catch (RuntimeException ignored) {
        }
        return DEFAULT_DURATION_MS;
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            show("paused at " + time(position));
            if (playListener != null) {
                playListener.onPause();
            }
        }
    }

    public void resume() {
        if (!playing && connected != null && url != null && position < duration) {
            playing = true;
            show("plays on from " + time(position));
            if (playListener != null) {
                playListener.onStart();
            }
            handler.postDelayed(tick, 1000);
        }
    }

    /** Seeks to a position in seconds. */
    public void seekTo(int seconds) {
        position = Math.max(0, Math.min(duration, seconds * 1000L));
        if (playListener != null) {
            playListener.onSeekComplete(seconds);
        }
    }

    public void stopPlay() {
        boolean wasActive = url != null;
        playing = false;
        url = null;
        handler.removeCallbacks(tick);
        if (wasActive) {
            show("stopped");
        }
        if (wasActive && playListener != null) {
            playListener.onStop();
        }
    }

    private void show(String what) {
        System.out.println("[tv " + connected.getName() + "] " + what);
    }

    private static String time(long ms) {
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public void disConnect(LelinkServiceInfo info) {
        stopPlay();
        if (info != null && info == connected) {
            connected = null;
            if (connectListener != null) {
                connectListener.onDisconnect(info, 212000, 0);
            }
        }
    }

    // ---- what the TV shows (for a look from outside, as a viewer in front of it would) ----

    public LelinkServiceInfo getConnectedDevice() {
        return connected;
    }

    public String getPlayingUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The TV's position in milliseconds. */
    public long getPosition() {
        return position;
    }
}
