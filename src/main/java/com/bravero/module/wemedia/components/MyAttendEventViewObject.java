/*
 * Binds one list row for an attended event. The fields it reads (title, image url, source, counts,
 * players, date, tag, readers, duration, video flag) are inherited from NewsViewObjectBase and are
 * handed to NewsViewObjectBase.initVo by createViewObject. The nested ViewHolder looks up every
 * view once, and each bind then writes the current item into those reused views. Optional texts
 * are shown only when non-empty and set to GONE otherwise. The holder saves the tag row's original
 * background so that a bind without a tag colour can undo one left by an earlier item. A row click
 * raises the click action, and the bottom divider is hidden when the next sibling is a group
 * divider.
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * The holder type parameter lets onBindViewHolder take this class's own ViewHolder without a cast.
 */
public class MyAttendEventViewObject extends NewsViewObjectBase<MyAttendEventViewObject.ViewHolder> {
    public MyAttendEventViewObject(Context context, Object metaData, ActionDelegateFactory actionDelegateDataFactory, ViewObjectFactory vopFactory) {
        super(context, metaData, actionDelegateDataFactory, vopFactory);
    }

    @Override
    public int getLayoutId() {
        // The ViewHolder looks up its views in this layout without null checks. Every id it uses
        // must exist here, except common_divider_line, which the bind method checks for null.
        return WemediaResources.LayoutRes.layout_item_my_attend_event;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The base binding runs first, so for any view both touch, the settings below are the ones
        // that stay.
        super.onBindViewHolder(holder);
        // The title view is never hidden. An empty title only clears its text, so a recycled row
        // does not keep the previous item's title.
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mIvPhoto.loadImage(imgUrl);
        } else {
            holder.mIvPhoto.loadImage(null);
        }

        // Hiding the source leaves its old text in place. That text is not seen, and the next
        // non-empty bind overwrites it.
        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(players)) {
            holder.tvPlayers.setVisibility(View.VISIBLE);
            holder.tvPlayers.setText(players);
        } else {
            holder.tvPlayers.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }

        // The tag row's visibility depends only on tagText. A tag with an icon but no text keeps
        // the whole row GONE, even though the icon below is still set.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            holder.mOverImageTag.setVisibility(View.VISIBLE);
            holder.mOverImageTagText.setText(overImageTag.tagText);
        } else {
            holder.mOverImageTag.setVisibility(View.GONE);
        }

        if (overImageTag != null && overImageTag.tagIcon != null) {
            holder.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
            holder.mOverImageTagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mOverImageTagIcon.setVisibility(View.GONE);
        }

        // The layout must give the tag row a GradientDrawable background, or this cast throws.
        // With no value here the row gets back the layout's own background.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // mutate() gives this view its own drawable state, so setColor changes only this row
            // and not other rows built from the same background. Color.parseColor throws on a
            // string it cannot read, such as an empty hex part.
            GradientDrawable background = (GradientDrawable) holder.mOverImageTag.getBackground().mutate();
            background.setColor(Color.parseColor(overImageTag.tagColor));
        } else if (holder.mOverImageTagDefaultBackground != null) {
            // The state saved in the holder is a fresh, uncoloured copy. Recycled holders
            // therefore lose a colour left by an item bound to them earlier.
            holder.mOverImageTag.setBackgroundDrawable(holder.mOverImageTagDefaultBackground.newDrawable().mutate());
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

        holder.llVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

        // A new listener is created on each bind and tied to this object. A recycled holder
        // therefore reports the item it currently shows.
        holder.itemView.setOnClickListener(MyAttendEventClickListener.create(this));

        // The divider is looked up on every bind rather than kept in the holder, and it may be
        // missing from the layout.
        View divider = holder.itemView.findViewById(WemediaResources.IdRes.common_divider_line);
        if (divider != null) {
            ViewObject next = getNextSibling();
            // INVISIBLE keeps the divider's space. The row height is the same whether or not the
            // next item is a group divider.
            if(next != null && next instanceof GroupDividerLineViewObject) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the action id is raised; the clicked view is not passed on.
     */
    static void onItemClick(MyAttendEventViewObject vo, View v) {
        vo.raiseAction(WemediaResources.IdRes.vo_action_id_click);
    }

    /**
     * The casts below assume each id in the layout has the matching widget type, or construction
     * throws ClassCastException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mIvPhoto;
        private ViewGroup mOverImageTag;
        /**
         * The tag row's background as the layout defined it, or null when the row has none. The
         * bind method uses it to restore the background when an item has no tag colour.
         */
        private Drawable.ConstantState mOverImageTagDefaultBackground;
        private TextView mOverImageTagText;
        private ImageView mOverImageTagIcon;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView tvPlayers;
        private ThemedTextView mCommentNum;
        private ThemedTextView mReaderCountTxt;
        private LinearLayout llVideoPlay;
        private TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_photo);
            mOverImageTag = (ViewGroup) itemView.findViewById(WemediaResources.IdRes.over_image_tag);
            // over_image_tag must be present, since getBackground is called on it directly.
            Drawable tagBackground = mOverImageTag.getBackground();
            if (tagBackground != null) {
                // The constant state is taken before mutate(). The saved state stays the layout's
                // original, and later colour changes to the mutated drawable do not reach it.
                mOverImageTagDefaultBackground = tagBackground.getConstantState();
                tagBackground.mutate();
            }
            mOverImageTagText = (TextView) itemView.findViewById(WemediaResources.IdRes.oi_tag_text);
            mOverImageTagIcon = (ImageView) itemView.findViewById(WemediaResources.IdRes.oi_tag_icon);
            mTitleTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.title_txt);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.update_time_txt);
            tvPlayers = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.tv_players);
            mCommentNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.comment_num);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.reader_count_txt);
            llVideoPlay = (LinearLayout) itemView.findViewById(WemediaResources.IdRes.ll_video_play);
            tvDuration = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_duration);
        }
    }

    /**
     * Builds the row object from the model, then lets initVo fill its fields before the list uses
     * it.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new MyAttendEventViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }
}
