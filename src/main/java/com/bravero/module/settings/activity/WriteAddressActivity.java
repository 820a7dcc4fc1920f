/*
 * A form for a name, phone number and address, prefilled from values stored per uid and submitted
 * with three ids from the launch intent. Each text change runs verifyEditText, which enables
 * saving only when all three fields are non-empty and shows the clear control only when the
 * address is non-empty. Saving first stores the values locally under the current uid and then
 * calls InviteUtils.submitInvite. On errno 0 it posts a state event with log_id and closes;
 * otherwise it shows the server message and stays open.
 */
package com.bravero.module.settings.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.InviteUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "填写收货地址")
@RouterExport
public class WriteAddressActivity extends BaseActivity implements TextWatcher {

    private EditText etUsername;
    private EditText etTel;
    private EditText etAddress;
    private View flDelete;
    private TextView tvSave;
    private String activity_gid;
    private String gift_id;
    private String log_id;

    /**
     * Read again in saveAddress, so the values are stored under the user who is logged in at save
     * time.
     */
    private String uid;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_write_address);
        // The same show event is sent to both the stat agent and ActionLogger.
        QHStatAgent.onEvent(this, "address_fill_show");
        ActionLogger.logAction("address_fill_show");

        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.title_write_address);

        // Requires a logged-in user, because getCurrentUser() is dereferenced directly.
        uid = UserSession.getCurrentUser().getUid();

        etUsername = (EditText) findViewById(R.id.et_username);
        etUsername.setText(AppConfigStore.getUserName(uid));
        etUsername.addTextChangedListener(this);
        etTel = (EditText) findViewById(R.id.et_tel);
        etTel.setText(AppConfigStore.getTelphone(uid));
        etTel.addTextChangedListener(this);
        etAddress = (EditText) findViewById(R.id.et_address);
        etAddress.setText(AppConfigStore.getAddress(uid));
        etAddress.addTextChangedListener(this);
        flDelete = findViewById(R.id.fl_delete);
        flDelete.setOnClickListener(v -> etAddress.getText().clear());
        tvSave = (TextView) findViewById(R.id.tv_save);
        // Each field is prefilled before its listener is attached, so afterTextChanged has not run
        // yet. This check sets the button's initial state when all three stored values are
        // present; otherwise the layout's default applies until the first edit.
        if (!TextUtils.isEmpty(etUsername.getText().toString()) && !TextUtils.isEmpty(etTel.getText().toString()) && !TextUtils.isEmpty(etAddress.getText().toString())) {
            tvSave.setBackgroundResource(R.drawable.shape_login_red_bg);
            tvSave.setEnabled(true);
            tvSave.setOnClickListener(view -> saveAddress());
        }

        // The three ids stay null when the extras are absent and are passed to submitInvite as
        // they are.
        if (getIntent() != null) {
            activity_gid = getIntent().getStringExtra("activity_gid");
            gift_id = getIntent().getStringExtra("gift_id");
            log_id = getIntent().getStringExtra("log_id");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        verifyEditText();
    }

    /**
     * Runs on every edit of any of the three fields. Example: name "A", tel "1", address "" hides
     * the clear control and disables save with the grey background; typing one address character
     * enables save.
     */
    private void verifyEditText() {
        String name = etUsername.getText().toString();
        String tel = etTel.getText().toString();
        String address = etAddress.getText().toString();

        if (!TextUtils.isEmpty(address)) {
            flDelete.setVisibility(View.VISIBLE);
        } else {
            flDelete.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(address)) {
            tvSave.setBackgroundResource(R.drawable.shape_login_red_bg);
            tvSave.setEnabled(true);
            tvSave.setOnClickListener(view -> saveAddress());
        } else {
            tvSave.setBackgroundResource(R.drawable.shape_save_address_btn_bg);
            tvSave.setEnabled(false);
        }
    }

    private void saveAddress() {
        String username = etUsername.getText().toString();
        String tel = etTel.getText().toString();
        String address = etAddress.getText().toString();

        // The stored values are written before the request, so they persist even when submission
        // fails and will prefill the form next time.
        uid = UserSession.getCurrentUser().getUid();
        AppConfigStore.setUserName(uid, username);
        AppConfigStore.setTelphone(uid, tel);
        AppConfigStore.setAddress(uid, address);

        InviteUtils.submitInvite(activity_gid, gift_id, log_id, username, tel, address, it -> {
            if (it.getErrno().intValue() == 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("success", true);
                    jsonObject.put("log_id", log_id);
                    // The posted JSON has the form {"success":true,"log_id":…} and carries the
                    // TYPE_STATE type; it is sent before the toast and finish.
                    QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_STATE, jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ToastUtil.show(R.string.address_save_success);
                finish();
            } else {
                // A non-zero errno shows the server message and leaves the form open for another
                // try.
                ToastUtil.show(it.getErrmsg());
            }
        }, throwable -> {
            throwable.printStackTrace();
            ToastUtil.show(R.string.net_error);
        });
    }
}
