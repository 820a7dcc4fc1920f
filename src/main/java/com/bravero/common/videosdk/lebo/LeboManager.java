/*
 * Wraps LelinkSourceSDK as one shared manager for finding, connecting to and playing on cast
 * devices. init asks the SDK to bind and builds a LeboHandler around the caller's LeboListener,
 * and the three SDK listeners are registered only when the bind succeeds. Those listeners turn
 * browse, connect and playback events into Messages with integer codes. The handler then calls the
 * matching LeboListener method on the thread whose Looper it was built on. The play, pause, seek,
 * stop and disconnect calls go straight to the SDK, while this class keeps the paused flag, the
 * last device and URL, and the connected device, so playFrom can replay and release can tear down.
 */
package com.bravero.common.videosdk.lebo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.logger.Logger2;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LeboManager {
    /**
     * Last URL and device passed to play, kept so playFrom can start again at a new position; both
     * are stored even when the device is null, and release clears them.
     */
    String playUrl;
    LelinkServiceInfo selectedInfo;
    /**
     * Device from the latest onConnect, cleared again by onDisconnect; release disconnects this
     * device, so it is null if nothing has connected.
     */
    private LelinkServiceInfo connectedInfo;
    /**
     * Created in init; the browse, connect, error and position callbacks skip their message while
     * it is still null.
     */
    private LeboHandler handler;
    /**
     * Media type handed to LelinkPlayerInfo.setType; play sets it to 102 before each fresh start.
     */
    int playType = 0;
    /**
     * Set by the SDK's onPause and cleared by onStart or by play; while it is set, play resumes
     * instead of starting the media again.
     */
    private boolean paused;

    IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int i, List<LelinkServiceInfo> list) {
            Logger2.logInfoWithTag("LeboManager", "  i:" + i + "  -------------->list size : " + list.size());
            // Code -1 is only logged as an authorization failure and the list is not forwarded;
            // any other code sends the list as message 100.
            if (i == -1) {
                Logger2.logInfoWithTag("LeboManager", "授权失败");
            } else {
                if (handler != null) {
                    handler.sendMessage(Message.obtain(null, 100, list));
                }
            }
        }
    };

    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
            Logger2.logInfoWithTag("LeboManager", "onConnect:" + lelinkServiceInfo.getName());
            String title;
            // The connection type only picks a label for the log: 1, 3 and 5 have names, and any
            // other value is logged as IM.
            if (i == 1) {
                title = "Lelink";
            } else if (i == 3) {
                title = "DLNA";
            } else if (i == 5) {
                title = "NEW_LELINK";
            } else {
                title = "IM";
            }
            Logger2.logInfoWithTag("LeboManager", title + "  " + lelinkServiceInfo.getName() + "连接成功");
            // Remembered so release can later disconnect the same device.
            connectedInfo = lelinkServiceInfo;
            if (handler != null) {
                // Code 102 carries the connection type in arg1 and the device in obj; the handler
                // logs it again and calls onConnected.
                handler.sendMessage(Message.obtain(null, 102, i, 0, lelinkServiceInfo));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
            Logger2.logWarningWithTag("LeboManager", "onDisconnect:" + lelinkServiceInfo.getName()
                    + " disConnectType:" + what + " extra:" + extra);
            // Cleared before the text is built, so a release after a drop passes null to
            // disconnect.
            connectedInfo = null;
            // Default text asks the user to check that both sides share a network; it stays for
            // any pair not matched below, e.g. what 212010 with an extra outside 212011 to 212015.
            String errorMessage = "请查看是否是同一网络";
            if (what == 212000) {
                if (handler != null) {
                    // With no device name, the text speaks of a PIN-code connection dropping;
                    // otherwise it names the device.
                    if (TextUtils.isEmpty(lelinkServiceInfo.getName())) {
                        errorMessage = "pin码连接断开";
                    } else {
                        errorMessage = lelinkServiceInfo.getName() + "连接断开";
                    }
                }
            } else if (what == 212010) {
                if (extra == 212011) {
                    errorMessage = lelinkServiceInfo.getName() + "连接失败";
                } else if (extra == 212012) {
                    errorMessage = lelinkServiceInfo.getName() + "等待确认";
                } else if (extra == 212013) {
                    errorMessage = lelinkServiceInfo.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    errorMessage = lelinkServiceInfo.getName() + "连接超时";
                } else if (extra == 212015) {
                    errorMessage = lelinkServiceInfo.getName() + "连接黑名单";
                }
            }

            if (handler != null) {
                // Sent as code 101, which the handler shows as a long Toast before calling
                // onPlayError.
                handler.sendMessage(Message.obtain(null, 101, errorMessage));
            }
        }
    };

    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {

        // Shared by all onError calls; each call resets it and copies it to a final local before
        // posting.
        String errorMessage = null;

        @Override
        public void onLoading() {
            Logger2.logInfoWithTag("LeboManager", "开始加载");
            // The posted Runnable sends message 106 from the handler's own thread, so the listener
            // is called only after that thread handles what was queued before.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendMessage(Message.obtain(null, 106));
                }
            });
        }

        @Override
        public void onStart() {
            paused = false;
            Logger2.logInfoWithTag("LeboManager", "开始播放");
            // Message 107 has no case in LeboHandler.handleMessage, so it reaches the default
            // branch and no listener method runs.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handler.sendMessage(Message.obtain(null, 107));
                }
            });
        }

        @Override
        public void onPause() {
            // Only records the state; no message is sent, and LeboListener has no pause callback.
            paused = true;
            Logger2.logInfoWithTag("LeboManager", "暂停播放");
        }

        @Override
        public void onCompletion() {
            Logger2.logInfoWithTag("LeboManager", "播放完成");
            // Code 104 becomes onCompletion; code 105 from onStop becomes onPlayStop.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handler.sendMessage(Message.obtain(null, 104));
                }
            });
        }

        @Override
        public void onStop() {
            Logger2.logInfoWithTag("LeboManager", "播放停止");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handler.sendMessage(Message.obtain(null, 105));
                }
            });
        }

        @Override
        public void onSeekComplete(int arg0) {

        }

        @Override
        public void onInfo(int type, int extra) {

        }

        @Override
        public void onError(int type, int errorCode) {
            Logger2.logInfoWithTag("LeboManager", "onError what:" + type + " extra:" + errorCode);
            // Reset so that a type and code pair with no entry below posts null rather than the
            // text of an earlier error.
            errorMessage = null;
            // The type picks a group and errorCode picks the text in it; e.g. type 210000 with
            // 210001 gives the file-not-found text, 210002 leaves it null, and any other unlisted
            // code gives the unknown text.
            if (type == 210000) {
                if (errorCode == 210001) {
                    errorMessage = "文件不存在";
                } else if (errorCode == 210004) {
                    errorMessage = "IM TV不在线";
                } else if (errorCode != 210002) {
                    if (errorCode == 210003) {
                        errorMessage = "IM不支持的媒体类型";
                    } else {
                        errorMessage = "未知";
                    }
                }
            } else if (type == 211000) {
                if (errorCode == 211001) {
                    errorMessage = "不支持镜像";
                } else if (errorCode == 211002) {
                    errorMessage = "镜像权限拒绝";
                } else if (errorCode == 211004) {
                    errorMessage = "设备不支持镜像";
                } else if (errorCode == 211026) {
                    errorMessage = "请输入投屏码";
                }
            } else if (type == 211010) {
                if (errorCode == 211012) {
                    errorMessage = "获取镜像信息出错";
                } else if (errorCode == 211011) {
                    errorMessage = "获取镜像端口出错";
                } else if (errorCode == 211026) {
                    errorMessage = "请输入投屏码";
                    if (errorCode == 211027) {
                        errorMessage = "投屏码模式不支持抢占";
                    }
                }
            } else if (type == 210010) {
                    if (errorCode == 210012) {
                        errorMessage = "播放无响应";
                    } else if (errorCode == 211026) {
                        errorMessage = "请输入投屏码";
                    } else if (errorCode == 22100) {
                        errorMessage = "老乐联不支持数据透传,请升级接收端的版本！";
                    } else if (errorCode == 211027) {
                        errorMessage = "投屏码模式不支持抢占";
                    }
                } else if (type == 210030) {
                    if (errorCode == 210012) {
                        errorMessage = "退出 播放无响应";
                    }
                } else if (type == 210020) {
                    if (errorCode == 210012) {
                        errorMessage = "暂停无响应";
                    }
                } else if (type == 210040 && errorCode == 210012) {
                    errorMessage = "恢复无响应";
            } else if (type == 211005) {
                if (errorCode == 211031) {
                    errorMessage = "接收端断开";
                } else if (errorCode == 211030) {
                    errorMessage = "镜像被抢占";
                }
            } else if (type == 211020 && errorCode == 211036) {
                errorMessage = "镜像网络断开";
            }
            // A final local is needed because the anonymous Runnable can only capture effectively
            // final values, and a later onError may overwrite the field before the Runnable runs.
            final String message = errorMessage;
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The message is captured when the Runnable is posted.
                        Toast.makeText(ActivityTracker.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onPositionUpdate(long position, long duration) {
            if (handler != null) {
                // Positions travel as arg1 and arg2 of code 103; the int casts keep only the low
                // 32 bits, so the listener gets correct values only while they fit in an int.
                Message message = new Message();
                message.what = 103;
                message.arg1 = (int) position;
                message.arg2 = (int) duration;
                handler.sendMessage(message);
            }
        }
    };


    /**
     * Holder idiom: the JVM initializes InstanceHolder once, on the first getInstance call, so the
     * manager is built lazily and only once.
     */
    private static class InstanceHolder {
        private static LeboManager instance = new LeboManager();
    }

    public static LeboManager getInstance() {
        return InstanceHolder.instance;
    }

    private LeboManager() {
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so init has to run
     * on a thread that has one, normally the main thread, and that thread then receives every
     * LeboListener callback.
     */
    public void init(LeboListener listener) {
        LelinkSourceSDK.getInstance().bindSdk(ActivityTracker.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET",
                new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean status) {
                        // Listeners are registered only after a successful bind; if the bind
                        // fails, browse, connect and playback events never reach this class, while
                        // debug mode is turned on either way.
                        if (status) {
                            registerListeners();
                        }
                        LelinkSourceSDK.getInstance().setDebugMode(true);
                    }
                });
        handler = new LeboHandler(listener);
    }

    private void registerListeners() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
    }

    public void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void disconnect(LelinkServiceInfo mSelectInfo) {
        LelinkSourceSDK.getInstance().disConnect(mSelectInfo);

    }

    /**
     * Stores the device and URL first, even a null device, then returns early when the device is
     * null. After a reported pause it resumes and ignores the URL and start position; otherwise it
     * builds a LelinkPlayerInfo and starts the media at mStartPosition.
     */
    public void play(LelinkServiceInfo mSelectInfo, String mPlayUrl, int mStartPosition) {
        selectedInfo = mSelectInfo;
        playUrl = mPlayUrl;
        if (mSelectInfo == null) {
            return;
        }
        if (paused) {
            paused = false;
            LelinkSourceSDK.getInstance().resume();
        } else {
            playType = 102;
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setUrl(mPlayUrl);
            lelinkPlayerInfo.setType(playType);
            lelinkPlayerInfo.setLelinkServiceInfo(mSelectInfo);
            lelinkPlayerInfo.setStartPosition(mStartPosition);
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
        }
    }

    public void seekTo(int position) {
        LelinkSourceSDK.getInstance().seekTo(position);
    }


    public void pause() {
        LelinkSourceSDK.getInstance().pause();
    }

    /**
     * Replays with the device and URL from the last play call; e.g. play(tv, url, 0) then
     * playFrom(30) starts url on tv at 30, unless a pause was reported, in which case it only
     * resumes.
     */
    public void playFrom(int playposition) {
        play(selectedInfo, playUrl, playposition);
    }

    public void stopPlay() {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    /**
     * Clears the stored device and URL, stops playback, and disconnects the last connected device;
     * removeCallbacksAndMessages(null) drops every pending message and posted Runnable of this
     * handler.
     */
    public void release() {
        selectedInfo = null;
        playUrl = null;
        stopPlay();
        disconnect(connectedInfo);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A static nested class holds no reference to LeboManager; it maps message codes to
     * LeboListener calls on its Looper's thread.
     */
    private static class LeboHandler extends Handler {
        private LeboListener listener;

        LeboHandler(LeboListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // With no listener, every message is discarded and super.handleMessage is skipped as
            // well.
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case 104: {
                    listener.onCompletion();
                    break;
                }
                case 105: {
                    listener.onPlayStop();
                    break;
                }
                case 106: {
                    listener.onLoading();
                    break;
                }
                case 100:// 浏览结果回调，列出搜索到的设备
                    // The try block guards the cast of obj to a list, so a failure is logged
                    // instead of being thrown on the handler thread.
                    try {
                        if (msg.obj != null) {
                            List<LelinkServiceInfo> list = (List<LelinkServiceInfo>) msg.obj;
                            listener.onBrowseResult(list);
                        }
                    } catch (Exception e) {
                        Logger2.logErrorWithTag("LeboManager", e.toString());
                    }
                    break;
                case 101:
                    // Code 101 comes only from onDisconnect, whose text is never null; onPlayError
                    // is called after the Toast is shown.
                    if (msg.obj != null) {
                        Toast.makeText(ActivityTracker.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        listener.onPlayError();
                    }
                    break;
                case 102:
                    try {
                        if (msg.obj != null) {
                            LelinkServiceInfo info = (LelinkServiceInfo) msg.obj;
                            String title;
                            // Repeats the label choice from onConnect for the log: arg1 values 1,
                            // 3 and 5 are named, and anything else is IM.
                            if (msg.arg1 == 1) {
                                title = "Lelink";
                            } else if (msg.arg1 == 3) {
                                title = "DLNA";
                            } else if (msg.arg1 == 5) {
                                title = "NEW_LELINK";
                            } else {
                                title = "IM";
                            }
                            Logger2.logInfoWithTag("LeboManager", title + "  " + info.getName() + "连接成功");

                            listener.onConnected(info);
                        }
                    } catch (Exception e) {
                        Logger2.logErrorWithTag("LeboManager", e.toString());
                    }
                    break;
                case 103:
                    listener.onPositionUpdate(msg.arg1, msg.arg2);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
