/*
 * Edits the user's signature: start passes the current text as an extra, and initContent shows it
 * with the cursor at its end and builds a toolbar whose save item and navigation button drive the
 * flow. Each edit updates a clear button and a character counter. Saving posts a
 * ModifyUserInfoEvent with an empty first argument and the trimmed text, leaving any request to
 * that event's subscribers, then closes the screen.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.user.UserEvents;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class SignatureEditActivity extends BaseSlidingActivity {
    public static final String EXTRA_SIGNATURE = "EXTRA_SIGNATURE";
    @Bind(R.id.k9)
    LinearLayout llInputClear;
    @Bind(R.id.k8)
    EditText etSignature;
    @Bind(R.id.k_)
    TextView tvCount;
    private String signature;

    public static void start(Context context, String signature) {
        Intent intent = new Intent(context, SignatureEditActivity.class);
        intent.putExtra(EXTRA_SIGNATURE, signature);
        context.startActivity(intent);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.b2);
        ButterKnife.bind(this);
        loadSignature();
        setupToolbar(R.menu.q, R.string.gh);
    }

    /**
     * 加载个性签名
     */
    private void loadSignature() {
        // Without an intent the screen closes at once; a missing extra gives a null signature, and
        // the cursor goes to offset 0.
        if (getIntent() != null) {
            signature = getIntent().getStringExtra(EXTRA_SIGNATURE);
            etSignature.setText(signature);
            try {
                etSignature.setSelection(signature == null ? 0 : signature.length());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                etSignature.setSelection(30);
            }
        } else {
            finish();
        }
    }

    private Toolbar setupToolbar(int resMenu, int resTitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        if (resMenu != 0) {
            toolbar.inflateMenu(resMenu);
        }
        if (resTitle != 0) {
            toolbar.setTitle(resTitle);
        }
        // R.id.x1 is looked up inside the toolbar after its menu is inflated, so that item must be
        // present in the toolbar.
        toolbar.findViewById(R.id.x1).setOnClickListener(this::onSaveClick);
        toolbar.setNavigationOnClickListener(this::onCloseClick);
        return toolbar;
    }

    private void onSaveClick(View v) {
        saveSignature();
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }


    private void saveSignature() {
        // The comparison uses trimmed text: with original "hi", typing " hi " counts as unchanged
        // and just closes, while an original " hi" would not match and would be posted.
        String signature = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            ToastUtils.show("请输入个性签名");
        } else if (TextUtils.equals(signature, this.signature)) {
            onBackPressed();
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.eq);
        } else {
            QEventBus.getEventBus().post(new UserEvents.ModifyUserInfoEvent("", signature));
            onBackPressed();
        }
    }


    @OnTextChanged(value = {R.id.k8}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the raw length over 30, e.g. "12/30" for twelve characters, and the
        // clear row shows whenever the text is not empty.
        llInputClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(s.length() + "/30");
    }

    @OnClick(R.id.k9)
    void onClick() {
        etSignature.setText("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
