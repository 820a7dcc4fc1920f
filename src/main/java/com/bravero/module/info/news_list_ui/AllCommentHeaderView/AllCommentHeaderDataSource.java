/*
 * Supplies a list section that holds a single comment-header view object. The header is built on
 * the first createViewObjects call, and the same instance is emitted on every later call, with the
 * title fixed at construction. The provider reports source type 0, is never loading, always
 * reports more data, and its refresh and clear do nothing.
 */
package com.bravero.module.info.news_list_ui.AllCommentHeaderView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;

import rx.Observable;

import java.util.List;

public class AllCommentHeaderDataSource implements ViewObjectProvider {

    private AllCommentHeaderVO headerVo;
    private String title;

    public AllCommentHeaderDataSource(String title) {
        this.title = title;
    }

    @Override
    public Observable<List<ViewObject>> createViewObjects(Context context,
                                                   ActionDelegateFactory actionDelegateFactory,
                                                   ViewObjectFactory viewObjectFactory) {
        // The context and factories from the first call are kept in the header; the arguments of
        // later calls are ignored.
        if (headerVo == null) {
            headerVo = new AllCommentHeaderVO(context, title, actionDelegateFactory, viewObjectFactory);
        }
        // Emits a one-element list holding the header, typed as ViewObject.
        return Observable.just(headerVo).cast(ViewObject.class).toList();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void clear() {

    }
}
