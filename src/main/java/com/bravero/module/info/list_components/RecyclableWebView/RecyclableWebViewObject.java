/*
 * List item that shows a pooled web view in its row, loading either a template with its data or a
 * plain URL, as chosen by type. On bind it obtains the web view for its gid from WebViewPool and
 * detaches it from any other parent. It then adds the view to the holder's container, sizes its
 * height from the screen width and the proportion, links the view to this item and starts loading.
 * The factory fills the public fields before binding.
 */
package com.bravero.module.info.list_components.RecyclableWebView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.bravero.resources.AppResources;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.browser.TemplateType;
import com.bravero.module.info.browser.WebViewController;
import com.bravero.module.info.browser.WebViewPool;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class RecyclableWebViewObject extends ThemedViewObjectBase<RecyclableWebViewObject.ViewHolder> {
    public String url;
    public String templateUrl;
    public String commonTemplateUrl;
    public TemplateType type;
    public String templateProportion;
    public String templateData;
    public String gid;
    public String templateSign;
    public String commonTemplateSign;
    /**
     * gid is the key later passed to WebViewPool.obtain when binding.
     */
    public RecyclableWebViewObject(TemplateType tType, Context context, String id, Object dataItem, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, dataItem, actionDelegateFactory, viewObjectFactory);
        type = tType;
        gid = id;
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayoutResources.rv_webview;
    }

    @Override
    public void onBindViewHolder(RecyclableWebViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Skips binding when the URL this type will load is invalid: COMMON checks url and
        // TEMPLATE checks templateUrl. Any other type passes both checks.
        if ((type != TemplateType.COMMON || URLUtil.isValidUrl(url)) && (type != TemplateType.TEMPLATE || URLUtil.isValidUrl(templateUrl))) {
            if (getData() instanceof RefactorNewsItemModel && !TextUtils.isEmpty(templateProportion)) {
                WebViewController webView = WebViewPool.getInstance().obtain(this.getContext(), this.gid);
                // A view can have only one parent, so a web view still held by another row is
                // removed from it first. One already in this layout stays where it is.
                if (webView.getView().getParent() != null && webView.getView().getParent() != holder.layout) {
                    ViewGroup viewGroup = (ViewGroup) webView.getView().getParent();
                    viewGroup.removeView(webView.getView());
                }
                if (webView.getView().getParent() == null) {
                    holder.layout.addView(webView.getView());
                }
                if (!TextUtils.isEmpty(templateProportion)) {
                    // A non-numeric value makes parseDouble throw NumberFormatException, which is
                    // not caught here.
                    double proportion = Double.parseDouble(templateProportion);
                    int screenWidth = BTimeUtils.ResourceCompat.getScreenWidth();
                    ViewGroup.LayoutParams Params = webView.getView().getLayoutParams();
                    // A zero or negative proportion keeps the current height. Example: screen
                    // width 1080 and proportion 1.5 give 720. The cast truncates, so 1.7 gives
                    // 635.
                    if (proportion > 0) {
                        // Height follows the screen width divided by the template proportion
                        Params.height = (int) (screenWidth / proportion);
                        webView.getView().setLayoutParams(Params);
                    }
                }
                webView.setWebViewObject(this);
                // TEMPLATE passes the template URL and signature, the common template URL and
                // signature, and the template data; COMMON just loads url.
                if (this.type == TemplateType.TEMPLATE) {
                    webView.load(webView.getContext(), templateUrl, templateSign, this.commonTemplateUrl, this.commonTemplateSign, this.templateData);
                } else {
                    webView.loadUrl(this.url);
                }
            }
        }
    }


    /**
     * Holds the RelativeLayout container that receives the pooled web view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Marked non-recyclable so RecyclerView does not hand this row to another item while
            // it holds a pooled web view.
            this.setIsRecyclable(false);

            this.layout = (RelativeLayout) itemView.findViewById(AppResources.AppIdResources.container);
        }
    }
}
