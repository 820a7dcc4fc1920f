package com.bravero.info_stream_architecture.provider;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.Observable;

import java.util.List;

public interface ViewObjectProvider {
    /**
     * Builds the view objects with the given factories; each provider also reports its own source
     * type and loading state.
     */
    public Observable<List<ViewObject>> createViewObjects(Context context,
        ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory);

    public int getSourceType();

    public void refresh();

    public void clear();

    public boolean isLoading();

    public boolean hasMore();

    /**
     * The list position the presenter scrolls to after a grouped load: the top unless a provider
     * says otherwise.
     */
    default int getScrollPosition() {
        return 0;
    }
}
