package com.bravero.common.videosdk.callback;

import rx.Observable;

/**
 * Captures the tag and client, which are reused on every call.
 */
final class LoadLiveAction implements Observable.OnSubscribe {
    private final String tag;
    private final okhttp3.OkHttpClient client;

    private LoadLiveAction(String tag, okhttp3.OkHttpClient client) {
        this.tag = tag;
        this.client = client;
    }

    public static Observable.OnSubscribe of(String tag, okhttp3.OkHttpClient client) {
        return new LoadLiveAction(tag, client);
    }

    @Override
    public void call(Object p1) {
        // The argument must be a Subscriber; it is passed after the captured tag and client.
        LiveRepository.download(tag, client, ((rx.Subscriber)p1));
    }
}
