/*
 * Renders one entry of a user's message list and routes taps on it. createViewObject copies a
 * UserMessage into the public fields through initViewObject, and onBindViewHolder reads only those
 * fields to fill a MyMessageViewVH. The row shows the sender avatar and name, a relative time, an
 * HTML reason whose links open in CommonWebViewActivity, an optional article card, and accept and
 * refuse buttons for type 4. Row and reason taps open open_url or, for types 2 and 3, the settings
 * page named edituserdata. Accept and refuse are forwarded as actions carrying getData().
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.model.UserMessage;
import com.bravero.multipletheme.widget.ThemedPercentRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.CommonWebViewActivity;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

public class MyMessageViewObject extends ThemedViewObjectBase<MyMessageViewObject.MyMessageViewVH> {

    public String id;
    public String user_img;
    public String user_name;
    public String time;
    public String reason;//原因

    /**
     * The article fields stay null unless initViewObject finds type 1, or a non-empty image or
     * title, in the message data. For type 4 without those, article_gid holds the media id
     * instead.
     */
    public String article_img;
    public String article_title;
    public String article_gid;
    public String article_state;

    /**
     * type picks the layout branch in onBindViewHolder: 1 forces the article card, and 4 shows
     * accept and refuse when there is no article content. Types 2 and 3 get a settings fallback on
     * tap.
     */
    public int type;
    /**
     * Only the value 1 counts as read; any other value, including 0, gets the color8 background
     * instead of white.
     */
    public int isRead;

    /**
     * When non-empty, open_url takes priority over the type-based fallback in both tap handlers.
     */
    public String open_url;

    public MyMessageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.layout_mymessage;
    }

    @Override
    public void onBindViewHolder(MyMessageViewVH holder) {
        super.onBindViewHolder(holder);

        // The avatar URL passes through GifUrlUtils.adaptGifUrl and is circle-cropped with a
        // cross-fade over a placeholder.
        Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(user_img))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                        new RequestOptions()
                                .placeholder(ActivityUtil.getPlaceholder(holder.user_img.getContext()))
                                .circleCrop()
                )
                .into(holder.user_img);

        holder.user_name.setText(user_name);
        holder.time.setText(time);
        // LinkMovementMethod must be set so that taps reach the ClickableSpans that
        // getClickableHtml places on the reason's links. Without it the links would render but not
        // respond.
        holder.reason_text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.reason_text.setText(getClickableHtml(reason, holder.reason_text.getContext()));

        // This test mirrors the one in initViewObject, so the card appears whenever article fields
        // were filled in, and for every type 1 message. Holders are recycled, so every branch
        // below sets each view's visibility explicitly.
        if (type == 1 || !TextUtils.isEmpty(article_img) || !TextUtils.isEmpty(article_title)) {
            holder.article_area.setVisibility(View.VISIBLE);
            holder.article_title.setText(article_title);

            if(TextUtils.isEmpty(article_img)){
                holder.article_img.setVisibility(View.GONE);
            }else{
                holder.article_img.setVisibility(View.VISIBLE);
                holder.article_img.setImageUrl(article_img);
            }

            // The "未通过" label appears only for type 1 with article_state equal to the string "12";
            // any other state hides it.
            if (type == 1 && "12".equals(article_state)) {
                holder.state.setText("未通过");
                holder.state.setVisibility(View.VISIBLE);
            } else {
                holder.state.setVisibility(View.GONE);
            }
            holder.place_holder.setVisibility(View.VISIBLE);
            holder.media_operate_area.setVisibility(View.GONE);
        } else {
            holder.article_area.setVisibility(View.GONE);
            holder.place_holder.setVisibility(View.GONE);
            // Without article content, only type 4 shows the accept and refuse area. For example,
            // a type 4 message whose data had only a media id lands here.
            if (type == 4) {
                holder.media_operate_area.setVisibility(View.VISIBLE);
            } else {
                holder.media_operate_area.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(view -> openMessageClick(this, holder, view));
        holder.reason_text.setOnClickListener(view -> {
            // A tap on a link leaves LinkMovementMethod's selection over that link, and a tap on
            // plain text clears it. So the row-style navigation runs only for plain-text taps and
            // does not run a second time after a link has opened.
            if (holder.reason_text.getSelectionStart() == -1 && holder.reason_text.getSelectionEnd() == -1) {
                openReasonClick(this, holder, view);
            }
        });


        if(isRead != 1){
            holder.bg_mymessage.setBackgroundResource(WemediaResources.ColorRes.color8);
        }else{
            holder.bg_mymessage.setBackgroundResource(WemediaResources.ColorRes.white);
        }

        // Accept and refuse raise actions keyed by their view ids with getData() as the payload;
        // the action delegates decide what happens.
        holder.accept.setOnClickListener(view -> acceptClick(this, view));

        holder.refuse.setOnClickListener(view -> refuseClick(this, view));
    }

    /**
     * Navigates the same way as openReasonClick and also reports message_messagelist_click to the
     * stats agent and ActionLogger. The report is sent even when neither branch navigates, for
     * example for type 1 with no open_url.
     */
    static void openMessageClick(MyMessageViewObject object, MyMessageViewVH holder, View view) {
        if (!TextUtils.isEmpty(object.open_url)) {
            UrlOpener.openUrl(object.getContext(), object.open_url);
        } else if (object.type == 2 || object.type == 3) {
            UrlOpener.openPage(holder.itemView.getContext(), "settings", "edituserdata", null);
        }

        QHStatAgent.onEvent(object.getContext(), "message_messagelist_click");
        ActionLogger.log("message_messagelist_click");
    }

    /**
     * Uses the same navigation as openMessageClick but records no event, so a tap on plain reason
     * text is not logged as a list click.
     */
    static void openReasonClick(MyMessageViewObject object, MyMessageViewVH holder, View view) {
        if (!TextUtils.isEmpty(object.open_url)) {
            UrlOpener.openUrl(object.getContext(), object.open_url);
        } else if (object.type == 2 || object.type == 3) {
            UrlOpener.openPage(holder.itemView.getContext(), "settings", "edituserdata", null);
        }
    }

    static void acceptClick( MyMessageViewObject object, View view) {
        object.raiseAction(WemediaResources.IdRes.accept, object.getData());
    }

    static void refuseClick( MyMessageViewObject object, View view) {
        object.raiseAction(WemediaResources.IdRes.refuse, object.getData());
    }

    public static class MyMessageViewVH extends RecyclerView.ViewHolder {
        private GlideImageView user_img;
        private TextView user_name;
        private TextView time;
        private TextView reason_text;

        private GlideImageView article_img;
        private TextView article_title;

        private TextView state;
        private View article_area;
        private TextView place_holder;

        private View media_operate_area;
        private TextView accept;
        private TextView refuse;

        private ThemedPercentRelativeLayout bg_mymessage;

        public MyMessageViewVH(View itemView) {
            super(itemView);
            user_img = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.user_img);
            user_name = (TextView) itemView.findViewById(WemediaResources.IdRes.user_name);
            time = (TextView) itemView.findViewById(WemediaResources.IdRes.time);
            reason_text = (TextView) itemView.findViewById(WemediaResources.IdRes.reason_text);

            article_title = (TextView) itemView.findViewById(WemediaResources.IdRes.article_title);
            state = (TextView) itemView.findViewById(WemediaResources.IdRes.state);
            article_img = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.article_img);
            article_area = itemView.findViewById(WemediaResources.IdRes.article_area);
            place_holder = (TextView) itemView.findViewById(WemediaResources.IdRes.place_holder);

            media_operate_area = itemView.findViewById(WemediaResources.IdRes.media_operate);
            accept = (TextView) itemView.findViewById(WemediaResources.IdRes.accept);
            refuse = (TextView) itemView.findViewById(WemediaResources.IdRes.refuse);

            bg_mymessage = (ThemedPercentRelativeLayout) itemView.findViewById(WemediaResources.IdRes.bg_mymessage);

        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan that keeps the same start, end and flags, so the
     * link opens in CommonWebViewActivity. The URLSpan is removed so that it is not left as a
     * second clickable span over the same range.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan, final Context context) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonWebViewActivity.open(context, urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * The span array is collected before the loop, so replacing spans inside setLinkClickable does
     * not change what is visited. Text without links comes back as a plain SpannableStringBuilder
     * copy.
     */
    private CharSequence getClickableHtml(String html, Context context ) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span, context);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The model becomes the object's data, and every display field is filled at once, so binding
     * never reads the model directly.
     */
    public static ViewObject createViewObject(UserMessage model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        MyMessageViewObject viewObject = new MyMessageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        initViewObject(model, viewObject);
        return viewObject;
    }

    /**
     * A null sender leaves the avatar and name null, and null data leaves open_url and all article
     * fields null. Example: type 4 data with an empty title and image but a media id stores that
     * id in article_gid and leaves the card fields null, so binding shows accept and refuse.
     */
    private static void initViewObject(UserMessage model, MyMessageViewObject viewObject){
        viewObject.id = model.getId();
        if(model.getSender() != null){
            viewObject.user_img = model.getSender().getHead_img();
            viewObject.user_name = model.getSender().getNick_name();
        }
        viewObject.type = model.getType();
        viewObject.time = model.getRelative_time();
        viewObject.reason = model.getContent();
        viewObject.isRead = model.getIs_read();

        if(model.getData() != null){
            viewObject.open_url = model.getData().getOpen_url();

            if (model.type == 1 ||
                    !TextUtils.isEmpty(model.getData().getImage_url()) ||
                    !TextUtils.isEmpty(model.getData().getTitle())) {
                viewObject.article_gid = model.getData().getGid();
                viewObject.article_title = model.getData().getTitle();
                viewObject.article_img = model.getData().getImage_url();
                viewObject.article_state = model.getData().getStatus();
            } else if (model.type == 4) {
                viewObject.article_gid = model.getData().getMedia_id();
            }
        }
    }
}
