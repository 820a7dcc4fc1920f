/*
 * Defines how a list presenter and its views talk to each other. LoadType picks the source of a
 * page: local, remote or both. ListPresenter holds the loading and deletion operations.
 * InfoStreamView covers the list itself. The column, page-status, progress and footer interfaces
 * each add one optional capability, and CompleteView joins them all.
 */
package com.bravero.info_stream_architecture;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

public interface InfoStreamContract {

    /**
     * InfoStreamPresenter passes TYPE_BOTH from its start-up path when the data is stale,
     * TYPE_REMOTE from a forced or stale refresh, and TYPE_LOCAL otherwise.
     */
    enum LoadType {
        TYPE_LOCAL,
        TYPE_REMOTE,
        TYPE_BOTH
    }

    interface ListPresenter extends BasePresenter {
        /**
         * load page data
         *
         * @param loadType type
         */
        void loadData(LoadType loadType);

        /**
         * load more
         */
        void loadMore();

        /**
         * refresh
         *
         * @param force force a remote load
         */
        void refresh(boolean force);

        void deleteItem(ViewObjectMatcher itemComparator);
    }

    /**
     * The list returned by getViewObjects is read and changed in place by the presenter before it
     * hands a rebuilt list back through setViewObjects.
     */
    interface InfoStreamView extends LifecycleView<ListPresenter> {

        void setViewObjects(List<ViewObject> viewObjectList, boolean animation);

        List<ViewObject> getViewObjects();

        void scrollTo(int position);

        void insertViewObjects(int position, List<ViewObject> viewObjectList, boolean animation);

        void removeViewObject(ViewObject viewObject);

        ViewObject findViewObject(ViewObjectMatcher itemComparator);
    }

    interface ColumnView extends InfoStreamView {
        void setColumnNum(int columnNum);
    }

    interface PageStatusView extends InfoStreamView {

        void setContentStatus(final int status);

        void setLayoutResource(int layoutResource);
    }

    interface ProgressView extends InfoStreamView {

        void showProgress();

        void setProgressVisible(boolean visible);

        void showMessage(String message);
    }

    interface LoadMoreView extends InfoStreamView {
        /**
         * set footer status
         *
         * @param footerStatus status
         */
        void setFooterStatus(int footerStatus);

        /**
         * show footer loading
         */
        void showFooterLoading();

        /**
         * show footer no more
         */
        void showFooterNoMore();
    }

    /**
     * InfoStreamPresenter talks only to this interface, through InfoStreamViewWrapper, so a view
     * may implement any subset of the capability interfaces.
     */
    interface CompleteView extends LoadMoreView, PageStatusView, ColumnView, ProgressView {

    }

}
