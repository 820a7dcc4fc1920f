/*
 * Holds a media player's tuning values and builds them from a cloud configuration JSON string,
 * falling back to built-in defaults. The constructor gives every field a default value.
 * fromJsonStr either overlays the keys found under the "play" object onto a fresh default
 * instance, or builds a local default instance adjusted for the control mode. The local path is
 * taken when the string is empty, cannot be parsed, or turns the feature off with enable 0. The
 * control mode (1 default, 2 low delay, 3 card rec in the logs) picks the JSON key names for six
 * settings and the local fallback values. Most accessors read or write a field directly, but
 * getUse_qy265dec and getUse_lent265decode report 0 on x86 CPUs.
 */
package com.qihoo.livecloud.config;

import android.os.Build;
import android.text.TextUtils;

import com.qihoo.livecloud.utils.PlayerLogger;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerSettings {
    /**
     * Log tag used by every message this class writes. It is package-private, so other classes in
     * the package can log under the same tag.
     */
    static final String TAG = "NewCloudControl";

    /**
     * Sentinel given to gp_play_state_upload and gp_play_state_upload_size at declaration. Neither
     * the constructor nor the JSON parser writes those two fields, so they hold -1000 unless their
     * setters are called.
     */
    private static final int NO_USE_CLOUDCONTROL = -1000;

    /**
     * All fields have package access, so code in the same package can read them directly and
     * bypass the getters, including the x86 masking. Set from the "enable" key; a 0 there never
     * lands here, because the parser returns null first.
     */
    int enable;
    int skipDetectFull;
    int bufferingType;
    int bufferingFirst;
    /**
     * Default is 10000. The local fallback for mode 2 lowers it to 300 and for mode 3 to 3000.
     * When parsing, the key that sets it is live_buffering_max_time with a low_delay_ or card_rec_
     * prefix in modes 2 and 3.
     */
    int bufferingMaxTime;
    /**
     * These three come from the mode-dependent keys optimize_delay, duration_chase_track and
     * chase_track_speed, each prefixed in modes 2 and 3 like the buffering key above.
     */
    int use_sound_speed;
    int duration_sound_speed_1;
    float sound_speed_1;
    int use_rtmp_delay_reconnection;
    int duration_delay_reconnection;
    int use_framedrop_first;
    /**
     * Read from a mode-dependent key. The mode 2 local fallback sets 1000 instead of the default
     * 2000.
     */
    int max_buffering_delay;
    int max_rtmp_reconnection_waittime;
    /**
     * The three huikan fields are filled from the fixed keys vod_fast_open, vod_buffering_first
     * and vod_buffering_max_time.
     */
    int huikan_skip_detect_fullstreaminfo;
    int huikan_buffering_first;
    int huikan_buffering_max_time;
    int use_hw_decode;
    int use_ffmpeg_hw_decode;
    int gp_play_state_upload = NO_USE_CLOUDCONTROL;
    /**
     * Declared long, so the int sentinel widens to -1000L here.
     */
    long gp_play_state_upload_size = NO_USE_CLOUDCONTROL;
    /**
     * Stored raw from the JSON key use_h265decode. The getter masks it to 0 on x86, but toString
     * and direct package reads show the configured value.
     */
    int use_qy265dec;
    int open_addgroup;
    int switch_buffering_first;
    int use_lent265decode;
    int use_hw_record;
    /**
     * No JSON key maps to this field, so it stays 0 unless setMax_analyze_duration is called.
     */
    int max_analyze_duration;
    /**
     * The only setting read with getDouble and kept as a double; default 1.5.
     */
    double ip_scheduling_timeout;
    int pre_scheduling_dirtytime;
    int failed_count_265;
    int plugin_type;
    int filter_enable;
    int filter_mode;
    /**
     * The three filter floats are parsed from JSON string values. When a value is empty or
     * unparsable, the default stays: 0.05, 1.16 and 1.2.
     */
    float filter_brightness;
    float filter_contrast;
    float filter_saturation;
    int av_sync_statistics_duration;
    int av_diff_warning_threshold;

    /**
     * These defaults serve both as the base that remote JSON overlays and as the local fallback,
     * so changing one here changes both paths. The gp fields are left at their sentinel.
     */
    public PlayerSettings() {
        enable = 1;
        skipDetectFull = 1;

        bufferingType = 0;
        bufferingFirst = 300;
        bufferingMaxTime = 10000;

        use_sound_speed = 0;
        duration_sound_speed_1 = 10000;
        sound_speed_1 = 2.0f;

        use_rtmp_delay_reconnection = 0;
        duration_delay_reconnection = 15000;

        use_framedrop_first = 0;
        max_buffering_delay = 2000;
        max_rtmp_reconnection_waittime = 2000;

        huikan_skip_detect_fullstreaminfo = 1;
        huikan_buffering_first = 300;
        huikan_buffering_max_time = 2000;

        use_hw_decode = 0;
        use_ffmpeg_hw_decode = 0;
        use_qy265dec = 0;
        open_addgroup = 0;
        switch_buffering_first = 0;
        use_lent265decode = 0;
        use_hw_record = 0;
        max_analyze_duration = 0;

        ip_scheduling_timeout = 1.5;
        pre_scheduling_dirtytime = 60;
        failed_count_265 = 2;
        plugin_type = 0;

        filter_enable = 1;
        filter_mode = 0;
        filter_brightness = 0.05f;
        filter_contrast = 1.16f;
        filter_saturation = 1.2f;
        av_sync_statistics_duration = 10000;
        av_diff_warning_threshold = 300;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSkipDetectFull() {
        return skipDetectFull;
    }

    public void setSkipDetectFull(int skipDetectFull) {
        this.skipDetectFull = skipDetectFull;
    }

    public int getBufferingType() {
        return bufferingType;
    }

    public void setBufferingType(int bufferingType) {
        this.bufferingType = bufferingType;
    }

    public int getBufferingFirst() {
        return bufferingFirst;
    }

    public void setBufferingFirst(int bufferingFirst) {
        this.bufferingFirst = bufferingFirst;
    }

    public int getBufferingMaxTime() {
        return bufferingMaxTime;
    }

    public void setBufferingMaxTime(int bufferingMaxTime) {
        this.bufferingMaxTime = bufferingMaxTime;
    }

    public int getUse_sound_speed() {
        return use_sound_speed;
    }

    public void setUse_sound_speed(int use_sound_speed) {
        this.use_sound_speed = use_sound_speed;
    }

    public int getDuration_sound_speed_1() {
        return duration_sound_speed_1;
    }

    public void setDuration_sound_speed_1(int duration_sound_speed_1) {
        this.duration_sound_speed_1 = duration_sound_speed_1;
    }

    public float getSound_speed_1() {
        return sound_speed_1;
    }

    public void setSound_speed_1(float sound_speed_1) {
        this.sound_speed_1 = sound_speed_1;
    }

    public int getUse_rtmp_delay_reconnection() {
        return use_rtmp_delay_reconnection;
    }

    public void setUse_rtmp_delay_reconnection(int use_rtmp_delay_reconnection) {
        this.use_rtmp_delay_reconnection = use_rtmp_delay_reconnection;
    }

    public int getDuration_delay_reconnection() {
        return duration_delay_reconnection;
    }

    public void setDuration_delay_reconnection(int duration_delay_reconnection) {
        this.duration_delay_reconnection = duration_delay_reconnection;
    }

    public int getUse_framedrop_first() {
        return use_framedrop_first;
    }

    public void setUse_framedrop_first(int use_framedrop_first) {
        this.use_framedrop_first = use_framedrop_first;
    }

    public int getMax_buffering_delay() {
        return max_buffering_delay;
    }

    public void setMax_buffering_delay(int max_buffering_delay) {
        this.max_buffering_delay = max_buffering_delay;
    }

    public int getHuikan_skip_detect_fullstreaminfo() {
        return huikan_skip_detect_fullstreaminfo;
    }

    public void setHuikan_skip_detect_fullstreaminfo(int huikan_skip_detect_fullstreaminfo) {
        this.huikan_skip_detect_fullstreaminfo = huikan_skip_detect_fullstreaminfo;
    }

    public int getHuikan_buffering_first() {
        return huikan_buffering_first;
    }

    public void setHuikan_buffering_first(int huikan_buffering_first) {
        this.huikan_buffering_first = huikan_buffering_first;
    }

    public int getHuikan_buffering_max_time() {
        return huikan_buffering_max_time;
    }

    public void setHuikan_buffering_max_time(int huikan_buffering_max_time) {
        this.huikan_buffering_max_time = huikan_buffering_max_time;
    }

    public int getUse_hw_decode() {
        return use_hw_decode;
    }

    public void setUse_hw_decode(int use_hw_decode) {
        this.use_hw_decode = use_hw_decode;
    }

    public int getUse_ffmpeg_hw_decode() {
        return use_ffmpeg_hw_decode;
    }

    public void setUse_ffmpeg_hw_decode(int use_ffmpeg_hw_decode) {
        this.use_ffmpeg_hw_decode = use_ffmpeg_hw_decode;
    }

    public void setGp_play_state_upload(int gp_play_state_upload) {
        this.gp_play_state_upload = gp_play_state_upload;
    }

    /**
     * Returns -1000 unless setGp_play_state_upload was called, since no parsing path sets this
     * field.
     */
    public int getGp_play_state_upload() {
        return gp_play_state_upload;
    }

    public void setGp_play_state_upload_size(long gp_play_state_upload_size) {
        this.gp_play_state_upload_size = gp_play_state_upload_size;
    }

    public long getGp_play_state_upload_size() {
        return gp_play_state_upload_size;
    }

    public int getMax_rtmp_reconnection_waittime() {
        return max_rtmp_reconnection_waittime;
    }

    public void setMax_rtmp_reconnection_waittime(int max_rtmp_reconnection_waittime) {
        this.max_rtmp_reconnection_waittime = max_rtmp_reconnection_waittime;
    }

    public void setUse_qy265dec(int use_qy265dec) {
        this.use_qy265dec = use_qy265dec;
    }

    /**
     * Returns 0 whenever isX86 is true, whatever was configured. For example, a JSON value 1 on an
     * "x86_64" device still yields 0, while the field keeps 1.
     */
    public int getUse_qy265dec() {
        return isX86() ? 0 : use_qy265dec;
    }

    /**
     * Masked the same way as getUse_qy265dec: 0 on x86, the stored value elsewhere.
     */
    public int getUse_lent265decode() {
        return isX86() ? 0 : use_lent265decode;
    }

    public void setUse_lent265decode(int use_lent265decode) {
        this.use_lent265decode = use_lent265decode;
    }

    public void setOpen_addgroup(int addgroup) {
        this.open_addgroup = addgroup;
    }

    public int getOpen_addgroup() {
        return this.open_addgroup;
    }

    public void setUse_hw_record(int use_hw_record) {
        this.use_hw_record = use_hw_record;
    }

    public int getUse_hw_record() {
        return this.use_hw_record;
    }

    public int getMax_analyze_duration() {
        return max_analyze_duration;
    }

    public void setMax_analyze_duration(int max_analyze_duration) {
        this.max_analyze_duration = max_analyze_duration;
    }

    public double getIp_scheduling_timeout() {
        return ip_scheduling_timeout;
    }

    public void setIp_scheduling_timeout(double ip_scheduling_timeout) {
        this.ip_scheduling_timeout = ip_scheduling_timeout;
    }

    public int getPre_scheduling_dirtytime() {
        return pre_scheduling_dirtytime;
    }

    public void setPre_scheduling_dirtytime(int pre_scheduling_dirtytime) {
        this.pre_scheduling_dirtytime = pre_scheduling_dirtytime;
    }

    public int getFailed_count_265() {
        return failed_count_265;
    }

    public void setFailed_count_265(int failed_count_265) {
        this.failed_count_265 = failed_count_265;
    }

    public int getPlugin_type() {
        return plugin_type;
    }

    public void setPlugin_type(int plugin_type) {
        this.plugin_type = plugin_type;
    }

    public int getFilter_enable() {
        return filter_enable;
    }

    public int getFilter_mode() {
        return filter_mode;
    }

    public float getFilter_brightness() {
        return filter_brightness;
    }

    public float getFilter_contrast() {
        return filter_contrast;
    }

    public float getFilter_saturation() {
        return filter_saturation;
    }

    public void setFilter_enable(int filter_enable) {
        this.filter_enable = filter_enable;
    }

    public void setFilter_mode(int filter_mode) {
        this.filter_mode = filter_mode;
    }

    public void setFilter_brightness(float filter_brightness) {
        this.filter_brightness = filter_brightness;
    }

    public void setFilter_contrast(float filter_contrast) {
        this.filter_contrast = filter_contrast;
    }

    public void setFilter_saturation(float filter_saturation) {
        this.filter_saturation = filter_saturation;
    }

    public int getAv_sync_statistics_duration() {
        return av_sync_statistics_duration;
    }

    public void setAv_sync_statistics_duration(int av_sync_statistics_duration) {
        this.av_sync_statistics_duration = av_sync_statistics_duration;
    }

    public int getAv_diff_warning_threshold() {
        return av_diff_warning_threshold;
    }

    public void setAv_diff_warning_threshold(int av_diff_warning_threshold) {
        this.av_diff_warning_threshold = av_diff_warning_threshold;
    }

    /**
     * Every field appears once as name=value. getVarCount counts the '=' signs in this string, so
     * a field added to the class but not listed here is missing from that count and from the parse
     * logs.
     */
    @Override
    public String toString() {
        return "PlayerSettings{" + "enable=" + enable +
            ", skipDetectFull=" + skipDetectFull +
            ", bufferingType=" + bufferingType +
            ", bufferingFirst=" + bufferingFirst +
            ", bufferingMaxTime=" + bufferingMaxTime +
            ", use_sound_speed=" + use_sound_speed +
            ", duration_sound_speed_1=" + duration_sound_speed_1 +
            ", sound_speed_1=" + sound_speed_1 +
            ", use_rtmp_delay_reconnection=" + use_rtmp_delay_reconnection +
            ", duration_delay_reconnection=" + duration_delay_reconnection +
            ", use_framedrop_first=" + use_framedrop_first +
            ", max_buffering_delay=" + max_buffering_delay +
            ", max_rtmp_reconnection_waittime=" + max_rtmp_reconnection_waittime +
            ", huikan_skip_detect_fullstreaminfo=" + huikan_skip_detect_fullstreaminfo +
            ", huikan_buffering_first=" + huikan_buffering_first +
            ", huikan_buffering_max_time=" + huikan_buffering_max_time +
            ", use_hw_decode=" + use_hw_decode +
            ", use_ffmpeg_hw_decode=" + use_ffmpeg_hw_decode +
            ", gp_play_state_upload=" + gp_play_state_upload +
            ", gp_play_state_upload_size=" + gp_play_state_upload_size +
            ", use_qy265dec=" + use_qy265dec +
            ", open_addgroup=" + open_addgroup +
            ", switch_buffering_first=" + switch_buffering_first +
            ", use_lent265decode=" + use_lent265decode +
            ", use_hw_record=" + use_hw_record +
            ", max_analyze_duration=" + max_analyze_duration +
            ", ip_scheduling_timeout=" + ip_scheduling_timeout +
            ", pre_scheduling_dirtytime=" + pre_scheduling_dirtytime +
            ", failed_count_265=" + failed_count_265 +
            ", plugin_type=" + plugin_type +
            ", filter_enable=" + filter_enable +
            ", filter_mode=" + filter_mode +
            ", filter_brightness=" + filter_brightness +
            ", filter_contrast=" + filter_contrast +
            ", filter_saturation=" + filter_saturation +
            ", av_sync_statistics_duration=" + av_sync_statistics_duration +
            ", av_diff_warning_threshold=" + av_diff_warning_threshold +
            '}';
    }

    /**
     * Uses mode 1, which means the plain key names and unmodified local defaults.
     */
    public static PlayerSettings fromJsonStr(String json_string) {
        return fromJsonStr(json_string, 1);
    }

    /**
     * A null or empty string skips parsing and goes straight to the local fallback. A non-null
     * parse result is returned as is, without the mode adjustments below, because the mode has
     * already chosen which keys were read. The method never returns null.
     */
    public static PlayerSettings fromJsonStr(String json_string, int controlMode) {
        PlayerSettings settings = null;
        if (!TextUtils.isEmpty(json_string)) {
            settings = internalFromJsonStr(json_string, controlMode);
        }
        if (settings != null) {
            PlayerLogger.i(TAG, "cloud ctrol[remote] = " + settings.toString());
        } else {
            PlayerLogger.i(TAG, "use local cloud ctrol config");
            settings = new PlayerSettings();
            // A mode other than 1, 2 or 3 matches no case, logs no mode line and keeps the plain
            // constructor defaults.
            switch (controlMode) {
                case 1:
                    PlayerLogger.i(TAG, "local cloud ctrol config mode = default");
                    break;
                //低延迟
                case 2:
                    PlayerLogger.i(TAG, "local cloud ctrol config mode = low delay");
                    // Against the defaults, max_buffering_delay drops from 2000 to 1000 and
                    // bufferingMaxTime from 10000 to 300.
                    settings.max_buffering_delay = 1000;
                    settings.bufferingFirst = 300;
                    settings.bufferingMaxTime = 300;
                    break;
                //对时延不敏感，尽量流畅，减卡顿
                case 3:
                    PlayerLogger.i(TAG, "local cloud ctrol config mode = card rec");
                    // bufferingMaxTime drops from 10000 to 3000, while max_buffering_delay stays
                    // at its default 2000.
                    settings.bufferingFirst = 300;
                    settings.bufferingMaxTime = 3000;
                    break;

            }
            PlayerLogger.i(TAG, "cloud ctrol[local] = " + settings.toString());
        }
        return settings;
    }

    /**
     * Returns null when the text is not valid JSON, has no "play" object, or sets play.enable to
     * 0. Otherwise it returns a default instance with every recognised key under "play" applied.
     */
    private static PlayerSettings internalFromJsonStr(String json_string, int controlMode) {
        PlayerSettings settings = null;
        // Only these six settings are read under mode-dependent names; every other key has the
        // same name in all modes.
        String key__optimize_delay = "optimize_delay";
        String key__chase_track_speed = "chase_track_speed";
        String key__duration_chase_track = "duration_chase_track";
        String key__use_framedrop_first = "use_framedrop_first";
        String key__max_buffering_delay = "max_buffering_delay";
        String key__live_buffering_max_time = "live_buffering_max_time";

        // Example: in mode 2 a key named max_buffering_delay matches nothing and is only logged as
        // unknown, so the value must come from low_delay_max_buffering_delay. Mode 1, and any
        // value other than 2 or 3, keeps the plain names.
        if (2 == controlMode) {
            PlayerLogger.i(TAG, "parse cloud ctrol mode = low delay");
            key__optimize_delay = "low_delay_optimize_delay";
            key__chase_track_speed = "low_delay_chase_track_speed";
            key__duration_chase_track = "low_delay_duration_chase_track";
            key__use_framedrop_first = "low_delay_use_framedrop_first";
            key__max_buffering_delay = "low_delay_max_buffering_delay";
            key__live_buffering_max_time = "low_delay_live_buffering_max_time";
        } else if (3 == controlMode) {
            PlayerLogger.i(TAG, "parse cloud ctrol mode = card rec");
            key__optimize_delay = "card_rec_optimize_delay";
            key__chase_track_speed = "card_rec_chase_track_speed";
            key__duration_chase_track = "card_rec_duration_chase_track";
            key__use_framedrop_first = "card_rec_use_framedrop_first";
            key__max_buffering_delay = "card_rec_max_buffering_delay";
            key__live_buffering_max_time = "card_rec_live_buffering_max_time";
        } else {
            PlayerLogger.i(TAG, "parse cloud ctrol mode = default");
        }
        try {
            // Malformed text throws JSONException, which the catch at the end turns into a null
            // return, so the caller falls back to local defaults.
            JSONObject json_obj = new JSONObject(json_string);
            // getJSONObject throws JSONException when "play" is absent or is not an object, which
            // takes the same catch path and yields null.
            JSONObject json_obj_play = json_obj.getJSONObject("play");
            if (json_obj_play != null) {
                // Checked before any field is filled, so a disabled configuration yields null
                // rather than a partly applied instance. A non-integer enable value throws and
                // also ends in null.
                if (json_obj_play.has("enable") && json_obj_play.getInt("enable") == 0) {
                    PlayerLogger.w(TAG, "PlayerSettings enable = 0. use local cloud ctrol config");
                } else {
                    // From here settings is non-null. A JSONException from a later getInt or
                    // getDouble leaves the loop early: keys already applied stay, the rest keep
                    // their defaults, and the partly filled instance is still returned and logged
                    // as remote.
                    settings = new PlayerSettings();
                    int allObjCount = 0;
                    int matchCount = 0;
                    int notMatchCount = 0;
                    // Keys are visited in the object's own iteration order. Each key matches at
                    // most one branch, so allObjCount always equals matchCount plus notMatchCount.
                    Iterator<String> keys = json_obj_play.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        allObjCount++;
                        if (key.equals("live_fast_open")) {
                            settings.setSkipDetectFull(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("live_buffering_type")) {
                            settings.setBufferingType(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("live_buffering_first")) {
                            settings.setBufferingFirst(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals(key__live_buffering_max_time)) {
                            settings.setBufferingMaxTime(json_obj_play.getInt(key));
                            matchCount++;

                            // sound speed
                        } else if (key.equals(key__optimize_delay)) {
                            settings.setUse_sound_speed(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals(key__duration_chase_track)) {
                            settings.setDuration_sound_speed_1(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals(key__chase_track_speed)) {
                            // Read as a double and narrowed to float, so a fractional speed such
                            // as 1.5 is kept as 1.5f rather than truncated.
                            settings.setSound_speed_1((float) json_obj_play.getDouble(key));
                            matchCount++;

                            // rtmp delay reconnection
                        } else if (key.equals("use_delay_reconnection")) {
                            settings.setUse_rtmp_delay_reconnection(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("duration_delay_reconnection")) {
                            settings.setDuration_delay_reconnection(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("max_reconnection_waittime")) {
                            settings.setMax_rtmp_reconnection_waittime(json_obj_play.getInt(key));
                            matchCount++;

                            //other
                        } else if (key.equals(key__use_framedrop_first)) {
                            settings.setUse_framedrop_first(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals(key__max_buffering_delay)) {
                            settings.setMax_buffering_delay(json_obj_play.getInt(key));
                            matchCount++;

                            // 回看
                        } else if (key.equals("vod_fast_open")) {
                            settings.setHuikan_skip_detect_fullstreaminfo(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("vod_buffering_first")) {
                            settings.setHuikan_buffering_first(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("vod_buffering_max_time")) {
                            settings.setHuikan_buffering_max_time(json_obj_play.getInt(key));
                            matchCount++;

                            // 硬解码开关
                        } else if (key.equals("use_hw_decode")) {
                            settings.setUse_hw_decode(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("use_ffmpeg_hw_decode")) {
                            settings.setUse_ffmpeg_hw_decode(json_obj_play.getInt(key));
                            matchCount++;

                            // 解码开关
                        } else if (key.equals("use_h265decode")) {
                            settings.setUse_qy265dec(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("use_lent265decode")) {
                            settings.setUse_lent265decode(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("open_addgroup")) {
                            settings.setOpen_addgroup(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("switch_buffering_first")) {
                            settings.setSwitch_buffering_first(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("use_hw_record")) {
                            settings.setUse_hw_record(json_obj_play.getInt(key));
                            matchCount++;

                            // 调度超时时长
                        } else if (key.equals("ip_scheduling_timeout")) {
                            settings.setIp_scheduling_timeout(json_obj_play.getDouble(key));
                            matchCount++;

                            // 预调度数据脏了的时间
                        } else if (key.equals("pre_scheduling_dirtytime")) {
                            settings.setPre_scheduling_dirtytime(json_obj_play.getInt(key));
                            matchCount++;

                            // 265解码失败次数
                        } else if (key.equals("failed_count_265")) {
                            settings.setFailed_count_265(json_obj_play.getInt(key));
                            matchCount++;

                            // 云控开关本身是否ok
                        } else if (key.equals("enable")) {
                            // Only a non-zero value can reach this branch, since 0 returned null
                            // earlier. The number itself is stored, so a 2 stays 2.
                            settings.setEnable(json_obj_play.getInt(key));
                            matchCount++;

                            // 云控开关插件类型
                        } else if (key.equals("plugin_type")) {
                            settings.setPlugin_type(json_obj_play.getInt(key));
                            matchCount++;

                            //滤镜相关
                        } else if (key.equals("filter_enable")) {
                            settings.setFilter_enable(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("filter_mode")) {
                            settings.setFilter_mode(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("filter_brightness")) {
                            // The filter values are read as strings and parsed with
                            // Float.parseFloat. An empty or unparsable value keeps the constructor
                            // default yet still counts as matched; for example, "abc" leaves
                            // brightness at 0.05.
                            String strValue = json_obj_play.getString(key);
                            if (!TextUtils.isEmpty(strValue)) {
                                try {
                                    float value = Float.parseFloat(strValue);
                                    settings.setFilter_brightness(value);
                                } catch (Exception e) {
                                }
                            }
                            matchCount++;
                        } else if (key.equals("filter_contrast")) {
                            String strValue = json_obj_play.getString(key);
                            if (!TextUtils.isEmpty(strValue)) {
                                try {
                                    float value = Float.parseFloat(strValue);
                                    settings.setFilter_contrast(value);
                                } catch (Exception e) {
                                }
                            }
                            matchCount++;
                        } else if (key.equals("filter_saturation")) {
                            String strValue = json_obj_play.getString(key);
                            if (!TextUtils.isEmpty(strValue)) {
                                try {
                                    float value = Float.parseFloat(strValue);
                                    settings.setFilter_saturation(value);
                                } catch (Exception e) {
                                }
                            }
                            matchCount++;
                        } else if (key.equals("av_sync_statistics_duration")) {
                            settings.setAv_sync_statistics_duration(json_obj_play.getInt(key));
                            matchCount++;
                        } else if (key.equals("av_diff_warning_threshold")) {
                            settings.setAv_diff_warning_threshold(json_obj_play.getInt(key));
                            matchCount++;
                        } else {
                            // Unknown keys are logged and counted, then ignored. In mode 1 this
                            // includes keys meant for another mode, such as
                            // low_delay_max_buffering_delay.
                            PlayerLogger.i(TAG, "play json not match key =  " + key);
                            notMatchCount++;
                        }
                    }
                    // This is a diagnostic summary only. The class has 37 fields and the loop
                    // recognises 34 keys, so a complete mode 1 configuration logs match count 34
                    // against var count 37.
                    PlayerLogger.i(TAG,
                        "play json all obj count " + allObjCount + " var count " + settings.getVarCount() +
                            " match count " + matchCount +
                            " not match count " + notMatchCount +
                            " gp_play_state_upload and gp_play_state_upload_size not used and 4 p2p key");
                }
            } else {
                PlayerLogger.w(TAG, "cloud ctrol parse fail. json not find player cloud ctrol root key == play");
            }
        } catch (JSONException e) {
            PlayerLogger.w(TAG, "cloud ctrol parse fail. " + e.getMessage());
        }
        return settings;
    }

    /**
     * 统计var 个数
     */
    public int getVarCount() {
        // Counts '=' in the toString output. Every value is numeric and prints without '=', so the
        // result equals the number of name=value pairs, 37 as listed there. If a Throwable occurs,
        // the count reached so far is returned, 0 if it failed before the first match.
        int value = 0;
        try {
            String tmp = toString();
            Pattern pattern = Pattern.compile("=");
            Matcher matcher = pattern.matcher(tmp);
            while (matcher.find()) {
                value++;
            }
        } catch (Throwable ignore) {
        }
        return value;
    }

    /**
     * 判断cpu架构
     */
    public static boolean isX86() {
        try {
            // The ABI string is lowercased and searched for "x86", so both "x86" and "x86_64" give
            // true and other ABI names give false. A null ABI or any Throwable gives false, and
            // the decoder getters then return their stored values.
            String cpuabi = Build.CPU_ABI;
            if (cpuabi != null) {
                cpuabi = cpuabi.toLowerCase();
                return cpuabi.contains("x86");
            }
        } catch (Throwable ignore) {
        }
        return false;
    }
    /**
     * Plain accessor for the value set from the JSON key switch_buffering_first. Unlike the two
     * decoder flags, it is not masked on x86.
     */
    public int getSwitch_buffering_first() {
        return switch_buffering_first;
    }

    public void setSwitch_buffering_first(int switch_buffering_first) {
        this.switch_buffering_first = switch_buffering_first;
    }
}
