package com.bravero.module.info.news_list_ui.DeepProjectView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.glide.GlideRoundTransform;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepProjectViewObject extends ThemedViewObjectBase<DeepProjectViewObject.ViewHolder> {

    public String gid;
    public String title;

    public String updateTitle;
    private String image;
    private String open_url;

    public DeepProjectViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * If the model has no data, every field stays null; the title then shows empty and the click
     * opens a null URL.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        DeepProjectViewObject viewObject = new DeepProjectViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        if (model.getData() != null) {
            viewObject.gid = model.getGid();
            viewObject.title = model.getData().getTitle();
            viewObject.updateTitle = model.getData().getSubtitle();
            // Only the first cover is used; with no covers, image stays null and the placeholder
            // is shown.
            if (!ActivityUtil.isEmpty(model.getData().getCovers())) {
                viewObject.image = model.getData().getCovers().get(0);
            }
            viewObject.open_url = model.getOpen_url();
        }
        return viewObject;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_deep_project;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolderBase) {
        super.onBindViewHolder(viewHolderBase);
        viewHolderBase.tv_title.setText(title);
        // The subtitle is kept in updateTitle, but this label is always hidden here.
        viewHolderBase.tv_update.setVisibility(View.GONE);

        com.bumptech.glide.Glide.with(this.getContext()).load(GifUrlUtils.adaptGifUrl(image))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .a(new RequestOptions()
                        .placeholder(new GlideRoundTransform(BTimeUtils.ResourceCompat.dpToPx(2.0F)))
                        .placeholder(AppResources.DrawableRes.placeholder_w16_h9_small))
                .a(viewHolderBase.iv_icon);
        // Set again on every bind so that a recycled holder opens this item's URL, not the
        // previous one's.
        viewHolderBase.itemView.setOnClickListener(view -> {
            UrlOpener.open(this.getContext(), open_url);
            // Click logging is skipped when the data attached to this object is not a
            // RefactorNewsItemModel.
            if(getData() instanceof RefactorNewsItemModel) {
                RefactorNewsItemModel model = (RefactorNewsItemModel)getData();
                logClick(model);
            }

        });
        ActionLogger.subscribeViewObjectShown(this);
        // The line count is only known after layout, so the bottom margin is set just before the
        // first draw.
        viewHolderBase.tv_title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so it runs once per bind and does not fire again on every later
                // frame.
                viewHolderBase.tv_title.getViewTreeObserver().removeOnPreDrawListener(this);
                // New params replace whatever the layout file gave the title, with both width and
                // height set to wrap content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // A line count of 0 leaves the margin as it was. One line gets a 12dp bottom
                // margin, and two or more lines get 8dp.
                if (viewHolderBase.tv_title.getLineCount() > 0) {
                    if (viewHolderBase.tv_title.getLineCount() == 1) {
                        params.bottomMargin = BTimeUtils.ResourceCompat.dpToPx(12.0F);
                        viewHolderBase.tv_title.setLayoutParams(params);
                    } else {
                        params.bottomMargin = BTimeUtils.ResourceCompat.dpToPx(8.0F);
                        viewHolderBase.tv_title.setLayoutParams(params);
                    }

                }
                // Returning false cancels this draw pass, so the frame is drawn again with the new
                // margin.
                return false;
            }
        });
    }

    private void logClick(RefactorNewsItemModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", model.getLog_cid());
            jsonObject.put("cname", model.getLog_cname());
            jsonObject.put("bk", model.getLog_bk());
            jsonObject.put("bkname", model.getLog_bkname());
            jsonObject.put("gid", model.getGid());
            jsonObject.put("title", title);
            jsonObject.put("type", model.getType());
            // The source fields are only added when data exists; the other keys are always
            // attempted.
            if (model.getData() != null) {
                jsonObject.put("source", model.getData().getSource());
                jsonObject.put("source_type", model.getData().getSource_type());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same payload is sent under two event names, one per click.
        ActionLogger.logActionJson("news_tab_special_click", jsonObject);
        ActionLogger.logActionJson("detail_news_show", jsonObject);


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_update;
        private GlideImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_title);
            tv_update = (TextView) itemView.findViewById(AppResources.IdRes.tv_update);
            iv_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_icon);
        }
    }
}
