/*
 * Builds the configuration objects handed to the live-cloud SDK: per-room LiveCloudConfig reports,
 * publish settings and encoder media settings. The single eagerly created instance holds no state,
 * so every call builds fresh objects from the current user, device and network. Media settings
 * start from fixed defaults, and in debug builds a JSON file on external storage can override
 * them. Stream types map to a room id in createConfigForStreamType and to an encode mode of 1 or 2
 * in resolveEncodeMode.
 */
package com.bravero.common.videosdk.callback;

import android.os.Environment;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtil;

import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.DeviceIDUtils;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.NetUtil;

import common.utils.AppBuildInfo;
import common.utils.model.LiveChannelStreams;
import common.utils.utils.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.UUID;

public class LiveConfigManager
{
    private static final LiveConfigManager INSTANCE = new LiveConfigManager();

    public static LiveConfigManager getInstance()
    {
        return INSTANCE;
    }

    private LiveConfigManager()
    {
    }

    /**
     * Fills the config from a stream the server returned: the session id and signature come from
     * the stream's log id and usign. The user id falls back to the device id when no user is
     * signed in.
     */
    public LiveCloudConfig createConfigForStream(String roomId, LiveChannelStreams.StreamBySn streamBySn) {
        LiveCloudConfig config = new LiveCloudConfig();
        config.setCid(roomId);
        if(UserSession.getCurrentUser() != null)
            config.setUid(UserSession.getCurrentUser().getUid());
        else
            config.setUid(DeviceId.getDeviceId());
        // The version is fixed at "2" here, whereas createConfig reports the app version code.
        config.setVer("2");
        config.setBid("news");
        // Converts milliseconds to whole seconds by integer division, e.g. 12345678 ms gives
        // "12345".
        config.setTs(String.valueOf(System.currentTimeMillis()/1000));
        config.setSid(streamBySn.getLog_id());
        config.setMid(DeviceIDUtils.getIMEI2(ActivityTracker.getContext()));
        config.setNet(NetUtil.getNetworkTypeName(ActivityTracker.getContext()));
        config.setSign(streamBySn.getUsign());
        config.setOs("Android");
        config.setSn(streamBySn.getSn());
        return config;
    }

    /**
     * Unlike createConfigForStream, this sets no sign, sn or timestamp. It also starts a new
     * random session id, so two calls for the same room get different sids.
     */
    public LiveCloudConfig createConfig(String roomId)
    {
        LiveCloudConfig config = new LiveCloudConfig();
        config.setCid(roomId);
        if(UserSession.getCurrentUser() != null)
            config.setUid(UserSession.getCurrentUser().getUid());
        else
            config.setUid(DeviceId.getDeviceId());
        config.setVer(String.valueOf(AppVersionUtils.getVersionCode()));
        config.setBid("news");
        config.setSid(generateSessionId());
        config.setMid(DeviceIDUtils.getIMEI2(ActivityStateBase.getAppContext()));
        config.setNet(NetUtil.getNetworkTypeName(ActivityStateBase.getAppContext()));
        config.setOs("Android");
        return config;
    }

    /**
     * Hashes the current time, a random int and a random UUID together, so calls made within the
     * same millisecond still differ.
     */
    public static String generateSessionId()
    {
        return MD5.encryptMD5(
                String.valueOf(System.currentTimeMillis()) + new Random().nextInt()
                        + UUID.randomUUID().toString());
    }

    public LiveCloudConfig createConfigForStreamType(int streamType)
    {
        switch (streamType)
        {
            // Types 2 and 7 use the room id "huikan_news"; every other value, including unknown
            // ones, falls through to "live_btime".
            case 2:
            case 7:
                return createConfig("huikan_news");
            default:
                return createConfig("live_btime");
        }
    }

    public LiveCloudConfig createDefaultConfig()
    {
        return createConfig("live_btime");
    }

    public PublishSettings createPublishSettings()
    {
        PublishSettings publishSettings = new PublishSettings();
        publishSettings.setMax_retry(300);
        // The sid comes from a freshly built default config, so each call gets a new random
        // session id rather than the sid of a config the caller already holds.
        publishSettings.setSid(createDefaultConfig().getSid());
        return publishSettings;
    }

    public MediaSettings createMediaSettings(boolean isCameraBack, boolean isHorizontal, boolean isVideoSourceSurface)
    {
        // Defaults are set first and applyConfigFile runs last, so the debug file's keys win.
        // Source size, input and output formats, crop mode and rotation are never touched by the
        // file.
        MediaSettings mediaSettings = new MediaSettings();
        //视频输入格式
        mediaSettings.setInputVideoFormat(isVideoSourceSurface?0:4096);
        //视频参数
        mediaSettings.setAnnexB(0);
        //录制原始尺寸：1280x720
        mediaSettings.setSourceWidth(1280);
        mediaSettings.setSourceHeight(720);
        // Landscape encodes 640x360 with no rotation. Portrait swaps to 360x640 and rotates by 90
        // for the back camera, otherwise by 270.
        if(isHorizontal)
        {
            mediaSettings.setCodecWidth(640);
            mediaSettings.setCodecHeight(360);
            mediaSettings.setRotate(0);
        }
        else
        {
            mediaSettings.setCodecWidth(360);
            mediaSettings.setCodecHeight(640);
            mediaSettings.setRotate(isCameraBack?90:270);
        }
        mediaSettings.setCropMode(0);
        // The values passed are 600*1024 = 614400 for the average and 800*1024 = 819200 for the
        // peak.
        mediaSettings.setAvgBitrate(600*1024);
        mediaSettings.setPeekBitrate(800*1024);
        mediaSettings.setFps(15);
        //音频参数
        mediaSettings.setInputAudioFormat(4096);
        mediaSettings.setOutputAudioFormat(0);
        // Audio defaults to a 16000 sample rate, a 32000 target bitrate and a sample depth of 16.
        mediaSettings.setSampleRate(16000);
        mediaSettings.setTargetBitrate(32000);
        mediaSettings.setChannelConfig(1);
        mediaSettings.setSampleDepth(16);

        applyConfigFile(mediaSettings, isHorizontal);
        return mediaSettings;
    }

    private void applyConfigFile(MediaSettings mediaSettings, boolean isHorizontal)
    {
        // Runs only in debug builds with non-null settings. A missing file, or a path that is a
        // directory, returns silently and keeps the defaults.
        if(AppBuildInfo.isDebugMode() && mediaSettings != null)
        {
            String configPath = Environment.getExternalStorageDirectory().getPath()+"/bjtime_live.conf";
            File file = new File(configPath);
            if(!file.exists() || !file.isFile())
                return;
            try
            {
                // The buffer is sized from the file length and filled by a single read call, then
                // the whole text is parsed as JSON into ConfigFile.
                char[] buffer = new char[(int) file.length()];
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file));
                inputStreamReader.read(buffer);
                inputStreamReader.close();
                // Keys absent from the JSON leave their int at 0, and that 0 is still written to
                // the settings below.
                ConfigFile configFile = JsonUtils.fromJson(new String(buffer), ConfigFile.class);
                mediaSettings.setAnnexB(configFile.a);
                // b is the long side and c the short side. With b=1280 and c=720, landscape
                // encodes 1280x720 and portrait encodes 720x1280.
                mediaSettings.setCodecWidth(isHorizontal?configFile.b:configFile.c);
                mediaSettings.setCodecHeight(isHorizontal?configFile.c:configFile.b);
                mediaSettings.setAvgBitrate(configFile.d);
                mediaSettings.setPeekBitrate(configFile.e);
                mediaSettings.setFps(configFile.f);
                mediaSettings.setSampleRate(configFile.g);
                mediaSettings.setTargetBitrate(configFile.h);
                mediaSettings.setSampleDepth(configFile.i);
                mediaSettings.setChannelConfig(configFile.j);
            }
            catch (Throwable e)
            {
                // Any failure in reading or parsing shows a toast. Parsing comes before every
                // setter, so a malformed or empty file changes nothing.
                ToastUtil.show("直播参数配置文件格式不正确！");
            }
        }
    }

    public int resolveEncodeMode(int streamType) {
        // Returns 1 for the stream types accepted by isHardwareEncodeType (1, 5, 6 and 8) and 2
        // for all others; for example, type 7 gives 2.
        return isHardwareEncodeType(streamType)?1:2;
    }

    public static boolean isHardwareEncodeType(int streamType) {
        return streamType == 5 || streamType == 8
                || streamType == 1 || streamType == 6;
    }

    //字段名即配置文件中的json键
    private static class ConfigFile
    {
        /**
         * Only applyConfigFile reads these. a goes to annexB, b and c to the codec sides, d and e
         * to the average and peak bitrate, f to fps, g to sample rate, h to the audio target
         * bitrate, i to sample depth and j to channel config.
         */
        private int a;
        private int b;
        private int c;
        private int d;
        private int e;
        private int f;
        private int g;
        private int h;
        private int i;
        private int j;
    }
}
