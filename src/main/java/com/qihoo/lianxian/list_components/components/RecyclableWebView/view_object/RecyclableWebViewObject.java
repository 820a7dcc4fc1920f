/*
 * A list item that places a browser view inside its holder's RelativeLayout and loads either a
 * plain URL or a template with data, depending on its WebViewType. The caller sets the public URL
 * and template fields before binding. On bind, the item returns early if the URL needed by its
 * type is not valid. Otherwise it gets a BrowserWrapper for gid from CommentClickFactory, moves
 * the wrapper's view into this holder, binds itself to the wrapper and starts the load.
 */
package com.qihoo.lianxian.list_components.components.RecyclableWebView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.callback.ViewObjectCallback;
import com.qihoo.lianxian.browser.webview.BrowserWrapper;
import com.qihoo.lianxian.browser.webview.CommentClickFactory;
import com.qihoo.lianxian.browser.webview.WebViewType;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.RefactorNewsItemModel;

public class RecyclableWebViewObject extends ThemedViewObjectBase<RecyclableWebViewObject.ViewHolder> {

    public String url;
    public String templateUrl;
    public String templateSign;
    public String commonTemplateUrl;
    public String commonTemplateSign;
    public String templateData;
    public WebViewType type;
    public String gid;

    public RecyclableWebViewObject(WebViewType type, Context context, String gid, Object data, ViewObjectCallback callback) {
        super(context, data, callback);
        this.type = type;
        this.gid = gid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ie;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // COMMON is checked against url and TEMPLATE against templateUrl. Any other type skips
        // this check.
        if ((type == WebViewType.COMMON && !URLUtil.isValidUrl(url))
            || (type == WebViewType.TEMPLATE && !URLUtil.isValidUrl(templateUrl))) {
            return;
        }
        // Only RefactorNewsItemModel data gets a browser. For other data the layout is left empty.
        if (getData() instanceof RefactorNewsItemModel) {

            BrowserWrapper wrapper = CommentClickFactory.getInstance().createBrowser(getContext(), gid);

            // Detach the shared web view from a previous holder before attaching it here
            if (wrapper.getView().getParent() != null && wrapper.getView().getParent() != viewHolder.layout) {
                ((ViewGroup) wrapper.getView().getParent()).removeView(wrapper.getView());
            }
            // This is true after the detach above, and false when the view already sits in this
            // layout. That avoids adding a view that already has a parent, which Android rejects
            // with an IllegalStateException.
            if (wrapper.getView().getParent() == null) {
                viewHolder.layout.addView(wrapper.getView());
            }
            wrapper.bindViewObject(this);

            // TEMPLATE passes the specific and common template URLs, their signatures and the
            // template data. Every other type, COMMON included, loads url.
            if (type == WebViewType.TEMPLATE) {
                wrapper.loadTemplate(wrapper.getWebView(), templateUrl, templateSign, commonTemplateUrl, commonTemplateSign, templateData);
            } else {
                wrapper.loadUrl(url);
            }
        }
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Keeping this holder out of RecyclerView's recycled pool means the browser view
            // attached to its layout is not reused for a different item.
            setIsRecyclable(false);
            layout = (RelativeLayout) itemView.findViewById(R.id.a1h);
        }
    }
}
