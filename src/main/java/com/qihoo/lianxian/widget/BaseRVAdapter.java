/*
 * Shows one LoadMoreFooterView either as the list header or as the list footer, depending on
 * headerMode as set in setFooterView. shouldShowHeader and shouldShowFooter never both return
 * true, and both are false while no view is set. The matching create method wraps that same view
 * instance in a holder. Listener and status go straight into the view rather than through binding,
 * and the listener is kept so it carries over to a view set later.
 */
package com.qihoo.lianxian.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;

/**
 * 功能：提供暴露headerview等方法的能力
 */
public abstract class BaseRVAdapter extends BaseRecyclerAdapter {

    protected boolean headerMode = false;
    protected LoadMoreFooterView footerView = null;
    protected LoadMoreFooterView.LoadMoreListener footerListener = null;

    /**
     * True only in header mode with a view set.
     */
    @Override
    protected boolean shouldShowHeader() {
        if (headerMode && footerView != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean shouldShowFooter() {
        if (!headerMode && footerView != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the mode does not match or no view is set; nothing is inflated and parent
     * is ignored.
     */
    @Override
    protected final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (headerMode && footerView != null) {
            return new BaseRVAdapter.HeaderViewVH(footerView);
        } else {
            return null;
        }
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        if (!headerMode && footerView != null) {
            return new BaseRVAdapter.FooterViewVH(footerView);
        } else {
            return null;
        }
    }

    /**
     * Empty and final: the wrapped view changes only through setFooterStatus and
     * setFooterListener, never at bind time.
     */
    @Override
    protected final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected final void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    /**
     * True places the view as header, false as footer. A listener stored earlier is reattached
     * here, so setFooterListener may be called before or after this.
     */
    public void setFooterView(LoadMoreFooterView view, boolean heder) {

        this.footerView = view;
        this.headerMode = heder;

        if (this.footerListener != null) {
            this.footerView.setFooterListener(this.footerListener);
        }
    }

    /**
     * A loading request while getItemCount() returns 0 is shown as idle instead; other states pass
     * through unchanged. Does nothing while no view is set.
     */
    public void setFooterStatus(LoadMoreFooterView.LoadMoreState state) {
        if (footerView != null) {
            if (state == LoadMoreFooterView.LoadMoreState.loading) {
                if (getItemCount() == 0) {
                    state = LoadMoreFooterView.LoadMoreState.idle;
                }
            }
            footerView.setStatus(state);
        }
    }

    public void setFooterListener(LoadMoreFooterView.LoadMoreListener listener) {
        this.footerListener = listener;
        if (this.footerView != null) {
            this.footerView.setFooterListener(listener);
        }
    }

    public static class HeaderViewVH extends RecyclerView.ViewHolder {

        public HeaderViewVH(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewVH extends RecyclerView.ViewHolder {

        public FooterViewVH(View itemView) {
            super(itemView);
        }
    }

}
