/*
 * Builds and drives a pop-up tools menu for a live room, covering camera mirror, microphone,
 * playback mute, flashlight, beauty filter, comment overlay, history-message setting, stream
 * quality and scene choice. showMoreTools inflates the window once, then on every call redraws
 * each control from the recorder, player and room state, picks host or viewer controls, positions
 * the panel under the anchor view, shows it and registers for room notifications. Taps reach
 * onClick, which changes the matching state and redraws that control or opens a sub-popup. The
 * resolution and scene popups are separate windows, and a scene pick goes through switchToScene
 * and onSceneStreamsLoaded.
 */
package com.bravero.module.live.video_player;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.record.LiveRecordManager;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.live.LiveResources;
import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveInfo;
import common.utils.utils.ActivityUtil;
import common.utils.utils.stat.DataReport;
import common.utils.widget.shareWindow.ShareWindow;

/**
 * Serves as both the click handler for every control in the menu and a room notification listener
 * that is registered only while the menu is shown.
 */
public class LiveToolsMenu implements View.OnClickListener, LiveRoomNotify {
    private Context context;
    /**
     * Created on the first showMoreTools call and reused afterwards; the view fields below are
     * filled at the same time, so the refresh methods and onClick rely on the menu having been
     * shown once.
     */
    private ShareWindow moreToolsDialog;
    /**
     * The view the panel is lined up with horizontally; its window x position and measured width
     * set the panel's left padding.
     */
    private View anchorView;
    private View mainView;
    private View hosterContainer;
    private View userContainer;
    private ImageView mirrorIcon;
    private ImageView microIcon;
    private ImageView danmuIcon;
    private ImageView flashlightIcon;
    private ImageView beautyFaceIcon;
    private ImageView muteIcon;
    /**
     * Shows the current stream's quality label and is updated again when a new stream is picked in
     * the resolution popup.
     */
    TextView streamContentText;
    private TextView hosterText;
    private TextView hosterContentText;
    private TextView muteText;
    private TextView microText;
    private TextView mirrorText;
    private TextView danmuText;
    private TextView flashlightText;
    private TextView beautyFaceText;
    private TextView sceneContentText;
    private TextView sceneText;
    /**
     * Source of camera, microphone, flash, mirror and beauty state; the refresh methods check it
     * for null before reading it.
     */
    private LiveRecordManager liveRecordManager;
    /**
     * Key used for every room and chat-room lookup; onSceneStreamsLoaded also reads it through a
     * menu reference.
     */
    String roomId;

    /**
     * Only stores its arguments; no views are inflated until showMoreTools runs.
     */
    public LiveToolsMenu(Context context, String roomId, LiveRecordManager liveRecordManager,
            View anchorView) {
        this.roomId = roomId;
        this.context = context;
        this.liveRecordManager = liveRecordManager;
        this.anchorView = anchorView;
    }

    /**
     * Returns the same window object on every call after the first.
     */
    public ShareWindow showMoreTools() {
        if (moreToolsDialog == null) {
            View view = LayoutInflater.from(context).inflate(LiveResources.layout.player_dialog_moretools, null);
            mainView = view.findViewById(LiveResources.id.mainview);

            hosterContainer = view.findViewById(LiveResources.id.container_hoster);
            userContainer = view.findViewById(LiveResources.id.container_user);

            mirrorIcon = (ImageView) view.findViewById(LiveResources.id.iv_mirror);
            microIcon = (ImageView) view.findViewById(LiveResources.id.iv_micro);
            flashlightIcon = (ImageView) view.findViewById(LiveResources.id.iv_flashlight);
            danmuIcon = (ImageView) view.findViewById(LiveResources.id.iv_danmu);
            muteIcon = (ImageView) view.findViewById(LiveResources.id.iv_mute);
            mirrorText = (TextView) view.findViewById(LiveResources.id.tv_mirror);

            streamContentText = (TextView) view.findViewById(LiveResources.id.tv_stream_content);
            hosterContentText = (TextView) view.findViewById(LiveResources.id.tv_hoster_content);
            sceneContentText = (TextView) view.findViewById(LiveResources.id.tv_scene_content);

            sceneText = (TextView) view.findViewById(LiveResources.id.tv_scene);
            hosterText = (TextView) view.findViewById(LiveResources.id.tv_hoster);
            muteText = (TextView) view.findViewById(LiveResources.id.tv_mute);
            danmuText = (TextView) view.findViewById(LiveResources.id.tv_danmu);
            microText = (TextView) view.findViewById(LiveResources.id.tv_micro);
            flashlightText = (TextView) view.findViewById(LiveResources.id.tv_flashlight);

            beautyFaceText = (TextView) view.findViewById(LiveResources.id.tv_beauty_face);
            beautyFaceIcon = (ImageView) view.findViewById(LiveResources.id.iv_beauty_face);

            // 根据主播状态，控制历史弹幕设置是否显示（普通用户不可设置，因而不显示）
            ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
            // When no chat room exists yet, the history row keeps the visibility set in the
            // layout.
            if (chatRoom != null) {
                if (chatRoom.is_hoster()) {
                    hosterContentText.setVisibility(View.VISIBLE);
                    hosterText.setVisibility(View.VISIBLE);
                } else {
                    hosterContentText.setVisibility(View.GONE);
                    hosterText.setVisibility(View.GONE);
                }
            }

            mainView.setOnClickListener(this);
            mirrorIcon.setOnClickListener(this);
            microIcon.setOnClickListener(this);
            flashlightIcon.setOnClickListener(this);
            muteIcon.setOnClickListener(this);
            danmuIcon.setOnClickListener(this);
            mirrorText.setOnClickListener(this);
            streamContentText.setOnClickListener(this);
            hosterContentText.setOnClickListener(this);
            sceneContentText.setOnClickListener(this);
            beautyFaceText.setOnClickListener(this);
            beautyFaceIcon.setOnClickListener(this);

            // Some views, such as the camera pair and the stream, scene and host labels, get their
            // listener only here; on the others the call just replaces the identical listener set
            // above.
            view.findViewById(LiveResources.id.iv_mirror).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_mirror).setOnClickListener(this);
            view.findViewById(LiveResources.id.iv_camera).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_camera).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_micro).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_flashlight).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_danmu).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_mute).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_stream).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_scene).setOnClickListener(this);
            view.findViewById(LiveResources.id.tv_hoster).setOnClickListener(this);

            moreToolsDialog = new ShareWindow(context, view);
            // Every dismissal, whatever its cause, removes this menu from the room's notification
            // listeners.
            moreToolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LiveRoomManager.unregisterNotify(roomId, LiveToolsMenu.this);
                }
            });
        }

        // These run on every show, not just the first, so the window always reflects current state
        // even though it is reused.
        refreshMirrorState();
        refreshFlashlightState();
        refreshMicroState();
        refreshMuteState();
        refreshDanMuState();
        refreshHistoryMsgState();
        refreshSceneState();
        refreshBeautyFaceState();

        // The quality label is set only when a current stream exists and the stream list is
        // non-empty; otherwise it keeps whatever visibility it had.
        if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().getCurrentStream() != null
                && LiveVideoPlayer.getInstance().getCurrentStreams() != null && LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream()!=null
                && LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream().size() > 0) {
            streamContentText.setVisibility(View.VISIBLE);
            streamContentText.setText(LiveVideoPlayer.getInstance().getCurrentStream().getStream_vbt());
        }

        // A record-client room gets the host tool container; any other case, including a room that
        // is not found, gets the viewer container.
        if (LiveRoomManager.getLiveRoom(roomId) != null && LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            hosterContainer.setVisibility(View.VISIBLE);
            userContainer.setVisibility(View.GONE);
        } else {
            hosterContainer.setVisibility(View.GONE);
            userContainer.setVisibility(View.VISIBLE);

            //show scene
            LiveInfo liveInfo = LiveRoomManager.getLiveRoom(roomId).getLiveInfo();
            // The scene row appears only with two or more relations; for example one relation
            // hides it and three show it.
            if (liveInfo != null && liveInfo.getRelations() != null && liveInfo.getRelations().size() > 1) {
                sceneContentText.setVisibility(View.VISIBLE);
                sceneText.setVisibility(View.VISIBLE);
            } else {
                sceneContentText.setVisibility(View.GONE);
                sceneText.setVisibility(View.GONE);
            }
        }

        // Holds the anchor's window x and y; only the x value is used below.
        int[] h = new int[2];
        anchorView.getLocationInWindow(h);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Left padding is reset to zero before measuring, so the measured width is not inflated by
        // the offset applied on an earlier show; the 50dp bottom padding is kept.
        mainView.setPadding(0, 0, 0, DensityUtils.dp2px(50));
        mainView.measure(widthSpec, heightSpec);

        if (LiveRoomManager.getLiveRoom(roomId)!=null&&LiveRoomManager.getLiveRoom(roomId).isRecordClient()) {
            // Right-aligns the panel with the anchor: anchor x 900, anchor width 60 and panel
            // width 300 give a left padding of 900 + 60 - 300 = 660.
            mainView.setPadding(h[0] + anchorView.getMeasuredWidth()-mainView.getMeasuredWidth(), 0, 0, DensityUtils.dp2px(50));
        } else {
            // Centres the panel on the anchor: with the same numbers, 900 + 30 - 150 = 780.
            mainView.setPadding(h[0] + anchorView.getMeasuredWidth() / 2 - mainView.getMeasuredWidth() / 2, 0, 0,
                    DensityUtils.dp2px(50));
        }

        moreToolsDialog.setFullWidth(true);
        moreToolsDialog.show();

        // Registered once per show; any earlier registration is dropped first. Every dismissal
        // unregisters through the window's dismiss listener.
        LiveRoomManager.unregisterNotify(roomId, this);
        LiveRoomManager.registerNotify(roomId, this);

        return moreToolsDialog;
    }

    /**
     * Lists every video stream of the current set as a tappable label, and tapping one switches
     * playback to that stream.
     */
    private void showResolutionMenu() {
        if (LiveVideoPlayer.getInstance() != null) {
            RelativeLayout popMenuLayout =
                    (RelativeLayout) LayoutInflater.from(context).inflate(LiveResources.layout.video_resolution_popmenu, null);

            final ShareWindow fullScreenDialogView = new ShareWindow(context, popMenuLayout);

            LinearLayout resolutionList = (LinearLayout) popMenuLayout.findViewById(LiveResources.id.resolution_list);

            // The loop itself does no null checks; onClick calls this method only after checking
            // the player, the current stream and the stream list.
            for (final LiveChannelStreams.VideoStreamEntity streamEntity : LiveVideoPlayer.getInstance()
                    .getCurrentStreams()
                    .getVideo_stream()) {
                TextView textView = new TextView(context);
                // Each label is 66dp by 28dp with 35dp margins on both sides, centred in its cell.
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(66),
                        DensityUtils.dp2px(28));
                textParams.setMargins(DensityUtils.dp2px(35), 0, DensityUtils.dp2px(35), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(textParams);
                // The entry whose URL matches the playing stream is drawn in the highlight colour
                // and gets the border drawable; the others are white with no border.
                textView.setTextColor(streamEntity.getStream_url()
                        .equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url()) ? 0xFFFF1E50
                        : Color.WHITE);
                textView.setTextSize(18);
                textView.setText(streamEntity.getStream_vbt());
                if (streamEntity.getStream_url()
                        .equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url())) {
                    textView.setBackgroundResource(LiveResources.drawable.resolution_list_item_border);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If any of the URLs is null, neither playback nor the label changes, but
                        // the popup still closes.
                        if (streamEntity.getStream_url() != null&&LiveVideoPlayer.getInstance().getCurrentStream()!=null&&
                                LiveVideoPlayer.getInstance().getCurrentStream().getStream_url()!=null) {
                            if (!streamEntity.getStream_url()
                                    .equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url())) {
                                // Passes the current playback position so the new stream continues
                                // from the same point.
                                LiveVideoPlayer.getInstance()
                                        .playStream(LiveVideoPlayer.getInstance().getCurrentStreams(),
                                                streamEntity,
                                                LiveVideoPlayer.getInstance().getCurrentPosition());
                                streamContentText.setText(streamEntity.getStream_vbt());
                            } else {
                                // Picking the stream already playing only rewrites the label.
                                streamContentText.setText(streamEntity.getStream_vbt());
                            }
                        }
                        fullScreenDialogView.dismiss();
                    }
                });
                resolutionList.addView(textView);
            }

            // Taps on the popup's background are routed through ShareWindowClickListener for this
            // window.
            popMenuLayout.setOnClickListener(ShareWindowClickListener.create(fullScreenDialogView));

            fullScreenDialogView.show();
        }
    }

    // A tap outside the list closes the popup.
    static void onShareWindowClick(ShareWindow shareWindow, View v) {
        shareWindow.dismiss();
    }

    /**
     * On the front camera the label and icon follow the mirror flag; on any other camera the
     * control shows the off text with a different colour and icon, matching onClick, which ignores
     * mirror taps then.
     */
    private void refreshMirrorState() {
        if (liveRecordManager != null) {
            if (liveRecordManager.isFrontCamera()) {
                mirrorText.setTextColor(context.getResources().getColor(LiveResources.color.color9));
                if (!liveRecordManager.isMirror()) {
                    mirrorText.setText(context.getString(LiveResources.string.mirror_off));
                    mirrorIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_zb_jx));
                } else {
                    mirrorText.setText(context.getString(LiveResources.string.mirror_on));
                    mirrorIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_zb_jx_off));
                }
            } else {
                mirrorText.setText(context.getString(LiveResources.string.mirror_off));
                mirrorText.setTextColor(context.getResources().getColor(LiveResources.color.color4));
                mirrorIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_zb_jx_1));
            }
        }
    }

    /**
     * While the recorder is muted the label shows the micro_on string and the off icon, and the
     * reverse while it is not.
     */
    private void refreshMicroState() {
        if (liveRecordManager != null) {
            if (liveRecordManager.isMute()) {
                microText.setText(context.getString(LiveResources.string.micro_on));
                microIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_micro_off));
            } else {
                microText.setText(context.getString(LiveResources.string.micro_off));
                microIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_micro_on));
            }
        }
    }

    /**
     * Reads the player's mute flag rather than the recorder's, so it reflects playback sound, not
     * the microphone.
     */
    private void refreshMuteState() {
        if (LiveVideoPlayer.getInstance() != null) {
            if (LiveVideoPlayer.getInstance().isMute()) {
                muteText.setText(context.getString(LiveResources.string.mute_on));
                muteIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_mute_off));
            } else {
                muteText.setText(context.getString(LiveResources.string.mute_off));
                muteIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_mute_on));
            }
        }
    }

    /**
     * Looks the room up without a null check and swaps between the comment and overlay text and
     * icons according to the room's show flag.
     */
    private void refreshDanMuState() {
        if (LiveRoomManager.getLiveRoom(roomId).isShowDanMu()) {
            danmuText.setText(context.getString(LiveResources.string.comment_open));
            danmuIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.ic_danmu));
        } else {
            danmuText.setText(context.getString(LiveResources.string.danmu_open));
            danmuIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.ic_comment));
        }
    }

    /**
     * With the flash on the label shows the flashlight_off string and the on icon, and the reverse
     * when it is off.
     */
    private void refreshFlashlightState() {
        if (liveRecordManager != null) {
            if (liveRecordManager.isFlashOn()) {
                flashlightText.setText(context.getString(LiveResources.string.flashlight_off));
                flashlightIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_flashlight_on));
            } else {
                flashlightText.setText(context.getString(LiveResources.string.flashlight_on));
                flashlightIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_flashlight_off));
            }
        }
    }

    /**
     * Type 2 shows "是" and any other type shows "否". It also calls dismissMoreTools, which closes
     * the menu only if it is currently showing.
     */
    private void refreshHistoryMsgState() {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom != null) {
            dismissMoreTools();
            if (2 == chatRoom.getHistoryMsgType()) {
                hosterContentText.setText("是");
            } else {
                hosterContentText.setText("否");
            }
        }
    }

    private void refreshSceneState() {
        // Shows the zero-based scene position as one-based, so position 0 reads "· 1".
        sceneContentText.setText("· " + (LiveRoomManager.getLiveRoom(roomId).getScenePosition() + 1));
    }

    /**
     * Unregistering happens only when the window was showing, so a second call does nothing. The
     * other dismiss paths below unregister through the window's dismiss listener.
     */
    final void dismissMoreTools() {
        // Skips both the dismiss and the unregister when the window was never built or is already
        // hidden.
        if (moreToolsDialog != null && moreToolsDialog.isShowing()) {
            moreToolsDialog.dismiss();
            LiveRoomManager.unregisterNotify(roomId, this);
        }
    }

    /**
     * Each of these four callbacks has an empty body, so room notifications received while the
     * menu is registered change nothing in it.
     */
    @Override
    public void onDanMuChanged(boolean isShow) {

    }

    @Override
    public void onFollowStateChanged(String authorId, boolean hasFollowed) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onSceneChanged(int position) {

    }

    @Override
    public void onClick(View v) {
        // Icon and text ids of the same control share a branch, so tapping either has the same
        // effect.
        int i = v.getId();
        if (i == LiveResources.id.mainview) {
            dismissMoreTools();
        } else if (i == LiveResources.id.iv_micro || i == LiveResources.id.tv_micro) {
            if (liveRecordManager != null) {
                // The analytics event is chosen from the mute state read after the toggle, so it
                // records the new state.
                liveRecordManager.toggleMute();
                if (liveRecordManager.isMute()) {
                    DataReport.onEvent(context, "Click_LiveRecord_VolumeOff");
                } else {
                    DataReport.onEvent(context, "Click_LiveRecord_VolumeOn");
                }
            }
            // Runs even without a recorder; the refresh then leaves the control unchanged.
            refreshMicroState();
        } else if (i == LiveResources.id.iv_mute || i == LiveResources.id.tv_mute) {
            if (LiveVideoPlayer.getInstance() != null) {
                LiveVideoPlayer.getInstance().setMute(!LiveVideoPlayer.getInstance().isMute());
            }
            refreshMuteState();
        } else if (i == LiveResources.id.iv_camera || i == LiveResources.id.tv_camera) {
            if (liveRecordManager != null) {
                liveRecordManager.switchCamera();
                // Each camera switch resets mirroring to off before the menu closes; the dismiss
                // listener handles the unregister.
                liveRecordManager.setMirror(false);
            }
            if (moreToolsDialog != null) {
                moreToolsDialog.dismiss();
            }
        } else if (i == LiveResources.id.iv_danmu || i == LiveResources.id.tv_danmu) {
            if (LiveRoomManager.getLiveRoom(roomId) != null) {
                // Reads the old flag once, stores its negation, and sends that same new value to
                // the room's listeners.
                boolean isShowDanMu = LiveRoomManager.getLiveRoom(roomId).isShowDanMu();
                LiveRoomManager.getLiveRoom(roomId).setShowDanMu(!isShowDanMu);
                refreshDanMuState();
                LiveRoomManager.notifyDanMuChanged(roomId, !isShowDanMu);
            }
        } else if (i == LiveResources.id.iv_flashlight || i == LiveResources.id.tv_flashlight) {
            if (liveRecordManager != null) {
                // The event is chosen from the flash state read back after the set call, not from
                // the value requested.
                liveRecordManager.setFlashLight(!liveRecordManager.isFlashOn());
                if (liveRecordManager.isFlashOn()) {
                    DataReport.onEvent(context, "Click_LiveRecord_FlashOn");
                } else {
                    DataReport.onEvent(context, "Click_LiveRecord_FlashOff");
                }
            }
            refreshFlashlightState();
        } else if (i == LiveResources.id.tv_stream || i == LiveResources.id.tv_stream_content) {
            // Does not check that the stream list is non-empty; an empty list gives a popup with
            // no entries.
            if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().getCurrentStream() != null
                    && LiveVideoPlayer.getInstance().getCurrentStreams() != null&&
                    LiveVideoPlayer.getInstance()
                            .getCurrentStreams()!=null&&LiveVideoPlayer.getInstance()
                    .getCurrentStreams().getVideo_stream() != null) {
                showResolutionMenu();
            }
        } else if (i == LiveResources.id.tv_hoster || i == LiveResources.id.tv_hoster_content) {
            ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
            if (chatRoom != null) {
                // Toggles between types 2 and 3, and any other value goes to 2; only the switch to
                // 2 shows the toast. The refresh afterwards closes the menu if it is showing.
                if (2 == chatRoom.getHistoryMsgType()) {
                    chatRoom.setHistoryMsgType(3);
                    ChatRoomManager.notifyEmoji(roomId, 3);
                } else {
                    chatRoom.setHistoryMsgType(2);
                    ChatRoomManager.notifyEmoji(roomId, 2);
                    ToastUtil.show(LiveResources.string.open_only_hoster);
                }
                refreshHistoryMsgState();
            }
        } else if (i == LiveResources.id.tv_mirror || i == LiveResources.id.iv_mirror) {
            // Nothing happens on a non-front camera. The label and icon are set before the
            // recorder's mirror flag is changed.
            if (liveRecordManager.isFrontCamera()) {
                if (liveRecordManager.isMirror()) {
                    mirrorText.setText(context.getString(LiveResources.string.mirror_off));
                    mirrorIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_zb_jx));
                    liveRecordManager.setMirror(false);
                } else {
                    mirrorText.setText(context.getString(LiveResources.string.mirror_on));
                    mirrorIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.drawable.icon_zb_jx_off));
                    liveRecordManager.setMirror(true);
                }
            }
        } else if (i == LiveResources.id.tv_scene_content || i == LiveResources.id.tv_scene) {
            showSceneMenu();
        } else if (i == LiveResources.id.tv_beauty_face || i == LiveResources.id.iv_beauty_face) {
            // The label and icon are set from the state read before setBeauty flips it; the menu
            // closes straight after, and the next showMoreTools redraws the control from the new
            // state.
            if (!liveRecordManager.getBeautyOn()) {
                beautyFaceText.setText(context.getString(LiveResources.string.open_beauty_face));
                beautyFaceIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.mipmap.icon_zb_meiyan_off));
                liveRecordManager.setBeauty(true);
            } else {
                beautyFaceText.setText(context.getString(LiveResources.string.close_beauty_face));
                beautyFaceIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.mipmap.icon_zb_meiyan));
                liveRecordManager.setBeauty(false);
            }

            if(moreToolsDialog!=null){
                moreToolsDialog.dismiss();
            }
        }
    }

    /**
     * With beauty off the label shows open_beauty_face and the off icon; with it on,
     * close_beauty_face and the on icon.
     */
    private void refreshBeautyFaceState() {
        if (liveRecordManager != null) {
            if (!liveRecordManager.getBeautyOn()) {
                beautyFaceText.setText(context.getString(LiveResources.string.open_beauty_face));
                beautyFaceIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.mipmap.icon_zb_meiyan_off));
            } else {
                beautyFaceText.setText(context.getString(LiveResources.string.close_beauty_face));
                beautyFaceIcon.setImageDrawable(context.getResources().getDrawable(LiveResources.mipmap.icon_zb_meiyan));
            }
        }
    }

    /**
     * Opens a full-screen, three-column vertical grid of scenes built by
     * LivePlayerScenePanel.LiveSceneAdapter for this room.
     */
    private void showSceneMenu() {
        if (LiveVideoPlayer.getInstance() != null) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(LiveResources.layout.video_scene_popmenu, null);
            final ShareWindow fullScreenDialogView = new ShareWindow(context, view);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(LiveResources.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new LivePlayerScenePanel.LiveSceneAdapter(roomId,
                    LiveResources.layout.layout_live_scene_lanscape,
                    new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            // A pick closes both the grid popup and the tools menu before any
                            // switch begins.
                            fullScreenDialogView.dismiss();
                            dismissMoreTools();
                            Integer position = (Integer) o;
                            // The boxed position is unboxed for the comparison, so values are
                            // compared, and picking the current scene does nothing after the
                            // popups close.
                            if (LiveRoomManager.getLiveRoom(roomId).getScenePosition() != position) {
                                switchToScene(position);
                            }
                        }
                    }));
            view.setOnClickListener(ShareWindowClickListener.create(fullScreenDialogView));
            fullScreenDialogView.setFullScreen(true);
            fullScreenDialogView.show();
        }
    }

    /**
     * The position indexes the room's relation list directly; a relation with no video is ignored
     * and leaves the scene position unchanged.
     */
    final void switchToScene(final int position) {
        LiveInfo.Relation relation = LiveRoomManager.getLiveRoom(roomId).getLiveInfo().getRelations().get(position);
        if (relation != null && relation.getVideo() != null) {
            // Listeners first get -1 here and only get the real position once the new scene's
            // streams have loaded in onSceneStreamsLoaded.
            LiveRoomManager.notifySceneChanged(roomId, -1);
            LiveRoomManager.getLiveRoom(roomId).setScenePosition(position);
            // The shared player is released before play is called with the new scene's video,
            // which starts at offset 0 and keeps the player's mute setting.
            LiveVideoPlayer.getInstance().release();
            LiveVideoPlayer.getInstance().play(ActivityUtil.getActivity(context),
                    relation.getVideo().video_id,
                    relation.getVideo().video_source_type,
                    LiveVideoPlayer.getInstance().isMute(),
                    0,
                    LiveStreamsCallback.create(this, position),
                    null);
        }
    }

    // Called once the streams of the newly selected scene have been loaded.
    static void onSceneStreamsLoaded(LiveToolsMenu menu, int position, LiveChannelStreams streams) {
        // Stores the loaded streams on the room before the second scene notification, so listeners
        // that receive the real position find the streams already set.
        LiveRoomManager.getLiveRoom(menu.roomId).setStreams(streams);
        LiveRoomManager.notifySceneChanged(menu.roomId, position);
    }

}
