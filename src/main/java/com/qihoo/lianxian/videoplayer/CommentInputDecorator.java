/*
 * Runs a hidden comment entry panel over the player. A CommentInputEvent from QEventBus shows the
 * panel, focuses the text and toggles the soft keyboard 200 ms later. While the user types, a
 * counter shows how many of 50 characters remain, and the send label changes color when there is
 * text. Sending needs a non-guest user, non-blank text and a live id from CurrentPlayer;
 * sendComment posts the text through CommentService behind a modal progress dialog and closes the
 * panel on success. bindView must run before any event or click.
 */
package com.qihoo.lianxian.videoplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.User;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEvent;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.ResultCmt;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.CommentService;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.dialog.DialogUtils;

import f.i_2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CommentInputDecorator extends BaseDecorator implements View.OnClickListener {


    @Bind(R.id.yf)      ImageView takeoff_comment;
    @Bind(R.id.yg)      TextView send_comment;
    @Bind(R.id.yh)      EditText comment_text;
    @Bind(R.id.yi)      TextView cancel_edit_comment;
    @Bind(R.id.tf)      RelativeLayout mainview;
    @Bind(R.id.yj)      View other_area;


    public CommentInputDecorator() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.gx;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void bindView(ViewGroup view) {
        super.bindView(view);
        ButterKnife.bind(this, view);
        QEventBus.getEventBus().register(this);
        // other_area and takeoff_comment both close the panel. cancel_edit_comment gets no
        // listener and serves only as the counter label.
        other_area.setOnClickListener(this);
        takeoff_comment.setOnClickListener(this);
        send_comment.setOnClickListener(this);

        comment_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Non-empty text turns the send label to color ao, and empty text resets the
                // counter to 50 with color ac. For example, 12 characters show 38. Length is not
                // capped here, so longer text can still be sent.
                if (!TextUtils.isEmpty(s)) {
                    send_comment.setTextColor(getContext().getResources().getColor(R.color.ao));
                    // Remaining count out of 50, shown as 0 once exceeded
                    if (s.length() <= 50) {
                        cancel_edit_comment.setText("" + (50 - s.length()));
                    } else {
                        cancel_edit_comment.setText("0");
                    }

                } else {
                    cancel_edit_comment.setText("50");
                    send_comment.setTextColor(getContext().getResources().getColor(R.color.ac));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.yf:
            case R.id.yj:
                // getContext is cast to Activity here. The text is cleared so the panel reopens
                // empty.
                ActivityUtils.hideSoftInput((Activity) getContext());
                comment_text.setText("");
                mainview.setVisibility(View.GONE);

                break;
            case R.id.yg:

                // Guests get a confirm dialog and nothing is sent. Its positive button dismisses
                // the dialog and opens PhoneLoginActivity; the negative button only dismisses it.
                if (!isLoggedIn()) {
                    DialogUtils.showConfirmDialog(getContext(), "登录以后才能发送弹幕", "去登录",
                            (dialog, which) -> onLoginPromptDismissed(dialog), "取消",
                            (dialog, which) -> dialog.dismiss());


                } else {
                    // Whitespace-only text counts as empty and shows a toast, and the trimmed text
                    // is what gets sent. An empty live id from the player skips sending with no
                    // feedback.
                    if (!TextUtils.isEmpty(comment_text.getText().toString().trim())) {
                        String liveId = CurrentPlayer.getInstance().getLiveId();
                        if (!TextUtils.isEmpty(liveId)) {
                            sendComment(liveId, comment_text.getText().toString().trim(), "");
                        }
                    }else{
                        ToastUtils.show("请输入弹幕内容!");
                    }
                }
                break;
        }
    }

    private void onLoginPromptDismissed(DialogInterface dialog) {
        dialog.dismiss();
        openLogin();

    }

    /**
     * Does nothing when UserManager has no user. Otherwise it sends with the user's uid and token,
     * the empty reply id from onClick, and an empty JSON object ("{}") as extra data.
     */
    private void sendComment(String liveId, String content, String replyId) {

        final CommentService api = ApiClient.getService(2);
        User user = UserManager.getUser();
        if (user != null) {
            String uid = user.getUid();
            String token = user.getToken();
            final WeakReference<ProgressDialog> mPrgDlg = new WeakReference<>(new ProgressDialog(getContext()));
            mPrgDlg.get().setIndeterminate(true);
            mPrgDlg.get().setMessage("发射弹幕中...");
            // The dialog cannot be cancelled by the user; only onError or handleResult dismiss it,
            // so one of them must arrive to release the screen.
            mPrgDlg.get().setCancelable(false);
            mPrgDlg.get().show();
            JSONObject exData = new JSONObject();
            api.sendComment(liveId, replyId, content, token, uid, "", exData.toString())
                    .a(f.a.b.a_2.a())
                    .b(f.h.a_2.d())
                    .b(new i_2() {
                        @Override
                        public void onNext(Object obj) {
                            handleResult((ResultCmt) obj);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(final Throwable e) {
                            e.printStackTrace();
                            mPrgDlg.get().dismiss();
                            ToastUtils.show(R.string.eq);
                        }

                        public void handleResult(ResultCmt<Comment> result) {
                            int errCode = result.getErrno();
                            mPrgDlg.get().dismiss();
                            // errno 0 clears the text and hides the keyboard and panel. Any other
                            // code keeps the text for a retry and toasts the server message, which
                            // shows as "null" when absent.
                            if (errCode == 0) {

                                comment_text.setText("");
                                ActivityUtils.hideSoftInput((Activity) getContext());
                                comment_text.setText("");
                                mainview.setVisibility(View.GONE);
                            } else {
                                ToastUtils.show("" + result.getMessage());
                            }
                        }
                    });
        }

    }


    @Override
    public void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Each event reopens the panel. The keyboard toggle is posted to run 200 ms later on a Handler
     * bound to the current, main, thread.
     */
    public void onEventMainThread(TopicEvent.CommentInputEvent event) {
        mainview.setVisibility(View.VISIBLE);
        comment_text.requestFocus();
        new Handler().postDelayed(this::showKeyboard, 200);
    }

    final void showKeyboard() {
        toggleKeyboard();
    }

    /**
     * toggleSoftInput flips the keyboard's state, so if the keyboard is already showing, this call
     * hides it.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void openLogin() {
        PhoneLoginActivity.start(getContext());
    }

    /**
     * Logged in means not a guest according to UserManager; sendComment still checks separately
     * for a null user.
     */
    private boolean isLoggedIn() {
        return !UserManager.isGuest();
    }
}
