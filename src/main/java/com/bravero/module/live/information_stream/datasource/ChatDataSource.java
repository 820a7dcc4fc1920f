/*
 * Supplies one room's chat messages to the info stream. loadFirstPage fetches the history from
 * ChatApi and turns it into a page, while live messages pushed through addMessage reach
 * subscribers of getCachedItems. The history request is subscribed on the io scheduler, null
 * results are dropped, and ObservableTransformer reverses the list into a Pair tagged 2.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.DataSource.CachedInfoStreamDataSource;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChatDataSource implements CachedInfoStreamDataSource {

    /**
     * SerializedSubject lets addMessage be called from several threads. As a PublishSubject it
     * delivers only to current subscribers, so messages added before anyone subscribes are not
     * replayed.
     */
    private rx.subjects.Subject<List<Object>, List<Object>> messageSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    private rx.subjects.Subject<List<ViewObjectMatcher>, List<ViewObjectMatcher>> groupSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    /**
     * Room whose history is fetched; set once in the constructor.
     */
    private String roomId;

    public ChatDataSource(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType type) {
        // The load type is not used; every call reloads the first page.
        return loadFirstPage();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Example: history [m1, m2, m3] is emitted as an InfoStreamDataList [m3, m2, m1] paired
        // with 2; a null history is filtered out and no page is emitted.
        return ChatApi.getHistory(roomId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(NonNullFilter.getInstance())
                .compose(toDataList());
    }

    private Observable.Transformer<List<ChatMsg>, Pair<Integer, InfoStreamDataList>> toDataList() {
        return ObservableTransformer.getInstance();
    }


    @Override
    public long getLastUpdateTime() {
        // No load time is tracked, so this is always 0.
        return 0;
    }

    @Override
    public boolean accepts(Object item) {
        return false;
    }

    @Override
    public Observable<List<Object>> getCachedItems() {
        // onBackpressureBuffer holds messages in an unbounded buffer when a subscriber falls
        // behind, instead of failing with a backpressure error.
        return messageSubject.asObservable().onBackpressureBuffer();
    }

    @Override
    public Observable<List<ViewObjectMatcher>> getItemGroups() {
        return groupSubject.asObservable().onBackpressureBuffer();
    }

    /**
     * Each call emits a new one-element list holding just this message.
     */
    public void addMessage(ChatMsg chatMsg) {
        List<Object> messages = new ArrayList<Object>();
        messages.add(chatMsg);
        messageSubject.onNext(messages);
    }
}
