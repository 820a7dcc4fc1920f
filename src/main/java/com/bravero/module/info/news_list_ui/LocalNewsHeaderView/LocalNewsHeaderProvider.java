/*
 * Supplies a single header view object to the stream as a one-item list. The header is built on
 * the first createViewObjects call and the same instance is returned after that. The other methods
 * return fixed answers: refresh and clear do nothing, the source type is 1, isLoading is false and
 * hasMore is true.
 */
package com.bravero.module.info.news_list_ui.LocalNewsHeaderView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;

import rx.Observable;

import java.util.List;

/**
 * local news header provider
 */

public class LocalNewsHeaderProvider implements ViewObjectProvider {

    private String text;

    /**
     * Cached header. Once it is built, later calls reuse it and ignore the context and factories
     * they pass in.
     */
    private LocalNewsHeaderVO headerView;

    public LocalNewsHeaderProvider(String text) {
        this.text = text;
    }

    @Override
    public Observable<List<ViewObject>> createViewObjects(Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory) {
        if (headerView == null){
            // text goes in both as extra data and through setText, because LocalNewsHeaderVO binds
            // the value set by setText.
            headerView = new LocalNewsHeaderVO(context, text, actionDelegateFactory, voFactory);
            headerView.setText(text);
        }

        // Emits a list that holds exactly this one header, cast to ViewObject so it matches the
        // declared return type.
        return Observable.just(headerView).cast(ViewObject.class).toList();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void clear() {

    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return true;
    }
}
