/*
 * Draws the "see more" row that closes a grouped news section. The static factory copies the name,
 * color and open URL from a more-model into fields. Binding logs a show event, sets the title and
 * its color, and attaches a tap that logs a click event and opens the URL through the app's URL
 * opener.
 */
package com.bravero.module.info.news_list_ui.HomeModuleNewsMore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.NewsItemInfoMoreModel;

/**
 * 分组内容最后显示的 查看更多
 */

public class HomeModuleNewsMoreViewObject extends ThemedViewObjectBase<HomeModuleNewsMoreViewObject.ViewHolder> {



    /** 标题文本 **/
    public String title;

    /** 文本颜色 **/
    public String color;

    /** 点击跳转链接 **/
    public String url;

    /**
     * The model must be non-null. Null fields are copied as they are.
     */
    public static ViewObject createViewObject(NewsItemInfoMoreModel model, Context c, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        HomeModuleNewsMoreViewObject viewObject = new HomeModuleNewsMoreViewObject(c, model, actionDelegateFactory, viewObjectFactory);
        viewObject.title = model.getName();
        viewObject.color = model.getStr_color();
        viewObject.url = model.getOpen_url();
        return viewObject;
    }


    public HomeModuleNewsMoreViewObject(Context c, Object model, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(c, model, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_home_module_news_more;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The event is logged on every bind, so scrolling a row back into view counts it again.
        QHStatAgent.onEvent(ActivityStateBase.getContext(), "group_more_show");
        viewHolder.tvTip2.setText(title);
        // A non-empty color is read by Color.parseColor, such as "#RRGGBB" or "#AARRGGBB"; one it
        // rejects is caught and leaves the text as it is. A missing or empty color keeps the
        // layout's color.
        if (TextUtils.isEmpty(color)) {
            viewHolder.tvTip2.setTextColor(viewHolder.defaultTip2Colors);
        } else {
            try {
                viewHolder.tvTip2.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewHolder.itemView.setOnClickListener((v) -> {
            QHStatAgent.onEvent(ActivityStateBase.getContext(), "group_more_click");
            // The URL is read when the tap happens, so it is the value held then. The builder adds
            // this row only when the URL is non-empty.
            UrlOpener.open(getContext(), url);
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTip1;
        private TextView tvTip2;    //标题
        private ColorStateList defaultTip2Colors;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTip1 = (TextView) itemView.findViewById(AppResources.IdRes.tv_tip1);
            tvTip2 = (TextView) itemView.findViewById(AppResources.IdRes.tv_tip2);
            // The colors are captured before any bind changes them. A recycled holder can then
            // return to the layout's own color after it has shown a custom one.
            defaultTip2Colors = tvTip2.getTextColors();
        }
    }

}
