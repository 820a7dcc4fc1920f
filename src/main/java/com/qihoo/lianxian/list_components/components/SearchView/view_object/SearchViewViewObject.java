/*
 * A themed list entry for search: clicking anywhere on the item raises action R.id.r through the
 * base class. The holder gets its icon via ButterKnife. The isLocalNews and isNeedChangeModel
 * flags are only stored and returned here, for callers to set and read.
 */
package com.qihoo.lianxian.list_components.components.SearchView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.callback.ViewObjectCallback;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class SearchViewViewObject extends ThemedViewObjectBase<SearchViewViewObject.SearchViewVH> {

    private boolean isLocalNews;
    private boolean isNeedChangeModel;

    public SearchViewViewObject(Context context, Object data, ViewObjectCallback callback) {
        super(context, data, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hz;
    }

    @Override
    public void onBindViewHolder(SearchViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);

        // A view keeps only one OnClickListener, so each bind replaces the listener set earlier
        // instead of adding another one.
        viewHolder.itemView.setOnClickListener(view -> raiseAction(R.id.r));
    }


    public void setNeedChangeModel(boolean needChangeModel) {
        isNeedChangeModel = needChangeModel;
    }

    public boolean isNeedChangeModel() {
        return isNeedChangeModel;
    }

    public boolean isLocalNews() {
        return isLocalNews;
    }

    public void setLocalNews(boolean localNews) {
        isLocalNews = localNews;
    }

    static public class SearchViewVH extends RecyclerView.ViewHolder {

        @Bind(R.id.a0s)
        ImageView searchCodeImg;

        public SearchViewVH(View itemView) {
            super(itemView);
            // This fills the @Bind field through the matching ViewBinder, so the layout must
            // contain that id or binding fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
