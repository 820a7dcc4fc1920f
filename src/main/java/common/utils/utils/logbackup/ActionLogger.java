/*
 * Static helpers that build event payloads and send each one to HitLog, to QHStatAgent and, in
 * debug builds only, to a text file. Most methods fill a JSONObject and end in logActionJson,
 * which writes the debug entry, calls HitLog.logAction and then reportEvent, which flattens the
 * JSON into a string map for QHStatAgent. Payloads started with buildBaseJson carry login_id;
 * those started from new JSONObject() or HitLog.parseJson do not, though the debug file copy
 * always does because logToFile rebuilds through buildBaseJson. Some calls also forward a second
 * event to the ActionLogger in common.utils.utils.actionlog. The subscribe methods hand list items
 * to RxJava on the io scheduler, where the shown or clicked callback runs. The class holds no
 * fields.
 */
package common.utils.utils.logbackup;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DeviceInfo;
import com.bravero.base_utilities.StringEncoder;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.hitlog.HitLog;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.AppBuildInfo;
import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionLogger {

    /**
     * Builds the base JSON twice, so HitLog and reportEvent each receive a separately built
     * object.
     */
    public static void logAction(String action) {
        // logToFile gets "" and rebuilds the base itself, so the debug entry has the same login_id
        // that is sent.
        logToFile(action, "");
        HitLog.logAction(action, buildBaseJson(""));
        reportEvent(action, buildBaseJson(""));
    }

    public static void logActionWithSlog(String action, String s_log) {
        logActionWithPdLog(action, "", s_log, "");
    }

    /**
     * Sends action with s_log like logAction does, then may send a second event through the other
     * ActionLogger.
     */
    public static void logActionWithPdLog(String action, String pdaction, String s_log, String pdlog) {
        logToFile(action, s_log);
        HitLog.logAction(action, buildBaseJson(s_log));
        reportEvent(action, buildBaseJson(s_log));
        // Both pdaction and pdlog must be non-empty for the second event; logActionWithSlog passes
        // "" for both, so it never produces one.
        if (!TextUtils.isEmpty(pdaction) && !TextUtils.isEmpty(pdlog)) {
            common.utils.utils.actionlog.ActionLogger.logAction(pdaction, pdlog);
        }
    }

    public static void logActionJson(String action, JSONObject json) {
        // A null json reaches HitLog and reportEvent as null, and reportEvent then sends an empty
        // map, while the debug file gets just the base JSON.
        logToFile(action, json != null ? json.toString() : "");
        HitLog.logAction(action, json);
        reportEvent(action, json);
    }

    /**
     * Runs only in debug mode. The json text is parsed again through buildBaseJson, so the file
     * entry always has login_id even when the sent payload lacks it; e.g. action share writes
     * "[share]" on one line and the JSON on the next.
     */
    private static void logToFile(String action, String json) {
        if (AppBuildInfo.isDebugMode()) {
            LogFileWriter.getInstance().log("[" + action + "]\n" + buildBaseJson(json));
        }
    }

    public static void logActionField(String action, String name, String value) {
        JSONObject json = buildBaseJson("");
        try {
            // If put throws, only the trace is printed and neither HitLog nor reportEvent is
            // called; this path writes no debug file entry.
            json.put(name, value);
            HitLog.logAction(action, json);
            reportEvent(action, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为每个日志统一加上的基本信息
     */
    public static JSONObject buildBaseJson(String s_log) {
        // Each base payload starts from whatever HitLog.parseJson makes of s_log; login_id is then
        // set on top, replacing any login_id key already in s_log.
        JSONObject json = HitLog.parseJson(s_log);
        try {
            json.put("login_id", getLoginId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    // 没登录的时候为“null”字符串，而不是真正的null
    public static String getLoginId() {
        // isLoggedOut is checked first, so getCurrentUser is only read while a user is logged in.
        return UserSession.isLoggedOut() ? "null" : UserSession.getCurrentUser().getUid();
    }

    public static void logFirstViewChannels(List<String> pids) {
        JSONObject json = buildBaseJson("");
        try {
            // The list is stored as its toString text, not as a JSON array; e.g. ["a","b"] becomes
            // "[a, b]". pids must not be null.
            json.put("channel_id", pids.toString());
            logActionJson("first_view", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void logClick(String slog){
        // The broad catch keeps any runtime failure inside logging from reaching the caller.
        try{
            logActionWithSlog("@click", slog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logDetailShow(String log, String jsonString) {
        try {
            // log is the s_log of detail_news_show; jsonString is used only for the secondary
            // detailPageShow event, and only when it is non-empty.
            logActionWithPdLog("detail_news_show",
                    "detailPageShow", log, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logClickContent( String cid,  String cname,  String bk,
                                        String bkname,  String gid,  String title,  String type,
                                        String source,  String source_type ){

        // Starts from an empty JSONObject rather than buildBaseJson, so the sent payload carries
        // no login_id. If a put fails, the event is still sent with the fields added before it,
        // and a null argument leaves its key out because put with a null value removes the key.
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("cid", cid);
            paramJson.put("cname", cname);
            paramJson.put("bk", bk);
            paramJson.put("bkname", bkname);
            paramJson.put("gid", gid);
            paramJson.put("title", title);
            paramJson.put("type", type);
            paramJson.put("source", source);
            paramJson.put("source_type", source_type);
        }catch (JSONException err){
            err.printStackTrace();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("cid",cid);
        param.put("cname", cname);
        param.put("bk", bk);
        param.put("bkname", bkname);
        param.put("gid", gid);
        param.put("title", title);
        param.put("type", type);
        param.put("source", source);
        param.put("source_type", source_type);

        logActionJson("@click", paramJson);
    }

    public static void logViewShow(String log, String jsonString) {
        try {
            // Same split as logDetailShow: @view gets log as its s_log, and the secondary show
            // event is sent with jsonString only when it is non-empty.
            logActionWithPdLog("@view",
                    "show", log, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logViewContent(String cid, String cname, String bk,
                                      String bkname, String gid, String title, String type,
                                      String source, String source_type) {

        // Same payload as logClickContent, sent as @view instead of @click, again without
        // login_id.
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("cid", cid);
            paramJson.put("cname", cname);
            paramJson.put("bk", bk);
            paramJson.put("bkname", bkname);
            paramJson.put("gid", gid);
            paramJson.put("title", title);
            paramJson.put("type", type);
            paramJson.put("source", source);
            paramJson.put("source_type", source_type);
        }catch (JSONException err){
            err.printStackTrace();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("cid",cid);
        param.put("cname", cname);
        param.put("bk", bk);
        param.put("bkname", bkname);
        param.put("gid", gid);
        param.put("title", title);
        param.put("type", type);
        param.put("source", source);
        param.put("source_type", source_type);
        logActionJson("@view", paramJson);
    }

    /**
     * 广告展示日志记录
     */
    public static void logAdView(String json){
        try{
            // Sent through logActionWithSlog, so json becomes the s_log and no secondary event is
            // made.
            logActionWithSlog("ad_view", json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 广告点击日志记录
     */
    public static void logAdClick(String json){

        // 360上报广告点击
        QHStatAgent.onEvent(ActivityTracker.getContext(), "news_view");
        // The QHStatAgent news_view event above is sent outside this try, so each ad click reports
        // two QHStatAgent events: news_view and, through reportEvent, ad_click.
        try{
            logActionWithSlog("ad_click", json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logH5AdView(String s_log, String link_url) {
        // Based on HitLog.parseJson rather than buildBaseJson, so no login_id is added; the URL is
        // stored under the key link_list, and the catch takes any Exception.
        JSONObject json = HitLog.parseJson(s_log);
        try {
            json.put("link_list", link_url);
            logActionJson("h5_ad_view", json);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 详情页持续时间和阅读进度记录
     */
    public static void logDetailProgress(String jsonString, String gid,
                                         long duration, float percent, int sliding_cnt) {
        // No login_id is added here; keys of the same name in jsonString are overwritten by the
        // values below.
        JSONObject paramJson = HitLog.parseJson(jsonString);
        try {
            paramJson.put("gid", gid);
            paramJson.put("duration", duration);
            // percent is widened to double by JSONObject.put, so 0.3f is stored as
            // 0.30000001192092896; a NaN or infinite percent makes put throw, and then nothing is
            // sent.
            paramJson.put("percent", percent);
            paramJson.put("sliding_cnt", sliding_cnt);
            logActionJson("detail", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 记录选择地市和定位城市
    public static void logGovShow(String select_c, String select_citycode, String pos_c, String pos_citycode) {
        // Starts from an empty parse, so the payload holds only these four fields and no login_id.
        JSONObject paramJson = HitLog.parseJson("");
        try {
            paramJson.put("pos_citycode", pos_citycode);
            paramJson.put("pos_c", pos_c);
            paramJson.put("select_citycode", select_citycode);
            paramJson.put("select_c", select_c);
            logActionJson("gov_show", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logGovServiceClick(String service_name, String open_url) {
        JSONObject paramJson = HitLog.parseJson("");
        try {
            paramJson.put("service_name", service_name);
            paramJson.put("open_url", open_url);
            logActionJson("gov_service_someone", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享内容日志记录
     */
    public static void logShare(String slog, String share_type, int entrance) {
        // Based on buildBaseJson(slog), so login_id and the slog fields are kept, and any
        // share_type or entrance already in slog is replaced.
        JSONObject json = buildBaseJson(slog);
        try {
            json.put("share_type", share_type);
            json.put("entrance", entrance);
            logActionJson("share", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void logComment(String gid, String slog, String target_comment_id, String target_login_id, int comment_action) {
        // Numeric fields such as comment_action go into the JSON as numbers, but reportEvent turns
        // them into strings, e.g. 2 becomes "2".
        JSONObject json = buildBaseJson(slog);
        try {
            json.put("gid", gid);
            json.put("target_comment_id", target_comment_id);
            json.put("target_login_id", target_login_id);
            json.put("comment_action", comment_action);
            logActionJson("comment", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logDetailView(String gid) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("gid", gid);
            logActionJson("detail_view", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logVideoSeq(String stream_vbt, String gid, List<String[]> play_seq, List<String> op_seq) {
        // Nothing is logged for a null or empty play_seq.
        if (play_seq == null || play_seq.size() == 0) {
            return;
        }
        // Flattens each array into pairs joined by "_", keeping a trailing odd element alone; e.g.
        // {"v1","3","v2","5","v3"} gives v1_3, v2_5 and v3. No array in play_seq may be null.
        List<String> play_seq_log = new ArrayList<>();
        for (int i = 0; i < play_seq.size(); ++i) {
            String[] video = play_seq.get(i);
            int j;
            for (j = 0; j < video.length / 2; ++j) {
                play_seq_log.add(video[j * 2] + "_" + video[j * 2 + 1]);
            }
            if (video.length % 2 == 1) {
                play_seq_log.add(video[video.length - 1]);
            }
        }
        JSONObject json = buildBaseJson("");
        try {
            // A null or empty stream_vbt is sent as "" without going through StringEncoder.
            json.put("stream_vbt", TextUtils.isEmpty(stream_vbt) ? "" : StringEncoder.encode(stream_vbt));
            // Sent as the list's toString text, e.g. "[v1_3, v2_5, v3]".
            json.put("play_seq", play_seq_log.toString());
            json.put("gid", gid);
            JSONObject rec_info = new JSONObject();
            // pvid is the current time in milliseconds times 1000, then "_" and the device id;
            // e.g. 1700 ms gives "1700000_" followed by the id.
            rec_info.put("pvid", System.currentTimeMillis()*1000 + "_" + DeviceInfo.getDeviceId());
            json.put("rec_info", rec_info);
            // op_seq is stored as the List object itself; a null op_seq leaves user_act out.
            json.put("user_act", op_seq);
            logActionJson("video_seq", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频开始播放和结束播放日志
     */
    public static void logVideoPlay(String gid, Boolean isLive, long play_time, boolean isStart) {
        // A null or empty gid sends nothing.
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        JSONObject json = buildBaseJson("");
        try {
            json.put("gid", gid);
            // A null isLive leaves islive out, since put with a null value removes the key.
            json.put("islive", isLive);
            // play_time is only added for the end event; start events ignore the argument.
            if (!isStart) {
                json.put("play_time", play_time);
            }
            JSONObject rec_info = new JSONObject();
            rec_info.put("pvid", System.currentTimeMillis()*1000 + "_" + DeviceInfo.getDeviceId());
            json.put("rec_info", rec_info);
            logActionJson(isStart ? "@start_video_play" : "@end_video_play", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log and logEvent overloads below only forward their arguments unchanged to the methods
     * they call.
     */
    public static void log(String action) {
        logAction(action);
    }

    public static void log(String action, String s_log) {
        logActionWithSlog(action, s_log);
    }

    public static void log(String action, Map<String, String> params) {
        logActionWithParams(action, params);
    }

    public static void log(String action, JSONObject json) {
        logActionJson(action, json);
    }

    public static void logEvent(String action) {
        logAction(action);
    }

    public static void logEvent(String action, String name, String value) {
        logActionField(action, name, value);
    }

    /**
     * A page view, named by its pid.
     */
    public static void logPage(String pid) {
        // Goes through logActionField, so no debug file entry is written, and a failing put drops
        // the event.
        logActionField("@page_view", "pid", pid);
    }

    /**
     * A page view of a web page: its s_log and its URL.
     */
    public static void logPage(String s_log, String url) {
        // Keeps the fields of s_log plus login_id, and adds the url, replacing any url already in
        // s_log.
        JSONObject json = buildBaseJson(s_log);
        try {
            json.put("url", url);
            logActionJson("@page_view", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logSimpleAction(String action) {
        // With null params the event carries only the base fields from buildBaseJson.
        logActionWithParams(action, null);
    }

    /**
     * 记录action的常用方法
     */
    public static void logActionWithParams(String action, Map<String, String> params) {
        JSONObject json = buildBaseJson("");
        try {
            if (params != null) {
                Set<Map.Entry<String, String>> entries = params.entrySet();
                // Entries are copied over the base JSON, so a login_id key in params replaces the
                // logged-in id, and a null value removes its key.
                for (Map.Entry<String, String> entry : entries) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            logActionJson(action, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道切换上报
     */
    public static void logChannelSwitch(String switch_type, String channel_id, String pid) {
        // 360上报频道切换
        QHStatAgent.onEvent(ActivityTracker.getContext(), "news_channel_name");

        // QHStatAgent already got news_channel_name above and gets app_channel_switch again
        // through reportEvent; the payload starts from an empty parse and has no login_id.
        JSONObject paramJson = HitLog.parseJson("");
        try{
            paramJson.put("switch_type", switch_type );
            paramJson.put("channel_id", channel_id );
            paramJson.put("pid", pid );
            logActionJson("app_channel_switch", paramJson );
        }catch (JSONException err){
            err.printStackTrace();
        }
    }

    /**
     * 加载频道数据上报
     */
    public static void logListLoad(String channel_id, String pid, String refresh_time, String load_result, String load_type) {

        // The five strings are sent exactly as passed, with no login_id added.
        JSONObject paramJson = HitLog.parseJson("");
        try{
            paramJson.put("channel_id", channel_id );
            paramJson.put("pid", pid );
            paramJson.put("refresh_time", refresh_time );
            paramJson.put("load_result", load_result );
            paramJson.put("load_type", load_type );
            logActionJson("app_list_load", paramJson );
        }catch (JSONException err){
            err.printStackTrace();
        }
    }

    public static void logVipShow(String wm_id, String wm_type) {
        // The vip and gov subset methods below all start from buildBaseJson(""), so their payloads
        // carry login_id along with wm_id.
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            json.put("wm_type", wm_type);
            logActionJson("vip_show", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logVipSubsetClick(String wm_id) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            logActionJson("vip_subset_click", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logVipServiceClick(String wm_id, String service_name, String open_url) {
        JSONObject paramJson = buildBaseJson("");
        try {
            paramJson.put("wm_id", wm_id);
            paramJson.put("service_name", service_name);
            paramJson.put("open_url", open_url);
            logActionJson("vip_service_someone", paramJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logVipSubsetVipClick(String wm_id) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            logActionJson("vip_subset_vip_click", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logVipSubsetVipLike(String wm_id) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            logActionJson("vip_subset_vip_like", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logGovSubsetVipClick(String wm_id, String group_name) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            json.put("group_name", group_name);
            logActionJson("gov_subset_vip_click", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logGovSubsetVipLike(String wm_id) {
        JSONObject json = buildBaseJson("");
        try {
            json.put("wm_id", wm_id);
            logActionJson("gov_subset_vip_like", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logAppStart(Context context, String launch_type) {
        // Starts from an empty JSONObject, so the sent payload has no login_id.
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("launch_type", launch_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("launch_type", launch_type);
        // QHStatAgent gets app_start here with the given context, then again from reportEvent
        // inside logActionJson with the holder context, so each call reports it twice.
        QHStatAgent.onEvent(context, "app_start", param);

        logActionJson("app_start", paramJson);
    }

    public static void logPopsEvent(Context context, String key, String pops_id) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("pops_id", pops_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("pops_id", pops_id);
        // As in logAppStart, key is reported to QHStatAgent both here and again through
        // logActionJson.
        QHStatAgent.onEvent(context, key, param);

        logActionJson(key, paramJson);
    }

    // 数据实现了ItemEventListener时，通知其条目已展示
    public static void subscribeViewObjectShown(ViewObject obj) {
        if (obj == null) {
            return;
        }
        // Returns at once; on an io thread the filter drops objects whose data is not an
        // ItemEventListener, ViewObjectShownConsumer calls onItemShown, and any error, including
        // one thrown by the listener, is printed by ThrowablePrinterSecond. The subscription is
        // not kept, so it cannot be cancelled.
        Observable.just(obj)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.schedulers.Schedulers.io())
            .filter(ViewObjectFilter.getInstance())
            .doOnNext(ViewObjectShownConsumer.getInstance())
                .subscribe(ViewObjectEmptyAction.getInstance(), ThrowablePrinterSecond.getInstance());
    }

    // 通知条目已展示
    public static void subscribeModelShown(RefactorNewsItemModel model) {
        if (model == null) {
            return;
        }
        // No type filter is needed; ModelShownConsumer calls onItemShown on the model on an io
        // thread, and errors are printed by ThrowablePrinterThird.
        Observable.just(model)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(ModelShownConsumer.getInstance())
                .subscribe(ModelNoOpConsumer.getInstance(), ThrowablePrinterThird.getInstance());
    }

    // 数据实现了ItemEventListener时，通知其条目被点击
    public static void subscribeViewObjectClick(ViewObject obj) {
        if (obj == null) {
            return;
        }
        // Same chain as subscribeViewObjectShown, but it ends in onItemCLicked, with errors
        // printed by ThrowablePrinter.
        Observable.just(obj)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .filter(ViewObjectClickFilter.getInstance())
                .doOnNext(ViewObjectClickConsumer.getInstance())
                .subscribe(ViewObjectNoOpConsumer.getInstance(), ThrowablePrinter.getInstance());
    }

    /**
     * Flattens only the top-level keys into strings for QHStatAgent, so a nested value becomes its
     * JSON text; e.g. rec_info arrives as the single string {"pvid":"..."}. A null json still
     * sends the action with an empty map.
     */
    public static void reportEvent(String action, JSONObject json) {
        try {
            HashMap<String, String> param = new HashMap<>();
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns non-string values into text, e.g. 2 becomes "2".
                    String value = json.getString(key);
                    param.put(key, value);
                }
            }
            // Uses the context from BTimeUtils.ContextHolder, not one passed by the caller.
            QHStatAgent.onEvent(BTimeUtils.ContextHolder.getContext(), action, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logInvite( String action, String function_type_value ){
        JSONObject paramJson = new JSONObject();
        try{
            // function_type is added only when it is non-empty; pid is always "invite", and no
            // login_id is added.
            if (!TextUtils.isEmpty(function_type_value)) {
                paramJson.put("function_type", function_type_value );
            }
            paramJson.put("pid", "invite");
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson);
    }

    public static void logLoginPop( String action, String pid, String old_pagefrom, String business_type, String open_url, String pops_id, String function_type, String is_login) {
        JSONObject paramJson = new JSONObject();
        try{
            // function_type is added only when it is non-empty; old_pagefrom is sent under the key
            // pagefrom, and any null argument leaves its key out.
            if (!TextUtils.isEmpty(function_type)) {
                paramJson.put("function_type", function_type);
            }
            paramJson.put("open_url", open_url );
            paramJson.put("pops_id", pops_id );
            paramJson.put("business_type", business_type );
            paramJson.put("pid", pid );
            paramJson.put("pagefrom", old_pagefrom );
            paramJson.put("is_login", is_login );
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    public static void logOpenUrlFunction(String action, String pid, String old_pagefrom, String open_url, String function_type) {
        JSONObject paramJson = new JSONObject();
        try{
            if (!TextUtils.isEmpty(function_type)) {
                paramJson.put("function_type", function_type);
            }
            paramJson.put("open_url", open_url );
            paramJson.put("pid", pid );
            paramJson.put("pagefrom", old_pagefrom );
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    /**
     * This and the builders below start from an empty JSONObject, so none of them add login_id;
     * the event name is the caller's action.
     */
    public static void logBusinessOpenUrl(String action, String pid, String business_type, String open_url) {
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("open_url", open_url );
            paramJson.put("business_type", business_type );
            paramJson.put("pid", pid );
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    public static void logLogKeyEvent(String action, String pid, String open_url, String log_key) {
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("open_url", open_url );
            paramJson.put("pid", pid );
            paramJson.put("log_key", log_key);
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    public static void logTipsEvent(String action, String pid, String tips, String open_url) {
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("open_url", open_url );
            paramJson.put("pid", pid );
            paramJson.put("tips", tips);
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    public static void logPidEvent(String action, String pid) {
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("pid", pid );
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

    public static void logLoginByEvent(String action, String pid, String login_by, String is_invite) {
        JSONObject paramJson = new JSONObject();
        try{
            paramJson.put("pid", pid );
            paramJson.put("login_by", login_by);
            paramJson.put("is_invite", is_invite);
        }catch (JSONException err){
            err.printStackTrace();
        }
        logActionJson(action, paramJson );
    }

}
