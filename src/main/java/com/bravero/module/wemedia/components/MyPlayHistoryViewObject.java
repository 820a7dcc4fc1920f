/*
 * Renders one play-history item in a news-style list row. createViewObject hands the model to
 * initVo, which fills inherited fields such as title, imgUrl, tag_list and overImageTag.
 * onBindViewHolder copies those fields into a ViewHolder and hides each optional view whose value
 * is empty. Taps on the row, the more button and the delete container become actions raised on
 * this object. The row's divider is hidden when the next sibling is a group divider.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class MyPlayHistoryViewObject extends NewsViewObjectBase<MyPlayHistoryViewObject.ViewHolder> {

    public MyPlayHistoryViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.layout_item_my_play_history;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);

        // Title and image are set to null when empty instead of being skipped, so a recycled
        // holder never keeps the previous item's values.
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }
        if(!TextUtils.isEmpty(imgUrl)){
            holder.mIvPhoto.setImageUrl(imgUrl);
        } else {
            holder.mIvPhoto.setImageUrl(null);
        }

        // The author avatar is circle-cropped over a fixed placeholder drawable and is hidden
        // entirely when there is no URL.
        if (!TextUtils.isEmpty(author_img)){
            holder.mUserImg.setVisibility(View.VISIBLE);
            Glide.with(this.getContext())
                    .load(GifUrlUtils.adaptGifUrl(author_img))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions()
                            .placeholder(WemediaResources.DrawableRes.normal_news_author_img_bg)
                            .circleCrop())
                    .into(holder.mUserImg);
        }else {
            holder.mUserImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(source)){
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        }else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
        }

        // The play count view is always hidden in this row, whatever the model holds.
        holder.mPlayNum.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(comment)){
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        }else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        // The update time shows only with fewer than two tags and a non-empty pdate. For example,
        // one tag with a pdate shows it, while two tags hide it whatever pdate holds.
        boolean isShowUpdateTime = false;
        // 标签不少于两个时不显示更新时间
        if (tag_list != null && tag_list.size() >= 2) {
            isShowUpdateTime = false;
        }else if (!TextUtils.isEmpty(pdate)){
            isShowUpdateTime = true;
        }

        if (!isShowUpdateTime){
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(pdate)) {
                holder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else {
                holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                holder.mUpdateTimeTxt.setText(pdate);
            }
        }

        if(tag_list != null && tag_list.size() > 0){
            // All tags are joined into one styled string, each name followed by two spaces, and
            // tags with empty names are skipped.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tag = tag_list.get(i);
                if(!TextUtils.isEmpty(tag.getName())){
                    ssb.append(tag.getName()).append("  ");
                    if(!TextUtils.isEmpty(tag.getStr_color())){
                        try{
                            // The span start steps back over the name and its two trailing spaces,
                            // so the color covers both. Example: a first tag "Hot" makes the text
                            // 5 long and colors 0 to 5, then "New" makes it 10 long and colors 5
                            // to 10. A color string that Color.parseColor cannot read throws, is
                            // logged, and leaves that tag uncolored.
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(tag.getStr_color())), ssb.length() - tag.getName().length() - 2, ssb.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            holder.mStickTv.setText(ssb);
            holder.mStickTv.setVisibility(View.VISIBLE);
        }else{
            holder.mStickTv.setVisibility(View.GONE);
        }

        if(overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)){
            holder.mOverImageTag.setVisibility(View.VISIBLE);
            holder.mOverImageTagText.setText(overImageTag.tagText);

        }else{
            holder.mOverImageTag.setVisibility(View.GONE);
        }

        if(overImageTag != null && overImageTag.tagIcon != null){
            holder.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
            holder.mOverImageTagIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mOverImageTagIcon.setVisibility(View.GONE);
        }

        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // mutate() gives this view its own copy of the background before recoloring, so other
            // views built from the same drawable keep their color. The cast requires the
            // over-image tag background to be a GradientDrawable.
            GradientDrawable mGradientDrawable = (GradientDrawable) holder.mOverImageTag.getBackground().mutate();
            mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
        }

        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(duration)) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(duration);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }

        // hasVideo, has_del and has_more each toggle exactly one view, so the delete and more
        // buttons appear only when the model enables them.
        holder.llVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

        holder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);

        holder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);

        // Listeners are reattached on every bind so they capture this object, not whichever object
        // the recycled holder showed last.
        holder.flMore.setOnClickListener(view -> shareClick(this, view));

        holder.mDelImgContainer.setOnClickListener(view -> deleteClick(this, holder, view));

        holder.itemView.setOnClickListener(view -> itemClick(this, view));

        // The divider is looked up on each bind and may be absent from the layout. It becomes
        // INVISIBLE when the next sibling is a GroupDividerLineViewObject, which keeps its space
        // but avoids stacking two separators.
        View divider = holder.itemView.findViewById(WemediaResources.IdRes.common_divider_line);
        if(divider!=null){
            ViewObject nextVo = getNextSibling();
            if(nextVo!=null && nextVo instanceof GroupDividerLineViewObject){
                divider.setVisibility(View.INVISIBLE);
            }else{
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Raises the share action with no payload; the trigger is the more button.
     */
    static void shareClick(MyPlayHistoryViewObject object, View view) {
        object.raiseAction(WemediaResources.IdRes.vo_action_id_share);
    }

    /**
     * Passes the delete container view along with the delete action, so the handler receives the
     * view that was tapped.
     */
    static void deleteClick(MyPlayHistoryViewObject object, ViewHolder holder, View view) {
        object.raiseAction(WemediaResources.IdRes.vo_action_id_delete, holder.mDelImgContainer);
    }

    /**
     * A row tap raises only the generic click action; any navigation is left to the delegate.
     */
    static void itemClick(MyPlayHistoryViewObject object, View view) {
        object.raiseAction(WemediaResources.IdRes.vo_action_id_click);
    }

    /**
     * Looks up each child view once per row. flMore is bound to the share_img_container id, which
     * is why a tap on it raises the share action.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView mIvPhoto;
        private ViewGroup mOverImageTag;
        private TextView mOverImageTagText;
        private ImageView mOverImageTagIcon;
        private ThemedTextView mTitleTxt;

        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;

        private FrameLayout mDelImgContainer;
        private ThemedTextView mReaderCountTxt;
        private LinearLayout llVideoPlay; // 视频图标
        private TextView tvDuration; // 视频时长
        private FrameLayout flMore;

        public ViewHolder(View view) {
            super(view);
            mIvPhoto = (GlideImageView) view.findViewById(WemediaResources.IdRes.iv_photo);
            mOverImageTag = (ViewGroup)view.findViewById(WemediaResources.IdRes.over_image_tag);
            mOverImageTagText = (TextView)view.findViewById(WemediaResources.IdRes.oi_tag_text);
            mOverImageTagIcon = (ImageView)view.findViewById(WemediaResources.IdRes.oi_tag_icon);

            mTitleTxt = (ThemedTextView) view.findViewById(WemediaResources.IdRes.title_txt);

            mUserImg = (GlideImageView) view.findViewById(WemediaResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) view.findViewById(WemediaResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) view.findViewById(WemediaResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) view.findViewById(WemediaResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) view.findViewById(WemediaResources.IdRes.comment_num);
            mStickTv = (ThemedTextView) view.findViewById(WemediaResources.IdRes.stick_tv);

            mDelImgContainer = (FrameLayout) view.findViewById(WemediaResources.IdRes.del_img_container);
            mReaderCountTxt = (ThemedTextView) view.findViewById(WemediaResources.IdRes.reader_count_txt);
            llVideoPlay = (LinearLayout) view.findViewById(WemediaResources.IdRes.ll_video_play);
            tvDuration = (TextView) view.findViewById(WemediaResources.IdRes.tv_duration);

            flMore = (FrameLayout) view.findViewById(WemediaResources.IdRes.share_img_container);
        }
    }

    public static ViewObject createViewObject(RefactorNewsItemModel model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        // The object is held as NewsViewObjectBase so that initVo can fill the inherited fields,
        // and the model also becomes the object's data.
        NewsViewObjectBase<MyPlayHistoryViewObject.ViewHolder> viewObject = new MyPlayHistoryViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        initVo(model, viewObject);
        return viewObject;
    }
}
