/*
 * Binds one message row: avatar, name, time and a reason text whose HTML links become clickable
 * spans that open CommonWebViewActivity with the link's URL. When type is 1, an article block is
 * shown with its title and image, plus a "未通过" label only when article_state is "12"; for other
 * types the block and the placeholder are hidden. Taps on the row and on the reason text share one
 * routing. Types 0, 2 and 3 open AccountManagementActivity. Type 1 opens open_url through
 * PageRouter only when article_state is "11" and open_url is non-empty, and any other type does
 * nothing.
 */
package com.qihoo.lianxian.list_components.components_pro.MyMessageView.view_object;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.listener.ViewObjectActionListener;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.activity.news.CommonWebViewActivity;
import com.qihoo.lianxian.activity.user.AccountManagementActivity;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.router.core.PageRouter;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

import java.util.HashMap;
import java.util.Map;

public class MyMessageViewObject extends ThemedViewObjectBase<MyMessageViewObject.MyMessageViewVH> {

    /**
     * These public fields are filled from outside and read on every bind. type selects both the
     * layout branch and the click routing, and article_state is compared with "11" and "12" as
     * strings.
     */
    public long id;
    public int type;
    public String user_img;
    public String user_name;
    public String time;
    public String reason;
    public String article_title;
    public String article_img;
    public String article_state;

    public String open_url;
    public String article_gid;


    public MyMessageViewObject(Context context, Object dataItem, ViewObjectActionListener itemClickListener) {
        super(context, dataItem, itemClickListener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ey;
    }

    @Override
    public void onBindViewHolder(final MyMessageViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The avatar is loaded through a callback so configureUserImage can add an
        // AvatarTransformation to the request before it reaches the view.
        viewHolder.user_img.loadImageWithCallback(user_img,
                (requester, imageView) -> configureUserImage(viewHolder, requester, imageView));
        viewHolder.user_name.setText(user_name);
        viewHolder.time.setText(time);
        viewHolder.reason_text.setMovementMethod(LinkMovementMethod.getInstance()); //设置超链接可以点击
        // The text view's own context is passed so that a link tap can start the web activity from
        // it.
        viewHolder.reason_text.setText(getClickableHtml(reason, viewHolder.reason_text.getContext()));
        // Each branch sets both visibility states because holders are reused across rows of
        // different types; article_state must be non-null here since equals is called on it.
        if (type == 1) {
            viewHolder.article_area.setVisibility(View.VISIBLE);
            viewHolder.article_title.setText(article_title + "");
            viewHolder.article_img.loadImage(article_img + "");
            if (article_state.equals("12")) {
                viewHolder.state.setText("未通过");
                viewHolder.state.setVisibility(View.VISIBLE);
            } else {
                viewHolder.state.setVisibility(View.GONE);
            }
            viewHolder.place_holder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.article_area.setVisibility(View.GONE);
            viewHolder.place_holder.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(clickView -> onItemClick(viewHolder, clickView));
        viewHolder.reason_text.setOnClickListener(clickView -> {
            // The reason action runs only when the text has no selection (both ends -1).
            // LinkMovementMethod selects a link's range when that link is touched, so a tap on a
            // link is left to the link's own span instead of also firing the row routing.
            if (viewHolder.reason_text.getSelectionStart() == -1 && viewHolder.reason_text.getSelectionEnd() == -1) {
                onReasonClick(viewHolder, clickView);
            }
        });
    }

    /**
     * Puts a ClickableSpan over the same range, with the same flags, as the given URLSpan. The
     * URLSpan is removed.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan, final Context context) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                CommonWebViewActivity.start(context, urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // URLSpan is itself a ClickableSpan, so removing it leaves the new ClickableSpan as the
        // only handler for that range.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Parses the HTML, copies it into a mutable builder and swaps every URLSpan for a
     * ClickableSpan; e.g. "<a href="u">see</a> rule" yields the text "see rule", where tapping
     * "see" opens u in CommonWebViewActivity.
     */
    private CharSequence getClickableHtml(String html, Context context) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span, context);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Adds an AvatarTransformation built from the avatar view's context to the request and sends
     * it into imageView; the method is static, so it reads nothing from the bound message.
     */
    private static void configureUserImage(MyMessageViewVH holder, c_2 requester, ImageView imageView) {
        requester.c().a(new Transformation[]{new AvatarTransformation(holder.user_img.getContext())}).a(imageView);
    }

    /**
     * Row tap: types 0, 2 and 3 go to account management. Type 1 opens open_url with pic and title
     * extras only when article_state is "11" and open_url is non-empty, so e.g. state "12" does
     * nothing.
     */
    final void onItemClick(MyMessageViewVH viewHolder, View clickView) {
        if (type == 0||type==2||type==3) {
            viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), AccountManagementActivity.class));
        } else if (type == 1) {
            if (article_state.equals("11") && !TextUtils.isEmpty(open_url)) {
                Map<String, String> data = new HashMap<>();
                data.put("pic", article_img);
                data.put("title", article_title);
                PageRouter.getInstance().openUrl(getContext(), open_url, data);
            }
        }
    }

    /**
     * Uses the same routing as onItemClick and is reached from the reason text only when no link
     * was tapped.
     */
    final void onReasonClick(MyMessageViewVH viewHolder, View clickView) {
        if (type == 0||type==2||type==3) {
            viewHolder.itemView.getContext().startActivity(new Intent(viewHolder.itemView.getContext(), AccountManagementActivity.class));
        } else if (type == 1) {
            if (article_state.equals("11") && !TextUtils.isEmpty(open_url)) {
                Map<String, String> data = new HashMap<>();
                data.put("pic", article_img);
                data.put("title", article_title);
                PageRouter.getInstance().openUrl(getContext(), open_url, data);
            }
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binds only set data.
     */
    public static class MyMessageViewVH extends RecyclerView.ViewHolder {
        private TextView time;
        private GlideImageView user_img;
        private TextView user_name;
        private TextView reason_text;
        private TextView article_title;
        private TextView state;
        private GlideImageView article_img;
        private View article_area;
        private TextView place_holder;

        public MyMessageViewVH(View itemView) {
            super(itemView);
            user_img = (GlideImageView) itemView.findViewById(R.id.hu);
            user_name = (TextView) itemView.findViewById(R.id.h8);
            time = (TextView) itemView.findViewById(R.id.r_);
            reason_text = (TextView) itemView.findViewById(R.id.ue);
            article_title = (TextView) itemView.findViewById(R.id.uh);
            state = (TextView) itemView.findViewById(R.id.ra);
            article_img = (GlideImageView) itemView.findViewById(R.id.ug);
            article_area = itemView.findViewById(R.id.uf);
            place_holder= (TextView) itemView.findViewById(R.id.s2);
        }
    }
}
