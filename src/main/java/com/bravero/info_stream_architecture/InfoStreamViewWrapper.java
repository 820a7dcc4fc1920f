/*
 * Adapts any InfoStreamView to the full CompleteView so the presenter can call every method
 * without knowing the view's type. The base list, lifecycle and context calls are forwarded
 * directly. Each capability call first checks whether the wrapped view implements the matching
 * capability interface, forwards if it does, and does nothing otherwise.
 */
package com.bravero.info_stream_architecture;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.List;

/*
Always analize InfoStreamPresenter as a Presenter.
But when it wants to communicate with View(which implements CompleteView),
 it will not communicate with View directly,
 instead view will be wrapped into a viewWrapper object first,
 this ensures the arch will work no matter how much or how less
 methods CompleteView defines.
 */
class InfoStreamViewWrapper implements InfoStreamContract.CompleteView {

    /**
     * Never null, because the constructor rejects null.
     */
    private final InfoStreamContract.InfoStreamView view;

    public InfoStreamViewWrapper(InfoStreamContract.InfoStreamView infoStreamView) {
        // Failing here stops a presenter from being built around a missing view.
        if (infoStreamView == null) {
            throw new RuntimeException("View is null object!");
        }
        this.view = infoStreamView;
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void attach() {
        view.attach();
    }

    @Override
    public void detach() {
        view.detach();
    }

    @Override
    public void setPresenter(InfoStreamContract.ListPresenter presenter) {
        bindPresenter(presenter);
    }

    public void bindPresenter(InfoStreamContract.ListPresenter presenter) {
        view.setPresenter(presenter);
    }

    @Override
    public void setViewObjects(List<ViewObject> viewObjectList, boolean animation) {
        view.setViewObjects(viewObjectList, animation);
    }

    /**
     * Returns whatever list the wrapped view gives, so edits the presenter makes to it reach that
     * view's list if the view hands out its own list.
     */
    @Override
    public List<ViewObject> getViewObjects() {
        return view.getViewObjects();
    }

    @Override
    public void scrollTo(int scrollTo) {
        view.scrollTo(scrollTo);
    }

    @Override
    public void insertViewObjects(int position, List<ViewObject> viewObjectList, boolean animation) {
        view.insertViewObjects(position, viewObjectList, animation);
    }

    @Override
    public void removeViewObject(ViewObject viewObject) {
        view.removeViewObject(viewObject);
    }

    @Override
    public ViewObject findViewObject(ViewObjectMatcher viewObjectComparator) {
        return view.findViewObject(viewObjectComparator);
    }

    /**
     * The column count is dropped when the view is not a ColumnView.
     */
    @Override
    public void setColumnNum(int columnNum) {
        if (view instanceof InfoStreamContract.ColumnView) {
            ((InfoStreamContract.ColumnView) view).setColumnNum(columnNum);
        }
    }

    @Override
    public void setContentStatus(int status) {
        // Covers both page-status methods; a view without PageStatusView ignores content status
        // codes such as 0 to 3.
        if (view instanceof InfoStreamContract.PageStatusView) {
            ((InfoStreamContract.PageStatusView) view).setContentStatus(status);
        }
    }

    @Override
    public void setLayoutResource(int layoutResourceId) {
        if (view instanceof InfoStreamContract.PageStatusView) {
            ((InfoStreamContract.PageStatusView) view).setLayoutResource(layoutResourceId);
        }
    }

    @Override
    public void showProgress() {
        // The three progress methods share one check; a view lacking ProgressView never shows
        // progress or tip messages.
        if (view instanceof InfoStreamContract.ProgressView) {
            ((InfoStreamContract.ProgressView) view).showProgress();
        }
    }

    @Override
    public void setProgressVisible(boolean show) {
        if (view instanceof InfoStreamContract.ProgressView) {
            ((InfoStreamContract.ProgressView) view).setProgressVisible(show);
        }
    }

    @Override
    public void showMessage(String text) {
        if (view instanceof InfoStreamContract.ProgressView) {
            ((InfoStreamContract.ProgressView) view).showMessage(text);
        }
    }

    @Override
    public void setFooterStatus(int status) {
        // The footer methods forward only to a LoadMoreView, so plain lists silently skip footer
        // status updates.
        if (view instanceof InfoStreamContract.LoadMoreView) {
            ((InfoStreamContract.LoadMoreView) view).setFooterStatus(status);
        }
    }

    @Override
    public void showFooterNoMore() {
        if (view instanceof InfoStreamContract.LoadMoreView) {
            ((InfoStreamContract.LoadMoreView) view).showFooterNoMore();
        }
    }

    @Override
    public void showFooterLoading() {
        if (view instanceof InfoStreamContract.LoadMoreView) {
            ((InfoStreamContract.LoadMoreView) view).showFooterLoading();
        }
    }

}
