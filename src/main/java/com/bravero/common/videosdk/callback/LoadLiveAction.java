package com.bravero.common.videosdk.callback;

import rx.Observable;

/**
 * Captures the url and client, which are reused on every call.
 */
final class LoadLiveAction implements Observable.OnSubscribe {
    private final String url;
    private final okhttp3.OkHttpClient client;

    private LoadLiveAction(String url, okhttp3.OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public static Observable.OnSubscribe of(String url, okhttp3.OkHttpClient client) {
        return new LoadLiveAction(url, client);
    }

    @Override
    public void call(Object subscriber) {
        // The argument must be a Subscriber; it is passed after the captured url and client.
        LiveRepository.download(url, client, ((rx.Subscriber)subscriber));
    }
}
