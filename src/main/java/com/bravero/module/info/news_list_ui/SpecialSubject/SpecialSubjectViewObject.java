/*
 * Binds a special-subject news card: summary title, editor tip, a full-width lead image, a row of
 * clickable topic tags and a yyyy-MM-dd date. createViewObject builds the object and copies the
 * tag list and tip out of the model's data. The tag and whole-card clicks go out through
 * raiseAction, with the special-tag and click action ids that SpecialSubjectActions.handleAction
 * dispatches on. Views are fully reset on each bind, so a recycled holder keeps nothing from an
 * earlier card.
 */
package com.bravero.module.info.news_list_ui.SpecialSubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.Glide;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.SpecialTag;
import common.utils.utils.ImageUrlUtils;
import common.utils.widget.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class SpecialSubjectViewObject extends HomeViewObjectBase<SpecialSubjectViewObject.ViewHolder> {

    /**
     * Filled from the model's data in createViewObject; when null or empty, the tag row is hidden
     * at bind time.
     */
    public List<SpecialTag> special_tag_list;
    /**
     * Editor tip shown in the editor view; empty or null hides that view.
     */
    public String tip;

    /**
     * Runs initVo on the new object before reading the tag list and tip, which both come from
     * model.getData().
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model,Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        SpecialSubjectViewObject vo = new SpecialSubjectViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        vo.special_tag_list = model.getData().getSpecial_tag_list();
        vo.tip = model.getData().getTip();
        return vo;
    }

    public SpecialSubjectViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_special_subject;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // The card title text comes from the inherited summary field, and it is collapsed with
        // GONE when the summary is empty.
        if (!TextUtils.isEmpty(summary)) {
            viewHolder.mTitleTxt.setText(summary);
            viewHolder.mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTitleTxt.setText(null);
            viewHolder.mTitleTxt.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(tip)){
            viewHolder.editor.setText("");
            viewHolder.editor.setVisibility(View.GONE);
        }else{
            viewHolder.editor.setText(""+tip);
            viewHolder.editor.setVisibility(View.VISIBLE);
        }

        // Sizes the image before loading it: the height comes from ImageUrlUtils for the image URL
        // and the full screen width, so layout space is reserved before Glide finishes.
        if (!TextUtils.isEmpty(imgUrl)) {
            int def_width = BTimeUtils.ResourceCompat.getScreenWidth() ;
            ViewGroup.LayoutParams params = viewHolder.mFocusNewsImg.getLayoutParams();
            params.height = ImageUrlUtils.getImageHeight(imgUrl, def_width) ;
            viewHolder.mFocusNewsImg.setLayoutParams(params);
            Glide.with(getContext()).load(imgUrl).into(viewHolder.mFocusNewsImg);
            viewHolder.mFocusNewsImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mFocusNewsImg.setVisibility(View.GONE);
        }

        if (special_tag_list != null && !special_tag_list.isEmpty()) {
            viewHolder.mSpecialTagLl.setVisibility(View.VISIBLE);
            // A single MarginLayoutParams with 8dp top and right margins is built once and handed
            // to every tag view added in the loop.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.topMargin = BTimeUtils.ResourceCompat.dpToPx(8.0f);
            lp.rightMargin = BTimeUtils.ResourceCompat.dpToPx(8.0f);
            // Clears the tags from an earlier bind, so a recycled holder does not stack old tags
            // in front of the new ones.
            viewHolder.mSpecialTagLl.removeAllViews();
            for (int i = 0; i < special_tag_list.size(); i++) {
                final SpecialTag specialTag = special_tag_list.get(i);
                TextView textView = (TextView) View.inflate(getContext(), AppResources.LayoutRes.item_special_tag, null);
                // An empty tag title leaves the inflated item_special_tag text as it is.
                if (!TextUtils.isEmpty(specialTag.getTitle())) {
                    textView.setText(specialTag.getTitle());
                }
                // Each tag raises the special-tag action with its own SpecialTag as data, which
                // handleAction turns into a URL open.
                textView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_special_tag, specialTag));
                viewHolder.mSpecialTagLl.addView(textView, lp);
            }
        } else {
            viewHolder.mSpecialTagLl.setVisibility(View.GONE);
        }

        // Formats the inherited createDate as a yyyy-MM-dd date string for the time view.
        viewHolder.time.setText(DateFormatUtils.formatDate(createDate,new SimpleDateFormat("yyyy-MM-dd")));

        viewHolder.itemView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_click));
    }

    /**
     * Holds the five views looked up once from item_vo_special_subject by their AppResources ids.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTxt;
        private ImageView mFocusNewsImg;
        private FlowLayout mSpecialTagLl;
        private TextView time;
        private TextView editor;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (TextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mFocusNewsImg = (ImageView) itemView.findViewById(AppResources.IdRes.focus_news_img);
            mSpecialTagLl = (FlowLayout) itemView.findViewById(AppResources.IdRes.special_tag_ll);
            editor =(TextView) itemView.findViewById(AppResources.IdRes.editor);
            time = (TextView) itemView.findViewById(AppResources.IdRes.time);
        }
    }


}
