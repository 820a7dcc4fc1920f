/*
 * Singleton wrapper around the AMap location client that caches the last successful fix for five
 * minutes and queues callbacks while a fix runs. requestLocation answers at once from the cache,
 * or it queues the callback and starts a one-shot fix. LocationChangeListener then updates
 * locating, lastLocation and lastLocateTime and calls notifyPending to drain the queue.
 * uploadLocation reports a city to the server, and saveLocationInfo stores the returned
 * LocationInfo. A switched city that differs from the located one is kept.
 */
package common.utils.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import common.utils.model.LocationInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationManager {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = createOption();
    /**
     * Milliseconds of the last successful fix. requestLocation compares its age with 300000 (five
     * minutes) to decide whether the cache is stale.
     */
    long lastLocateTime = 0;
    /**
     * Stops a second fix from starting while one runs. The listener clears it on any result.
     */
    boolean locating = false;
    /**
     * Copy-on-write, so notifyPending can iterate a snapshot while it removes entries.
     */
    private CopyOnWriteArrayList<rx.functions.Action0> pendingCallbacks = new CopyOnWriteArrayList<>();
    AMapLocation lastLocation;
    /**
     * Initialized with this before the constructor body calls initClient, so the client registers
     * a non-null listener.
     */
    private AMapLocationListener locationListener = LocationChangeListener.create(this);

    public String[] regionSuffixes = new String[]{"省", "市", "区", "地区", "自治区", "壮族自治区", "回族自治区", "维吾尔自治区", "特别行政区", "自治州", "蒙古自治州", "藏族自治州", "回族自治州", "蒙古族藏族自治州", "苗族自治州","布依族苗族自治州", "壮族苗族自治州", "侗族自治州", "苗族侗族自治州" , "傣族自治州", "傣族景颇族自治州", "僳僳族自治州", "白族自治州", "藏族羌族自治州", "彝族自治州", "哈尼族彝族自治州", "土家族苗族自治州", "朝鲜族自治州", "黎族自治县", "黎族苗族自治县", "盟", "市市辖区", "市郊县"};


    private LocationManager() {
        initClient();
    }

    public static LocationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void initClient() {
        // The client is built from ActivityTracker's context when the singleton is first created,
        // so that context must exist by then.
        locationClient = new AMapLocationClient(com.bravero.base_utilities.ActivityTracker.getContext());
        locationClient.setLocationOption(createOption());
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption createOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setHttpTimeOut(10000);
        // One-shot mode delivers one result for each startLocation, so every stale request has to
        // start locating again.
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        mOption.setMockEnable(true);

        return mOption;
    }

    private void startLocating() {
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    final void stopLocating() {
        locationClient.stopLocation();
    }

    /**
     * 请求定位信息，当定位信息足够新的情况下就直接使用旧的信息，定位信息过期的情况下则会开始重新定位
     *
     * @param notify 表示定位完成后的回调，无论定位成功还是失败都会回调
     */
    public void requestLocation(rx.functions.Action0 notify) {
        requestLocation(notify, false);
    }

    public void requestLocation(rx.functions.Action0 notify, boolean forceRefresh) {
        // Refreshes when forced, when there is no cached fix, or when the fix is at least five
        // minutes old. A fix 299999 ms old is reused, but one 300000 ms old is not.
        if (forceRefresh || lastLocation == null || (System.currentTimeMillis() - lastLocateTime) >= 300000) {//五分钟以外重新定位
            // Queued before starting, so notifyPending finds it. If a fix is already running, the
            // callback only joins the queue.
            pendingCallbacks.add(notify);
            startLocatingIfIdle();
        } else {
            notifyCallback(notify);
        }
    }



    private void startLocatingIfIdle() {
        if (!locating) {
            locating = true;
            startLocating();
        }
    }

    private void notifyCallback(rx.functions.Action0 notify) {
        if (notify != null) {
            notify.call();
        }
    }

    final void notifyPending() {
        // The for-each walks a snapshot, while remove(0) drops the head of the live list. Removals
        // therefore match firing order.
        for (rx.functions.Action0 notify : pendingCallbacks) {
            pendingCallbacks.remove(0);
            notifyCallback(notify);
        }
        // Each queued callback is removed as it fires for this result; one queued during the loop
        // waits for the next result.
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public void uploadLocation(String city, String province, String latitude, String longitude) {
        com.google.gson.JsonObject jo = new com.google.gson.JsonObject();
        jo.addProperty("display", city);
        jo.addProperty("city", city);
        jo.addProperty("province", province);
        jo.addProperty("latitude", latitude);
        jo.addProperty("longitude", longitude);
        // Sends the report through the type-7 API client on an IO thread and handles the reply on
        // the main thread. The model's data is unwrapped, null data is filtered out and the rest
        // is saved. Errors are only printed.
        common.utils.net.ApiClientFactory.getApiOfType(7)
                .reportLocation(jo.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(ModelDataFunc.getInstance())
                .filter(LocationValidFunc.getInstance())
                .subscribe(LocationCityAction.create(this), ErrorPrintAction.getInstance());
    }

    void saveLocationInfo(LocationInfo it) {
        common.utils.cache.AppConfigStore.setLocationCid("" + it.getCid());
        common.utils.cache.AppConfigStore.setCitycode("" + it.getCitycode());
        String lastswitchcityjson = common.utils.cache.AppConfigStore.getLocationSwitchCity();
        if (!TextUtils.isEmpty(lastswitchcityjson)) {
            try {
                JSONObject json = new JSONObject(lastswitchcityjson);
                String cid = json.optString("cid");
                String cname = json.optString("cname");
                String strategy = json.optString("strategy");
                String exploration = json.optString("exploration");
                String showbtv = json.optString("showbtv");
                // A switched city whose cid differs from the located one wins. Its cid, name,
                // strategy, showbtv and exploration are stored, along with the located tip.
                if (!TextUtils.isEmpty(cid) && !cid.equals(it.getCid())) {
                    common.utils.cache.AppConfigStore.setLocationSelectcityCid("" + cid);
                    common.utils.cache.AppConfigStore.setLocalCity(cname + "_");
                    common.utils.cache.AppConfigStore.setLocationStrategy("" + strategy);
                    common.utils.cache.AppConfigStore.setLocationShowBtv("" + showbtv);
                    common.utils.cache.AppConfigStore.setLocationExploration("" + exploration);
                    common.utils.cache.AppConfigStore.setLocationTip(TextUtils.isEmpty(it.getTip())?"":it.getTip());
                } else {
                    // No cid in the JSON, the same cid, or unparsable JSON (below) all store the
                    // located info in full.
                    saveLocationInfoFallback(it);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                saveLocationInfoFallback(it);
            }
        }else{
            saveLocationInfoFallback(it);
        }
    }
    private void saveLocationInfoFallback(LocationInfo it){
        common.utils.cache.AppConfigStore.setLocationSelectcityCid("" + it.getCid());
        common.utils.cache.AppConfigStore.setLocalCity(it.getDisplay() + "_" + it.getProvince());
        common.utils.cache.AppConfigStore.setCitycode("" + it.getCitycode());
        common.utils.cache.AppConfigStore.setLocationCid("" + it.getCid());
        common.utils.cache.AppConfigStore.setLocationStrategy("" + it.getStrategy());
        common.utils.cache.AppConfigStore.setLocationShowBtv("" + it.getShowbtv());
        common.utils.cache.AppConfigStore.setLocationTip(TextUtils.isEmpty(it.getTip())?"":it.getTip());
        common.utils.cache.AppConfigStore.setLocationExploration("" + it.getExploration());
        // Clears the switched-city record, so later saves take this path until that record is set
        // again.
        common.utils.cache.AppConfigStore.setLocationSwitchCity("");
    }


    /**
     * Holder idiom: the singleton is built on the first getInstance, and class initialization
     * makes the creation thread-safe.
     */
    private static class InstanceHolder {
        private static LocationManager INSTANCE = new LocationManager();
    }
}
