/*
 * Combines a small integer state machine with a static short-video upload call. Each getInstance
 * call returns a new object starting in state 1. setState moves only along (from, to) pairs
 * registered with a callback; other changes are ignored silently. uploadShortVideo wraps the text
 * fields and the cover and video files as request bodies and subscribes the API call on the Rx io
 * scheduler.
 */
package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.model.ShortVideoPostResult;

import common.utils.model.ModelBase;

import common.utils.net.ApiClientFactory;

import rx.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShortVideoPoster {
    /**
     * Keys are (from, to) pairs; Pair compares both elements by equals, so a new Pair with the
     * same numbers finds the entry.
     */
    private Map<Pair<Integer, Integer>, rx.functions.Func2<Integer, Integer, Boolean>> transitions;
    private int state = 1;

    public static ShortVideoPoster getInstance() {
        return new ShortVideoPoster();
    }

    private ShortVideoPoster() {
        transitions = new HashMap<>(10);
    }

    /**
     * Returns false on a duplicate pair and keeps the first callback.
     */
    public boolean registerTransition(int from, int to, rx.functions.Func2<Integer, Integer, Boolean> func) {
        Pair<Integer, Integer> trans = new Pair<>(from, to);
        if (transitions.containsKey(trans)) {
            return false;
        }
        transitions.put(trans, func);
        return true;
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        int curState = getState();
        Pair<Integer, Integer> trans = new Pair<>(curState, newState);
        // The state is set before the callback runs, so getState inside it sees the new value.
        // Example: state 1 with (1,2) returning false, setState(2) sets 2, then restores 1.
        if (transitions.containsKey(trans)) {
            state = newState;
            // the transition callback may veto the change
            if (!transitions.get(trans).call(curState, newState)) {
                state = curState;
            }
        }
    }

    /**
     * Work runs on the io scheduler; no observeOn is applied, so results arrive on that thread
     * unless the caller adds one. Latitude and longitude are boxed and passed through as given.
     */
    public static Observable<ModelBase<ShortVideoPostResult>> uploadShortVideo(String title, String desc, int length,
                                                                        String coverFile, String videoFile,
                                                                        Float latitude, Float longitude,
                                                                        String poiName) {
        return ApiClientFactory.getApi(LiveApi.class).uploadShortVideo(RequestBody.create(MediaType.parse("text/plain"), title), RequestBody.create(MediaType.parse("text/plain"), desc),
                length, RequestBody.create(MediaType.parse("image/jpeg"), new File(coverFile)), RequestBody.create(MediaType.parse("video/mp4"), new File(videoFile)),
                latitude, longitude, RequestBody.create(MediaType.parse("text/plain"), poiName)).subscribeOn(rx.schedulers.Schedulers.io());
    }

}
