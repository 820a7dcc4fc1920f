/*
 * Screen where the user enters or confirms a phone number and submits it with invite parameters.
 * setContentView reads those parameters from the launching intent, pre-fills the input, and sets
 * the save button's first state from is_edit. After each edit, afterTextChanged calls
 * verifyEditText, which enables or greys out the button. saveAddress caches the number under the
 * current uid and submits it through InviteUtils.submitInvite. On errno 0 it posts a state event,
 * toasts and finishes; otherwise it shows the returned message.
 */
package com.bravero.module.settings.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.view.PhoneNumInputLayout;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.InviteUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号写页
 */

@ReportName(name = "\u586b\u5199\u624b\u673a\u53f7")
@RouterExport
public class WritePhoneNumActivity extends BaseActivity implements TextWatcher {
    private PhoneNumInputLayout et_phone_num;
    private TextView tv_save_btn;
    /**
     * Copied from the launching intent in setContentView and sent unchanged by saveAddress; it
     * stays null if the extra is absent.
     */
    private String activity_gid;
    private String gift_id;
    private String log_id;
    /**
     * The value "5" pre-fills from the channel store; any other value, null included, uses the
     * number cached for the uid.
     */
    private String receive_type;
    private String uid;
    /**
     * "0" locks the input; "1" with pre-filled text enables saving at once.
     */
    private String is_edit;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_write_phone_num);
        QHStatAgent.onEvent(this, "phone_num_write_show");
        ActionLogger.logAction("phone_num_write_show");
        // Without an intent all five parameters stay null, and the equals checks below treat null
        // as matching nothing.
        if (getIntent() != null) {
            activity_gid = getIntent().getStringExtra("activity_gid");
            gift_id = getIntent().getStringExtra("gift_id");
            log_id = getIntent().getStringExtra("log_id");
            receive_type = getIntent().getStringExtra("receive_type");
            is_edit = getIntent().getStringExtra("is_edit");
        }
        findViewById(R.id.layout_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_write_phone_num);
        // Read before pre-filling, because the cached number is keyed by uid.
        uid = UserSession.getCurrentUser().getUid();
        et_phone_num = (PhoneNumInputLayout) findViewById(R.id.et_phone_num);
        tv_save_btn = (TextView) findViewById(R.id.tv_save_btn);
        // Pre-fill happens before addTextWatcher, so it does not trigger verifyEditText; the
        // button state for pre-filled text is set below instead.
        if("5".equals(receive_type)) {
            et_phone_num.setInputEditText(WeMediaChannelStore.getInstance().getWeMediaChannel().getMobile());
        } else {
            et_phone_num.setInputEditText(AppConfigStore.getPhonenum(uid));
        }
        et_phone_num.addTextWatcher(this);
        // With the input locked, no edit can fire the watcher, so the save button keeps its layout
        // state.
        if("0".equals(is_edit)) {
            et_phone_num.setInputEditTextEnabled(false);
        }
        // A pre-filled number needs the button enabled here, since the watcher reacts only to
        // later edits.
        if("1".equals(is_edit) && !TextUtils.isEmpty(et_phone_num.getText().toString())) {
            tv_save_btn.setBackgroundResource(R.drawable.shape_login_red_bg);
            tv_save_btn.setEnabled(true);
            tv_save_btn.setOnClickListener(view -> saveAddress());
        }
    }

    private void verifyEditText() {
        String phoneNum = et_phone_num.getText().toString();
        // Only emptiness is checked: a single digit already enables saving, and no format or
        // length rule applies here.
        if (TextUtils.isEmpty(phoneNum)) {
            initSnackBtnStatus(false);
        } else {
            initSnackBtnStatus(true);
        }
    }

    private void initSnackBtnStatus(boolean state) {
        // Passing null removes the click listener, so a greyed button does nothing; state picks
        // the background and text colour together.
        tv_save_btn.setOnClickListener(state ? view -> saveAddress() : null);
        tv_save_btn.setBackgroundResource(state ? R.drawable.shape_login_red_bg : R.drawable.shape_login_gray_bg);
        tv_save_btn.setTextColor(state ? getResources().getColor(R.color.color9) : getResources().getColor(R.color.color4));
        // Created but never attached to a view.
        TextView.OnEditorActionListener editorActionListener = (textView, actionId, keyEvent) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    saveAddress();
                    break;
            }
            return true;
        };
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit and keeps the button in step with whether the field is empty.
        verifyEditText();
    }

    private void saveAddress() {
        final String phoneNum = et_phone_num.getText().toString();
        // The uid is read again from the session so the cache key matches the user at save time.
        uid = UserSession.getCurrentUser().getUid();
        // The number is cached before the request is sent, so it is stored even when submission
        // fails.
        AppConfigStore.setPhonenum(uid, phoneNum);
        InviteUtils.submitInvite(activity_gid, gift_id, log_id, "", phoneNum, "", modelBase -> {
            // For errno 0 the payload looks like {"success":true,"log_id":"42"}; if log_id is
            // null, JSONObject.put drops that key. Any other errno shows errmsg and keeps the
            // screen open.
            if (modelBase.getErrno().intValue() == 0) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("success", true);
                    payload.put("log_id", log_id);
                    QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_STATE, payload.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.show(R.string.phonenum_save_success);
                finish();
            } else {
                ToastUtil.show(modelBase.getErrmsg());
            }
        }, WritePhoneNumErrorPrintAction.getInstance());
    }
}
