/*
 * Shows a live room's chat as a bottom-anchored comment list over the video player and keeps it in
 * sync with the chat and live-room managers. onBindView sizes the list, loads the room's history
 * and registers this object with both managers, and onDetach removes those registrations. Pushed
 * messages are filtered on the calling thread, then appended on the Android main thread. History
 * replies replace the whole list, and a history load is repeated whenever the online count
 * changes. The danmu flag and the mention label decide what is visible.
 */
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
 * Not touchable but persistent and interactive, so it stays over the player for as long as it is
 * attached.
 */
public class CommentListDecorator extends BaseVideoDialog implements View.OnClickListener, ChatRoomListener, UserListener, LiveRoomNotify {

    private RelativeLayout commentLayout;
    SubtitleRecyclerView recyclerView;
    /**
     * Backing list for the rows. Live messages are appended at its end, and every successful
     * history reply clears and refills it.
     */
    List<ChatMsg> chatMsgs = new ArrayList<>();
    private ArrowTextView tvText;

    /**
     * Key for every ChatRoomManager and LiveRoomManager call, so registration and unregistration
     * must use the same value.
     */
    String roomId;
    /**
     * Picks the list height in setupLayout: 200 when portrait, 160 otherwise, both passed through
     * DisplayUtils.toPx.
     */
    private boolean isPortrait;

    public CommentListDecorator(String roomId, boolean isPortrait) {
        this.roomId = roomId;
        this.isPortrait = isPortrait;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_view_decorator_comment_list;
    }

    @Override
    protected boolean isTouchable() {
        return false;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public void onBindView(ViewGroup decoratorView) {
        super.onBindView(decoratorView);
        recyclerView = (SubtitleRecyclerView) decoratorView.findViewById(R.id.recycler_view);
        commentLayout = (RelativeLayout) decoratorView.findViewById(R.id.comment_layout);
        tvText = (ArrowTextView) decoratorView.findViewById(R.id.tv_text);
        // setupLayout already starts a history request before the three registrations below, so
        // replies and pushes can arrive in either order.
        setupLayout();
        LiveRoomManager.registerNotify(roomId, this);
        ChatRoomManager.subscribe(roomId, this);
        ChatRoomManager.addRoomListener(roomId, this);
    }

    private void setupLayout() {
        // Same rule as onDanMuChanged: the list is hidden while danmu is on and shown otherwise.
        if (LiveRoomManager.getLiveRoom(roomId) != null && LiveRoomManager.getLiveRoom(roomId).isShowDanMu()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        tvText.setOnClickListener(this);

        // These params are changed in place and written back only in the branches below. Stream
        // types outside the switch, or no current stream, keep the inflated layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();

        //录屏流
        if (LiveRoomManager.getLiveRoom(roomId) != null && LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            // For a recording-client stream in portrait, this gives left 18, bottom 79 and height
            // 200, each converted to pixels.
            lp.setMargins(DisplayUtils.toPx(18), 0, 0, DisplayUtils.toPx(79));
            if (isPortrait) {
                lp.height = DisplayUtils.toPx(200);
            } else {
                lp.height = DisplayUtils.toPx(160);
            }
            commentLayout.setLayoutParams(lp);

        } else if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().getCurrentStream() != null) {
            // Types 1, 5, 6 and 8 share a bottom margin of 76, type 7 uses 48, and every other
            // type leaves the params untouched.
            switch (LiveVideoPlayer.getInstance().getCurrentStream().getStream_type()) {
                case 1:
                case 5:
                case 6:
                case 8:
                    lp.setMargins(DisplayUtils.toPx(18), 0, 0, DisplayUtils.toPx(76));
                    if (isPortrait) {
                        lp.height = DisplayUtils.toPx(200);
                    } else {
                        lp.height = DisplayUtils.toPx(160);
                    }
                    commentLayout.setLayoutParams(lp);
                    break;

                case 7:
                    lp.setMargins(DisplayUtils.toPx(18), 0, 0, DisplayUtils.toPx(48));
                    if (isPortrait) {
                        lp.height = DisplayUtils.toPx(200);
                    } else {
                        lp.height = DisplayUtils.toPx(160);
                    }
                    commentLayout.setLayoutParams(lp);
                    break;
                default:
                    break;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end pins short lists to the bottom edge, next to the newest message.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, DisplayUtils.toPx(5)));
        recyclerView.setAdapter(new CommentClickOwner(this));

        loadHistory();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors each registration made in onBindView; a missing removal would leave the managers
        // calling back into a detached view.
        ChatRoomManager.unsubscribe(roomId, this);
        ChatRoomManager.removeRoomListener(roomId, this);
        LiveRoomManager.unregisterNotify(roomId, this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlComment;
        TextView tvContent;
        GlideImageView ivPhoto1, ivPhoto2, ivPhoto3;
        ImageView ivHoster;

        ViewHolder(View itemView) {
            super(itemView);
            rlComment = itemView.findViewById(R.id.rl_comment);
            tvContent = itemView.findViewById(R.id.content);
            ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
            ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
            ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
            ivHoster = itemView.findViewById(R.id.iv_hoster);

        }
    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {
        // Messages without a sender or with an empty sender nickname are dropped before any thread
        // switch.
        if (null == chatMsg || null == chatMsg.getSender()
                || TextUtils.isEmpty(chatMsg.getSender().getNick_name())) {
            return;
        }
        // The type is compared as a string, so only a type exactly equal to "99" is skipped here.
        if (String.valueOf(99).equals(chatMsg.getType())) {
            return;
        }
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        //类型为2时只显示主播(role 3)的发言
        if (chatRoom != null && 2 == chatRoom.getHistoryMsgType()) {
            if (3 != chatMsg.getSender().getRole()) {
                return;
            }
        }
        // The emitted 1 carries no data; the observable only moves the append onto the Android
        // main thread, where the RecyclerView may be changed.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatMsgAction.create(this, chatMsg));
    }

    /**
     * Appends one message, scrolls to the last index and refreshes every row. The Integer argument
     * is the unused value from Observable.just.
     */
    static void onMessageResult(CommentListDecorator decorator, ChatMsg chatMsg, Integer it) {
        decorator.chatMsgs.add(chatMsg);
        // The scroll target is read from the adapter's count before notifyDataSetChanged runs.
        decorator.recyclerView.scrollToPositionWithOffset(decorator.recyclerView.getAdapter().getItemCount() - 1, 0);
        decorator.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPushLike(ChatEmoji chatEmoji) {

    }

    @Override
    public void onPushLogin(String roomId, ChatUser user) {

    }

    @Override
    public void onPushLogout(String roomId, ChatUser user) {

    }

    @Override
    public void onPushDelMsg(List<Integer> ids) {

    }

    @Override
    public void onPushCaption(SubtitleItem item) {

    }

    @Override
    public void onPushOwner(String roomId) {

    }

    @Override
    public void onPushMention(String dstLoginId) {
        // The label stays visible until a click in onClick hides it again.
        tvText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {

    }

    @Override
    public void onRoomStart(String userCount, String likeCount, List<ChatUser> list, boolean hasShopping) {
    }

    @Override
    public void onPushFinish(LiveFinish finishMsg) {

    }

    @Override
    public void onPushShop(ChatMsg chatShop) {

    }


    @Override
    public void onOnlineNumChanged(int onlineNumCount) {
        // Any change in the online count starts a full history reload, which replaces the whole
        // list.
        loadHistory();
    }

    @Override
    public void onUserChanged(ChatUser user) {

    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void onDanMuChanged(boolean isDanmu) {
        if (isDanmu) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {

    }

    @Override
    public void onTitleChanged(final String title) {

    }

    @Override
    public void onSceneChanged(int position) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_text) {
            ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
            // With history type 2, a click switches the room to type 3 and notifies listeners with
            // 3. Otherwise the click only hides the label and jumps to the newest row.
            if (chatRoom != null && 2 == chatRoom.getHistoryMsgType()) {
                chatRoom.setHistoryMsgType(3);
                tvText.setVisibility(View.INVISIBLE);
                ChatRoomManager.notifyEmoji(roomId, 3);
            } else {
                tvText.setVisibility(View.INVISIBLE);
                recyclerView.scrollToPositionWithOffset(recyclerView.getAdapter().getItemCount() - 1, 0);
            }
        }
    }

    private void loadHistory() {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom != null) {
            // Resetting both ids means every call requests history from start id -1, whatever the
            // room had paged to before.
            chatRoom.lastStartId = -1;
            chatRoom.lastEndId = -1;
            ChatApi.loadHistory(roomId, chatRoom.lastStartId, chatRoom.getHistoryMsgType(), CommentPairAction.create(this));
        }
    }

    /**
     * Runs the list update on the main thread, in the same way as onPushChat.
     */
    static void onListResult(CommentListDecorator decorator, Integer status, List list) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentListAction.create(decorator, status, list));
    }

    /**
     * Acts only on status 0 and only once the view and adapter exist, so replies that arrive
     * before binding or after a failure leave the list unchanged.
     */
    static void onSequenceResult(CommentListDecorator decorator, Integer status, List list, Integer it) {
        if (status == 0 && decorator.recyclerView != null && decorator.recyclerView.getAdapter() != null) {
            decorator.chatMsgs.clear();
            if (list != null && list.size() > 0) {
                // Reverses the caller's list in place, so its first element ends up last, at the
                // bottom where the scroll lands.
                Collections.reverse(list);
                decorator.chatMsgs.addAll(list);
            }
            decorator.recyclerView.getAdapter().notifyDataSetChanged();
            decorator.recyclerView.scrollToPositionWithOffset(decorator.recyclerView.getAdapter().getItemCount() - 1, 0);
        }
    }
}
