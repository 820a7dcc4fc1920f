package com.bravero.module.live.video_player;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bravero.base_utilities.DisplayUtils;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.chatroom.UserListener;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.live.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import common.utils.activity.PhotoActivity;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.ArrowTextView;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.decoration.SpacingItemDecoration;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter of the comment list decorator: one row per chat message, its pictures open the
 * photo viewer and its text opens the sender's card.
 */
class CommentClickOwner extends RecyclerView.Adapter {
    private final CommentListDecorator decorator;

    CommentClickOwner(CommentListDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(decorator.getContext(), R.layout.video_view_decorator_comment_list_item, null);
        return decorator.new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentListDecorator.ViewHolder viewHolder = (CommentListDecorator.ViewHolder) holder;
        List<GlideImageView> list = new ArrayList<>();
        list.add(viewHolder.ivPhoto1);
        list.add(viewHolder.ivPhoto2);
        list.add(viewHolder.ivPhoto3);
        viewHolder.ivPhoto1.setVisibility(View.GONE);
        viewHolder.ivPhoto2.setVisibility(View.GONE);
        viewHolder.ivPhoto3.setVisibility(View.GONE);

        ArrayList<String> images = decorator.chatMsgs.get(position).getImages();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size() && i < list.size(); i++) {
                list.get(i).setVisibility(View.VISIBLE);
                Glide.with(decorator.getContext())
                        .load(GifUrlUtils.adaptGifUrl(images.get(i)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions().placeholder(ActivityUtil.getPlaceholder(decorator.getContext())))
                        .into(list.get(i));
                final int index = i;
                list.get(i).setOnClickListener(CommentClickListener.create(this, images, index));
            }
        }

        String name = decorator.chatMsgs.get(position).getSender().getNick_name();
        if (3 == decorator.chatMsgs.get(position).getSender().getRole()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.live_comment_host_item_bg);
            viewHolder.ivHoster.setVisibility(View.VISIBLE);
            name = decorator.getContext().getString(R.string.hoster_name_template, name);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.live_comment_item_bg);
            viewHolder.ivHoster.setVisibility(View.GONE);
        }
        int subType = 0, chatMsgType = 0;
        try {
            subType = Integer.valueOf(decorator.chatMsgs.get(position).getSub_type());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            chatMsgType = Integer.valueOf(decorator.chatMsgs.get(position).getType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (DanmuDecorator.danmuColors.length > 0) {
            viewHolder.tvContent.setTextColor(viewHolder.tvContent.getResources().getColor(DanmuDecorator.danmuColors[0]));
        }

        if (5 == chatMsgType) {
            int drawable = ChatRoomManager.getEmojiDrawable(subType);
            if (drawable != 0) {
                viewHolder.rlComment.setBackgroundResource(R.drawable.live_comment_item_zan_bg);
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(name + decorator.chatMsgs.get(position).getContent());
            } else {
                viewHolder.rlComment.setBackgroundResource(R.drawable.live_comment_item_bg);
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvContent.setText("");
            }
        } else if (6 == chatMsgType ||
                8 == chatMsgType ||
                9 == chatMsgType ||
                10 == chatMsgType) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            String strText = name + " " + decorator.chatMsgs.get(position).getContent();
            if (6 == chatMsgType) {
                viewHolder.tvContent.setText(strText);
            } else {
                SpannableString spannableString = new SpannableString(strText);
                //名字之后的内容着色
                ForegroundColorSpan what = new ForegroundColorSpan(viewHolder.tvContent.getResources().getColor(R.color.color11));
                spannableString.setSpan(what, name.length(), strText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvContent.setText(spannableString);
            }
            viewHolder.rlComment.setBackgroundResource(R.drawable.live_comment_item_bg);
        } else {
            int danmuColorIndex = 0;
            try {
                JSONObject jsonObject = new JSONObject(URLDecoder.decode(decorator.chatMsgs.get(position).getExt(), "UTF-8"));
                danmuColorIndex = jsonObject.optInt("danmuColor", 0);
            } catch (JSONException | UnsupportedEncodingException | NullPointerException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            if (danmuColorIndex >= 0 && danmuColorIndex < DanmuDecorator.danmuColors.length) {
                viewHolder.tvContent.setTextColor(viewHolder.tvContent.getResources().getColor(
                        DanmuDecorator.danmuColors[danmuColorIndex]));
            }
            viewHolder.tvContent.setText(name+":"+decorator.chatMsgs.get(position).getContent());
            viewHolder.rlComment.setBackgroundResource(R.drawable.live_comment_item_bg);
        }
        viewHolder.tvContent.setOnClickListener(CommentPositionClickListener.create(this, position));
    }

    @Override
    public int getItemCount() {
        return decorator.chatMsgs == null ? 0 : decorator.chatMsgs.size();
    }

    static void onItemClick(CommentClickOwner owner, ArrayList<String> images, int index, View view) {
        CommentListDecorator decorator = owner.decorator;
        PhotoActivity.start(decorator.getContainer().getContext(), images, index,
                LiveRoomManager.getLiveRoom(decorator.roomId) == null ? null
                        : LiveRoomManager.getLiveRoom(decorator.roomId).getShareInfo(), 0);
    }

    static void onPositionClick(CommentClickOwner owner, int position, View view) {
        CommentListDecorator decorator = owner.decorator;
        new ViewerInfoDialog(decorator.getContext(), decorator.chatMsgs.get(position).getSender(), decorator.roomId).showDialog();
    }
}
