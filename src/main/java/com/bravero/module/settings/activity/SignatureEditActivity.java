/*
 * Edits a signature. start packs a title resource id, a request-position tag and the current
 * signature into intent extras. setContentView wires the input, its clear button and a length
 * counter, reads the extras, then builds a toolbar whose save action calls submitSignature. Saving
 * trims the text, rejects it if empty and closes without posting if it is unchanged. Otherwise,
 * when the network is available, it posts a ProfileEvent with requestPos and the new text, then
 * closes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;

@ReportName(name = "个性签名")
public class SignatureEditActivity extends BaseActivity {
    /**
     * The signature passed in, kept to detect whether the user changed anything.
     */
    private String signature;
    /**
     * A string resource id for the toolbar title; 0 means no title is set.
     */
    private int title;
    private String requestPos;

    EditText signatureInput;
    private LinearLayout clearInputLayout;
    private TextView countText;

    public static void start(Context context, int title, String requestPos, String signature) {
        Intent intent = new Intent(context, SignatureEditActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_REQPOS", requestPos);
        intent.putExtra("EXTRA_SIGNATURE", signature);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_signature_edit);
        signatureInput = (EditText) findViewById(R.id.et_signature);
        clearInputLayout = (LinearLayout) findViewById(R.id.ll_input_clear);
        // The watcher uses countText, which is assigned further down. That works only because the
        // first text change comes from initSignature, called after countText is found.
        signatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearInputLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // For example, 12 characters shows "12/30". The 30 here is only counter text.
                countText.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearInputLayout.setOnClickListener(v -> {
            signatureInput.setText("");
        });
        countText = (TextView) findViewById(R.id.tv_count);
        initSignature();
        // Runs after initSignature because title is read from the extras there.
        configToolbar(R.menu.menu_signature_edit, title);
    }

    private void initSignature() {
        if (getIntent() != null) {
            title = getIntent().getIntExtra("EXTRA_TITLE", 0);
            requestPos = getIntent().getStringExtra("EXTRA_REQPOS");
            signature = getIntent().getStringExtra("EXTRA_SIGNATURE");

            signatureInput.setText(signature);
            // If the cursor position lies past the text the field holds, the catch puts the cursor
            // at 30 instead.
            try {
                signatureInput.setSelection(signature.length());
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
                signatureInput.setSelection(30);
            }
        } else {
            finish();
        }
    }

    private Toolbar configToolbar(int menuId, int titleId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        if (menuId != 0) {
            // The save button is looked up below, after the menu has been inflated.
            toolbar.inflateMenu(menuId); // 设置右上角的填充菜单
        }

        if (titleId != 0) {
            // Clears the Toolbar's own title so only the custom title view shows text.
            toolbar.setTitle("");
            toolbar_title.setText(titleId);
        }

        toolbar.findViewById(R.id.menu_layout_save).setOnClickListener(v -> {
            submitSignature();
        });

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        return toolbar;
    }

    final void submitSignature() {

        // Trimmed before comparing. For example, "  hi " with an original of "hi" counts as
        // unchanged and just closes the screen.
        String signature = signatureInput.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            ToastUtil.show("请输入个性签名");
        } else if (TextUtils.equals(signature, this.signature)) {
            onBackPressed();
        } else {
            // The change is posted only while the network is available. The screen then closes
            // without waiting for any response.
            if (LogSwitch.isNetworkAvailable()) {
                QEventBus.getEventBus().post(new UserEventMessages.ProfileEvent(requestPos, "", signature));
                onBackPressed();
            } else {
                ToastUtil.show(R.string.net_error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
