/*
 * Builds one page of the community banner. createViewObject copies the title, type, open URL,
 * first cover and two display strings out of a news model. onBindViewHolder loads the cover with
 * Glide and installs a click handler. A click opens the URL through UrlOpener and logs a click
 * event whose index is StatConfig.defaultFlag, the shared page number that
 * CommunityBannerViewObject writes each time its pager changes page.
 */
package com.bravero.module.info.news_list_ui.CommunityView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityBannerItemViewObject extends ThemedViewObjectBase<CommunityBannerItemViewObject.Holder> {
    public String title;
    public int type;
    public String open_url;
    public String coverImgUrl;
    public String peopleNumber;
    public String activityTime;

    /**
     * Looks up the cover view once when the holder is created, so each bind only loads an image
     * into it.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public GlideImageView coverView;
        public Holder(View itemView) {
            super(itemView);
            coverView = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_cover);
        }
    }

    public static CommunityBannerItemViewObject createViewObject(RefactorNewsItemModel refactorNewsItemModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        CommunityBannerItemViewObject vo = new CommunityBannerItemViewObject(context, refactorNewsItemModel,
                actionDelegateFactory, viewObjectFactory);
        // When the model has no data, every field keeps its default (null strings, type 0) and the
        // object is still returned, so the page binds with a null cover URL and a null open URL.
        if (refactorNewsItemModel.getData() != null) {
            vo.title = refactorNewsItemModel.getData().getTitle();
            vo.type = refactorNewsItemModel.getType();
            vo.open_url = refactorNewsItemModel.getOpen_url();
            List<String> covers = refactorNewsItemModel.getData().getCovers();
            // Only the first cover is used; a null or empty list leaves coverImgUrl null.
            if (null != covers && covers.size() > 0) {
                vo.coverImgUrl = covers.get(0);
            }
            String peopleNumber = "";
            // Participant text is built only for a non-empty count other than "0". For example,
            // "12" is formatted into the number_of_participants string, while "0" or an empty
            // value leaves an empty string.
            if (!TextUtils.isEmpty(refactorNewsItemModel.getData().getPersons()) && !"0".equals(refactorNewsItemModel.getData().getPersons())) {
                peopleNumber = context.getString(AppResources.StringRes.number_of_participants, refactorNewsItemModel.getData().getPersons());
            }
            String activityTime;
            // A positive left time is formatted into the end-time string. Zero or a negative value
            // falls back to the model's activity status text as given.
            if (refactorNewsItemModel.getData().getLeft_time() > 0) {
                activityTime = context.getString(AppResources.StringRes.activity_end_time, refactorNewsItemModel.getData().getLeft_time());
            } else {
                activityTime = refactorNewsItemModel.getData().getActivity_status();
            }
            vo.peopleNumber = peopleNumber;
            vo.activityTime = activityTime;

        }
        return vo;
    }

    public CommunityBannerItemViewObject(Context context, Object viewObject, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, viewObject, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The 2:1 placeholder drawable shows while the cover loads.
        viewHolder.coverView.loadImage(coverImgUrl, new com.bumptech.glide.request.RequestOptions().placeholder(AppResources.DrawableRes.placeholder_w2_h1));
        // A fresh listener is set on every bind, replacing the one left by whichever object used
        // this item view before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlOpener.openUrl(getContext(), open_url);
                // Logging runs after the URL is opened. The index comes from the static
                // StatConfig.defaultFlag, so it reflects the page most recently selected by any
                // banner pager.
                log(StatConfig.defaultFlag);
            }
        });
    }

    private void log(int index) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("index", index);
            extJson.put("cname", StatConfig.featuredTabName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("community_tab_eventbanner_click", extJson);
    }
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_community_banner;
    }
}
