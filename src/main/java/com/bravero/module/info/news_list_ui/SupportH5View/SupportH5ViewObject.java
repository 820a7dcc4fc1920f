/*
 * Shows a news item as a list row that hosts a web page: createViewObject builds the view object,
 * stores the item in model and passes both to NewsViewObjectBase.initVo, and each bind loads the
 * item's open URL into the web view wrapper that ViewHolder looks up.
 */
package com.bravero.module.info.news_list_ui.SupportH5View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;

import common.utils.browser.wrapper.SimpleWebViewWrapper;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class SupportH5ViewObject extends HomeViewObjectBase<SupportH5ViewObject.ViewHolder> {
    /**
     * Set only by createViewObject; objects built through the public constructor leave it null,
     * and onBindViewHolder reads it.
     */
    private RefactorNewsItemModel model;
    public static ViewObject createViewObject(RefactorNewsItemModel item, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        SupportH5ViewObject vo = new SupportH5ViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        vo.model=item;
        NewsViewObjectBase.initVo(item, vo);
        return vo;
    }

    public SupportH5ViewObject(Context context, Object o, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_support_h5;
    }


    @Override
    public void onBindViewHolder(SupportH5ViewObject.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Loads the URL again on every bind, including when a recycled holder is reused for the
        // same item.
        viewHolder.webView.getWebViewController().loadUrl(model.getOpen_url());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleWebViewWrapper webView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row, so binds do not search the view tree again.
            webView=(SimpleWebViewWrapper)itemView.findViewById(AppResources.IdRes.webView);
        }
    }

}
