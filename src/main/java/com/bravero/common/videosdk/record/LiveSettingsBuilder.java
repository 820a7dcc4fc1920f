/*
 * Maps small option codes to streaming SDK settings for video size, codec formats, frame rate and
 * audio. buildMediaSettings also configures the kit directly: it chooses hardware encoding when
 * the kit supports it and software encoding otherwise, then returns an unbuilt media builder.
 * buildPublishSettings returns a publish builder that sets an MP4 file name only when it is given
 * a path.
 */
package com.bravero.common.videosdk.record;

import android.text.TextUtils;

import com.qihoo.livecloud.livekit.api.QHVCLiveKitAdvanced;
import com.qihoo.livecloud.livekit.api.QHVCMediaSettings;
import com.qihoo.livecloud.livekit.api.QHVCPublishSettings;

public class LiveSettingsBuilder {
    public static QHVCMediaSettings.Builder buildMediaSettings(QHVCLiveKitAdvanced liveKit, final int videoEncode, final int resolutionRatio, final int audioCodeRateSp, final int audioSampleSp, boolean isHorizontal) {
        QHVCMediaSettings.Builder setting = new QHVCMediaSettings.Builder();
        int width = 0;
        int height = 0;

        int inputFormat = 0;
        int outputFormat = 0;

        int hardResolution = 0;
        // Resolution codes 1 to 4 pick portrait sizes 360x640, 480x854, 640x1136 and 720x1280
        // along with a matching hardware size code. Any other code leaves width, height and
        // hardware size at 0.
        if (resolutionRatio == 1) {
            width = 360;
            height = 640;
            hardResolution = 1;
        } else if (resolutionRatio == 2) {
            width = 480;
            height = 854;
            hardResolution = 7;
        } else if (resolutionRatio == 3) {
            width = 640;
            height = 1136;
            hardResolution = 8;
        } else if (resolutionRatio == 4) {
            width = 720;
            height = 1280;
            hardResolution = 2;
        }
        // Hardware encoding passes only the kit's hardware size code and ignores width and height,
        // while software encoding sets the codec size on the builder instead.
        if (liveKit.isSupportHardwareCoding()) {
            // 硬编
            liveKit.setEncodeMethod(1);
            // Video encode codes 1 and 2 choose the input and output formats for each encoder; any
            // other code keeps both at 0.
            if (videoEncode == 1) {
                inputFormat = 0;
                outputFormat = 0;
            } else if (videoEncode == 2) {
                inputFormat = 4097;
                outputFormat = 16;
            }
            setting.setInputVideoFormat(inputFormat).setOutputVideoFormat(outputFormat);
            liveKit.setHardEncodeSize(hardResolution);
        } else {
            liveKit.setEncodeMethod(2);
            if (videoEncode == 1) {
                inputFormat = 4096;
                outputFormat = 0;
            } else if (videoEncode == 2) {
                inputFormat = 4096;
                outputFormat = 16;
            }
            setting.setInputVideoFormat(inputFormat).setOutputVideoFormat(outputFormat);
            // A horizontal layout swaps the pair, so resolution code 4 gives a 1280x720 codec
            // size.
            setting.setCodecWidth(isHorizontal?height:width);
            setting.setCodecHeight(isHorizontal?width:height);
        }
        setting.setFps(15);
        // Audio bitrate codes 1 to 4 map to 32000, 48000, 64000 and 128000; any other code sets no
        // bitrate on the builder.
        if (audioCodeRateSp == 1) {
            setting.setTargetBitrate(32000);
        } else if (audioCodeRateSp == 2) {
            setting.setTargetBitrate(48000);
        } else if (audioCodeRateSp == 3) {
            setting.setTargetBitrate(64000);
        } else if (audioCodeRateSp == 4) {
            setting.setTargetBitrate(128000);
        }
        // Sample-rate codes 1 to 3 map to 22050, 44100 and 48000 Hz; any other code sets no sample
        // rate.
        if (audioSampleSp == 1) {
            setting.setSampleRate(22050);
        }
        if (audioSampleSp == 2) {
            setting.setSampleRate(44100);
        }
        if (audioSampleSp == 3) {
            setting.setSampleRate(48000);
        }
        return setting;
    }

    public static QHVCPublishSettings.Builder buildPublishSettings(String filePath) {
        QHVCPublishSettings.Builder setting = new QHVCPublishSettings.Builder();
        setting.setOnlyToFile(0);
        // An empty or null path leaves the MP4 file name unset.
        if (!TextUtils.isEmpty(filePath)) {
            setting.setMp4FileName(filePath);
        }
        return setting;
    }
}
