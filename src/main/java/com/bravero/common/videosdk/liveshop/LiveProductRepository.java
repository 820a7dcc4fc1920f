/*
 * Static helpers that call LiveApi (client type 7) on the io scheduler and deliver the response on
 * the Android main thread. fetchProducts loads the products for a gid and stores them both in
 * memory and as JSON in AppConfigStore. getCachedProducts returns the in-memory list, or reads the
 * stored JSON when that list is null or empty. updateProductStatus sends one change type for a
 * product. deleteProduct is the same call with TYPE_DELETE and an empty gid. Failed fetches call
 * the error action, while failed status changes only show a toast.
 */
package com.bravero.common.videosdk.liveshop;

import android.text.TextUtils;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.api.LiveApi;

import common.utils.cache.AppConfigStore;
import common.utils.model.LiveProductInfo;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.functions.Action0;
import rx.functions.Action1;

import java.util.List;

public class LiveProductRepository {
    private static List<LiveProductInfo> cachedProducts;
    public static String TYPE_ONLINE = "online";
    public static String TYPE_EXPLAIN = "explain";
    public static String TYPE_STOP = "stop";
    public static String TYPE_DELETE = "delete";

    public static void fetchProducts( String gid, Action0 actionForSuccess, Action0 actionForError) {
        ApiClientFactory.getApiOfType(7, LiveApi.class)
                .getProductList(gid).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                ModelBase response = (ModelBase)o;
                // Success needs a non-null response, errno 0 and non-null data; anything else runs
                // the error action. An empty list with errno 0 counts as success and overwrites
                // the cache.
                if(response != null && response.getErrno() == 0 && response.getData() != null){
                    cacheProducts((List<LiveProductInfo>) response.getData());
                    if(actionForSuccess != null){
                        actionForSuccess.call();
                    }
                }else{
                    if(actionForError != null) {
                        actionForError.call();
                    }
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // Network and parse errors are printed and then handled like a failed response.
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if(actionForError != null){
                    actionForError.call();
                }
            }
        });
    }

    /**
     * Keeps the list in memory and also saves it as JSON, so getCachedProducts can rebuild it
     * after the in-memory copy is lost.
     */
    static void cacheProducts(List<LiveProductInfo> products) {
        cachedProducts = products;
        //序列化后缓存
        AppConfigStore.setLiveProductJson(new com.google.gson.Gson().toJson(cachedProducts));
    }

    public static List<LiveProductInfo> getCachedProducts(){
        // A null or empty in-memory list makes this read the stored JSON. If nothing is stored,
        // the null or empty list is returned as it is. For example, after fetching an empty list
        // the stored "[]" is parsed again into an empty list.
        if(cachedProducts == null||cachedProducts.size() < 1){
            String productJson = AppConfigStore.getLiveProductJson();
            if(!TextUtils.isEmpty(productJson)){
                //读取缓存
                cachedProducts = (List) new com.google.gson.Gson().fromJson(productJson,new com.google.gson.reflect.TypeToken<List<LiveProductInfo>>(){}.getType());
            }
        }
        return cachedProducts;
    }

    public static void deleteProduct(String product_id, Action0 actionForSuccess){
        // Deletion is sent as a status change with no gid.
        updateProductStatus(product_id,"",TYPE_DELETE,actionForSuccess);
    }

    public static void updateProductStatus(final String product_id,String gid, String type, Action0 actionForSuccess){
        ApiClientFactory.getApiOfType(7, LiveApi.class)
                .changeProductStatus(product_id,gid,type)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                ModelBase response = (ModelBase)o;
                // On success only the callback runs; the cache is not touched. On failure the user
                // sees a toast and the callback is not run, so callers get no failure signal.
                if(response != null && response.getErrno() == 0){
                    if(actionForSuccess != null){
                        actionForSuccess.call();
                    }
                }else{
                    ToastUtil.show("操作失败");
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                ToastUtil.show("操作失败");
            }
        });
    }
}
