/*
 * Collects the text of a new comment or of a reply, posts it, and returns the created comment to
 * the caller as the activity result. The "type" extra picks the mode once in onCreate: 1 means a
 * reply to the comment passed as "comment", and any other value means a comment on "comment_nid".
 * Both modes share the text watcher, the 140-character check, the progress dialog and
 * handleResult, which closes the screen with result -1 on success. Back, a tap on the root view
 * and the soft keyboard closing all return RESULT_CANCELED with the current draft under "content".
 * That same extra is read to prefill the box.
 */
package com.qihoo.lianxian.newsdetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.User;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.ResultCmt;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.CommentApi;
import com.qihoo.lianxian.settings.AppSettings;
import com.qihoo.lianxian.utils.Statistics;
import com.qihoo.lianxian.widget.SoftInputRelativeLayout;

import f.i_2;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 评论界面
 */
public class SendCmtActivity extends com.i.a.a.a.a_2 implements SoftInputRelativeLayout.OnSoftInputWindowChangeListener {
    /**
     * News id from "news_nid", passed to the report call after a successful comment; "" when
     * absent, and only set in comment mode.
     */
    private String newsNid;
    /**
     * Id the comment is posted against, from "comment_nid"; "" when absent.
     */
    private String commentNid;
    private String commentsUrl;

    @Bind(R.id.jk)
    EditText content_et;
    @Bind(R.id.jl)
    TextView text_num;
    @Bind(R.id.jm)
    TextView send_btn;

    /**
     * The comment being answered in reply mode; its id is sent with the reply.
     */
    private Comment replyComment;
    private ProgressDialog progressDialog;

    /**
     * Keeps the send button and counter in step with the box: empty text disables sending. The
     * counter keeps the first colour up to 140 characters and switches at 141. Length counts raw
     * text, including spaces that the send checks later trim.
     */
    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            if (s != null) {
                int len = s.length();
                if (len == 0) {
                    send_btn.setEnabled(false);
                } else {
                    send_btn.setEnabled(true);
                }
                text_num.setText(getString(R.string.hg, len));
                if (len <= 140) {
                    text_num.setTextColor(getResources().getColor(R.color.aa));
                } else {
                    text_num.setTextColor(getResources().getColor(R.color.a9));
                }
            }
        }
    };

    /**
     * Created lazily and reused, so show and dismiss in the callbacks act on one dialog. It cannot
     * be cancelled, so the user waits for a result or an error.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("评论发送中...");
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    /**
     * Returns silently when no user is signed in. The nid is URL-encoded as UTF-8, so "a b"
     * becomes "a+b"; if encoding throws, the raw value is sent. The dialog is shown before the
     * request runs and is dismissed by onError or handleResult.
     */
    private void submitComment(String nid, String cmt, final String pid) {
        CommentApi commentApi = ApiClient.getCommentApi(2);
        User user = UserManager.getCurrentUser();
        if (user == null) {
            return;
        }
        final String uid = user.getUid();
        String token = user.getToken();
        try {
            nid = URLEncoder.encode(nid, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalCmt = cmt;
        f.c_2<ResultCmt<Comment>> sendComment = commentApi.sendComment(nid, pid, cmt,
                token, uid);
        getProgressDialog().show();
        sendComment.a(f.a.b.a_2.a()).b(f.h.a_2.d()).b(new i_2<ResultCmt<Comment>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                e.printStackTrace();
                ToastUtils.show(R.string.eq);
                getProgressDialog().dismiss();
            }

            @Override
            public void onNext(final ResultCmt<Comment> resultCmt) {
                // Errno 0 means success; only then is the text reported through postComment,
                // before handleResult closes the screen.
                if (resultCmt.getErrno() == 0) {
                    postComment(finalCmt);
                }
                handleResult(resultCmt);
            }
        });
    }

    private void submitReply(String content) {
        CommentApi commentApi = ApiClient.getCommentApi(2);
        User user = UserManager.getCurrentUser();
        if (user == null) {
            return;
        }
        String uid = user.getUid();
        String token = user.getToken();
        // The reply targets the "url" extra, URL-encoded as in submitComment, and the answered
        // comment's id names the parent.
        String url = getIntent().getStringExtra("url");
        try {
            url = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getProgressDialog().show();
        f.c_2<ResultCmt<Comment>> reply = commentApi.replyComment(url, "", content, token, uid,
                replyComment.getId(), "");
        reply.a(f.a.b.a_2.a()).b(f.h.a_2.d()).b(new i_2<ResultCmt<Comment>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                // A failure here only closes the dialog and shows no toast.
                e.printStackTrace();
                getProgressDialog().dismiss();
            }

            @Override
            public void onNext(final ResultCmt<Comment> resultCmt) {
                handleResult(resultCmt);
            }
        });
    }

    /**
     * Reports the comment text together with newsNid and commentsUrl; the outcome is not handled
     * here.
     */
    public void postComment(final String str) {
        ApiClient.getApi().reportComment("2", str, newsNid, commentsUrl).b(f.h.a_2.d()).a(f.a.b.a_2
                .a()).l();
    }

    /**
     * Dismisses the dialog on every outcome. A null result shows a generic error, and a nonzero
     * errno shows the server message while the screen stays open for another try. Success returns
     * the new comment with result -1 (RESULT_OK), under "comment" in reply mode or "tag_data"
     * otherwise, then finishes.
     */
    private void handleResult(ResultCmt<Comment> result) {
        getProgressDialog().dismiss();
        if (result == null) {
            ToastUtils.show(R.string.eq);
        } else if (result.getErrno() != 0) {
            ToastUtils.showMessage(result.getMessage());
        } else {
            int type = getIntent().getIntExtra("type", 0);
            ToastUtils.show(R.string.fw);
            Comment data = result.getData();
            if (type == 1) {
                Statistics.Analytics.onEvent(this, "newsdetail_cmt_replied"); //子评论发表次数
                Intent intent = new Intent();
                intent.putExtra("comment", data);
                setResult(-1, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("tag_data", data);
                setResult(-1, intent);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout inflates with the night or day
        // style.
        setTheme(AppSettings.getInstance().isNightMode() ? R.style.ew : R.style.ej);
        // Paired with the unregister call in onDestroy.
        QEventBus.getEventBus().register(this);
        setContentView(R.layout.b0);
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type", 0);
        // The mode is fixed here: the reply branch wires its own send and dismiss handlers, and
        // this branch wires onSendClick and onCancelClick.
        if (type == 1) {
            initReplyMode();
        } else {
            newsNid = getIntent().getStringExtra("news_nid");
            if (newsNid == null) {
                newsNid = "";
            }
            // Missing extras become "" so later calls get an empty string rather than null.
            if (getIntent().getStringExtra("comments_url") != null) {
                commentsUrl = getIntent().getStringExtra("comments_url");
            } else {
                commentsUrl = "";
            }
            commentNid = getIntent().getStringExtra("comment_nid");
            if (commentNid == null) {
                commentNid = "";
            }
            String content = getIntent().getStringExtra("content");
            // The watcher is attached before the draft is set, so a restored draft updates the
            // counter and send button at once.
            content_et.addTextChangedListener(commentWatcher);
            text_num.setText(getString(R.string.hg, 0));
            if (!TextUtils.isEmpty(content)) {
                content_et.setText(content);
                // Moves the cursor to the end of the restored draft.
                content_et.setSelection(content.length());
            }
            send_btn.setOnClickListener(this::onSendClick);

            SoftInputRelativeLayout rootView = (SoftInputRelativeLayout) findViewById(R.id.jj);
            rootView.setOnSoftInputWindowChangeListener(this);
            rootView.setOnClickListener(this::onCancelClick);
        }
    }

    /**
     * 点击发评论按钮
     */
    final void onSendClick(View v) {
        // Checks run in this order: network, then emptiness after trimming, then length over 140.
        // For example "  hi  " is trimmed and sent as "hi", while 141 characters after trimming
        // show the too-long message. pid is null for a top-level comment.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.cf);
        } else {
            String content = content_et.getText().toString().trim();
            if (!TextUtils.isEmpty(content.trim())) {
                if (content.length() > 140) {
                    ToastUtils.show(R.string.bn);
                } else {
                    submitComment(commentNid, content, null);
                }
            } else {
                ToastUtils.show(R.string.eu);
            }
        }
    }

    /**
     * Returns the untrimmed draft with RESULT_CANCELED, the same as onBackPressed, so the caller
     * can reopen the screen with it.
     */
    final void onCancelClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("content", content_et.getText().toString());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    private void initReplyMode() {
        replyComment = getIntent().getParcelableExtra("comment");
        if (replyComment == null) {
            finish();
        }
        StringBuilder sb = new StringBuilder();
        try {
            // The hint becomes the prefix followed by nick_name, or by user_name when nick_name is
            // empty. If either key is missing or the JSON is invalid, nothing is appended and the
            // hint shows only the prefix.
            JSONObject jsonObject = new JSONObject(replyComment.getUser_info());
            String uid = jsonObject.getString("user_name");
            String nick_name = jsonObject.getString("nick_name");
            sb.append(TextUtils.isEmpty(nick_name) ? uid : nick_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        content_et.setHint("回复 " + sb);

        String content = getIntent().getStringExtra("content");
        content_et.addTextChangedListener(commentWatcher);
        text_num.setText(getString(R.string.hg, 0));
        if (!TextUtils.isEmpty(content)) {
            content_et.setText(content);
            content_et.setSelection(content.length());
        }

        if (!TextUtils.isEmpty(content)) {
            content_et.setText(content);
            content_et.setSelection(content.length());
        }
        // Reply mode uses its own handlers, with the same checks and the same cancel result as
        // comment mode.
        send_btn.setOnClickListener(this::onSendReplyClick);

        SoftInputRelativeLayout rootView = (SoftInputRelativeLayout) findViewById(R.id.jj);
        rootView.setOnSoftInputWindowChangeListener(this);
        rootView.setOnClickListener(this::onDismissClick);
    }

    /**
     * Same checks and messages as onSendClick, but sends through submitReply.
     */
    private void onSendReplyClick(View v) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.cf);
        } else {
            String content = content_et.getText().toString().trim();
            if (!TextUtils.isEmpty(content.trim())) {
                if (content.length() > 140) {
                    ToastUtils.show(R.string.bn);
                } else {
                    submitReply(content);
                }
            } else {
                ToastUtils.show(R.string.eu);
            }
        }
    }

    private void onDismissClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("content", content_et.getText().toString());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("content", content_et.getText().toString());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Every exit path goes through here, so every close uses the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.r);
    }

    /**
     * A report that the input window is closed closes the screen as a cancel and returns the current
     * draft.
     */
    @Override
    public void onSoftInputVisibilityChanged(boolean isOpen) {
        if (!isOpen) {
            String content = content_et.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }
}
