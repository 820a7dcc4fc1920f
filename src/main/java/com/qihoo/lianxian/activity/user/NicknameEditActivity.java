/*
 * Edits the user's nickname. start passes in the current name, and initLayout shows it with the
 * cursor at the end and sets up a toolbar whose save view triggers saveNickname. Saving does not
 * call a server from here. It posts a NicknameChangeEvent on QEventBus and closes the screen.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.UserEvents;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class NicknameEditActivity extends BaseSlidingActivity {
    @Bind(R.id.hw)
    EditText etNickname;
    @Bind(R.id.hx)
    ImageView ivInputClearBtn;
    private String nickname;

    public static void start(Context context, String nickname) {
        Intent intent = new Intent(context, NicknameEditActivity.class);
        intent.putExtra("EXTRA_NICKNAME", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ap);
        ButterKnife.bind(this);
        initNickname();
        initToolbar(R.menu.n, R.string.gg);
    }

    private void initNickname() {
        // With no intent the screen simply finishes. Otherwise the cursor is placed at the end of
        // the nickname, and if that throws IndexOutOfBoundsException it is placed at offset 15
        // instead.
        if (getIntent() != null) {
            nickname = getIntent().getStringExtra("EXTRA_NICKNAME");
            etNickname.setText(nickname);
            try {
                etNickname.setSelection(nickname.length());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                etNickname.setSelection(15);
            }
        } else {
            finish();
        }
    }

    /**
     * A zero id skips inflating a menu or setting a title. The save listener goes on view x1 found
     * inside the toolbar, so that view must exist once the menu is inflated.
     */
    private Toolbar initToolbar(int menuId, int titleId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        if (menuId != 0) {
            toolbar.inflateMenu(menuId);
        }
        if (titleId != 0) {
            toolbar.setTitle(titleId);
        }
        toolbar.findViewById(R.id.x1).setOnClickListener(this::onSaveClicked);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        return toolbar;
    }

    private void onSaveClicked(View view) {
        saveNickname();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void saveNickname() {
        // The checks run in order. Empty input after trimming shows a prompt and stays. Input
        // equal to the starting nickname closes without posting. No network shows the error toast
        // and stays. Otherwise the trimmed name, e.g. " Tom " becomes "Tom", is posted with an
        // empty second argument and the screen closes.
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show("请输入昵称");
            return;
        }
        if (TextUtils.equals(nickname, this.nickname)) {
            onBackPressed();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.eq);
            return;
        }
        QEventBus.getEventBus().post(new UserEvents.NicknameChangeEvent(nickname, ""));
        onBackPressed();
    }


    @OnTextChanged(value = R.id.hw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear button shows only while the field has text, and GONE removes its space when
        // the field is empty.
        ivInputClearBtn.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.hx)
    void onClick() {
        // Clearing the text fires onTextChanged, which then hides the clear button.
        etNickname.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
