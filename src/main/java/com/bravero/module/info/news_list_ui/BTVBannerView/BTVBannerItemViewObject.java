/*
 * One banner card in the horizontal carousel. The constructor copies the title, open URL and first
 * cover URL from its news model. onBindViewHolder fills in the title and cover, sizes the card,
 * wires the click and logs a view event. A click opens open_url and then sends two log events that
 * logClick builds from the same JSON body.
 */
package com.bravero.module.info.news_list_ui.BTVBannerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BTVBannerItemViewObject extends ThemedViewObjectBase<BTVBannerItemViewObject.Holder> {

    private RefactorNewsItemModel model;

    public String title;
    public String open_url;
    /**
     * type is public and is not assigned in this class; logClick logs whatever value it holds.
     */
    public int type;
    public String coverImgUrl;

    public BTVBannerItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        if (data instanceof RefactorNewsItemModel) {
            model = (RefactorNewsItemModel) data;
                // If data is not a model, or getData() is null, then title, open_url and
                // coverImgUrl stay null, and setText(null) then shows empty text.
                if (model.getData() != null) {
                    title = model.getData().getTitle();
                    open_url = model.getOpen_url();

                    List<String> covers = model.getData().getCovers();
                    // Only the first cover is used; an empty or missing list leaves coverImgUrl
                    // null.
                    if (covers != null && covers.size() > 0) {
                        coverImgUrl = covers.get(0);
                    }
                }
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public GlideImageView coverView;

        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.IdRes.tv_title);
            coverView = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_cover);
        }
    }

    @Override
    public void onBindViewHolder(Holder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.titleView.setText(title);

        viewHolder.coverView.loadImage(coverImgUrl, new RequestOptions().placeholder(AppResources.DrawableRes.placeholder_w2_h1));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.open(getContext(), open_url);
                // logClick leaves out the source fields when item.getData() is null.
                if (getData() instanceof RefactorNewsItemModel){
                    logClick((RefactorNewsItemModel) getData(), StatConfig.defaultFlag);
                }
            }
        });
        // The card is 89% of the screen width and half that tall. For example, a 1080 px screen
        // gives 961 x 480 after the int cast and the integer division.
        int layoutWidth = (int) ( BTimeUtils.ResourceCompat.getScreenWidth()*0.89);
        int layoutHeight = layoutWidth / 2;
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutHeight;
        viewHolder.itemView.setLayoutParams(layoutParams);

        if(model != null){
            // This is logged on every bind, so a card scrolled back into view logs @view again.
            ActionLogger.logActionWithSlog("@view", model.getS_log());
        }
    }

    private void logClick(RefactorNewsItemModel item, int flag) {
        JSONObject jBody = new JSONObject();
        try {
            jBody.put("cid", item.getLog_cid());
            jBody.put("cname", item.getLog_cname());
            jBody.put("bk", item.getLog_bk());
            jBody.put("bkname", item.getLog_bkname());
            jBody.put("gid", item.getGid());
            jBody.put("title", title);
            jBody.put("type", type);
            if (item.getData() != null) {
                jBody.put("source", item.getData().getSource());
                jBody.put("source_type", item.getData().getSource_type());
            }
            // index carries the flag passed in; the click listener passes StatConfig.defaultFlag.
            jBody.put("index", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("@click", jBody);
        // Both events are sent with the same body.
        ActionLogger.logActionJson("detail_news_show", jBody);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_btv_banner;
    }
}
