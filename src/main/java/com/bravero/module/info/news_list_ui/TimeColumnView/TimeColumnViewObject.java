/*
 * Builds and binds one column card for the horizontal strip. createViewObject copies title, first
 * cover, open URL, summary and logo cover from a RefactorNewsItemModel. onBindViewHolder shows
 * them, sets a click that opens the URL, and logs an exposure. All five fields, open_url included,
 * are set only when getData() is non-null. A click logs two events that share one JSON body of cid
 * and column name, and each bind with data logs a "@view" event that logShown builds from the
 * model stored as this object's data.
 */
package com.bravero.module.info.news_list_ui.TimeColumnView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeColumnViewObject extends ThemedViewObjectBase<TimeColumnViewObject.InfoNoticeHolder> {
    private String image;
    private String open_url;
    public String title;
    private String summary;
    private String logo_cover;

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        TimeColumnViewObject viewObject = new TimeColumnViewObject(context, model, actionDelegateFactory,
                viewObjectFactory);
        // A model with null data yields a card with every field null, so bind hides both the
        // summary and the cover.
        if (model.getData() != null) {
            viewObject.title = model.getData().getTitle();
            List<String> strings = model.getData().getCovers();
            // Only the first cover is used: covers [a, b] give image = a.
            if (strings != null && strings.size() > 0) {
                viewObject.image = strings.get(0);
            }
            viewObject.open_url = model.getOpen_url();
            viewObject.summary= model.getData().getSummary();
            viewObject.logo_cover= model.getData().getLogo_cover();
        }
        return viewObject;
    }

    public TimeColumnViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory,
                                ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_time_column;
    }

    @Override
    public void onBindViewHolder(final InfoNoticeHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // A null or empty summary hides the summary view with GONE.
        if (!TextUtils.isEmpty(summary)) {
            viewHolder.tv_summary.setText(summary);
            viewHolder.tv_summary.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_summary.setVisibility(View.GONE);
        }
        // The icon is loaded on every bind, whatever image holds.
        viewHolder.iv_icon.loadImage(image);
        if (!TextUtils.isEmpty(logo_cover)) {
            // The logo cover is loaded without Glide's load animation, and
            // placeholder_w16_h9_small is shown until the image arrives; with no logo_cover the
            // view is set GONE instead.
            viewHolder.view_cover.loadImageWithOptions(logo_cover, new RequestOptions().dontAnimate().placeholder(AppResources.DrawableRes.placeholder_w16_h9_small));
            viewHolder.view_cover.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_cover.setVisibility(View.GONE);
        }
        // A new listener replaces any set by an earlier bind of this holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlOpener.openUrl(getContext(),open_url);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The cid, taken from getLog_cid, is added only when the stored data is a
                    // RefactorNewsItemModel, while cname always comes from title; the same object
                    // is then logged under both event names.
                    if(getData() instanceof RefactorNewsItemModel){
                        jsonObject.put("cid", ((RefactorNewsItemModel)getData()).getLog_cid());
                    }
                    jsonObject.put("cname", title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ActionLogger.logActionJson("news_tab_column_click",jsonObject);
                ActionLogger.logActionJson("detail_news_show", jsonObject);
            }
        });
        // The exposure is logged on every bind of an item with data, so an item that is re-bound
        // after scrolling back into view is logged again.
        if(getData() instanceof RefactorNewsItemModel && ((RefactorNewsItemModel)getData()).getData() != null){
            logShown(((RefactorNewsItemModel)getData()));
        }
    }
    private void logShown(RefactorNewsItemModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", model.getLog_cid());
            jsonObject.put("cname", model.getLog_cname());
            jsonObject.put("bk", model.getLog_bk());
            jsonObject.put("bkname", model.getLog_bkname());
            jsonObject.put("gid", model.getGid());
            jsonObject.put("title", model.getData().getTitle());
            jsonObject.put("type", model.getType());
            jsonObject.put("source", model.getData().getSource());
            jsonObject.put("source_type", model.getData().getSource_type());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        java.util.HashMap<String,String> hash=new java.util.HashMap<String,String>();
        hash.put("cid", model.getLog_cid());
        hash.put("cname", model.getLog_cname());
        hash.put("bk", model.getLog_bk());
        hash.put("bkname", model.getLog_bkname());
        hash.put("gid", model.getGid());
        hash.put("title", model.getData().getTitle());
        hash.put("type",String.valueOf(model.getType()));
        hash.put("source", model.getData().getSource());
        hash.put("source_type",String.valueOf(model.getData().getSource_type()));
        ActionLogger.logActionJson("@view",jsonObject);
    }
    /**
     * Looks up the three views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public static class InfoNoticeHolder extends RecyclerView.ViewHolder {
        private TextView tv_summary;
        private GlideImageView iv_icon;
        private GlideImageView view_cover;

        public InfoNoticeHolder(View itemView) {
            super(itemView);
            tv_summary = (TextView) itemView.findViewById(AppResources.IdRes.tv_summary);
            iv_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_icon);
            view_cover = (GlideImageView) itemView.findViewById(AppResources.IdRes.view_cover);
        }
    }
}
