/*
 * A news row that shows a single full-width image whose height follows the aspect ratio carried in
 * the image URL. Objects are created through createViewObject, which passes the new object and its
 * model to NewsViewObjectBase.initVo. The inherited imgUrl field is read on each bind, and when it
 * is empty the image view is hidden and cleared.
 */
package com.bravero.module.info.news_list_ui.NormalImageView;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.R;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

public class NormalImageViewObject extends HomeViewObjectBase<NormalImageViewObject.ViewHolder> {
    public static ViewObject createViewObject(RefactorNewsItemModel newsItemModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new NormalImageViewObject(context, newsItemModel, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(newsItemModel, vo);

        return vo;
    }

    public NormalImageViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vo_normal_image;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh) {
        super.onBindViewHolder(vh);
        if (!TextUtils.isEmpty(imgUrl)) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width;
            // The fallback height is 67 dp. It is kept when the window manager is missing, the
            // size parameter is absent or malformed, the screen width is not positive, or parsing
            // throws.
            int height = DensityUtils.dpToPx(67f);
            if (wm != null) {
                try {
                    width = wm.getDefaultDisplay().getWidth();
                    // the image url carries its size as "widthxheight"; keep that aspect ratio at screen width
                    String size = Uri.parse(imgUrl).getQueryParameter("size");
                    if (!TextUtils.isEmpty(size)) {
                        if (size.contains("x")) {
                            String[] sizeMsg = size.split("x");
                            // A value like "640x" splits into one element, so reading sizeMsg[1]
                            // throws and the catch keeps the default height. Any parts after the
                            // second are ignored.
                            if (TextUtils.isDigitsOnly(sizeMsg[0]) && TextUtils.isDigitsOnly(sizeMsg[1])) {
                                if (width > 0) {
                                    // For example, size=640x320 on a 1080 px wide screen gives 320
                                    // / 640 × 1080 = 540 px. The cast drops any fraction.
                                    height = (int) (Float.parseFloat(sizeMsg[1]) / Float.parseFloat(sizeMsg[0]) * width);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Layout params are replaced on every bind so that a recycled holder does not keep the
            // height of an earlier image.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            vh.focus_news_img.setLayoutParams(params);
            vh.focus_news_img.setVisibility(View.VISIBLE);
            vh.focus_news_img.setImageUrl(imgUrl);
        } else {
            vh.focus_news_img.setVisibility(View.GONE);
            // Clearing the URL keeps a recycled holder from showing an earlier row's picture.
            vh.focus_news_img.setImageUrl(null);
        }
        // A tap anywhere on the row raises the shared click action id.
        vh.itemView.setOnClickListener(view -> raiseAction(R.id.vo_action_id_click));
    }

    /**
     * Looks up the image view once from the inflated layout so that binds do not search the view
     * tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        GlideImageView focus_news_img;

        public ViewHolder(View v) {
            super(v);
            focus_news_img = (GlideImageView) v.findViewById(R.id.focus_news_img);
        }
    }

}
