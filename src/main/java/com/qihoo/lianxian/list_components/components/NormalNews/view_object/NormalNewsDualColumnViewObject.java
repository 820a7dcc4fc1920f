/*
 * Binds one news item into a half-width cell of a multi-column list. It fills the image, title,
 * source, at most one type badge, an event tag, a formatted time and an optional author avatar
 * from the public fields of the base class, and tints the title by read state. The span is half
 * the base span and the side margin is a fixed 6 dp. Unlike the single-column variant, it shows no
 * comment count, no keyword highlight and no dislike button.
 */
package com.qihoo.lianxian.list_components.components.NormalNews.view_object;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bravero.base_utilities.ScreenUtils;
import com.bravero.base_utilities.TimeUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

public class NormalNewsDualColumnViewObject extends NormalNewsViewObject<NormalNewsViewObject.ViewHolder>
{
    public NormalNewsDualColumnViewObject (Context context, Object data, ActionDelegate adapter)
    {
        super(context, data, adapter);
    }

    @Override
    public int getLayoutId ()
    {
        return R.layout.i9;
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder)
    {
        super.onBindViewHolder(holder);

        holder.newsImg.loadImage(imgUrl);
        holder.newsTitle.setText(title);

        // At most one badge shows, chosen in the order video, live, topic, so an item with both a
        // video duration and a live flag shows only the duration. Each branch sets visibility,
        // background and colour itself because a recycled holder still carries the previous item's
        // state.
        if (!TextUtils.isEmpty(videoDuring)) // 视频
        {
            holder.newsTypeTxt.setVisibility(View.VISIBLE);
            holder.newsTypeTxt.setBackgroundResource(R.drawable.f0);
            holder.newsTypeTxt.setTextColor(0xffd8d8d8);
            holder.newsTypeTxt.setText(videoDuring);
        }
        else if (hasLiveTag) // 直播
        {
            holder.newsTypeTxt.setVisibility(View.VISIBLE);
            holder.newsTypeTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.newsTypeTxt.setText("直播");
            holder.newsTypeTxt.setBackgroundResource(R.drawable.f1);
            holder.newsTypeTxt.setTextColor(0xffffffff);
        }
        else if (hasTopicTag) // 专题
        {
            holder.newsTypeTxt.setVisibility(View.VISIBLE);
            holder.newsTypeTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.newsTypeTxt.setText("专题");
            holder.newsTypeTxt.setBackgroundResource(R.drawable.h_);
            holder.newsTypeTxt.setTextColor(0xffffffff);
        }
        else
        {
            holder.newsTypeTxt.setVisibility(View.GONE);
        }

        holder.newsSourceTxt.setText(source);

        if (!TextUtils.isEmpty(eventTag)) // 事件tag
        {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(eventTag);
        }
        else
        {
            holder.tagTv.setVisibility(View.GONE);
        }

        // A non-zero readTime marks the item as read and picks theme colour gs; 0 picks gq. Both
        // colours are looked up through the title view's context.
        holder.newsTitle.setTextColor(readTime > 0 ?
                ThemeUtils.getColor(holder.newsTitle.getContext(), R.attr.gs) :
                ThemeUtils.getColor(holder.newsTitle.getContext(), R.attr.gq));

        // The listener is replaced on every bind, so a recycled cell raises R.id.r from the view
        // object bound to it now.
        holder.itemView.setOnClickListener(v ->
        {
            raiseAction(R.id.r);
        });

        if (TextUtils.isEmpty(pdate))
        {
            holder.updateTime.setVisibility(View.GONE);
        } else
        {
            holder.updateTime.setVisibility(View.VISIBLE);
            holder.updateTime.setText(TimeUtils.formatTime(pdate));
        }

        // A null or empty avatar URL hides the avatar. Otherwise the callback chains three a calls
        // on the builder: a drawable from R.drawable.f2, then an AvatarTransformation array, then
        // the target view.
        if ( author_img == null || author_img.isEmpty() )
        {
            holder.user_img.setVisibility(View.GONE);
        } else
        {
            holder.user_img.setVisibility(View.VISIBLE);
            holder.user_img.loadImageWithCallback(author_img,(glideBuilder, view)-> glideBuilder.a(holder.user_img.getContext().getResources().getDrawable(R.drawable.f2)).a(new Transformation[]{new AvatarTransformation(holder.user_img.getContext())}).a(view));
        }
    }

    @Override
    public int getSpanSize ()
    {
        // Integer division halves the base span, so a base of 2 gives 1 and an odd base such as 3
        // rounds down to 1.
        return super.getSpanSize() / 2;
    }

    @Override
    public int getSideMarginForMultiColumn ()
    {
        return ScreenUtils.dpToPx(6.0F);
    }
}
