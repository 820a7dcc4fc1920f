/*
 * Drives one camera capture and live-publish session through the streaming SDK's live kit. A
 * caller gets a manager from create, which first makes sure the SDK config exists or carries the
 * current user id. It then calls either startPreview, for a camera preview only, or startPublish.
 * startPublish configures the same preview, asks the scheduler for a stream serial number and
 * starts publishing only once one arrives. The liveKit field is the shared state: setupPreview
 * fills it, release clears it, and the control methods act on whichever kit is current. Listener
 * callbacks are always posted to the Android main thread, and watermarks are fetched, decoded and
 * drawn onto the stream asynchronously.
 */
package com.bravero.common.videosdk.record;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.common.videosdk.Initializer;
import com.bravero.common.videosdk.callback.LiveRepository;
import com.bravero.common.videosdk.model.GetWaterMarkResult;
import com.bravero.common.videosdk.model.GiveMeSnResult;
import com.bravero.common.videosdk.model.LiveCreateResult;
import com.bravero.router.UrlOpener;
import com.bravero.logger.Logger2;
import com.qihoo.livecloud.livekit.api.QHVCLiveKitAdvanced;
import com.qihoo.livecloud.livekit.api.QHVCMediaSettings;
import com.qihoo.livecloud.livekit.api.QHVCOutputImageCallBack;
import com.qihoo.livecloud.livekit.api.QHVCPublishSettings;
import com.qihoo.livecloud.livekit.api.QHVCRecorderCallBack;
import com.qihoo.livecloud.livekit.api.QHVCScheduleCallBack;
import com.qihoo.livecloud.livekit.api.QHVCSurfaceView;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;

import common.service_interface.IUserConfigService;
import common.utils.config.AppConfig;

import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecordManager {
    /**
     * Result code of the most recent scheduler request made by requestSn; the state callback's
     * retry loop treats 0 as success.
     */
    private int errno = 0;
    /**
     * Created by setupPreview and set to null by release; package-visible and used by every
     * control method below.
     */
    QHVCLiveKitAdvanced liveKit;
    private QHVCSurfaceView preview;
    private boolean autoFocusEnabled = true;
    /**
     * Tracks the last beauty state actually applied; it stays unchanged when there is no kit or
     * the kit lacks beauty support.
     */
    private boolean beautyOn = false;
    /**
     * Runs the SDK config check on every call, so each new manager sees an initialized SDK or the
     * current user's id.
     */
    public static LiveRecordManager create() {
        initSdk();
        return new LiveRecordManager();
    }

    /**
     * When the SDK has no config yet it is initialized from the tracked context. Otherwise the
     * existing config only receives the current user's real uid, and an empty uid leaves the
     * previous value in place.
     */
    private static void initSdk() {
        QHVCSdkConfig config = QHVCSdk.getInstance().getConfig();
        if (config == null) {
            Logger2.logWarningWithTag("BT_RecordManager", " config is null and will init");
            Initializer.QHVCSdkInit(ActivityTracker.getContext());
        }else{
            String user_id = UserSession.getCurrentUser().getReal_uid();
            if(!TextUtils.isEmpty(user_id)){
                config.setUserId(user_id);
            }

        }
    }

    /**
     * Preview-only path: configures the kit, then prepares it and starts the camera preview at
     * once, returning the view for the caller to place in its layout.
     */
    public GLSurfaceView startPreview(Activity context, boolean isHorizontal) {
        setupPreview(context, isHorizontal);
        liveKit.prepare();
        liveKit.startPreview();
        return preview;
    }

    /**
     * Replaces liveKit and preview on each call. Option codes 1, 4, 1, 1 map in
     * LiveSettingsBuilder to 720x1280 video, a 32000 audio bitrate and a 22050 Hz sample rate. The
     * video bitrate is 512000 * 3 = 1536000, the orientation code is 2 when horizontal and 1
     * otherwise, and beauty is requested on by default.
     */
    public void setupPreview(Activity context, boolean isHorizontal) {
        liveKit = QHVCLiveKitAdvanced.getInstance(context);
        liveKit.setChannelId("YOUR_CHANNEL_ID");
        QHVCMediaSettings.Builder mediaSettings = LiveSettingsBuilder.buildMediaSettings(liveKit, 1, 4, 1, 1, isHorizontal);
        liveKit.setMediaSettings(mediaSettings.build());
        preview = new QHVCSurfaceView(context);
        liveKit.setDisplayPreview(preview);
        liveKit.setOrientation(isHorizontal ? 2 : 1, context);
        liveKit.setCameraFacing(0);
        liveKit.setBitrate(512000 * 3);
        liveKit.setAutoAdjustState(1);
        setBeauty(true);
    }

    public void resumePreview() {
        if (null != liveKit) {
            liveKit.resumePreview();
        }
    }

    public void switchCamera() {
        if (null != liveKit) {
            liveKit.switchCameraFacing();
        }
    }
    public boolean isFrontCamera(){
        if(liveKit==null){
            return false;
        }
        return liveKit.isUseFrontCamera();
    }
    public boolean getBeautyOn() {
        return beautyOn;
    }

    public void setBeauty(boolean openBeauty) {
        if (null == liveKit) {
            return;
        }
        if (!liveKit.isSupportBeauty()) {
            return;
        }
        if (openBeauty) {
            liveKit.openBeauty();
        } else {
            liveKit.closeBeauty();
        }
        this.beautyOn = openBeauty;
    }

    public void pausePreview() {
        if (null != liveKit) {
            liveKit.pausePreview();
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1, so the title shows the calendar month number
     * followed by the day of month.
     */
    public String getLiveTitle() {
        Calendar mCal = Calendar.getInstance();
        return String.format("%s月%s日的直播", (mCal.get(Calendar.MONTH) + 1), mCal.get(Calendar.DATE));
    }

    /**
     * Local mute flag that toggleMute pushes to the kit; it starts false, so the first toggle
     * mutes.
     */
    private boolean muted;

    /**
     * Reads the "speed" entry of the kit's transport info. Without a kit, or with a missing or
     * empty entry, the result is 0.
     */
    public long getTransportSpeed() {
        long speed = 0;
        if (null != liveKit) {
            String str = liveKit.getTansportInfo().get("speed");
            if (!TextUtils.isEmpty(str)) {
                speed = Long.parseLong(str);
            }
        }
        return speed;
    }

    public void setMirror(boolean needMirror) {
        if (null != liveKit) {
            liveKit.setMirro(needMirror);
        }
    }

    public boolean isMirror() {
        return liveKit.isMirro();
    }

    /**
     * The flag flips only when a kit exists, so calls made without a kit leave it unchanged.
     */
    public void toggleMute() {
        if (null != liveKit) {
            muted = !muted;
            liveKit.setMute(muted);
        }
    }

    public boolean isMute() {
        return liveKit.isMute();
    }

    public boolean isFlashOn() {
        if(liveKit==null){
            return false;
        }
        return liveKit.isFlashLightOpen();
    }

    public void setFlashLight(boolean isLightOn) {
        if (liveKit != null) {
            liveKit.openFlashLight(isLightOn);
        }
    }

    /**
     * Publishing path. It configures the preview, installs the publish settings and callbacks,
     * then starts scheduling and returns the preview straight away. Capture and publishing begin
     * later, inside the schedule callback, once a serial number is received.
     */
    public GLSurfaceView startPublish(final Activity mCurrentActivty, final boolean isHorizontal, final LiveCreateResult model, final LiveListener listener) {
        setupPreview(mCurrentActivty, isHorizontal);
        // An empty record path, returned when the network is unavailable or backup is off, means
        // no MP4 file name is set.
        QHVCPublishSettings.Builder publishSetting = LiveSettingsBuilder.buildPublishSettings(buildRecordPath(model));
        liveKit.setPublishSettings(publishSetting.build());
        liveKit.setOutputImageDataCallBack(new QHVCOutputImageCallBack() {
            @Override
            public void onOutputImage(byte[] outData, int width, int height, int orientation) {

            }
        });
        liveKit.setTestScheduleUrl("http://g.live.360.cn/");
        // The schedule request carries the model's usign and the transcode options built from the
        // same model.
        liveKit.setUseSchedule(model.getUsign(), buildTranscodeJson(model), new QHVCScheduleCallBack() {
            @Override
            public void scheduleCallback(int sessionId, int proto, String sn, String appkey, String rtmpUrl) {
                Logger2.logWarningWithTag("BT_RecordManager", " scheduleCallback  sessionId:" + sessionId + " proto:" + proto + " sn:" + sn + " appkey:" + appkey + " rtmpUrl:" + rtmpUrl);
                // A session id of -1 or an empty serial number counts as a failed schedule: the
                // listener gets a status message with code 0 and nothing is started.
                if (sessionId == -1 || TextUtils.isEmpty(sn)) {
                    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        if (listener != null) {
                            listener.showStatus("调度失败", 0);
                        }
                    });
                    return;
                }
                // The serial number is also stored on the model because the state callback later
                // reads it back, both for its ready report and for rescheduling requests.
                model.setSn(sn);
                liveKit.setSn(sn);
                // Prepare and preview must come before startPublish. On this path the camera first
                // starts here, not in setupPreview.
                liveKit.prepare();
                liveKit.startPreview();
                liveKit.startPublish();
                // Result 1 in reportReady marks a successful schedule and carries the stream's
                // push URL.
                rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    if (listener != null) {
                        listener.reportReady(sn, rtmpUrl, 1);
                    }
                });
            }
        });
        // Handles publish state events. Only codes 999001, 7, 2 and 6 are acted on; any other code
        // is only logged.
        liveKit.setStateCallback(new QHVCRecorderCallBack() {
            int retryResult = 0;
            int retryCount = 0;

            @Override
            public void onState(int sessionId, int pubEvent, int msg1, String msg2) {
                Logger2.logWarningWithTag("BT_RecordManager", "setStateCallback---onState  pubEvent:" + pubEvent + " msg1:" + msg1 + " msg2:" + msg2);
                switch (pubEvent) {
                    case 999001:
                        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            if (listener != null) {
                                listener.showStatus("请检查相机权限哦", 999001);
                            }
                        });
                        break;
                    // For event 7 the listener first gets a report with result 2 and an empty URL.
                    // Then requestSn is repeated until it returns 0 or retryCount reaches 3, and
                    // each request blocks this callback until it answers.
                    case 7:
                        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(()->{
                            if(listener!=null){
                                listener.reportReady(model.getSn(), "", 2);
                            }
                        });
                        do {
                            retryResult = requestSn(model);
                            retryCount++;
                        } while (retryResult != 0 && retryCount < 3);
                        break;
                    // Events 2 and 6 pause publishing if a kit still exists and send the listener
                    // a status message with code 3.
                    case 2:
                    case 6:
                        if (liveKit != null) {
                            liveKit.pausePublish();
                        }
                        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            if (listener != null) {
                                listener.showStatus("连接失败了,退出重试下哦", 3);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onEncodedMessage(int id, int type, ByteBuffer byteBuffer, int size, long timestamp) {

            }
        });
        // Starts the asynchronous schedule request, whose result arrives in the schedule callback
        // above.
        liveKit.startSchedule();
        return preview;
    }

    public boolean isPublishing() {
        if (liveKit == null) {
            return false;
        }
        return liveKit.isPublishState();
    }

    /**
     * Stops only an active publish but always releases the kit, so any further use needs a fresh
     * setupPreview.
     */
    public void stopPublish() {
        if (isPublishing() && null != liveKit) {
            liveKit.stop();
        }
        release();
    }

    /**
     * The state callback is cleared before release so that no later events reach the listener.
     * Afterwards the methods that check liveKit for null do nothing or return their defaults.
     */
    private void release() {
        if (liveKit != null) {
            liveKit.setStateCallback(null);
            liveKit.release();
            liveKit = null;
        }
    }

    public void addWaterMark(Bitmap bit, int x, int y, int rotation) {
        if (liveKit != null) {
            liveKit.addWaterMark(bit, x, y, rotation);
        }
    }

    /**
     * Returns an absolute MP4 path under the app's videos directory only when the network is
     * available and the user config service reports live video backup as enabled. In every other
     * case it returns an empty string.
     */
    private String buildRecordPath(LiveCreateResult model) {
        IUserConfigService service = UrlOpener.getService("settings", "config", IUserConfigService.class);
        String pathFile = "";
        if (NetworkUtils.isAvailable()) {
            if (service != null && service.isLiveVideoBackupEnabled()) {
                File fext = new File(AppConfig.videosDirName);
                if (!fext.exists()) {
                    fext.mkdirs();
                }
                // A file named btime_<gid>.mp4 is reused if it exists. If creation fails, this is
                // only logged and the path is still returned.
                File out = new File(fext, "btime_" + model.getGid() + ".mp4");
                if (!out.exists()) {
                    try {
                        out.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                pathFile = out.getAbsolutePath();
            }
        }
        return pathFile;
    }

    /**
     * Packs the model's transcode, anti-shake, replay and transport-format options under the keys
     * the schedule call receives. On a JSONException the error is logged and the keys already
     * added are still returned.
     */
    private String buildTranscodeJson(LiveCreateResult model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trans", model.getTranscode());
            jsonObject.put("shake", model.getAntiShake());
            jsonObject.put("record", model.getHasReplay());
            jsonObject.put("interlaced", model.getTransportFormat());
        } catch (JSONException e) {
            Logger2.logWarningWithTag("BT_RecordManager", " 调度 参数错误:" + e.getMessage());
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    // 请求scheduler
    private int requestSn(LiveCreateResult model) {
        // Blocks the calling thread until the first result of the serial-number request, which is
        // subscribed on the io scheduler. That result's errno becomes the return value.
        try {
            GiveMeSnResult result = LiveRepository.giveMeSn(model.getUuid(), model.getSn(), null, model.getUuid(), model.getAppKey())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .toBlocking()
                    .first();
            errno = result.getErrno();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return errno;
    }

    /**
     * Fetches the watermark list off the main thread and, back on it, starts one download for each
     * entry with a non-empty URL. A null or empty list does nothing, and errors are only printed.
     */
    public void loadWaterMarks(final boolean isHorizel, String gid) {
        LiveRepository.getWaterMarks(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GetWaterMarkResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<GetWaterMarkResult> getWaterMarkResults) {
                        if (getWaterMarkResults == null || getWaterMarkResults.size() <= 0) {
                            return;
                        }
                        for (int i = 0; i < getWaterMarkResults.size(); i++) {
                            String url = getWaterMarkResults.get(i).getUrl();
                            String position = getWaterMarkResults.get(i).getPosition();
                            if (!TextUtils.isEmpty(url)) {
                                loadWaterMark(url, isHorizel, position);
                            }
                        }
                    }
                });
    }

    /**
     * Coordinates are in a 720x1280 frame with a 48-pixel margin and differ by orientation flag;
     * an unrecognized position draws nothing. For right_top with a 100-pixel-wide image, x = 720 -
     * 100 - 48 = 572 and y = 48.
     */
    private void loadWaterMark(String url, final boolean isHorizel, final String position) {
        LiveRepository.downloadBytes(url)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<byte[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(byte[] bytes) {
                        Bitmap customBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (isHorizel) {
                            if ("left_top".equals(position)) {
                                addWaterMark(customBitmap, 0, 48, 0);
                            } else if ("left_bottom".equals(position)) {
                                addWaterMark(customBitmap, 0, 1280 - 48, 0);
                            } else if ("right_bottom".equals(position)) {
                                Bitmap scaledBitmap = scaleBitmap(customBitmap,customBitmap.getWidth(),customBitmap.getHeight()*3);
                                addWaterMark(scaledBitmap, 720 - customBitmap.getWidth()+48, 1280 - 48 - scaledBitmap.getHeight(), 0);
                            } else if ("right_top".equals(position)) {
                                addWaterMark(customBitmap, 720 - customBitmap.getWidth()-48, 48, 0);
                            }
                        } else {
                            if ("left_top".equals(position)) {
                                addWaterMark(customBitmap, 0, 1280 - 48, 0);
                            } else if ("left_bottom".equals(position)) {
                                addWaterMark(customBitmap, 0, 48, 0);
                            } else if ("right_bottom".equals(position)) {
                                // Portrait right_bottom enlarges the image by half, so a 100x40
                                // image becomes 150x60 and is placed at x = 720 - 150 + 48 + 30 =
                                // 648, y = 64.
                                Bitmap scaledBitmap = scaleBitmap(customBitmap,customBitmap.getWidth()*3/2,customBitmap.getHeight()*3/2);
                                addWaterMark(scaledBitmap, 720 - scaledBitmap.getWidth() + 48 + 30, 64, 0);
                            } else if ("right_top".equals(position)) {
                                addWaterMark(customBitmap, 720 - customBitmap.getWidth()-48, 1280 - 48, 0);
                            }
                        }
                    }
                });
    }

    /**
     * Scales by separate width and height factors; for example, 100x40 to 150x60 gives factors of
     * 1.5 and 1.5. The original bitmap is recycled once the scaled copy exists, unless it already
     * was, and a null origin returns null.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }
}
