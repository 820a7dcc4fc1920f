/*
 * Binds one news item into a full-width list row: image, title, source, a type badge, a comment
 * count, an event tag, a formatted time and an optional author avatar, all read from the public
 * fields of the base class. After the title's read-state colour is set, keywords from keyWordList
 * are coloured red inside the title, and this replaces the plain text set earlier. A tap on the
 * row raises action R.id.r, and a tap on the dislike view raises R.id.s with that view passed
 * along.
 */
package com.qihoo.lianxian.list_components.components.NormalNews.view_object;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.TimeUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.action.ActionDelegate;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

public class NormalNewsSingleColumnViewObject extends NormalNewsViewObject<NormalNewsViewObject.ViewHolder>{
    public NormalNewsSingleColumnViewObject (Context context, Object data, ActionDelegate adapter)
    {
        super(context, data, adapter);
    }

    @Override
    public int getLayoutId ()
    {
        return R.layout.i8;
    }

    @Override
    public void onBindViewHolder (NormalNewsViewObject.ViewHolder holder)
    {
        super.onBindViewHolder(holder);

        holder.newsImg.loadImage(imgUrl);
        holder.newsTitle.setText(title);

        // The badge is checked in the order video duration, live, topic, and every branch sets
        // visibility explicitly, so a recycled holder has its badge state replaced.
        if (!TextUtils.isEmpty(videoDuring)) // 视频
        {
            holder.newsTypeTxt.setVisibility(View.VISIBLE);
            holder.newsTypeTxt.setBackgroundResource(R.drawable.f0);
            holder.newsTypeTxt.setTextColor(0xffdfdfdf);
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

        // The comment string is parsed to an int. A count of 0 hides the label, and any other
        // value, such as 12, shows as "12评".
        int commentNumber = NumberUtils.parseInt(comment);
        if (commentNumber == 0) // 评论为空
        {
            holder.commentNumTxt.setVisibility(View.GONE);
        }
        else
        {
            holder.commentNumTxt.setText(commentNumber+"评");
            holder.commentNumTxt.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(eventTag)) // 事件tag
        {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(eventTag);
        }
        else
        {
            holder.tagTv.setVisibility(View.GONE);
        }

        // Non-zero readTime means the item was read and selects theme colour gs, otherwise gq. The
        // colour stays on the view when the highlighted text below replaces the title.
        holder.newsTitle.setTextColor(readTime > 0 ?
                ThemeUtils.getColor(holder.newsTitle.getContext(), R.attr.gs) :
                ThemeUtils.getColor(holder.newsTitle.getContext(), R.attr.gq));

        // 高亮标题中的关键词
        if (title != null && keyWordList != null && !keyWordList.isEmpty())
        {
            // Matching runs on the trimmed title, and the highlighted text replaces the untrimmed
            // text set earlier, so the span offsets line up with what is shown.
            String trimmedTitle = title.trim();
            SpannableStringBuilder style = new SpannableStringBuilder(trimmedTitle);
            for (int i = 0; i < keyWordList.size(); ++i)
            {
                // Blank keywords are skipped because an empty string would loop forever: indexOf
                // returns t itself and t advances by zero.
                String keyword = keyWordList.get(i).trim();
                if (keyword.isEmpty())
                {
                    continue;
                }
                int t = 0;
                int keywordLength = keyword.length();
                // Each match is coloured and the search resumes just past it, so matches of one
                // keyword never overlap: in "aaaa" the keyword "aa" is coloured at 0 and 2, not at
                // 1.
                while ((t = trimmedTitle.indexOf(keyword, t)) != -1)
                {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3644")),
                            t, t + keywordLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    t += keyword.length();
                }
            }

            holder.newsTitle.setText(style);
        }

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

        if ( author_img == null || author_img.isEmpty() )
        {
            holder.user_img.setVisibility(View.GONE);
        } else
        {
            holder.user_img.setVisibility(View.VISIBLE);
            holder.user_img.loadImageWithCallback(author_img,(glideBuilder, view)-> glideBuilder.a(holder.user_img.getContext().getResources().getDrawable(R.drawable.f2)).a(new Transformation[]{new AvatarTransformation(holder.user_img.getContext())}).a(view));
        }

        holder.newsDislike.setOnClickListener(v ->
        {
            raiseAction(R.id.s,holder.newsDislike);
        });
    }
}
