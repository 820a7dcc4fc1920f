/*
 * Lets the user edit a nickname passed in by the launching screen. setContentView wires the clear
 * button to the text field, then loadIntentData reads the extras before setupToolbar uses the
 * title, so that order must hold. Saving goes through no network request here: saveNickname trims
 * the text, checks it, posts a ProfileEvent carrying the request position and the new name, and
 * then returns as if back were pressed.
 */
package com.bravero.module.settings.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.NetworkUtil;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

/**
 * 昵称编辑编辑
 */
@ReportName(name = "昵称编辑")
public class NicknameEditActivity extends BaseActivity {

    /**
     * A string resource id; 0 means no title, and setupToolbar then leaves the toolbar title
     * alone.
     */
    private int title;
    EditText nicknameEdit;
    private String requestPos;
    private String nickname;

    private ImageView clearButton;

    public static void start(Context context, int title, String reqpos, String nickname) {
        Intent intent = new Intent(context, NicknameEditActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_REQPOS", reqpos);
        intent.putExtra("EXTRA_NICKNAME", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nickname_edit);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        clearButton = (ImageView) findViewById(R.id.iv_input_clear_btn);
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button shows only while the field has text; tapping it empties the
                // field, which hides the button again.
                clearButton.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        clearButton.setOnClickListener(v -> nicknameEdit.setText(""));
        loadIntentData();
        setupToolbar(R.menu.menu_nickname_edit, title);
    }

    private void loadIntentData() {
        if (getIntent() != null) {
            title = getIntent().getIntExtra("EXTRA_TITLE", 0);
            requestPos = getIntent().getStringExtra("EXTRA_REQPOS");
            nickname = getIntent().getStringExtra("EXTRA_NICKNAME");
            nicknameEdit.setText(nickname);

            // Puts the cursor after the preset nickname; if that index is rejected as out of
            // bounds, it falls back to position 15.
            try {
                nicknameEdit.setSelection(nickname.length());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                nicknameEdit.setSelection(15);
            }
        } else {
            finish();
        }
    }

    private Toolbar setupToolbar(int menu, int title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if (menu != 0)
            toolbar.inflateMenu(menu);
        // The toolbar's own title is blanked so that only the custom title TextView shows the
        // text.
        if (title != 0) {
            toolbar.setTitle("");
            toolbar_title.setText(title);
        }
        toolbar.findViewById(R.id.menu_layout_save).setOnClickListener(v -> saveNickname());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        return toolbar;
    }

    final void saveNickname() {
        // Because of the trim, "  Tom " equals an original "Tom" and just goes back. Text that is
        // only spaces counts as empty, and a toast asks for a nickname.
        String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show("请输入昵称");
        } else if (TextUtils.equals(nickname, this.nickname)) {
            onBackPressed();
        } else if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        } else {
            QEventBus.getEventBus().post(new UserEventMessages.ProfileEvent(requestPos, nickname, ""));
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
