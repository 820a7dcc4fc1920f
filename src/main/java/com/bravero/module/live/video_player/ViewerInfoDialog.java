/*
 * Shows a centered ShareWindow card for one chat-room user, with avatar, name, description, fan
 * count and buttons to follow, mention, open the profile and toggle speak permission. showDialog
 * builds the view once, binds the cached user with server-dependent parts hidden, registers for
 * room notifications and asks ChatApi.getUser for fresh data. Each network reply travels through a
 * small action class into a static method here, is reposted to the Android main thread, and only
 * then touches views, so every static helper receives the dialog instance explicitly. The fan
 * count, the user object and the registration flag are state those callbacks mutate.
 */
package com.bravero.module.live.video_player;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.module.live.R;
import com.bravero.module.live.live_room.LiveRoomActivity;
import com.bravero.router.UrlOpener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.service_interface.IWemediaAuthorityService;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareWindow;

public class ViewerInfoDialog implements View.OnClickListener, LiveRoomNotify {
    /**
     * Package-private fields are read and written by the static callback helpers through their
     * viewer argument.
     */
    Context context;
    private GlideImageView userImage;
    private ImageView authIcon;
    private TextView userName;
    private TextView userDescribe;
    private TextView fansNum;
    private LinearLayout actionContainer;
    private View divider;
    TextView followButton;
    ChatUser user;
    /**
     * Parsed from user.getFans() on a refreshed bind, then moved by one on each successful follow
     * or unfollow, so it can differ from the server value until the next refresh.
     */
    int fansCount;
    String roomId;
    /**
     * Created on the first showDialog and reused on later calls, so child views are looked up only
     * once.
     */
    private ShareWindow dialog;
    /**
     * Passed to ShareWindow and also decides whether a mention opens a CommentDialog or goes
     * through LiveRoomActivity.
     */
    private boolean fullScreen;
    private TextView speakButton;
    /**
     * True while this instance is registered with LiveRoomManager for roomId; guards against
     * registering twice and unregistering twice.
     */
    private boolean notifyRegistered;

    /**
     * Defaults to full-screen mode.
     */
    public ViewerInfoDialog(Context context, ChatUser user, String roomId) {
        this(context, user, roomId, true);
    }

    public ViewerInfoDialog(Context context, ChatUser user, String roomId, boolean fullScreen) {
        this.context = context;
        this.user = user;
        this.roomId = roomId;
        this.fullScreen = fullScreen;
    }

    /**
     * Can be called again after a dismissal: the view is reused, the user is rebound from cache
     * and a fresh user request is sent each time.
     */
    public ShareWindow showDialog() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.player_dialog_viewerinfo, null);
            userImage = (GlideImageView) view.findViewById(R.id.user_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            userDescribe = (TextView) view.findViewById(R.id.user_describe);
            fansNum = (TextView) view.findViewById(R.id.subcribe_num);
            authIcon = (ImageView) view.findViewById(R.id.report_auth);
            speakButton = (TextView) view.findViewById(R.id.tv_speak);
            actionContainer = (LinearLayout) view.findViewById(R.id.container_action);
            divider = view.findViewById(R.id.divider);
            followButton = (TextView) view.findViewById(R.id.tv_follow);
            speakButton.setOnClickListener(this);
            userImage.setOnClickListener(this);
            view.findViewById(R.id.tv_mention).setOnClickListener(this);
            view.findViewById(R.id.tv_profile).setOnClickListener(this);
            view.findViewById(R.id.close_window).setOnClickListener(this);
            dialog = new ShareWindow(context, view, fullScreen);
        }
        // Binds without refresh, so follow taps stay disabled and the speak button and auth icon
        // stay hidden until the getUser reply rebinds with refresh true.
        bindUser(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setFullWidth(false);
        dialog.show();
        // The listener is replaced on every show; it unregisters only if dismissDialog has not
        // already cleared the flag.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDialogDismiss(d);
                if (notifyRegistered) {
                    LiveRoomManager.unregisterNotify(roomId, ViewerInfoDialog.this);
                    notifyRegistered = false;
                }
            }
        });
        // Registers once per showing; any dismissal is the matching unregister.
        if (!notifyRegistered) {
            LiveRoomManager.registerNotify(roomId, this);
            notifyRegistered = true;
        }
        // Sent after the dialog is visible; a successful reply replaces user and rebinds the
        // views.
        subscribeUserStatus();
        return dialog;
    }

    static void onDialogDismiss(DialogInterface dialog) {
    }

    /**
     * Compares the displayed user with the room's member entry; returns false when the room or
     * member is not yet known, which leaves the action buttons visible.
     */
    private boolean isSelfUser() {
        ChatRoom room = ChatRoomManager.getRoom(roomId);
        if (room != null && room.getMember() != null) {
            return TextUtils.equals(user.getUser_id(), room.getMember().getUser_id());
        }
        return false;
    }

    /**
     * Shown only when the displayed user's role isn't 1, the room and its member are known,
     * isOwnerSelf() holds and the displayed user isn't the member; INVISIBLE rather than GONE
     * keeps its layout slot.
     */
    private void updateSpeakButton() {
        ChatRoom room = ChatRoomManager.getRoom(roomId);
        if (1 != user.getRole() && room != null && room.getMember() != null && room.isOwnerSelf() && !TextUtils.equals(user.getUser_id(), room.getMember().getUser_id())) {
            speakButton.setVisibility(View.VISIBLE);
            // is_speak "1" means speaking is already granted, so the button offers to cancel it.
            if ("1".equals(user.getIs_speak())) {
                speakButton.setText(context.getString(R.string.speak_cancel));
            } else {
                speakButton.setText(context.getString(R.string.speak));
            }
        } else {
            speakButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showFansCount(int fansNumber) {
        this.fansNum.setText(context.getString(R.string.fans_template, String.valueOf(fansNumber)));
    }


    /**
     * refresh false runs before server data arrives and shows only cached text and fansCount;
     * refresh true parses the fan count, sets speak, auth icon and follow state, and attaches the
     * follow listener. A null user leaves every view untouched.
     */
    private void bindUser(boolean refresh) {
        if (user != null) {
            Glide.with(userImage).load(GifUrlUtils.adaptGifUrl(user.getHead_img())).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(R.drawable.normal_news_author_img_bg).circleCrop()).into(userImage);
            // An empty nickname or description keeps whatever text the view already holds, which
            // on a reused dialog may come from the previous binding.
            if (!TextUtils.isEmpty(user.getNick_name())) {
                userName.setText(user.getNick_name());
            }
            if (!TextUtils.isEmpty(user.getDescription())) {
                userDescribe.setText(user.getDescription());
            }
            if (refresh) {
                // A missing or non-numeric fans string throws here; the catch keeps the previous
                // fansCount, for example 0 on a first show, and the display still updates with it.
                try {
                    fansCount = Integer.valueOf(user.getFans());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showFansCount(fansCount);
                updateSpeakButton();
                // The member's own card and role-1 users get no follow or mention actions.
                if (isSelfUser() || 1 == user.getRole()) {
                    actionContainer.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    actionContainer.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // Attached only in the refreshed binding, so follow taps work only after a
                    // successful getUser reply.
                    followButton.setOnClickListener(this);
                    if (user.is_sub()) {
                        followButton.setText(context.getResources().getString(R.string.channel_booked));
                        followButton.setTextColor(context.getResources().getColor(R.color.color5));
                    } else {
                        followButton.setText(context.getResources().getString(R.string.channel_unbook));
                        followButton.setTextColor(context.getResources().getColor(R.color.color3));
                    }
                }
                // Both the service lookup and the auth_type parse can throw; failures are only
                // logged and the icon stays as the earlier binding left it.
                try {
                    IWemediaAuthorityService mWemediaAuthorityService = UrlOpener.getService("wemedia", "auth", IWemediaAuthorityService.class);
                    mWemediaAuthorityService.showIdentifyIcon(authIcon, Integer.valueOf(user.getAuth_type()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showFansCount(fansCount);
                speakButton.setVisibility(View.INVISIBLE);
                authIcon.setVisibility(View.GONE);
                if (isSelfUser() || 1 == user.getRole()) {
                    actionContainer.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    actionContainer.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // Clears any listener left by an earlier refreshed binding, so a reused dialog
                    // ignores follow taps until new data arrives.
                    followButton.setOnClickListener(null);
                }
            }
        }
    }


    /**
     * Skipped for a null user, an empty user id or role 1; the dialog then keeps its unrefreshed
     * binding.
     */
    private void subscribeUserStatus() {
        if ((user != null) && (!TextUtils.isEmpty(user.getUser_id())) && (1 != user.getRole())) {
            // The callback may arrive off the main thread, so UserUpdateAction forwards to
            // onGetUserResult, which reposts it.
            ChatApi.getUser(roomId, user.getUser_id(), UserUpdateAction.create(this));
        }
    }

    static void onGetUserResult(ViewerInfoDialog viewer, Integer status, ChatUser user) {
        // Emits a placeholder value only to move the call onto the main thread; status and user
        // travel inside UserStatusAction.
        rx.Observable.just(Integer.valueOf(1)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(UserStatusAction.create(viewer, status, user));
    }

    static void applyUserResult(ViewerInfoDialog viewer, Integer status, ChatUser user, Integer it) {
        // Status 0 with a user means success; any other reply leaves the dialog as first bound.
        if (status == 0 && user != null) {
            viewer.user = user;
            viewer.bindUser(true);
        }
    }


    /**
     * Unregisters and clears the flag before dismiss(), so the dismiss listener sees false and
     * does not unregister a second time; does nothing if the dialog was never shown or is already
     * hidden.
     */
    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            LiveRoomManager.unregisterNotify(roomId, this);
            notifyRegistered = false;
            dialog.dismiss();
        }
    }


    @Override
    public void onDanMuChanged(boolean showDanMu) {
    }


    @Override
    public void onSceneChanged(int isFullScreen) {
    }


    @Override
    public void onTitleChanged(String title) {
    }


    @Override
    public void onFollowStateChanged(String userId, boolean followed) {
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Toggles: a followed user is unfollowed, any other is followed; nothing happens when user
        // is null.
        if (viewId == R.id.tv_follow) {
            if (user != null) {
                if (user.is_sub()) {
                    handleFollow(false);
                } else {
                    handleFollow(true);
                }
            }
        } else if (viewId == R.id.tv_mention) {
            handleMention();
        } else if (viewId == R.id.tv_profile || viewId == R.id.user_img) {
            // Role-1 users are skipped; others open the wemedia channel route with their user id
            // under c_id.
            if (1 != user.getRole()) {
                Bundle bundle = new Bundle();
                bundle.putString("c_id", user.getUser_id());
                UrlOpener.open(context, "wemedia", "channel", bundle);
            }
        } else if (viewId == R.id.close_window) {
            dismissDialog();
        } else if (viewId == R.id.tv_speak) {
            // Revoking goes straight to the request, while granting first asks for confirmation
            // whose confirm button leads through grantSpeak to setSpeak("1").
            if ("1".equals(user.getIs_speak())) {
                setSpeak("0");
            } else {
                showSpeakDialog();
            }
        }
    }

    private void handleFollow(boolean shouldFollow) {
        // Logged-out users get a two-button prompt whose confirm opens the login route; the cancel
        // button has no listener.
        if (!UserSession.isLoggedOut()) {
            if (shouldFollow) {
                followUser();
            } else {
                unfollowUser();
            }
        } else {
            DialogUtils.showTwoButtonDialog(context, null, "登录以后关注", "去登录", LoginClickListener2.create(this), "取消", null);
        }
    }

    static void openLogin(ViewerInfoDialog viewer, View view) {
        // Opens the settings login route with no extra arguments.
        UrlOpener.open(viewer.context, "settings", "login", null);
    }

    private void showSpeakDialog() {
        DialogUtils.showTwoButtonDialog(context, null, context.getString(R.string.dialog_speak), context.getString(R.string.dialog_button_confirm), SpeakClickListener.create(this), context.getString(R.string.dialog_button_cancel), null);
    }

    static void grantSpeak(ViewerInfoDialog viewer, View view) {
        viewer.setSpeak("1");
    }

    /**
     * speakStatus is "1" to grant or "0" to revoke; SpeakRequestAction keeps it so the result
     * handler knows which state to store.
     */
    private void setSpeak(String speakStatus) {
        ChatApi.setSpeak(roomId, user.getUser_id(), speakStatus, SpeakRequestAction.create(this, speakStatus));
    }

    static void onSpeakResult(ViewerInfoDialog viewer, String speakState, Integer sequence) {
        // Reposts the sequence onto the main thread before SpeakResultAction touches views.
        rx.Observable.just(sequence).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SpeakResultAction.create(viewer, speakState));
    }

    static void applySpeakResult(ViewerInfoDialog viewer, String speakState, Integer code) {
        // Only code 0 changes anything: the dialog closes, is_speak is updated and ChatRoomManager
        // is told about the changed user; other codes give no feedback.
        if (code == 0) {
            viewer.dismissDialog();
            viewer.user.setIs_speak(speakState);
            ChatRoomManager.notifyUser(viewer.roomId, viewer.user);
            if ("0".equals(speakState)) {
                ToastUtil.show(R.string.speak_cancel_success);
            } else if ("1".equals(speakState)) {
                ToastUtil.show(R.string.speak_success);
            }
        }
    }

    private void handleMention() {
        // Full-screen closes this dialog and opens a CommentDialog for the user; otherwise the
        // mention goes to the hosting LiveRoomActivity, and nothing happens if the context is some
        // other type.
        if (fullScreen) {
            dismissDialog();
            CommentDialog dialog = new CommentDialog(context, roomId, user);
            dialog.showDialog();
        } else {
            if (context instanceof LiveRoomActivity) {
                dismissDialog();
                ((LiveRoomActivity) context).onLongClickMention(user);
            }
        }
    }


    private void followUser() {
        // Reply path runs through FollowRequestAction, onFollowResult on the main thread, then
        // applyFollowResult.
        ChatApi.subscribe(roomId, user.getUser_id(), FollowRequestAction.create(this));
    }

    static void onFollowResult(ViewerInfoDialog viewer, Integer sequence, String msg) {
        rx.Observable.just(sequence).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(FollowResultAction.create(viewer));
    }

    static void applyFollowResult(ViewerInfoDialog viewer, Integer code) {
        // On success the local count moves up by one, for example 12 shown becomes 13, and the
        // button switches to the followed text and color; other codes only show a failure toast.
        if (code == 0) {
            ToastUtil.show("\u5df2\u6dfb\u52a0\u81f3\u201c\u6211\u7684\u5173\u6ce8\u201d");
            viewer.showFansCount(++viewer.fansCount);
            viewer.user.setIs_sub(true);
            viewer.followButton.setText(viewer.context.getResources().getString(R.string.channel_booked));
            viewer.followButton.setTextColor(viewer.context.getResources().getColor(R.color.color5));
        } else {
            ToastUtil.show("\u5173\u6ce8\u5931\u8d25");
        }
    }

    private void unfollowUser() {
        ChatRoom room = ChatRoomManager.getRoom(roomId);
        // Without a known room member the request is not sent and no toast appears.
        if (room != null && room.getMember() != null) {
            ChatApi.unsubscribe(roomId, user.getUser_id(), UnfollowRequestAction.create(this));
        }
    }

    static void onUnfollowResult(ViewerInfoDialog viewer, Integer sequence, String msg) {
        // Same main-thread hop as for follow, ending in applyUnfollowResult.
        rx.Observable.just(sequence).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(UnfollowResultAction.create(viewer));
    }

    static void applyUnfollowResult(ViewerInfoDialog viewer, Integer code) {
        // Mirrors applyFollowResult: code 0 lowers the count by one, for example 13 becomes 12,
        // and the button returns to the unfollowed text and color.
        if (code == 0) {
            ToastUtil.show("\u5df2\u53d6\u6d88\u5173\u6ce8");
            viewer.showFansCount(--viewer.fansCount);
            viewer.user.setIs_sub(false);
            viewer.followButton.setText(viewer.context.getResources().getString(R.string.channel_unbook));
            viewer.followButton.setTextColor(viewer.context.getResources().getColor(R.color.color3));
        } else {
            ToastUtil.show("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
        }
    }
}
