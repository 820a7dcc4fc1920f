/*
 * Overlays the broadcaster's recording screen with the live title, an elapsed-time counter, a
 * blinking recording indicator and a network-error icon. initView binds the views, registers for
 * room and chat-room notifications, sets the backup label from user config and starts a one-second
 * Rx timer; onDetach unregisters both and cancels the timer. Each tick reads LiveRecordManager's
 * transfer speed and RecordingInfoTickAction applies it, sharing speedStable, startTimeMillis and
 * the view fields with the helper classes. Tapping the title opens an edit dialog whose
 * confirmation sends the new title to the server and, on success, updates the view and
 * LiveRoomManager.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;

import common.service_interface.IUserConfigService;

import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordingInfoDecorator extends com.bravero.common.videosdk.videoplayer.BaseVideoDialog implements View.OnClickListener, com.bravero.common.imsdk.chatroom.ChatRoomListener, com.bravero.common.videosdk.callback.LiveRoomNotify {
    /**
     * Written by SpeedStableChecker on each tick and read by RecordingInfoTickAction; while true,
     * the network-error icon is left as it is.
     */
    boolean speedStable = true;
    /**
     * These view fields are read and written directly by RecordingInfoTickAction and
     * TitleUpdateAction in the same package.
     */
    TextView liveTitleText;
    TextView timeText;
    TextView backupText;
    View recordingNoteView;
    View leftLayout;
    View netSpeedErrorIcon;
    View subArea;
    TextView watchNumText;
    TextView likeNumText;
    TextView watchAndLikeText;
    private com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager;
    String roomId;
    /**
     * Set in initView just before the timer starts; RecordingInfoTickAction subtracts it from the
     * current time to get elapsed seconds.
     */
    long startTimeMillis;
    /**
     * Holds the running timer so it can be cancelled on a restart or in onDetach.
     */
    private rx.Subscription timerSubscription;

    public RecordingInfoDecorator(String roomId, com.bravero.common.videosdk.record.LiveRecordManager liveRecordManager, rx.functions.Action0 backBtnAction) {
        this.roomId = roomId;
        this.liveRecordManager = liveRecordManager;
    }

    @Override
    public int getLayoutId() {
        return com.bravero.module.live.LiveResources.layout.recording_info;
    }

    @Override
    public void initView(ViewGroup decoratorView) {
        super.initView(decoratorView);
        liveTitleText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.live_title);
        timeText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.time_text);
        backupText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.tv_live_video_backup);
        recordingNoteView = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.recording_note);
        leftLayout = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.left_layout);
        netSpeedErrorIcon = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.net_speed_error_iv);

        subArea = decoratorView.findViewById(com.bravero.module.live.LiveResources.id.sub_area);
        watchNumText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.watch_num);
        likeNumText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.like_num);
        watchAndLikeText = (TextView) decoratorView.findViewById(com.bravero.module.live.LiveResources.id.watch_and_like);

        // Both registrations are paired with unregister calls in onDetach that use the same
        // roomId.
        com.bravero.common.videosdk.callback.LiveRoomManager.registerNotify(roomId, this);
        com.bravero.common.imsdk.chatroom.ChatRoomManager.subscribe(roomId, this);
        // The sub area and left layout start hidden, and this class never makes them visible
        // again.
        subArea.setVisibility(View.GONE);
        leftLayout.setVisibility(View.GONE);

        liveTitleText.setOnClickListener(this);
        refreshBackupVisibility();
        // getLiveRoom(roomId) is dereferenced without a null check, so the room must exist when
        // initView runs; missing live info only leaves the title as laid out.
        if (com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).getLiveInfo() != null) {
            liveTitleText.setText(com.bravero.common.videosdk.callback.LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getTitle());
        }
        // Taken right before the timer starts, so the first tick one second later shows about 1
        // second elapsed.
        startTimeMillis = System.currentTimeMillis();
        startTimeAndSpeedUpdates();
    }

    private void refreshBackupVisibility() {
        // Looked up through the router on each call; if no service is found, the backup label
        // keeps its layout visibility.
        IUserConfigService cfg = com.bravero.router.UrlOpener.getService("settings", "config", IUserConfigService.class);
        if (cfg != null) {
            backupText.setVisibility(cfg.isLiveVideoBackupEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void onDetach() {
        com.bravero.common.imsdk.chatroom.ChatRoomManager.unsubscribe(roomId, this);
        com.bravero.common.videosdk.callback.LiveRoomManager.unregisterNotify(roomId, this);
        // Cancelling here stops ticks from writing to the views after detach; clearing the field
        // records that no timer is running.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        // Superclass teardown runs last, after both listeners and the timer are released.
        super.onDetach();
    }

    /**
     * This and the other chat-room and room-notify callbacks with empty bodies satisfy the
     * interfaces, so those events do not change the overlay.
     */
    @Override
    public void onPushChat(ChatMsg chatMsg) {
    }

    @Override
    public void onPushLogin(String count, com.bravero.common.imsdk.model.ChatUser user) {
    }

    @Override
    public void onPushLogout(String count, com.bravero.common.imsdk.model.ChatUser user) {
        // Logout is handled exactly like login, and onPushLogin does nothing.
        onPushLogin(count, user);
    }

    @Override
    public void onPushLike(com.bravero.common.imsdk.model.ChatEmoji chatEmoji) {
    }

    @Override
    public void onPushDelMsg(List<Integer> list) {
    }

    @Override
    public void onPushCaption(SubtitleItem subtitle) {
    }

    @Override
    public void onPushOwner(String fans) {
    }

    @Override
    public void onPushMention(String receive_id) {
    }

    @Override
    public void onLogin(String onlineNum, String likeNum, boolean hasShopping) {
    }

    @Override
    public void onPushFinish(LiveFinish liveFinish) {
    }

    @Override
    public void onPushShop(ChatMsg chatShop) {
    }

    @Override
    public void onFollowStateChanged(String uid, boolean isFollow) {
    }

    @Override
    public void onRoomStart(String onlineCount, String totalCount, List<ChatUser> history, boolean hasShopping) {
    }



    @Override
    public void onDanMuChanged(boolean isOn) {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onSceneChanged(int ruleId) {
    }

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == com.bravero.module.live.LiveResources.id.live_title) {
            // The current title text is prefilled into the edit dialog.
            showTitleEditDialog(getTitleText());
        }
    }

    /**
     * Reads the title from the view; if that throws, falls back to LiveRecordManager's title, or
     * to an empty string when there is no manager.
     */
    private String getTitleText() {
        String result = "";
        try {
            result = liveTitleText.getText().toString();
        } catch (Throwable ignored) {
            if (liveRecordManager == null) {
                result = "";
            } else {
                result = liveRecordManager.getLiveTitle();
            }
        }
        return result;
    }

    private void showTitleEditDialog(String titleText) {
        // Confirm passes the dialog and entered text to updateLiveTitle, the negative action only
        // dismisses, and cancel requests landscape orientation.
        common.utils.utils.dialog.DialogUtils.showConfirmDialog(getContext(), "修改直播标题", titleText, TitleEditConfirmAction.create(this), TitleDialogDismissAction.getInstance(), DialogCancelListener.create(this));
    }

    final void updateLiveTitle(DialogInterface dialog, String newLiveTitle) {
        // An empty or null title shows a toast and leaves the dialog open so it can be corrected.
        if (!TextUtils.isEmpty(newLiveTitle)) {
            common.utils.net.ApiClientFactory.getApi(com.bravero.common.videosdk.api.LiveApi.class).changeLiveTitle(roomId, newLiveTitle)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(TitleUpdateAction.create(this, newLiveTitle),
                            TitleUpdateErrorHandler.getInstance());
            // The dialog closes as soon as the request is started, before the server answers;
            // success is applied by TitleUpdateAction and failure shows a toast from
            // TitleUpdateErrorHandler.
            dialog.dismiss();
        } else {
            com.bravero.base_utilities.ToastUtil.show("直播标题不能为空");
        }
    }

    /**
     * SpeedStableChecker runs before SpeedQueryFunc, so it sees the upstream value, not the speed.
     * The host context must be castable to RxAppCompatActivity, and updates stop at its DESTROY event.
     */
    private void startTimeAndSpeedUpdates() {
        // Shows zero elapsed time right away, before the first tick a second later.
        timeText.setText(com.bravero.base_utilities.DateFormatUtils.formatSeconds(0));

        // Fades from invisible to fully visible over 400 ms and back, without end;
        // RecordingInfoTickAction starts it on the recording indicator when the speed is good and
        // clears it otherwise.
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);


        // 每隔1秒获取一次网速, 并更新计时
        if (timerSubscription != null) {
            // An earlier timer is cancelled first so a repeated call does not leave two timers
            // updating the same views.
            timerSubscription.unsubscribe();
        }
        // Each second the chain records stability from the tick number, drops ticks until timeText
        // is bound, swaps the tick for the transfer speed through SpeedQueryFunc and delivers it
        // to RecordingInfoTickAction on the main thread; errors are only printed.
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS).compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getContext()).<Long>bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(SpeedStableChecker.create(this))
                .filter(TimeViewReadyFilter.create(this))
                .flatMap(SpeedQueryFunc.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) // Make the following executed in UI Thread.
                .subscribe(RecordingInfoTickAction.create(this, animation),
                        TimerErrorPrinter.getInstance());
    }

    /**
     * Returns 0 when no LiveRecordManager is set; otherwise the manager's transfer speed, logged
     * on every tick.
     */
    final Observable<Long> createSpeedObservable() {
        long speed = 0;
        if (liveRecordManager != null) {
            speed = liveRecordManager.getTransportSpeed();
            com.bravero.logger.Logger2.logWarningWithTag("RecordingInfoDecorator", " showNetSpeed:" + speed);
        }

        return Observable.just(Long.valueOf(speed));
    }


}
