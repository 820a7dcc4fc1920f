/*
 * A text-only news row that shows the title with no image or arrow, and switches the title colour
 * once the item has a read time. Objects are created through createViewObject, which passes the
 * new object and its model to NewsViewObjectBase.initVo. The inherited title and readTime fields
 * are read on each bind.
 */
package com.bravero.module.info.news_list_ui.NormalNoneImageAndArrowsView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.R;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.control.ThemeControl;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

/**
 * 普通无图，无箭头资讯
 */
public class NormalNoneImageAndArrowsViewObject extends HomeViewObjectBase<NormalNoneImageAndArrowsViewObject.ViewHolder> {
    public static ViewObject createViewObject(RefactorNewsItemModel newsItemModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new NormalNoneImageAndArrowsViewObject(context, newsItemModel, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(newsItemModel, vo);

        return vo;
    }

    public NormalNoneImageAndArrowsViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vo_normal_none_image_and_arrows;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh) {
        super.onBindViewHolder(vh);
        // A null or empty title sets the text to null so that a recycled holder does not keep an
        // earlier row's title.
        if (!TextUtils.isEmpty(title)) {
            vh.mTitleTxt.setText(title);
        } else {
            vh.mTitleTxt.setText(null);
        }

        // A read time above zero picks color4, and zero or less picks color2; for example,
        // readTime 0 gives color2. Both colours are resolved through the current theme from the
        // text view's own context.
        vh.mTitleTxt.setTextColor(readTime.longValue() > 0L ?
                ThemeControl.getColor(vh.mTitleTxt.getContext(), R.color.color4) :
                ThemeControl.getColor(vh.mTitleTxt.getContext(), R.color.color2));

        // A tap anywhere on the row raises the shared click action id, as the image row does.
        vh.itemView.setOnClickListener(view -> raiseAction(R.id.vo_action_id_click));
    }

    /**
     * Looks up the title view once from the inflated layout so that each bind can reuse it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTxt;

        public ViewHolder(View v) {
            super(v);
            mTitleTxt = (TextView) v.findViewById(R.id.title_txt);
        }
    }

}
