/*
 * Fetches the remote app configuration, saves each part into AppConfigStore, and triggers
 * follow-up work: prefetching bottom-tab icons and launch-ad images, and connecting the WebSocket.
 * fetchConfig is the entry point: its stream writes the store on the main thread, then
 * applyWebSocketUrl runs after the stream either completes or fails. The static pop helpers read
 * the stored pop lists back as Gson JSON. getNextPop rotates through a list, getPopForPlace picks
 * a pop for a place within per-pop show limits kept in a separate cache, and addPopToCache writes
 * to that cache. The date helpers treat their int arguments as epoch seconds.
 */
package common.utils.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.FileNameUtils;
import com.bravero.base_utilities.PrefetchPolicy;
import com.bravero.transmit.TransmitQueue;
import com.bravero.download.DownloadTask;
import com.bravero.websocket.WebSocketWrapper;

import common.utils.cache.AppConfigStore;
import common.utils.cache.DrawableFileStore;
import common.utils.config2.ComplaintConfig;
import common.utils.eventbus.QEventBus;
import common.utils.model.ModelBase;
import common.utils.model.news.Config;
import common.utils.model.news.ConfigPops;
import common.utils.net.ApiClientFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton; the instance state is the WebSocket URL that fetchConfig updates and
 * applyWebSocketUrl publishes.
 */
public class ConfigManager {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile ConfigManager instance = null;

    private static final String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/out/patch.apk";

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }

        return instance;
    }

    private ConfigManager() {
    }

    int loadCount = 0;

    /**
     * Starts as the URL stored by the last applyWebSocketUrl, so a config without a secure
     * WebSocket URL reconnects to that stored one.
     */
    String wsUrl = AppConfigStore.getWebSocketUrl();

    // Loads the remote config, stores its parts locally and applies the WebSocket URL once done.
    public void fetchConfig(rx.functions.Action1<Config> action) {

        // observeOn sits before map and doOnNext, so every store write and the caller's action run
        // on the main thread, while the request itself runs on the io scheduler.
        ApiClientFactory.getDefaultApi().getConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<ModelBase<Config>, Config>() {
                    @Override
                    public Config call(ModelBase<Config> config) {
                        // Unwraps the payload; a null payload passes through, so the doOnNext
                        // guard below skips all writes and the caller's action.
                        return config.getData();
                    }
                })
                .doOnNext(new rx.functions.Action1<Config>() {
                    @Override
                    public void call(Config config) {
                        // Each field is written only when present, so values missing from this
                        // response keep what the store already holds. The pop configs are the
                        // exception: they are reset to empty.
                        if (config != null) {

                            //首页logo
                            if (config.getHome_logo() != null) {
                                AppConfigStore.setHomeLogo(new com.google.gson.Gson().toJson(config.getHome_logo()));
                            }

                            //底部标签
                            if (config.getBottom_tabs() != null && config.getBottom_tabs().size() > 0) {
                                AppConfigStore.setBottomTabs(new com.google.gson.Gson().toJson(config.getBottom_tabs()));

                                // Icons are fetched now so tabs can be drawn from local files; the
                                // file names follow list position (see preloadTabIcons).
                                preloadTabIcons(config.getBottom_tabs());
                            }

                            //派课config client token
                            if (!TextUtils.isEmpty(config.getPd_client_token())) {
                                AppConfigStore.setParadigmClienttoken(config.getPd_client_token());
                            }

                            //sign
                            if (config.getSign() != null) {
                                AppConfigStore.setShowTodaySigned(config.getSign().getToday_signed());
                            }

                            //lottery_page
                            if (!TextUtils.isEmpty(config.getActivity_openurl())) {
                                AppConfigStore.setLotteryOpenUrl(config.getActivity_openurl());
                            }

                            //积分任务页面
                            if (!TextUtils.isEmpty(config.getMission_openurl())) {
                                AppConfigStore.setIntegralTaskOpenUrl(config.getMission_openurl());
                            }

                            //邀请好友页面
                            if (!TextUtils.isEmpty(config.getInvite_openurl())) {
                                AppConfigStore.setInviteFriendsOpenUrl(config.getInvite_openurl());
                            }

                            //邀请页面
                            if (config.getInvite_pop() != null) {
                                AppConfigStore.setInvitePop(config.getInvite_pop());
                            }

                            //热词
                            if (config.getHotwords() != null && config.getHotwords().size() > 0) {
                                AppConfigStore.setSearchHotWord(new com.google.gson.Gson().toJson(config.getHotwords()));
                            }

                            //hotfix
                            if (!TextUtils.isEmpty(config.getHotfix_rsa()) && !TextUtils.isEmpty(config.getHotfix_url())) {
                            }

                            //websocket
                            if (!TextUtils.isEmpty(config.getWs_ssl_url())) { //this is wss
                                // Only recorded here; storing, broadcasting and connecting wait
                                // for applyWebSocketUrl when the stream ends.
                                wsUrl = config.getWs_ssl_url();
                            }

                            //需要认证
                            if (!TextUtils.isEmpty(config.getNeed_authenticate())) {
                                AppConfigStore.setNeedAuthenticate(config.getNeed_authenticate());
                            }

                            //换肤开关
                            if (!TextUtils.isEmpty(config.getSkin_open())) {
                                AppConfigStore.setSkinOpen(config.getSkin_open());
                            }

                            //tanping
                            if (config.getPops() != null) {
                                // An absent or empty list is stored as "", which getPopForPlace
                                // reads as no pops. Stale pops from an earlier response are
                                // cleared, not kept.
                                if (config.getPops().getTanping() != null && config.getPops().getTanping().size() > 0) {
                                    AppConfigStore.setTanpingConfig(new com.google.gson.Gson().toJson(config.getPops().getTanping()));
                                } else {
                                    AppConfigStore.setTanpingConfig("");
                                }

                                //kaiping
                                if (config.getPops().getKaiping() != null && config.getPops().getKaiping().size() > 0) {
                                    AppConfigStore.setKaipingConfig(new com.google.gson.Gson().toJson(config.getPops().getKaiping()));

                                    //预下载广告图
                                    for (int i = 0; i < config.getPops().getKaiping().size(); i++) {
                                        // Staggers the image downloads so they do not all start
                                        // together: the first starts at once, the third after 6000
                                        // ms.
                                        final int num = i * 3000;
                                        final String url = config.getPops().getKaiping().get(i).getImg_url();
                                        // PrefetchPolicy is checked when the delay fires, not when
                                        // the config arrives, so a policy change during the wait
                                        // still blocks the download.
                                        rx.Observable.just(1).delay(num, TimeUnit.MILLISECONDS)
                                                .filter(new rx.functions.Func1<Integer, Boolean>() {
                                                    @Override
                                                    public Boolean call(Integer integer) {
                                                        return PrefetchPolicy.isAllowed();
                                                    }
                                                })
                                                .subscribe(new rx.functions.Action1<Integer>() {
                                                    @Override
                                                    public void call(Integer integer) {
                                                        // The target path comes from getAdCachePath, so code
                                                        // reading cached ads must build the same path.
                                                        // RETURN_IF_FILE_EXIST leaves an image already
                                                        // downloaded by an earlier fetch in place.
                                                        TransmitQueue.getInstance().enqueue(new DownloadTask(url, getAdCachePath(url), DownloadTask.FileExistPolicy.RETURN_IF_FILE_EXIST, null));
                                                    }
                                                }, new rx.functions.Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        throwable.printStackTrace();
                                                    }
                                                });
                                    }
                                } else {
                                    AppConfigStore.setKaipingConfig("");
                                }

                                //fuchuang
                                if (config.getPops().getFuchuang() != null && config.getPops().getFuchuang().size() > 0) {
                                    AppConfigStore.setFuchuangConfig(new com.google.gson.Gson().toJson(config.getPops().getFuchuang()));
                                } else {
                                    AppConfigStore.setFuchuangConfig("");
                                }
                            } else {
                                // A response with no pops section clears all three pop configs,
                                // the same as three empty lists.
                                AppConfigStore.setTanpingConfig("");
                                AppConfigStore.setKaipingConfig("");
                                AppConfigStore.setFuchuangConfig("");
                            }

                            //刷新Complaint config
                            ComplaintConfig.getInstance().reset();
                            // reset runs first so nothing from the previous config survives when
                            // the new complaint section is missing or partial.
                            ComplaintConfig.getInstance().setComplaint(config.getComplaint());

                            // The caller's callback runs only after every store write above, so it
                            // can read the fresh values back from AppConfigStore.
                            if (action != null) {
                                action.call(config);
                            }
                        }
                    }
                })
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // doOnCompleted sits upstream of onErrorReturn, so it fires only on
                        // success. The error path calls applyWebSocketUrl itself.
                        applyWebSocketUrl();
                    }
                })
                .onErrorReturn(new rx.functions.Func1<Throwable, Config>() {
                    @Override
                    public Config call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Keeps the WebSocket connecting when the config request fails, using the
                        // URL stored earlier. The returned null is ignored because subscribe has
                        // no handlers.
                        applyWebSocketUrl();
                        return null;
                    }
                })
                .subscribe();

    }

    /**
     * Reloads tab icons from the tab list JSON saved by the last successful fetchConfig, with no
     * network config request. A missing or empty stored list does nothing.
     */
    public void restoreBottomTabs() {
        String bottomTabs = AppConfigStore.getBottomTabs();
        if (bottomTabs != null) {
            List<Config.BottomTabEntity> configs = new com.google.gson.Gson().fromJson(
                    bottomTabs, new com.google.gson.reflect.TypeToken<List<Config.BottomTabEntity>>() {
                    }.getType());

            if (configs != null && configs.size() > 0) {
                preloadTabIcons(configs);
            }
        }
    }

    /**
     * Posted on QEventBus by applyWebSocketUrl so subscribers learn the URL now in use.
     */
    public static class WebSocketUrlEvent {
        public String url;

        public WebSocketUrlEvent(String url) {
            this.url = url;
        }
    }


    /**
     * Order matters: the URL is stored before it is broadcast and connected, so anything reacting
     * to the event reads the same value back from AppConfigStore.
     */
    final void applyWebSocketUrl() {
        if (TextUtils.isEmpty(wsUrl)) {
            // Fallback used only when neither the remote config nor the store supplied a URL.
            wsUrl = "ws://203.0.113.10";
        }
        AppConfigStore.setWebSocketUrl(wsUrl);
        QEventBus.getEventBus().post(new WebSocketUrlEvent(wsUrl));
        WebSocketWrapper.getInstance().connect(wsUrl);
    }

    // Returns the pop following the previously shown one, or the first pop if none matches.
    public static ConfigPops getNextPop(String pops, String popsOld, boolean cycle) {
        // pops is the JSON list, for example as stored by fetchConfig; an empty string yields
        // null, and the method returns null.
        List<ConfigPops> kaiping = null;
        if (!TextUtils.isEmpty(pops)) {
            kaiping = new com.google.gson.Gson().fromJson(pops, new com.google.gson.reflect.TypeToken<List<ConfigPops>>() {
            }.getType());
        }

        ConfigPops currentPop = null;
        ConfigPops nextPop = null;

        // Worked example with ids [a, b, c]: an old pop b returns c. An old pop c returns a
        // ((2+1)%3 = 0) when cycle is true, and null when cycle is false.
        if (kaiping != null && kaiping.size() >= 1) {
            if (!TextUtils.isEmpty(popsOld)) {
                currentPop = new com.google.gson.Gson().fromJson(popsOld, new com.google.gson.reflect.TypeToken<ConfigPops>() {
                }.getType());
            }

            if (currentPop != null) {
                int size = kaiping.size();
                for (int i = 0; i < size; i++) {
                    // Matching is by pops_id only, so changes to other fields of the old pop do
                    // not stop the rotation.
                    if (currentPop.getPops_id().equals(kaiping.get(i).getPops_id())) {
                        if (!cycle) {
                            if (i == (size - 1)) {
                                return null;
                            }
                        }
                        nextPop = kaiping.get((i + 1) % size);
                        break;
                    }
                }
            }

            // Covers no previous pop, a previous pop whose id is no longer in the list, and a list
            // of one pop without cycle that did not match.
            if (nextPop == null) {
                nextPop = kaiping.get(0);
            }
        }

        return nextPop;
    }

    /**
     * Reads the stored tanping list and returns the first pop, in config order, that is active now
     * and whose place equals place or is "6". Cached show counts limit which pops may be returned.
     */
    public static ConfigPops getPopForPlace(String place) {

        String tanping = AppConfigStore.getTanpingConfig();
        List<ConfigPops> confList = null;
        if (!TextUtils.isEmpty(tanping)) {
            confList = new com.google.gson.Gson().fromJson(tanping, new com.google.gson.reflect.TypeToken<List<ConfigPops>>() {
            }.getType());
        }

        ConfigPops nextPop = null;

        List<ConfigPops> oldList;

        if (confList != null && confList.size() >= 1) {

            // Never null: getCachedPops returns an empty list when nothing is cached, which sends
            // the search down the first branch.
            oldList = getCachedPops();
            // With no show history, no limit applies, so the first active matching pop wins.
            if (oldList == null || oldList.size() <= 0) {
                for (int i = 0; i < confList.size(); i++) {
                    if (isWithinDateTime(confList.get(i).getStart_date(), confList.get(i).getEnd_date(),
                            confList.get(i).getStart_time(), confList.get(i).getEnd_time())) {
                        if (place.equals(confList.get(i).getPlace()) || "6".equals(confList.get(i).getPlace())) {
                            nextPop = confList.get(i);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < confList.size(); i++) {
                    if (isWithinDateTime(confList.get(i).getStart_date(), confList.get(i).getEnd_date(),
                            confList.get(i).getStart_time(), confList.get(i).getEnd_time())) {
                        if (place.equals(confList.get(i).getPlace()) || "6".equals(confList.get(i).getPlace())) {
                            // contains relies on ConfigPops.equals. A pop not in the cache is
                            // treated as never shown and is returned at once through the break
                            // below.
                            if (oldList.contains(confList.get(i))) {
                                for (int j = 0; j < oldList.size(); j++) {
                                    // A cached entry whose interval has passed has its count reset
                                    // to 0. The reset changes only this decoded list; it is saved
                                    // only if the caller later passes the returned pop to
                                    // addPopToCache.
                                    if (isShowDue(oldList.get(j).getShow_time(), oldList.get(j).getDay())) {
                                        oldList.get(j).setCount(0);
                                    }
                                    if (confList.get(i).getPops_id().equals(oldList.get(j).getPops_id())) {
                                        // Example: times = 3 with a cached count of 2 returns the
                                        // pop carrying count 2 and the old show_time. A count of 3
                                        // skips it, and the outer loop moves on to the next
                                        // configured pop.
                                        if (oldList.get(j).getCount() < confList.get(i).getTimes()) {
                                            confList.get(i).setCount(oldList.get(j).getCount());
                                            confList.get(i).setShow_time(oldList.get(j).getShow_time());
                                            return confList.get(i);
                                        }
                                    }
                                }
                            } else {
                                // New pops win over later configured pops but not over earlier
                                // cached ones still under their limit, since config order decides.
                                nextPop = confList.get(i);
                                break;
                            }
                        }
                    }
                }
            }

        }
        return nextPop;
    }

    /**
     * Replaces any entry equal to pops, then appends it, so each pop is stored once with its
     * latest count and show_time.
     */
    public static void addPopToCache(ConfigPops pops) {
        if (pops != null) {
            List<ConfigPops> oldPops = getCachedPops();
            if (oldPops.size() > 0) {
                // remove uses ConfigPops.equals, so a pop that is equal but has a newer count
                // replaces the older entry.
                oldPops.remove(pops);
            }
            oldPops.add(pops);
            AppConfigStore.setTanpingConfigOld(new com.google.gson.Gson().toJson(oldPops));
        }
    }

    /**
     * Decodes the cached shown-pops list. Callers can change the returned list freely; it is saved
     * only through addPopToCache.
     */
    public static List<ConfigPops> getCachedPops() {
        String tanpingOld = AppConfigStore.getTanpingConfigOld();
        List<ConfigPops> oldList = null;
        if (!TextUtils.isEmpty(tanpingOld)) {
            oldList = new com.google.gson.Gson().fromJson(tanpingOld, new com.google.gson.reflect.TypeToken<List<ConfigPops>>() {
            }.getType());
        }
        // An empty or undecodable cache becomes an empty list, so callers need no null check.
        if (oldList == null) {
            oldList = new ArrayList<ConfigPops>();
        }
        return oldList;
    }

    /**
     * True when the current instant lies between startDate and endDate, both ends included, with
     * both read as epoch seconds.
     */
    public static boolean isWithinDateTime(int startDate, int endDate, int startTime, int endTime) {

        Calendar beginDate = Calendar.getInstance();
        // The long literal makes this a long multiplication, so timestamps past the int range in
        // milliseconds do not overflow.
        beginDate.setTimeInMillis(startDate * 1000l);

        Calendar stopDate = Calendar.getInstance();
        stopDate.setTimeInMillis(endDate * 1000l);

        Calendar calendar = Calendar.getInstance();

        //当前时间在开始日期和结束日期之间
        if (calendar.getTimeInMillis() >= beginDate.getTimeInMillis()
                && calendar.getTimeInMillis() <= stopDate.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    public static boolean isWithinDateRange(int startDate, int endDate) {

        Calendar beginDate = Calendar.getInstance();
        beginDate.setTimeInMillis(startDate * 1000l);

        Calendar stopDate = Calendar.getInstance();
        stopDate.setTimeInMillis(endDate * 1000l);

        Calendar calendar = Calendar.getInstance();

        //当前时间在开始日期和结束日期之间
        if (calendar.getTimeInMillis() >= beginDate.getTimeInMillis()
                && calendar.getTimeInMillis() <= stopDate.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Decides if a pop's interval of showInterval days has passed since lastShowTime (epoch
     * seconds), comparing local calendar days rather than exact durations.
     */
    public static boolean isShowDue(int lastShowTime, int showInterval) {

        Calendar current = Calendar.getInstance();
        // Both calendars are truncated to local midnight, so shows earlier or later on the same
        // day count as the same day.
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);

        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(lastShowTime * 1000l);
        lastDate.set(Calendar.HOUR_OF_DAY, 0);
        lastDate.set(Calendar.MINUTE, 0);
        lastDate.set(Calendar.SECOND, 0);

        // Example: last shown yesterday gives a distance of one day, so showed = 2 and an interval
        // of 1 is due. Shown today gives showed = 1, which is not due for an interval of 1.
        long distance = current.getTimeInMillis() - lastDate.getTimeInMillis();
        // 最后一天认为是还没有到第day天，必须多加一天
        long showed = distance / (1000 * 60 * 60 * 24) + 1l;

        return showed > showInterval;

    }

    /**
     * Ad images live under the app's private files directory in an ad subfolder.
     */
    private static String getAdDir() {

        Context appCtx = ActivityTracker.getContext();
        // Without a tracked context the prefix is "", so getAdCachePath returns just the file
        // name.
        if (null == appCtx)
            return "";

        String filesDir = "";
        filesDir = appCtx.getFilesDir().getAbsolutePath();
        return filesDir + "/ad/";

    }

    /**
     * Checks the text after the last dot, so "x.gif?v=2" counts as a GIF because ".gif?v=2" starts
     * with ".gif".
     */
    private static boolean isGifPath(String path) {
        boolean gif = false;
        if (!TextUtils.isEmpty(path)) {
            int lastDotIndex = path.lastIndexOf(".");
            String picType = path.substring(lastDotIndex);
            if (picType.startsWith(".gif") || picType.startsWith(".GIF")) {
                gif = true;
            }
        }
        return gif;
    }

    /**
     * Builds the local path for a downloaded ad image. GIF URLs get a .gif suffix so the saved
     * file keeps an extension that shows its type.
     */
    public static String getAdCachePath(String url) {
        return getAdDir()
                + FileNameUtils.fromUrl(url)
                + (isGifPath(url) ? ".gif" : "");
    }

    // Saves each tab's icons as "<index>.png" and "<index>_sel.png".
    private void preloadTabIcons(final List<Config.BottomTabEntity> entities) {

        // An empty list returns early, before any Glide request or context lookup.
        if (entities.size() == 0) return;

        for (int i = 0; i < entities.size(); i++) {
            final int finalIndex = i;
            // Two asynchronous loads per tab, normal and selected. Each saves when Glide delivers
            // the resource, so files can land in any order.
            com.bumptech.glide.Glide.with(ActivityTracker.getContext())
                    .asDrawable()
                    .load(entities.get(finalIndex).getImg())
                    .into(new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            saveResource((Drawable) resource, transition);
                        }

                        public void saveResource(
                                Drawable resource,
                                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // Files are keyed by tab position, e.g. the third tab's icons are
                            // 2.png and 2_sel.png, so reordering tabs remaps which icon each
                            // position shows.
                            String filename = finalIndex + ".png";
                            DrawableFileStore.save(ActivityTracker.getContext(), filename, resource);
                        }
                    });

            com.bumptech.glide.Glide.with(ActivityTracker.getContext())
                    .asDrawable()
                    .load(entities.get(finalIndex).getImg_select())
                    .into(new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            saveResource((Drawable) resource, transition);
                        }

                        public void saveResource(
                                Drawable resource,
                                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            String filename = finalIndex + "_sel.png";
                            DrawableFileStore.save(ActivityTracker.getContext(), filename, resource);
                        }
                    });
        }
    }


}
