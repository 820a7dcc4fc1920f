/*
 * Shows the anchor header of a live room in the video player: avatar, name, fan count, title,
 * identity badge and a follow button, all read from the LiveInfo that LiveRoomManager holds for
 * roomId. initView binds the views and registers with the event bus, the live-room notifier and
 * the chat room, and onDestroy removes all three, so the two calls come in pairs. Taps on the
 * name, avatar or fan count open AnchorInfoDialog, taps on the title let the room owner rename it
 * through LiveApi, and the follow button goes through ChatApi. Follow state lives in the shared
 * LiveInfo media object and spreads through FollowEvent posts and LiveRoomManager notifications.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.videoplayer.BaseVideoDialog;
import com.bravero.router.UrlOpener;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.event.LiveEvents;

import common.service_interface.IWemediaAuthorityService;
import common.utils.eventbus.QEventBus;
import common.utils.model.LiveInfo;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.BorderTransformation;

import rx.Observable;

import java.util.List;

public class AnchorInfoView extends BaseVideoDialog implements View.OnClickListener, ChatRoomListener, LiveRoomNotify {
    GlideImageView userImage;
    Button subscribeButton;
    TextView userName;
    TextView subscribeNum;
    ImageView reportAuth;
    View mainView;
    View userArea;
    View subArea;
    TextView titleText;
    ImageView titleEditImg;
    /**
     * Captured once in initView; updateFollowState reads the name from it, so that method must not
     * run before initView.
     */
    private LiveInfo liveInfo;
    /**
     * When true, updateFollowState posts a FollowEvent after changing the button;
     * onEventMainThread clears it around its own update.
     */
    boolean notifyFollowChanges = true;
    String roomId;
    /**
     * Run after the login prompt opens the login page; may be null, in which case nothing extra
     * runs.
     */
    rx.functions.Action0 exitFullScreenAction;

    /**
     * 获取布局资源id
     */
    @Override
    public int getLayoutId() {
        return LiveResources.layout.player_viewerinfo;
    }

    public AnchorInfoView(String roomId, rx.functions.Action0 action) {
        this.roomId = roomId;
        exitFullScreenAction = action;
    }

    @Override
    protected boolean destroyOnOrientationChange() {
        // Returning false asks BaseVideoDialog to keep this view when the orientation changes.
        return false;
    }

    @Override
    public boolean keepOnOutsideTouch() {
        return true;
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView(ViewGroup vg) {
        super.initView(vg);
        // Matched by unregister in onDestroy; from here on FollowEvent posts reach
        // onEventMainThread.
        QEventBus.getEventBus().registerSticky(this);
        userImage = vg.findViewById(LiveResources.id.user_img);
        subscribeButton = vg.findViewById(LiveResources.id.subscribe_btn);
        userName = vg.findViewById(LiveResources.id.user_name);
        subscribeNum = vg.findViewById(LiveResources.id.subscribe_num);
        reportAuth = vg.findViewById(LiveResources.id.report_auth);
        mainView = vg.findViewById(LiveResources.id.mainview);
        userArea = vg.findViewById(LiveResources.id.user_area);
        subArea = vg.findViewById(LiveResources.id.sub_area);
        titleText = vg.findViewById(LiveResources.id.title_text);
        titleEditImg = vg.findViewById(LiveResources.id.title_edit_img);

        // Both registrations are keyed by roomId and removed in onDestroy; they feed onPushOwner,
        // onFollowStateChanged and onTitleChanged.
        LiveRoomManager.registerNotify(roomId, this);
        ChatRoomManager.subscribe(roomId, this);

        userImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        titleEditImg.setOnClickListener(this);
        userName.setOnClickListener(this);
        subArea.setVisibility(View.GONE);
        subscribeNum.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        // A null chat room is treated like the owner's own room and hides the follow button;
        // getLiveRoom(roomId) is dereferenced without a check, so the live room must exist before
        // initView runs.
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        liveInfo = LiveRoomManager.getLiveRoom(roomId).getLiveInfo();
        if (chatRoom != null && !chatRoom.isOwnerSelf()) {
            // notifyFollowChanges is still true here, so this also posts a FollowEvent with the
            // initial state.
            updateFollowState(liveInfo.getMedia().is_sub());
        } else {
            subscribeButton.setVisibility(View.GONE);
        }

        userName.setText(liveInfo.getMedia().getName());
        titleText.setText(liveInfo.getTitle());
        // A null or empty fan count is shown as 0 through fans_template; any other string is
        // inserted as it arrives.
        if (TextUtils.isEmpty(liveInfo.getMedia().getFans())) {
            subscribeNum.setText(subscribeNum.getContext().getString(LiveResources.string.fans_template, String.valueOf(0)));
        } else {
            subscribeNum.setText(subscribeNum.getContext().getString(LiveResources.string.fans_template, liveInfo.getMedia().getFans()));
        }
        // Loads the avatar with GIF URLs adapted first, a cross-fade, a placeholder from
        // ActivityUtil and a 1dp border in color6.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(liveInfo.getMedia().getIcon())).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(
                new com.bumptech.glide.request.RequestOptions().placeholder(ActivityUtil.getPlaceholder(getContext())).transform(new BorderTransformation(userImage.getResources().getColor(LiveResources.color.color6), DensityUtils.dpToPx(1.0F)))
        ).into(userImage);
        // auth_type arrives as a string; a null or non-numeric value throws, is logged, and leaves
        // type at 0 for the badge service.
        int type = 0;
        try {
            type = Integer.valueOf(liveInfo.getMedia().getAuth_type());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The identity badge in reportAuth is drawn by the wemedia auth service resolved through
        // UrlOpener.
        UrlOpener.getService(
                "wemedia",
                "auth",
                IWemediaAuthorityService.class
        ).showIdentifyIcon(reportAuth, type);
        userArea.invalidate();

        // Only the room owner sees the edit icon; onClick repeats the owner check before opening
        // the edit dialog.
        if(LiveRoomManager.getLiveRoom(roomId).isOwnerSelf()){
            titleEditImg.setVisibility(View.VISIBLE);
        }else{
            titleEditImg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Removes the three registrations made in initView before the base class tears down.
        ChatRoomManager.unsubscribe(roomId, this);
        LiveRoomManager.unregisterNotify(roomId, this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == LiveResources.id.subscribe_btn) {
            // Reads is_sub from the shared LiveInfo, not from the button, so a followed anchor
            // leads to unsubscribe and an unfollowed one to subscribe.
            toggleSubscribe(!LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().is_sub());
        } else if (view.getId() == LiveResources.id.subscribe_num || view.getId() == LiveResources.id.user_name || view.getId() == LiveResources.id.user_img) {
            // Name, avatar and fan count all open the same detail dialog built from the current
            // LiveInfo.
            new AnchorInfoDialog(getContext(), LiveRoomManager.getLiveRoom(roomId).getLiveInfo(), roomId).getDialog();
        } else if (view.getId() == LiveResources.id.title_text || view.getId() == LiveResources.id.title_edit_img) {
            if (LiveRoomManager.getLiveRoom(roomId).isOwnerSelf()) {
                // Prefilled with the displayed text, not LiveInfo's title; onTitleChanged updates
                // only LiveInfo, so the two can differ.
                showEditTitleDialog(getTitle());
            }
        }
    }

    private String getTitle() {
        return titleText.getText().toString();
    }

    private void showEditTitleDialog(String title) {
        // Confirm passes the entered text to updateTitle, cancel only dismisses, and the third
        // callback sets the host activity back to landscape.
        DialogUtils.showConfirmDialog(getContext(), "修改直播标题", title, (dialog, text) -> {
            updateTitle(dialog, text.toString());
        }, (dialog, text) -> {
            dialog.dismiss();
        }, (dialog) -> {
            ActivityUtil.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });
    }

    /**
     * Empty text only shows a toast and leaves the dialog open; otherwise the request runs on the
     * io scheduler and the dialog is dismissed at once, before any result. On success the label
     * and LiveRoomManager's copy get the new title on the main thread; on failure the old title
     * stays and a toast is shown.
     */
    final void updateTitle(DialogInterface dialog, String title) {
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("直播标题不能为空");
        } else {
            ApiClientFactory.getApi(LiveApi.class).changeLiveTitle(roomId, title).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        titleText.setText(title);
                        LiveRoomManager.updateTitle(roomId, title);
                    }, (error) -> {
                        error.printStackTrace();
                        ToastUtil.show("修改直播标题失败，请稍后重试。");
                    });
            dialog.dismiss();
        }
    }


    @Override
    public void onPushChat(ChatMsg msg) {

    }

    @Override
    public void onPushLike(ChatEmoji msg) {

    }

    @Override
    public void onPushLogin(String msgId, ChatUser member) {

    }

    @Override
    public void onPushLogout(String msgId, ChatUser member) {
        // Logout reuses the login handler, which does nothing here.
        onPushLogin(msgId, member);
    }

    @Override
    public void onPushDelMsg(List<Integer> ids) {

    }

    @Override
    public void onPushCaption(SubtitleItem subtitleItem) {

    }

    @Override
    public void onPushOwner(String fans) {
        // A null or empty count from the push is ignored, keeping the value already shown.
        if (!TextUtils.isEmpty(fans)) {
            subscribeNum.setText(subscribeNum.getContext().getString(LiveResources.string.fans_template, fans));
        }
    }

    @Override
    public void onPushMention(String receive_id) {

    }

    @Override
    public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {

    }

    @Override
    public void onRoomStart(String onlineNum, String likeNum, List<ChatUser> users, boolean hasShopping) {

    }

    @Override
    public void onPushFinish(LiveFinish liveFinish) {
    }

    @Override
    public void onPushShop(ChatMsg msg) {

    }

    @Override
    public boolean isNotifyEnabled() {
        return true;
    }

    @Override
    public void onDanMuChanged(boolean isOpen) {

    }

    @Override
    public void onFollowStateChanged(String uid, boolean isSub) {
        // subscribeButton is null until initView runs, and this check skips both the LiveInfo
        // write and the UI update before then.
        if (subscribeButton != null) {
            LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().setIs_sub(isSub);
            updateFollowState(isSub);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // Only the stored title changes; titleText keeps its text until updateTitle sets it.
        LiveRoomManager.getLiveRoom(roomId).getLiveInfo().setTitle(title);
    }

    @Override
    public void onSceneChanged(int type) {

    }

    public void onEventMainThread(LiveEvents.FollowEvent event) {
        // Apply the state without posting the event again
        notifyFollowChanges = false;
        updateFollowState(event.following);
        notifyFollowChanges = true;
    }

    /**
     * Following hides the button and lets the name grow to 10 ems; not following shows the follow
     * button and limits the name to 6 ems. The name is set again after the width change, and a
     * FollowEvent with the new state is posted unless notifyFollowChanges is false.
     */
    private void updateFollowState(boolean state) {
        if (state) {
            subscribeButton.setText("已关注");
            subscribeButton.setBackgroundResource(LiveResources.drawable.live_anchorinfo_button_bg2);
            subscribeButton.setTextColor(getContext().getResources().getColor(LiveResources.color.color4));
            subscribeButton.setVisibility(View.GONE);
            userName.setMaxEms(10);
        } else {
            subscribeButton.setText("+关注");
            subscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setBackgroundResource(LiveResources.drawable.live_anchorinfo_button_bg_new);
            subscribeButton.setTextColor(getContext().getResources().getColor(LiveResources.color.white));
            userName.setMaxEms(6);
        }
        userName.setText(liveInfo.getMedia().getName());

        if (notifyFollowChanges) {
            QEventBus.getEventBus().post(new LiveEvents.FollowEvent(state));
        }
    }

    private void toggleSubscribe(boolean subscribe) {
        // A logged-in user goes straight to the API; otherwise a two-button prompt offers login,
        // and choosing it opens the login page and then runs exitFullScreenAction if set.
        if (UserSession.isLoggedOut() == false) {
            if (subscribe) {
                subscribe();
            } else {
                unsubscribe();
            }
        } else {
            DialogUtils.showTwoButtonDialog(getContext(), null, "登录以后关注", "去登录", (view) -> {
                UrlOpener.open(getContext(), "settings", "login", null);
                if (exitFullScreenAction != null) {
                    exitFullScreenAction.call();
                }
            }, "取消", null);
        }
    }

    private void subscribe() {
        // The status is emitted again on the main thread through Observable.just, so the view
        // updates below run there.
        ChatApi.subscribe(roomId, LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().getC_id(), (status, message) -> {
            String msg = message;
            Observable.just(status).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((code) -> {
                // Status 0 means success: the server message is toasted, is_sub is set in
                // LiveInfo, the flag is forced true so the FollowEvent is posted, and
                // LiveRoomManager notifies the room's listeners. Any other status only toasts a
                // failure.
                if (((int) code) == 0) {
                    ToastUtil.show(msg);
                    LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().setIs_sub(true);
                    notifyFollowChanges = true;
                    updateFollowState(true);
                    LiveRoomManager.notifyFollowStateChanged(roomId, LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().getC_id(), true);
                } else {
                    ToastUtil.show("关注失败");
                }
            });
        });
    }

    private void unsubscribe() {
        // Unfollow needs a chat room with a current member; if either is missing the tap does
        // nothing and shows no toast.
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom != null) {
            if (chatRoom.getMember() != null) {
                ChatApi.unsubscribe(roomId, LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().getC_id(), (status, message) -> {
                    String msg = message;
                    Observable.just(status).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((code) -> {
                        if (((int) code) == 0) {
                            ToastUtil.show(msg);
                            LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().setIs_sub(false);
                            // notifyFollowChanges is not reset on this path, so its current value
                            // decides whether a FollowEvent is posted.
                            updateFollowState(false);
                            LiveRoomManager.notifyFollowStateChanged(roomId, LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getMedia().getC_id(), false);
                        } else {
                            ToastUtil.show("取消关注失败");
                        }
                    });
                });
            }
        }
    }
}
