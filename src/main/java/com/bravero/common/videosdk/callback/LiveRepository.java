/*
 * Wraps LiveApi calls that create and end a live room, request a serial number and push URL, and
 * fetch watermarks, and adds a raw byte download. Each API call subscribes on the IO scheduler,
 * passes through errorCheckTransformer, then maps the ModelBase reply to its payload type. The
 * transformers get a null live result, except in endLive, which passes the room being ended.
 * checkError turns a non-zero server errno into a LiveErrorException whose code depends on the
 * errno. downloadBytes bridges an asynchronous OkHttp call into an Observable through download.
 */
package com.bravero.common.videosdk.callback;

import android.graphics.Bitmap;

import com.amap.api.location.AMapLocation;
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.model.GetWaterMarkResult;
import com.bravero.common.videosdk.model.GiveMeSnResult;
import com.bravero.common.videosdk.model.LiveCreateResult;
import com.bravero.common.videosdk.model.LiveEndResult;
import com.bravero.common.videosdk.model.LiveTopic;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;
import rx.Subscriber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LiveRepository {
    public static Observable<LiveCreateResult> createLive(String title, List<LiveTopic> topics, Bitmap cover_pic, boolean hasAddress,
                                                   boolean horizontal, boolean anti_shake, String device_id, AMapLocation aMapLocation) {

        // Location fields are sent only when hasAddress is true and a location is present;
        // otherwise latitude, longitude and poi_name go as empty strings. poi_name carries the
        // trimmed city name.
        String latitude = hasAddress && aMapLocation != null ? String.valueOf(aMapLocation.getLatitude()) : "";
        String longitude = hasAddress && aMapLocation != null ? String.valueOf(aMapLocation.getLongitude()) : "";
        String address = hasAddress && aMapLocation != null ? aMapLocation.getCity().trim() : "";
        String topic = "";
        // Topics are serialized to a JSON array only when the list is non-empty; a null or empty
        // list sends an empty string.
        if(topics != null && topics.size() > 0) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            topic = gson.toJson(topics);
        }

        // The cover is JPEG-encoded at quality 90 in memory. If encoding throws, the error is
        // printed and picFile stays null. Retrofit then leaves the "image" part out of the
        // multipart body.
        RequestBody picBody = null;
        if(cover_pic != null) {
            try {
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                cover_pic.compress(Bitmap.CompressFormat.JPEG, 90, arrayOutputStream);
                picBody = RequestBody.create(MediaType.parse("image/jpeg")
                        , arrayOutputStream.toByteArray());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        MultipartBody.Part picFile = null;
        if(picBody != null)
            picFile = MultipartBody.Part.createFormData("image", "coverimage", picBody);


        // horizontal maps to screen_portrait 0 and portrait to 1, and anti_shake maps to 1 or 0.
        // For example, a portrait room with anti-shake on sends 1 and 1.
        return ApiClientFactory.getApiOfType(7, LiveApi.class)
                .createLiveRoom(title, horizontal?0:1, latitude, longitude, address, topic,
                        anti_shake?1:0, picFile, device_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(errorCheckTransformer(null))
                .map(ModelDataFunc1.getInstance());
    }

    public static Observable<GiveMeSnResult> giveMeSn(String uuid, String sn, String push_url, String sid, String appkey){

        return ApiClientFactory.getApiOfType(7, LiveApi.class).
                giveMeSn(uuid,sn,push_url,sid)
                 .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(errorCheckTransformer(null))
                .map(ModelDataFunc2.getInstance());
    }

    public static Observable<List<GetWaterMarkResult>> getWaterMarks(String gid){

        return ApiClientFactory.getApiOfType(7, LiveApi.class).
                getWaterMarks(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(errorCheckTransformer(null))
                .map(ModelDataFunc3.getInstance());
    }


    /**
     * Delegates to CreateLiveFunc so that each chain can attach the live result an error should
     * report. The generic types keep the stream's item type unchanged.
     */
    private static <T> Observable.Transformer<T, T> errorCheckTransformer(LiveCreateResult liveCreateResult)
    {
        return CreateLiveFunc.of(liveCreateResult);
    }

    static Observable checkErrors(LiveCreateResult liveCreateResult, Observable observable) {
        // Adds a doOnNext step that runs LiveCreateAction for each item, while the items
        // themselves pass downstream unchanged.
        return observable.doOnNext(LiveCreateAction.of(liveCreateResult));
    }

    /**
     * Null items, items that are not ModelBase, and errno 0 all pass without effect.
     */
    static void checkError(LiveCreateResult liveCreateResult, Object it) {
            if (it != null && it instanceof ModelBase) {
                ModelBase modelBase = (ModelBase) it;
                if (modelBase.getErrno().intValue() != 0) {
                    // Errno 50010 is reported with code 16 and the numeric errno.
                    if (modelBase.getErrno().intValue() == 50010) {
                        throw new LiveErrorException(liveCreateResult, 16, modelBase.getErrno().intValue());
                    }
                    // Any other errno outside 1000, 60005, 60006, 60007 and 60008 gives code 1
                    // with the errno, e.g. 404 gives (1, 404). Those five instead reach the next
                    // throw and give code 17 with the server's message text.
                    if (modelBase.getErrno().intValue() != 1000 && modelBase.getErrno().intValue() != 60008
                            && modelBase.getErrno().intValue() != 60006 && modelBase.getErrno().intValue() != 60005
                            && modelBase.getErrno().intValue() != 60007) {
                        throw new LiveErrorException(liveCreateResult, 1, modelBase.getErrno().intValue());
                    }
                    throw new LiveErrorException(liveCreateResult, 17, modelBase.getErrmsg());
                }
            }
    }

     public static Observable<LiveEndResult> endLive(LiveCreateResult model, boolean cancel, String device_id)
    {
        return ApiClientFactory.getApiOfType(7, LiveApi.class)
                .endLive(model.getGid(), "end", device_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(errorCheckTransformer(model))
                .map(ModelDataFunc4.getInstance());
    }

    public static Observable<byte[]> downloadBytes(String url)
    {
        // A new OkHttpClient is built on each call, so downloads share no connection pool or
        // cache.
        OkHttpClient httpClient = new OkHttpClient();
        return Observable.create(LoadLiveAction.of(url, httpClient));
    }

    static void download(String url, OkHttpClient httpClient, Subscriber<? super byte[]> subscriber) {
            // Skips the request if the subscriber has already unsubscribed. Once the call is
            // enqueued, its callbacks run on OkHttp's dispatcher threads rather than on the
            // subscriber's thread.
            if (!subscriber.isUnsubscribed()) {
                Request request = new Request.Builder().url(url).build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures go to subscriber.onError(e) and never reach onCompleted().
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // subscriber.onNext(data) is reached only when response.isSuccessful() is true and the
                        // bytes are non-null; onCompleted() runs in every onResponse case, including those
                        // with no data, except a failed body read, which goes to subscriber.onError(e).
                        if (response.isSuccessful()) {
                            byte[] data;
                            try {
                                data = response.body().bytes();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            if (data != null) {
                                subscriber.onNext(data);
                            }
                        } else {
                            // An unsuccessful response is closed here to release its connection.
                            // On the successful path, bytes() consumes and closes the body itself.
                            response.close();
                        }
                        subscriber.onCompleted();
                    }
                });
            }
    }
}
