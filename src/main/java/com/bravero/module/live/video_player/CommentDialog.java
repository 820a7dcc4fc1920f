/*
 * Builds a full-width centered dialog for typing a colored live-room comment and sends the text
 * through ChatApi, along with its color and the ids of mentioned users. The dialog can be
 * prefilled with a mention of the given user. showDialog creates the views once per instance,
 * registers this object with LiveRoomManager for the room, and opens the keyboard after a short
 * delay; dismissDialog and the dismiss listener undo that registration. Layout-change markers
 * pushed by onLayoutChanged are batched on debounceSubject and delivered on the main thread;
 * onListReceived shrinks the spacer when a non-empty batch arrives and the input area sits in the
 * upper half of the screen. The sending flag allows only one send at a time.
 */
package com.bravero.module.live.video_player;

import android.content.DialogInterface;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ScreenUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.videosdk.callback.LiveRoomManager;
import com.bravero.common.videosdk.callback.LiveRoomNotify;
import com.bravero.common.videosdk.videoplayer.VolumeManageDialog;
import com.bravero.logger.Logger2;
import com.bravero.module.live.R;
import com.bravero.module.live.live_room.LiveRoomActivity;
import com.bravero.router.Router;

import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.MentionEditText;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CommentDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,LiveRoomNotify {
    private Context context;
    private String roomId;
    VolumeManageDialog playerDialog;
    private int danmuColor = 0;//0 ->白色  1->红  2->blue
    /**
     * Users whose mention this dialog inserted; buildMentionIds maps nicknames found in the text
     * back to ids through this list, and only the constructor's user is ever added to it.
     */
    private List<ChatUser> mentionedUsers = new ArrayList<>();
    private MentionEditText commentEditText;
    private TextView sendButton;
    RelativeLayout sendCommentArea;
    private RadioGroup colorRadioGroup;
    private View mainView;
    private ChatUser user;
    /**
     * Spacer view whose height onListReceived reduces to 10dp.
     */
    View commentHolder;

    public CommentDialog(Context context,String roomId,ChatUser user) {
        this.context = context;
        this.roomId = roomId;
        this.user = user;
    }

    public VolumeManageDialog showDialog() {
        // Views, the mention prefill and the listeners are built only on the first call and reused
        // afterwards, while show, the dismiss listener, registration and the keyboard toggle below
        // run on every call.
        if (playerDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.player_dialog_comment, null);
            mainView = view.findViewById(R.id.mainview);

            sendCommentArea = (RelativeLayout) view.findViewById(R.id.sendcomment_area);
            colorRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
            commentHolder = view
                    .findViewById(R.id.comment_holder);
            commentEditText = (MentionEditText) view
                    .findViewById(R.id.editText);
            // The contains check keeps the user from being mentioned twice; the field was just
            // inflated, so normally it holds no mentions yet.
            if (user != null && !commentEditText.getMentionList(true).contains(user.getNick_name())) {
                mentionedUsers.add(user);
                commentEditText.append(context.getString(R.string.mention_template, user.getNick_name()));
            }

            // The listener is attached before check so that selecting white runs onCheckedChanged,
            // which sets the initial text color and danmuColor 0.
            colorRadioGroup.setOnCheckedChangeListener(this);
            colorRadioGroup.check(R.id.white);

            mainView.setOnClickListener(this);
            sendButton = (TextView) view
                    .findViewById(R.id.comment_btn);
            sendButton.setOnClickListener(this);
            playerDialog = new VolumeManageDialog(context, view);
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(GlobalLayoutListener.create(this));
        }
        playerDialog.setGravity(Gravity.CENTER);
        playerDialog.setFullWidth(true);
        playerDialog.show();
        // Closing by any path other than dismissDialog, such as the back key, still unregisters
        // the room notification here.
        playerDialog.setOnDismissListener(d -> {
            DismissListener.get().onDismiss(d);
            LiveRoomManager.unregisterNotify(roomId, this);
        });
        // dismissDialog completes debounceSubject, which ends its buffer subscription, so on the
        // next show the subject has no observers and a fresh one is created and subscribed; after
        // a close without dismissDialog the old subject stays live and is kept.
        if (!debounceSubject.hasObservers()) {
            debounceSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
            subscribeLayoutBatches();
        }

        LiveRoomManager.registerNotify(roomId,this);
        // The 50 ms delay lets the dialog window appear before the keyboard is toggled; the toggle
        // runs on the main thread and is skipped if playerDialog is null by then.
        Observable.just((Object) null)
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> playerDialog != null)
                .subscribe(it -> toggleSoftInput());
        return playerDialog;
    }

    rx.subjects.SerializedSubject<Object, Object> debounceSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    {
        // Must stay below the debounceSubject declaration: initializers run in textual order, so
        // placed earlier this would subscribe while the field is still null.
        subscribeLayoutBatches();
    }

    private void subscribeLayoutBatches() {
        // 布局变化事件按时间窗口批量处理，检查输入区的位置
        debounceSubject
                .buffer(1000, TimeUnit.MILLISECONDS,10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> sendCommentArea != null)
                .subscribe(UnsubscribeCallback.create(this));
    }

    static void onDialogDismiss(DialogInterface dialog) {
    }

    static void onLayoutChanged(CommentDialog dialog) {
        // The value is only a marker; what matters is that a batch is non-empty, not what it
        // holds.
        dialog.debounceSubject.onNext(Integer.valueOf(0));
    }

    static void onListReceived(CommentDialog dialog, List it) {
        if (it != null && it.size() > 0) {
            // getLocationOnScreen fills x and y of the area's top-left corner; e.g. on a 1920 px
            // tall screen a top at y=800 is above 960, so the spacer shrinks to 10dp, while y=1200
            // leaves it unchanged. The height is never restored here.
            int[] location = new int[2];
            dialog.sendCommentArea.getLocationOnScreen(location);
            // 输入区位于屏幕上半部时，压缩占位高度
            if (location[1] < ScreenUtils.getScreenHeight() / 2) {
                ViewGroup.LayoutParams param = dialog.commentHolder.getLayoutParams();
                param.height = ScreenUtils.dp2px(10.0F);
                dialog.commentHolder.setLayoutParams(param);
            }
        }
    }

    /**
     * InputMethodManager.toggleSoftInput flips the keyboard state, so calling this while the keyboard is already up
     * hides it.
     */
    final void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void dismissDialog() {
        // Acts only on a showing dialog, so a repeated call or one before showDialog does nothing;
        // completing debounceSubject stops the layout batching until the next showDialog rebuilds
        // it.
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.dismiss();
            LiveRoomManager.unregisterNotify(roomId, this);
            if (debounceSubject != null) {
                debounceSubject.onCompleted();
            }
        }
    }

    /**
     * Blocks a second send while one is in flight. It is set in sendComment and cleared by
     * CommentDismissAction or by the failure callback.
     */
    boolean sending;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the dialog's root view, outside any child that handles the click itself, closes
        // the dialog.
        if (i == R.id.mainview) {
            dismissDialog();

        } else if (i == R.id.comment_btn) {
            if (UserSession.isLoggedOut()) {
                DialogUtils.showTwoButtonDialog(context, null, "登录以后才能发送弹幕", "去登录",
                        view -> Router.open(context, "settings", "login", null), "取消", null);
            } else {
                // Text is trimmed both for the empty check and for sending, so input of only
                // spaces shows the toast; with an empty roomId a non-empty comment is dropped
                // without feedback.
                if (!TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                    if(!TextUtils.isEmpty(roomId)){
                        sendComment(commentEditText.getText().toString().trim());
                    }
                } else {
                    ToastUtil.show("请输入弹幕内容!");
                }
            }
        }
    }

    private void sendComment(String commentStr) {
        // A click while a send is pending is ignored without feedback.
        if (!sending) {
            sending = true;
            JSONObject jsonObject = new JSONObject();
            // If building the JSON fails, the stack trace is printed and the message still goes
            // out with whatever fields were already added.
            try {
                jsonObject.put("uuid", ChatRoomManager.myMid);
                jsonObject.put("danmuColor", danmuColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success result is moved to the main thread before CommentDismissAction closes
            // the dialog, because the dialog must be dismissed on the UI thread.
            ChatApi.sendMsg(roomId, commentStr, 1,buildMentionIds(), jsonObject.toString(),
                    o -> Observable.just(o).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CommentDismissAction.of(this)),
                    () -> {
                        sending = false;
                        // 需要先绑定手机号
                        if (context instanceof LiveRoomActivity) {
                            ((LiveRoomActivity) context).bindPhone();
                        }
                    }
            );
        }
    }

    //构建@的userId字符串
    private String buildMentionIds() {
        // Without a preset user, mentionedUsers stays empty, so no id could match anyway.
        if (user == null) return "";
        StringBuilder uidBuilder = new StringBuilder();
        List<String> mentions = commentEditText.getMentionList(true);
        if (mentions != null && mentions.size() > 0) {
            int totalSize = mentions.size();
            // Each nickname in the text is matched to the first mentionedUsers entry with that
            // nickname; e.g. mentions [A, B, A] where only A (id 7) is known give "7,7", and a
            // mention deleted from the text adds no id.
            for (int i = 0; i < totalSize; i++) {
                if (!TextUtils.isEmpty(mentions.get(i))) {
                    for (int j = 0; j < mentionedUsers.size(); j++) {
                        if (mentions.get(i).equals(mentionedUsers.get(j).getNick_name())) {
                            if (uidBuilder.length() > 0) {
                                uidBuilder.append(",");
                            }
                            uidBuilder.append(mentionedUsers.get(j).getUser_id());
                            break;
                        }
                    }
                }
            }
        }
        return uidBuilder.toString();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The chosen code is sent as danmuColor in sendComment's JSON.
        if (checkedId == R.id.red) {
            Logger2.logDebugDefault("checkedId===red");
            commentEditText.setTextColor(context.getResources().getColor(R.color.color1));
            danmuColor = 1;
        } else if (checkedId == R.id.white) {
            Logger2.logDebugDefault("checkedId===white");
            commentEditText.setTextColor(context.getResources().getColor(R.color.color9));
            danmuColor = 0;
        } else if(checkedId == R.id.blue){
            Logger2.logDebugDefault("checkedId===bulue");
            commentEditText.setTextColor(context.getResources().getColor(R.color.color10));
            danmuColor = 2;
        }
    }

    /**
     * The four LiveRoomNotify callbacks here have empty bodies, so being registered with
     * LiveRoomManager causes no work in this dialog.
     */
    @Override
    public void onDanMuChanged(boolean on) {

    }

    @Override
    public void onFollowStateChanged(String id, boolean followState) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onSceneChanged(int type) {

    }
}
