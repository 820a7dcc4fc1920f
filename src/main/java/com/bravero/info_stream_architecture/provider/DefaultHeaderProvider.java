package com.bravero.info_stream_architecture.provider;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The header provider of a stream that has no headers.
 */
public class DefaultHeaderProvider implements ViewObjectProvider {
    @Override
    public Observable<List<ViewObject>> createViewObjects(Context context, ActionDelegateFactory actionDelegateFactory,
                                                         ViewObjectFactory viewObjectFactory) {
        return Observable.just((List<ViewObject>) new ArrayList<ViewObject>());
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
