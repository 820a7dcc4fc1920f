/*
 * Binds one news item with up to three pictures into a RecyclerView row. createViewObject wraps
 * the model, and onBindViewHolder copies the fields it inherits from NewsViewObjectBase onto the
 * views that the ViewHolder looked up once: pics, title, author image, source, date, tags,
 * comments, corner tag, readers, and the delete and more flags. Most texts are cleared or hidden
 * when their value is empty, so a reused row does not keep them. Taps on the more area, the delete
 * area and the whole row are raised on the view object as share, delete and click actions.
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.R;
import com.bravero.multipletheme.util.ThemeColorProvider;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class ThreeImageViewObject extends NewsViewObjectBase<ThreeImageViewObject.ViewHolder> {
    /**
     * Looks up the row's child views once, when the row is inflated, so binding only has to set
     * content; an id missing from item_vo_three_image leaves its field null, and the first bind
     * that uses it throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;
        private GlideImageView mImg1;
        private GlideImageView mImg2;
        private GlideImageView mImg3;
        private ViewGroup mOverImageTag;
        private TextView mOverImageTagText;
        private ImageView mOverImageTagIcon;
        private GlideImageView mUserImg;//作者头像
        private ThemedTextView mNewsSourceTxt;//新闻来源
        private ThemedTextView mUpdateTimeTxt;//最后更新时间
        private ThemedTextView mPlayNum;//小视频播放数量
        private ThemedTextView mCommentNum;//评论数量
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;
        private ThemedTextView mReaderCountTxt;
        private FrameLayout flMore;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(R.id.title_txt);
            mImg1 = (GlideImageView) itemView.findViewById(R.id.img_1);
            mImg2 = (GlideImageView) itemView.findViewById(R.id.img_2);
            mImg3 = (GlideImageView) itemView.findViewById(R.id.img_3);
            mOverImageTag = (ViewGroup) itemView.findViewById(R.id.over_image_tag);
            mOverImageTagText = (TextView) itemView.findViewById(R.id.oi_tag_text);
            mOverImageTagIcon = (ImageView) itemView.findViewById(R.id.oi_tag_icon);
            mUserImg = (GlideImageView) itemView.findViewById(R.id.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(R.id.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(R.id.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(R.id.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(R.id.comment_num);
            mStickTv=itemView.findViewById(R.id.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(R.id.del_img_container);
            mReaderCountTxt= (ThemedTextView) itemView.findViewById(R.id.reader_count_txt);
            flMore = (FrameLayout) itemView.findViewById(R.id.share_img_container);
        }
    }

    public ThreeImageViewObject(Context context, Object item, ActionDelegateFactory
            actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, item, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * Wraps a news model as this row type, keeping the model as the item, and passes both to
     * NewsViewObjectBase.initVo before returning.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel
                                                 model, Context context,
                                         ActionDelegateFactory actionDelegateFactory,
                                         ViewObjectFactory viewObjectFactory) {

        ThreeImageViewObject vo = new ThreeImageViewObject(context, model,
                actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vo_three_image;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The base binding runs first, so the settings below win over anything it sets on the same
        // views.
        super.onBindViewHolder(holder);
        if (null != pics) {
            // Picture i goes to image view i only when the list has that entry and the view is
            // visible; with two pictures, img_1 and img_2 load and img_3 is left alone. A null
            // list skips all three.
            if (pics.size() > 0 && holder.mImg1.getVisibility()== View.VISIBLE)
                holder.mImg1.loadImage(pics.get(0), new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_w8_h5));
            if (pics.size() > 1 && holder.mImg2.getVisibility()== View.VISIBLE)
                holder.mImg2.loadImage(pics.get(1), new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_w8_h5));
            if (pics.size() > 2 && holder.mImg3.getVisibility()== View.VISIBLE)
                holder.mImg3.loadImage(pics.get(2), new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_w8_h5));
        }

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            // Clearing the text keeps a reused row from showing the previous item's title.
            holder.mTitleTxt.setText(null);
        }
        // A readTime above zero picks color4, and zero or less picks color2; both are resolved
        // through the current theme.
        holder.mTitleTxt.setTextColor(readTime > 0 ? ThemeColorProvider.resolve(holder.mTitleTxt.getContext(), R.color.color4) :
                ThemeColorProvider.resolve(holder.mTitleTxt.getContext(), R.color.color2));

        //头像
        if (TextUtils.isEmpty(author_img) || author_img.isEmpty()) {
            // The author image is hidden when author_img is null or empty.
            holder.mUserImg.setVisibility(View.GONE);
        } else {
            holder.mUserImg.setVisibility(View.VISIBLE);
            // Loads the author image URL after adaptGifUrl, with a cross-fade, a round crop and a
            // placeholder shown until it arrives.
            Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.normal_news_author_img_bg).circleCrop())
                    .into(holder.mUserImg);
        }
        if (TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        } else {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            holder.mNewsSourceTxt.requestLayout();
        }
        // Two or more tags hide the update time even when pdate is set; with no tags or one tag,
        // the time shows only when pdate is not empty.
        if (tag_list != null && tag_list.size() >= 2) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            //如果更新时间为空,则不显示更新时间控件
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }
        //视频播放数
        holder.mPlayNum.setVisibility(View.GONE);

        if(tag_list != null && tag_list.size() > 0){
            // Builds one line of tag names, each followed by two spaces, and colors each name with
            // its own str_color when that value parses.
            SpannableStringBuilder ss = new SpannableStringBuilder();
            for (int i=0;i<tag_list.size();i++){
                TagList tag = tag_list.get(i);
                if(!TextUtils.isEmpty(tag.getName())){
                    ss.append(tag.getName()).append("  ");
                    if(!TextUtils.isEmpty(tag.getStr_color())) {
                        try {
                            int color = Color.parseColor(tag.getStr_color());
                            // The span covers the name just appended plus its two spaces: after
                            // appending 'Hot' to an empty builder the length is 5, so the span
                            // runs from 5 - 3 - 2 = 0 to 5. A color string that does not parse
                            // leaves that name uncolored, and the loop continues.
                            ss.setSpan(new ForegroundColorSpan(color), ss.length() - tag.getName().length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The view is shown whenever the list is non-empty, even if every tag name was empty
            // and the text is blank.
            holder.mStickTv.setText(ss);
            holder.mStickTv.setVisibility(View.VISIBLE);
        }else {
            holder.mStickTv.setText(null);
            holder.mStickTv.setVisibility(View.GONE);
        }

        //评论数
        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }
        //角标,内容是否为空决定是否显示
        if (null != overImageTag && !TextUtils.isEmpty(overImageTag.tagText)) {
            // The corner tag group is shown only when the tag text is not empty; its icon is shown
            // or hidden separately below.
            holder.mOverImageTag.setVisibility(View.VISIBLE);
            holder.mOverImageTagText.setText(overImageTag.tagText);
        } else {
            holder.mOverImageTag.setVisibility(View.GONE);
        }
        //角标背景icon
        if (null != overImageTag && null != overImageTag.tagIcon) {
            holder.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
            holder.mOverImageTagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mOverImageTagIcon.setVisibility(View.GONE);
        }
        // The background changes only when a readable color string is given. Otherwise the
        // drawable keeps its current color, including one set for an earlier item.
        if (null != overImageTag && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // mutate gives this view its own copy of the drawable state, so recoloring does not
            // change other rows that share the same background; the background must be a
            // GradientDrawable, or the cast fails.
            GradientDrawable mGradientDrawable = (GradientDrawable) holder.mOverImageTag
                    .getBackground().mutate();
            try {
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(readers)){
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        }else{
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

        // has_del and has_more only show or hide the delete and more containers; their listeners
        // are set either way.
        holder.mDelImgContainer.setVisibility(!has_del ? View.GONE : View.VISIBLE);
        holder.flMore.setVisibility(!has_more ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind, so a reused holder always raises actions on the
        // view object bound last.
        holder.flMore.setOnClickListener(v -> raiseAction(R.id.vo_action_id_share));
        holder.mDelImgContainer.setOnClickListener(v -> {
            // Unlike share and click, the delete action also carries the delete container view.
            raiseAction(R.id.vo_action_id_delete, holder.mDelImgContainer);
        });
        holder.itemView.setOnClickListener(v -> raiseAction(R.id.vo_action_id_click));
    }
}
