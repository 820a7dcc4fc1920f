/*
 * Shows a centred pop-up for one live room with the anchor's avatar, name, summary, fan count,
 * verification icon and a follow button, and keeps the fan count current from chat-room pushes.
 * getDialog builds the window once, fills the anchor fields from liveInfo on each call, and
 * registers this object with ChatRoomManager and LiveRoomManager under roomId until the window is
 * dismissed. A follow click checks the login state, then calls ChatApi to subscribe or
 * unsubscribe. onSubscribeResult and onUnsubscribeResult move replies onto the main thread. On a
 * zero code, showSubscribeResult and showUnsubscribeResult flip the media's is_sub flag, restyle
 * the button and report the new follow state through LiveRoomManager. Of the listener callbacks,
 * only onPushOwner does any work.
 */
package com.bravero.module.live.video_player;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.module.live.R;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaAuthorityService;
import common.utils.model.LiveInfo;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareWindow;
import common.utils.widget.transform.BorderTransformation;

import rx.Observable;

import java.util.List;

/**
 * 主播信息dialog
 */

public class AnchorInfoDialog implements View.OnClickListener, ChatRoomListener, LiveRoomNotify {
    /**
     * roomId keys both the chat-room subscription and the live-room notification made in getDialog
     * and released when the dialog is dismissed.
     */
    String roomId;
    /**
     * Built by the first getDialog call and reused after that. It is null until then, which is why
     * dismissDialog checks it.
     */
    private ShareWindow dialog;
    private GlideImageView userImage;
    private TextView userNameView;
    private TextView userDescribeView;
    private TextView fansView;
    private ImageView authIcon;
    /**
     * The static result handlers flip its media's is_sub flag, and onClick reads that flag to
     * choose follow or unfollow, so the button toggles after each successful reply.
     */
    LiveInfo liveInfo;
    Context context;
    /**
     * Package-private because showSubscribeResult and showUnsubscribeResult restyle it through
     * their owner argument.
     */
    Button subscribeButton;

    public AnchorInfoDialog(Context mcontext, LiveInfo liveInfo, String roomId) {
        this.context = mcontext;
        this.liveInfo = liveInfo;
        this.roomId = roomId;
    }

    /**
     * Inflates the view only on the first call and caches it in dialog. Every call refreshes the
     * anchor fields, shows the window and registers this object with both room managers again.
     * The dismiss listener set here is the matching release.
     */
    public ShareWindow getDialog() {
        // Views are looked up and the title and summary filled in only inside this branch, so
        // later changes to liveInfo's title or summary do not show on later calls.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.player_dialog_anchorinfo, null);
            userImage = (GlideImageView) view.findViewById(R.id.user_img);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView describe = (TextView) view.findViewById(R.id.describe);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            userDescribeView = (TextView) view.findViewById(R.id.user_describe);
            fansView = (TextView) view.findViewById(R.id.subcribe_num);
            subscribeButton = (Button) view.findViewById(R.id.subscribe_btn);
            authIcon = (ImageView) view.findViewById(R.id.report_auth);
            subscribeButton.setOnClickListener(this);

            if (liveInfo != null) {
                // A null or empty title hides its view instead of leaving a blank line. The
                // summary below follows the same rule.
                if (TextUtils.isEmpty(liveInfo.getTitle())) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(liveInfo.getTitle());
                }
                if (TextUtils.isEmpty(liveInfo.getSummary())) {
                    describe.setVisibility(View.GONE);
                } else {
                    describe.setText(liveInfo.getSummary());
                }
            }
            view.findViewById(R.id.close_window).setOnClickListener(this);

            dialog = new ShareWindow(context, view);
        }

        // Without a media object, the avatar, name, fan count, follow button and icon keep
        // whatever the layout or an earlier call left in them.
        if (liveInfo != null && liveInfo.getMedia() != null) {
            // Loads the icon URL after GifUrlUtils adapts it, cross-fading it in over a
            // placeholder and drawing a 1 dp border in color6.
            com.bumptech.glide.Glide.with(userImage).load(GifUrlUtils.adaptGifUrl(liveInfo.getMedia().getIcon()))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(ActivityUtil.getPlaceholder(context)).transform(new BorderTransformation(context.getResources().getColor(R.color.color6), DensityUtils.dpToPx(1.0f)))).into(userImage);
            userNameView.setText(liveInfo.getMedia().getName());
            if (TextUtils.isEmpty(liveInfo.getMedia().getSummary())) {
                userDescribeView.setVisibility(View.GONE);
            } else {
                userDescribeView.setText(liveInfo.getMedia().getSummary());
            }
            showFans(liveInfo.getMedia().getFans());
            ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
            // The follow button appears only when the chat room is known and its owner is not the
            // current user. An unknown room hides the button too.
            if (chatRoom != null && !chatRoom.isOwnerSelf()) {
                subscribeButton.setVisibility(View.VISIBLE);
                // is_sub picks the style. Followed shows channel_booked on bg2 with color4 text;
                // not followed shows channel_unbook on the plain background with white text. These
                // are the same pairs the result handlers apply.
                if (liveInfo.getMedia().is_sub()) {
                    subscribeButton.setText(R.string.channel_booked);
                    subscribeButton.setBackgroundResource(R.drawable.live_anchorinfo_button_bg2);
                    subscribeButton.setTextColor(context.getResources().getColor(R.color.color4));
                } else {
                    subscribeButton.setText(R.string.channel_unbook);
                    subscribeButton.setBackgroundResource(R.drawable.live_anchorinfo_button_bg);
                    subscribeButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                subscribeButton.setVisibility(View.GONE);
            }
            // auth_type arrives as text. A null, empty or non-numeric value prints its stack trace
            // and leaves type at 0: "3" gives 3, and "" gives 0.
            int type = 0;
            try {
                type = Integer.valueOf(liveInfo.getMedia().getAuth_type());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The icon is drawn by the service registered under wemedia/auth, which receives the
            // view and the parsed type.
            UrlOpener.getService("wemedia", "auth", IWemediaAuthorityService.class).showIdentifyIcon(authIcon, type);
        }
        dialog.setGravity(Gravity.CENTER);
        dialog.setFullWidth(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // AnchorInfoDialog.this is needed here because a plain this inside the anonymous
                // listener would be the listener itself, which was never registered.
                ChatRoomManager.unsubscribe(roomId, AnchorInfoDialog.this);
                LiveRoomManager.unregisterNotify(roomId, AnchorInfoDialog.this);
                onDialogDismiss(dialogInterface);
            }
        });
        LiveRoomManager.registerNotify(roomId, this);
        ChatRoomManager.subscribe(roomId, this);
        return dialog;
    }

    // nothing to do when the dialog is dismissed
    static void onDialogDismiss(DialogInterface dialogInterface) {
    }

    /**
     * Dismisses the dialog while it is showing; the dismiss listener releases the registrations.
     */
    private void dismissDialog() {
        // Does nothing before the first getDialog call or once the window is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close view and the follow button are given this listener. Any other id falls
        // through with no effect.
        int vId = v.getId();
        if (vId == R.id.close_window) {
            dismissDialog();
        } else if (vId == R.id.subscribe_btn) {
            if (liveInfo != null) {
                // The flag changes only inside the result handlers on a zero code, so until a
                // reply arrives each click requests the same direction.
                if (liveInfo.getMedia().is_sub()) {
                    toggleSubscribe(false);
                } else {
                    toggleSubscribe(true);
                }
            }
        }

    }

    @Override
    public void onPushChat(ChatMsg chatMsg) {
    }

    @Override
    public void onPushLike(ChatEmoji chatEmoji) {
    }

    @Override
    public void onPushLogin(String num, ChatUser chatUser) {

    }

    @Override
    public void onPushLogout(String num, ChatUser chatUser) {

    }

    @Override
    public void onPushDelMsg(List<Integer> list) {

    }

    @Override
    public void onPushCaption(SubtitleItem subtitleItem) {

    }

    @Override
    public void onPushOwner(String fans) {
        // An empty push keeps the current count on screen. By contrast, showFans would print 0.
        if (!TextUtils.isEmpty(fans)) {
            showFans(fans);
        }
    }

    @Override
    public void onPushMention(String receiveId) {

    }

    @Override
    public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {

    }

    @Override
    public void onRoomStart(String onlineNum, String likeNum, List<ChatUser> list, boolean hasShopping) {

    }

    @Override
    public void onPushFinish(LiveFinish liveFinish) {

    }

    @Override
    public void onPushShop(ChatMsg chatMsg) {

    }

    @Override
    public void onDanMuChanged(boolean isShow) {

    }

    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onSceneChanged(int position) {

    }

    private void showFans(String fansStr) {
        // Null or empty falls back to 0, filling fans_template with "0". A value such as "1200" is
        // inserted as given, with no formatting.
        if (TextUtils.isEmpty(fansStr)) {
            fansView.setText(context.getString(R.string.fans_template, String.valueOf(0)));
        } else {
            fansView.setText(context.getString(R.string.fans_template, fansStr));
        }
    }

    private void toggleSubscribe(boolean isSub) {
        // Logged-in users go straight to the API. Logged-out users get a two-button prompt whose
        // confirm button gets DecoratorClickListener.create(this) and whose cancel button gets no
        // listener.
        if (!UserSession.isLoggedOut()) {
            if (isSub) {
                subscribe();
            } else {
                unsubscribe();
            }
        } else {
            DialogUtils.showTwoButtonDialog(context, null, "登录以后关注", "去登录", DecoratorClickListener.create(this), "取消", null);
        }
    }

    static void openLogin(AnchorInfoDialog owner, View view) {
        // Opens the settings/login route through UrlOpener with the owner's context.
        UrlOpener.open(owner.context, "settings", "login", null);
    }

    private void subscribe() {
        // Sends roomId and the media's c_id. The reply goes to the callback built by
        // ShareResultAction.create(this).
        ChatApi.subscribe(roomId, liveInfo.getMedia().getC_id(), ShareResultAction.create(this));
    }

    static void onSubscribeResult(AnchorInfoDialog owner, Integer sequence, String msg) {
        // observeOn delivers the sequence to LoginAction.create(owner, msg) on the Android main
        // thread, whichever thread the reply came in on.
        Observable.just(sequence).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LoginAction.create(owner, msg));
    }

    static void showSubscribeResult(AnchorInfoDialog owner, String msg, Integer it) {
        // A code of 0 means success: the server message is toasted, the flag and button switch to
        // followed, and the change is reported with the channel id. Any other code only shows a
        // failure toast and leaves all state as it was.
        if (it.intValue() == 0) {
            ToastUtil.show(msg);
            owner.liveInfo.getMedia().setIs_sub(true);
            owner.subscribeButton.setText(owner.context.getResources().getString(R.string.channel_booked));
            owner.subscribeButton.setBackgroundResource(R.drawable.live_anchorinfo_button_bg2);
            owner.subscribeButton.setTextColor(owner.context.getResources().getColor(R.color.color4));
            LiveRoomManager.notifyFollowStateChanged(owner.roomId, owner.liveInfo.getMedia().getC_id(), true);
        } else {
            ToastUtil.show("喜欢失败");
        }
    }

    private void unsubscribe() {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        // The unfollow request is sent only when the room is known and has a member. Otherwise the
        // click does nothing and shows no toast.
        if (chatRoom != null && chatRoom.getMember() != null) {
            ChatApi.unsubscribe(roomId, liveInfo.getMedia().getC_id(), SpeakToggleAction.create(this));
        }
    }

    static void onUnsubscribeResult(AnchorInfoDialog owner, Integer sequence, String msg) {
        // Makes the same main-thread hop as onSubscribeResult, handing the code to
        // SpeakSendAction.create(owner, msg).
        Observable.just(sequence).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SpeakSendAction.create(owner, msg));
    }

    static void showUnsubscribeResult(AnchorInfoDialog owner, String msg, Integer it) {
        // Mirrors showSubscribeResult for unfollow. A code of 0 clears is_sub, restores the
        // unfollowed style and reports false; any other code only toasts a failure.
        if (it.intValue() == 0) {
            ToastUtil.show(msg);
            owner.liveInfo.getMedia().setIs_sub(false);
            owner.subscribeButton.setText(R.string.channel_unbook);
            owner.subscribeButton.setBackgroundResource(R.drawable.live_anchorinfo_button_bg);
            owner.subscribeButton.setTextColor(owner.context.getResources().getColor(R.color.white));
            LiveRoomManager.notifyFollowStateChanged(owner.roomId, owner.liveInfo.getMedia().getC_id(), false);
        } else {
            ToastUtil.show("取消喜欢失败");
        }
    }
}
