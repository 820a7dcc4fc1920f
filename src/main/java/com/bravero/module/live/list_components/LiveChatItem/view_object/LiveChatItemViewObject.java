/*
 * Binds one live-room chat row in a RecyclerView, choosing its layout from the numeric type the
 * factory set. The bind first resets state a recycled holder may carry: photo views are hidden,
 * the content drawable is cleared and the item click is removed. It then takes one of four
 * branches: an emoji line, a one-line text without sender info, a video card, or the default
 * message with location, time, HTML content and up to three photos. Clicks are passed on through
 * raiseAction with action ids. Links in HTML content are re-wrapped in URLSpanImpl so they use the
 * theme link colour and open through UrlOpener. ViewHolder looks up the layout's views once, when
 * the holder is created.
 */
package com.bravero.module.live.list_components.LiveChatItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.activity.LivePlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.BorderTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveChatItemViewObject extends ThemedViewObjectBase<LiveChatItemViewObject.ViewHolder> {

    /**
     * Set by LiveChatItemFactory before binding; it is 0 when the message type is not numeric.
     */
    public int type;
    public ChatMsg chatMsg;
    /**
     * Read from the message's ext JSON; it may be empty or the text "null", and both hide the
     * location view.
     */
    public String location;

    /**
     * The data argument goes to the base class, but binding reads only the chatMsg, type and
     * location fields.
     */
    public LiveChatItemViewObject(Context context,
                                  Object data,
                                  ActionDelegateFactory actionDelegateFactory,
                                  ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.chat_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // The name is reused below. Because of that, the emoji and one-line branches also show the
        // host-templated name when the sender is the host.
        String name = chatMsg.getSender().getNick_name();
        // role 3 marks the host of the live room
        if (3 == chatMsg.getSender().getRole()) {
            name = getContext().getString(LiveResources.string.hoster_name_template, name);
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(LiveResources.drawable.ic_hoster_yellow, 0, 0, 0);
        } else {
            // Clear the icon explicitly, because the holder may have last shown a host row.
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        viewHolder.tvName.setText(name);

        Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(chatMsg.getSender().getHead_img()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .placeholder(LiveResources.drawable.normal_news_author_img_bg)
                        .error(LiveResources.drawable.comment_avatar)
                        .transform(new BorderTransformation(getContext().getResources().getColor(LiveResources.color.color6), DensityUtils.dpToPx(1.0F))))
                .into(viewHolder.ivAvatar);
        // A click asks for the profile dialog. The long click returns true to consume the event,
        // so no click fires after it.
        viewHolder.ivAvatar.setOnClickListener((view) -> raiseAction(LiveResources.id.vo_action_id_show_profile_dialog));
        viewHolder.ivAvatar.setOnLongClickListener((view) -> {
            raiseAction(LiveResources.id.vo_action_id_long_click, Integer.valueOf(0));
            return true;
        });
        // These resets run before branching because each branch assumes hidden photos, no content
        // drawable and no item click. Without them, a recycled holder could keep stale images or
        // start the previous row's video when clicked.
        viewHolder.ivPhoto1.setVisibility(View.GONE);
        viewHolder.ivPhoto2.setVisibility(View.GONE);
        viewHolder.ivPhoto3.setVisibility(View.GONE);
        viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.itemView.setOnClickListener(null);

        // type 5: the sub type selects an emoji drawable
        if (5 == type) {
            viewHolder.senderInfo.setVisibility(View.GONE);
            viewHolder.tvZanCount.setVisibility(View.GONE);
            viewHolder.containerVideo.setVisibility(View.GONE);
            viewHolder.playIcon.setOnClickListener(null);

            // A non-numeric sub type falls back to 0, which is then looked up like any other sub
            // type.
            int sub_type = 0;
            try {
                sub_type = Integer.valueOf(chatMsg.getSub_type());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int res = ChatRoomManager.getEmojiDrawable(sub_type);

            // A result of 0 means no drawable, and then the whole content line is hidden.
            if (res != 0) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                // The name and the content are joined with no separator, unlike the one-line
                // branch.
                viewHolder.tvContent.setText(name + chatMsg.getContent());
                if (3 == chatMsg.getSender().getRole()) {
                    // The host icon goes on the left and the emoji on the right, in one call, so
                    // neither replaces the other.
                    viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(LiveResources.drawable.ic_hoster_yellow, 0, res, 0);
                } else {
                    viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
                }
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvContent.setText(null);
            }
        } else if (6 == type
                || 8 == type
                || 9 == type
                || 10 == type) {
            // one-line messages without sender info; all but type 6 get a coloured content part
            viewHolder.senderInfo.setVisibility(View.GONE);
            viewHolder.tvZanCount.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.containerVideo.setVisibility(View.GONE);
            viewHolder.playIcon.setOnClickListener(null);

            // The coloured span runs from the end of the name to the end of the text, so it covers
            // the space and the content. Example: name "Ann" and content "joined" give "Ann
            // joined", coloured from index 3 to 10.
            String text = name + " " + chatMsg.getContent();
            if (6 == type) {
                viewHolder.tvContent.setText(text);
            } else {
                SpannableString spanStr = new SpannableString(text);
                spanStr.setSpan(
                        new ForegroundColorSpan(viewHolder.ivAvatar.getResources()
                                .getColor(LiveResources.color.color11)),
                        name.length(), text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvContent.setText(spanStr);
            }

        } else if (3 == type) {
            // video message
            viewHolder.senderInfo.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.containerVideo.setVisibility(View.VISIBLE);
            viewHolder.coverView.loadUrl(chatMsg.getVideo().getCover());
            // This listener is cleared by the reset before branching, so only video rows open the
            // player.
            viewHolder.itemView.setOnClickListener((view)-> LivePlayerActivity.loadVideo(getContext(), chatMsg.getVideo().getGid(), chatMsg.getVideo().getType()));

            // An empty duration hides the label rather than showing blank text.
            if (TextUtils.isEmpty(chatMsg.getVideo().getDuration())) {
                viewHolder.tvDuration.setVisibility(View.GONE);
            } else {
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                viewHolder.tvDuration.setText(chatMsg.getVideo().getDuration());
            }

            if (TextUtils.isEmpty(chatMsg.getContent())) {
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvContent.setText(null);
            } else {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                // The movement method is set before the text. With it set, TextView stores the
                // text as a Spannable, which lets the links receive clicks and lets the instanceof
                // check below pass.
                viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // Html.fromHtml turns anchor tags into URLSpans, which getSpannable then replaces.
                viewHolder.tvContent.setText(Html.fromHtml(chatMsg.getContent()));

                CharSequence text = viewHolder.tvContent.getText();
                if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
                    viewHolder.tvContent.setText(getSpannable((Spannable) text));
                }
            }
        } else {
            viewHolder.senderInfo.setVisibility(View.VISIBLE);
            viewHolder.containerVideo.setVisibility(View.GONE);
            viewHolder.playIcon.setOnClickListener(null);

            // The "null" check covers a JSON null value that reached the location field as text.
            if (!TextUtils.isEmpty(location) && !"null".equals(location)) {
                viewHolder.tvLocation.setVisibility(View.VISIBLE);
                viewHolder.tvLocation.setText("(" + location + ")");
            } else {
                viewHolder.tvLocation.setVisibility(View.GONE);
            }

            // The send time is parsed with the default pattern and shown as hours and minutes in
            // the device locale.
            long time = DateFormatUtils.parse(chatMsg.getSend_time(), DateFormatUtils.DEFAULT_FORMAT);
            viewHolder.tvDate.setText(DateFormatUtils.format(time, new SimpleDateFormat("HH:mm", Locale.getDefault())));

            if (TextUtils.isEmpty(chatMsg.getContent())) {
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvContent.setText(null);
            } else {
                viewHolder.tvContent.setVisibility(View.VISIBLE);

                viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tvContent.setText(Html.fromHtml(chatMsg.getContent()));
                CharSequence text = viewHolder.tvContent.getText();
                if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
                    viewHolder.tvContent.setText(getSpannable((Spannable) text));
                }
            }

            // The three photo slots fill in order, so image i goes to slot i.
            List<GlideImageView> views = new ArrayList<>();
            views.add(viewHolder.ivPhoto1);
            views.add(viewHolder.ivPhoto2);
            views.add(viewHolder.ivPhoto3);

            if (chatMsg.getImages() != null && chatMsg.getImages().size() > 0) {

                // only as many images as there are photo views
                for (int i = 0; i < chatMsg.getImages().size() && i < views.size(); i++) {
                    views.get(i).setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(GifUrlUtils.adaptGifUrl(chatMsg.getImages().get(i)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(new RequestOptions()
                                    .placeholder(ActivityUtil.getPlaceholder(getContext()))
                                    .circleCrop())
                            .into(views.get(i));
                    // The loop variable is copied into a local so the lambda captures a fixed
                    // value; the index reported is the image's position in the list.
                    int index = i;
                    views.get(i).setOnClickListener((view) -> raiseAction(LiveResources.id.vo_action_id_show_img, Integer.valueOf(index)));
                }
            }
        }
    }

    /**
     * This is an inner class, so it can reach the row's context for the colour and for UrlOpener.
     */
    private class URLSpanImpl extends URLSpan {

        URLSpanImpl(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link style is replaced: the link colour comes from the theme resources
            // and is always underlined.
            ds.setColor(getContext().getResources().getColor(LiveResources.color.color10));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // A span with an empty URL does nothing when clicked.
            if (!TextUtils.isEmpty(getURL())) {
                UrlOpener.open(getContext(), getURL());
            }
        }
    }

    /**
     * The URLSpans are collected from the original text, and the text is copied with every span
     * removed, so other HTML styling such as bold is dropped. Each non-empty URL is then re-added
     * as a URLSpanImpl over the same range. The positions are read from the original, because the
     * copy no longer holds the spans. Example: a link over characters 4 to 9 keeps that range in
     * the copy.
     */
    private SpannableStringBuilder getSpannable(Spannable sp) {
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        SpannableStringBuilder spannable = new SpannableStringBuilder(sp);
        spannable.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            if (!TextUtils.isEmpty(urlSpan.getURL())) {
                spannable.setSpan(new URLSpanImpl(urlSpan.getURL()), sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Holds the views of the chat_item layout, which are cast to the types the bind step uses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GlideImageView ivAvatar;
        TextView tvName;
        TextView tvZanCount;
        TextView tvContent;
        GlideImageView ivPhoto1;
        GlideImageView ivPhoto2;
        GlideImageView ivPhoto3;
        TextView tvDate;
        TextView tvLocation;
        View senderInfo;
        TextView tvDuration;
        ImageView playIcon;
        GlideImageView coverView;
        RelativeLayout containerVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (GlideImageView) itemView.findViewById(LiveResources.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(LiveResources.id.tv_name);
            tvZanCount = (TextView) itemView.findViewById(LiveResources.id.tv_zan_count);
            tvContent = (TextView) itemView.findViewById(LiveResources.id.tv_content);
            ivPhoto1 = (GlideImageView) itemView.findViewById(LiveResources.id.iv_photo1);
            ivPhoto2 = (GlideImageView) itemView.findViewById(LiveResources.id.iv_photo2);
            ivPhoto3 = (GlideImageView) itemView.findViewById(LiveResources.id.iv_photo3);
            tvDate = (TextView) itemView.findViewById(LiveResources.id.tv_date);
            tvLocation = (TextView) itemView.findViewById(LiveResources.id.tv_location);
            senderInfo = itemView.findViewById(LiveResources.id.sender_info);
            tvDuration = (TextView) itemView.findViewById(LiveResources.id.tv_duration);
            playIcon = (ImageView) itemView.findViewById(LiveResources.id.iv_play_icon);
            coverView = (GlideImageView) itemView.findViewById(LiveResources.id.iv_cover);
            containerVideo = (RelativeLayout) itemView.findViewById(LiveResources.id.container_video);

            // The like count starts hidden, and only the emoji and one-line branches hide it
            // again.
            tvZanCount.setVisibility(View.GONE);
        }
    }
}
