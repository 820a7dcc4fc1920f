/*
 * Adapter base that shows one fixed view, headerView, either above the items when hasHeader is
 * true or below them as a footer when it is false. At most one of hasHeader() and hasFooter() is
 * true, and neither is true without a view. Subclasses set the protected fields, and the creation
 * methods wrap the view in a plain holder.
 */
package common.utils.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import common.utils.common_collection_view.CollectionItems;

/**
 * 实现可以配置固定为头部ViewHolder的RecyclerView.Adapter
 */
public abstract class BaseRVAdapter extends WrapperAdapter {

    protected boolean hasHeader = false;

    protected CollectionItems headerView = null;

    protected CollectionItems.ClickListener headerClickListener= null;

    @Override protected boolean hasHeader() {
        return hasHeader && headerView != null;
    }

    @Override protected boolean hasFooter() {
        return !hasHeader && headerView != null;
    }

    @Override protected final RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Returns null when no header is configured.
        return hasHeader && headerView != null ? new HeaderViewVH(headerView) : null;
    }

    @Override protected final RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent) {
        return !hasHeader && headerView != null ? new FooterViewVH(headerView) : null;
    }

    /**
     * Empty because the header view is supplied ready-made and is not rebound per position.
     */
    @Override protected final void onBindHeaderHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
    }

    @Override protected final void onBindFooterHolder(RecyclerView.ViewHolder footerViewHolder, int position) {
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
