/*
 * Builds and binds one cell of a column list. createViewObject copies the gid, title, first cover,
 * summary, logo cover and open URL out of a RefactorNewsItemModel into fields, and
 * onBindViewHolder later pushes those fields into the holder's views. A tap opens the stored URL
 * through UrlOpener and logs a click event carrying the cid. The cell takes one span, and its
 * horizontal padding mirrors between even and odd adapter positions.
 */
package com.bravero.module.info.news_list_ui.TimeColumnLookMoreView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeColumnMoreViewObject extends ThemedViewObjectBase<TimeColumnMoreViewObject.InfoNoticeHolder> {
    /**
     * Holds the model's gid; the click handler writes it into the logged event under the key
     * "cid".
     */
    public String cid;
    /**
     * The first entry of the covers list, or null when the list is null or empty.
     */
    private String image;
    private String open_url;
    public String title;
    private String summary;
    private String logo_cover;

    /**
     * When getData() is null only cid and open_url are set, so title, image, summary and
     * logo_cover stay null and bind hides the summary and cover views.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        TimeColumnMoreViewObject viewObject = new TimeColumnMoreViewObject(context, model, actionDelegateFactory,
                viewObjectFactory);
        viewObject.cid = model.getGid();
        if (model.getData() != null) {
            viewObject.title = model.getData().getTitle();
            // Only the first cover is used: covers [a, b] give image = a.
            if (model.getData().getCovers() != null && model.getData().getCovers().size() > 0) {
                viewObject.image = model.getData().getCovers().get(0);
            }

            viewObject.summary = model.getData().getSummary();
            viewObject.logo_cover = model.getData().getLogo_cover();
        }
        // Read from the model itself, not its data, so the URL is set even when data is null.
        viewObject.open_url = model.getOpen_url();
        return viewObject;
    }

    public TimeColumnMoreViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_time_column_more;
    }

    @Override
    public void onBindViewHolder(final InfoNoticeHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // TextUtils.isEmpty treats null and "" alike; either one sets the summary to GONE, which
        // also removes its space from the layout.
        if (!TextUtils.isEmpty(summary)) {
            viewHolder.tv_summary.setText(summary);
            viewHolder.tv_summary.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_summary.setVisibility(View.GONE);
        }
        // The icon is loaded on every bind, whatever image holds.
        viewHolder.iv_icon.loadImage(image);
        // The cover is shown only when logo_cover has text; otherwise it is set GONE, so a
        // recycled holder does not stay visible with an earlier item's cover.
        if (!TextUtils.isEmpty(logo_cover)) {
            viewHolder.view_cover.loadImage(logo_cover);
            viewHolder.view_cover.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_cover.setVisibility(View.GONE);
        }
        // A new listener replaces any set by an earlier bind of this holder, so a tap always uses
        // this object's open_url and cid.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlOpener.openUrl(getContext(),open_url);
                // The event body holds only the cid; a JSONException from put is caught and
                // printed, and the event is still logged.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cid", cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                java.util.HashMap<String,String> hash=new java.util.HashMap<String,String>();
                hash.put("cid",cid);
                ActionLogger.logActionJson("allcolumn_columnlist_click",jsonObject);
            }
        });

        // Even positions get 10dp left and 5dp right, odd positions 5dp left and 10dp right, and
        // both get 10dp top and 0 bottom: position 0 gives (10, 10, 5, 0) dp, position 3 gives (5,
        // 10, 10, 0) dp. With no adapter position, getAdapterPosition returns -1, and -1 % 2 is -1
        // in Java, so that case takes the odd branch.
        if (viewHolder.getAdapterPosition() % 2 == 0) {
            viewHolder.itemView.setPadding(BTimeUtils.DisplayUtils.dpToPx(10.0F), BTimeUtils.DisplayUtils.dpToPx(10.0F),
                    BTimeUtils.DisplayUtils.dpToPx(5.0F), BTimeUtils.DisplayUtils.dpToPx(0.0F));
        } else {
            viewHolder.itemView.setPadding(BTimeUtils.DisplayUtils.dpToPx(5.0F), BTimeUtils.DisplayUtils.dpToPx(10.0F),
                    BTimeUtils.DisplayUtils.dpToPx(10.0F), BTimeUtils.DisplayUtils.dpToPx(0.0F));
        }
    }

    /**
     * The cell occupies a single span.
     */
    @Override
    public int getSpanSize() {
        return 1;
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
