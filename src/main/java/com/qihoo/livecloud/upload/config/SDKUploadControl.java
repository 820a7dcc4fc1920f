/*
 * Holds upload tuning values (on/off flag, per-file time limit, retry count, worker count, size
 * threshold, comma-separated host list, https flag, speed-test and speed-limit settings) with
 * built-in defaults, and builds them from a cloud-control JSON string. fromJsonString reads the
 * "upload" object and overwrites only the keys it recognizes, logging any others. It falls back to
 * the static defaultDomain when no usable "domain" arrives. Parse errors are caught, so callers
 * always get an instance: fields read before the error keep their parsed values, and the rest keep
 * defaults.
 */
package com.qihoo.livecloud.upload.config;

import android.text.TextUtils;

import com.qihoo.livecloud.upload.utils.UploadLogger;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUploadControl {

    static final String TAG = "NewCloudControl";
    /**
     * Static and shared by every instance; a non-empty value replaces the built-in host list
     * whenever the parsed JSON supplies no usable domain, including when parsing fails.
     */
    public static String defaultDomain = "";

    public int enable = 1;
    public int maxTime = 20;
    public int maxRetry = 3;
    public int queueNum = 3;
    public int fileSizeThreshhold = 1024;
    
    /**
     * Comma-separated host list, split by getCandidateNames.
     */
    public String candidateNames = "upload-node.storage.example";
    public int useHttps = 0;
    public int enableSpeedTest = 0;
    public int speedEnable = 1;
    public int speedMax = 0;

    /** 单个文件最大上传时间 */
    public int getMaxTime() {
        return maxTime;
    }

    /** 最大上传次数（重试次数加1） */
    public int getMaxRetry() {
        // With the default maxRetry of 3 this returns 4.
        return maxRetry + 1;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public int getFileSizeThreshhold() {
        return fileSizeThreshhold;
    }

    public void setCandidateNames(String discover) {
        candidateNames = discover;
    }

    public String[] getCandidateNames() {
        // Returns null, not an empty array, for a null or empty list; parts are not trimmed, so
        // "a, b" yields "a" and " b".
        return TextUtils.isEmpty(candidateNames) ? null : candidateNames
                .split(",");
    }

    public boolean getEnableSpeedTest() {
        // Any positive value counts as on; zero or negative counts as off.
        return enableSpeedTest > 0;
    }

    public boolean getSpeedEnable() {
        return speedEnable > 0;
    }

    public int getSpeedMax() {
        return speedMax;
    }

    public int getUseHttps() {
        return useHttps;
    }

    public static SDKUploadControl fromJsonString(String json) {

        SDKUploadControl result = new SDKUploadControl();

        boolean hasDomain = false;
        // A null or empty string skips parsing, so only the defaults and the defaultDomain
        // fallback apply.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(json);
                // A missing or non-object "upload" key throws JSONException, which the catch below
                // absorbs, leaving every field at its default.
                jsonObj = jsonObj.getJSONObject("upload");
                if (jsonObj != null) {
                    // An explicit "enable": 0 skips every other key, so every other field keeps
                    // its default.
                    if (jsonObj.has("enable")
                            && jsonObj.getInt("enable") == 0) {
                        result.enable = 0;
                        UploadLogger.v(TAG, "SDKUploadControl enable = 0 return "
                                + result.toString());
                    } else {
                        // Each recognized key overwrites its own field in the order the JSONObject
                        // yields keys; a non-numeric value makes getInt throw, which stops the
                        // loop with the keys read so far still applied.
                        Iterator<String> keys = jsonObj.keys();
                        String key;
                        int count = 0;
                        int match_count = 0;
                        int not_match_count = 0;
                        while (keys.hasNext()) {
                            key = keys.next();
                            count++;

                            if (key.equals("domain")) {
                                String domains = jsonObj.getString(key);
                                // An empty value or the literal text "null" counts as absent: the
                                // key is still counted as matched, but hasDomain stays false so
                                // the fallback below can apply.
                                if (!TextUtils.isEmpty(domains) && !domains.equalsIgnoreCase("null")) {
                                    result.candidateNames = domains;
                                    hasDomain = true;
                                }
                                match_count++;
                            } else if (key.equals("upload_size_threshhold")) {
                                result.fileSizeThreshhold = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("threads")) {
                                result.queueNum = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("upload_max_retry")) {
                                result.maxRetry = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("upload_max_time")) {
                                result.maxTime = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("use_https")) {
                                result.useHttps = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("enable")) {
                                // Only a non-zero value reaches here, because an explicit 0 was
                                // handled before the loop.
                                result.enable = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("enable_speed_test")) {
                                result.enableSpeedTest = jsonObj.getInt(key);
                                match_count++;
                            } else if (key.equals("speed_max")) {
                                // Integer division by 8, so 800 becomes 100 and 7 becomes 0.
                                result.speedMax = jsonObj.getInt(key) / 8;
                                match_count++;
                            } else if (key.equals("speed_enable")) {
                                result.speedEnable = jsonObj.getInt(key);
                                match_count++;
                            } else {
                                UploadLogger.v(TAG, "upload json not match key =  " + key);
                                not_match_count++;
                            }
                        }

                        UploadLogger.v(TAG, "upload json all obj count  " + count
                                + " var count " + result.getVarCount() + " match count " + match_count
                                + " not match count " + not_match_count);
                        UploadLogger.v(TAG, result.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on every path, including the enable = 0 path and after a parse error, because
        // hasDomain is set only by a usable "domain" value.
        if (!hasDomain && !TextUtils.isEmpty(defaultDomain)) {
            result.candidateNames = defaultDomain;
        }

        return result;

    }


    @Override
    public String toString() {
        // getVarCount counts the '=' signs in this string, so the nine fields listed give 9 unless
        // candidateNames itself contains '='.
        return "SDKUploadControl{" +
                "enable=" + enable +
                ", maxTime=" + maxTime +
                ", maxRetry=" + maxRetry +
                ", queueNum=" + queueNum +
                ", fileSizeThreshhold=" + fileSizeThreshhold +
                ", candidateNames='" + candidateNames + '\'' +
                ", useHttps=" + useHttps +
                ", enableSpeedTest=" + enableSpeedTest +
                ", speedMax=" + speedMax +
                '}';
    }
    
    /**
     * Compiles the pattern on every call; any Throwable is swallowed and the count reached so far
     * is returned.
     */
    public int getVarCount() {
        int count = 0;
        try{
            String regex = "=";
            Pattern pt = Pattern.compile(regex);
            Matcher matcher = pt.matcher(toString());

            while (matcher.find()) {
                count++;
            }
        }catch(Throwable e){
        }
        
        return count;
    }
}
