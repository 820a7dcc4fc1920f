/*
 * Input row for an authentication code: a label, an EditText, a clear button, a bottom line and a
 * CountDownButton, all inflated in onFinishInflate and added as a single child. Label, hint and
 * input type come from LoginInputLayout attributes read by the two constructors that take
 * attributes. Focus on the EditText selects the bottom line and shows the clear button; tapping
 * the countdown button calls the CodeRequestListener, and the caller starts the countdown through
 * startCountDown.
 */
package com.bravero.module.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravero.module.settings.R;

import common.utils.utils.CryptoUtil;

/**
 * 带倒计时按钮的认证码输入框
 */

public class AuthCodeCountDownLayout extends FrameLayout
        implements View.OnFocusChangeListener {

    /**
     * 输入框名称的标签
     */
    private String name;

    /**
     * 输入框提示文字
     */
    private String hint;

    /**
     * 输入类型
     */
    private int inputType;

    /**
     * 底部的横线
     */
    private View bottomLine;

    /**
     * 输入框内容的后面的删除按钮
     */
    private View clearButton;

    /**
     * 输入框内容输入框
     */
    EditText editText;

    private CountDownButton countDownButton;

    /**
     * Optional; a tap on the countdown button with no listener set does nothing.
     */
    private CodeRequestListener codeRequestListener;

    public AuthCodeCountDownLayout(Context context) {
        // Reads no attributes, so name and hint stay null and inputType stays 0, the value of
        // InputType.TYPE_NULL.
        super(context);
    }

    public AuthCodeCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AuthCodeCountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) return;
        // Attributes that are absent give null strings and TYPE_NULL for the input type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputLayout);
        name = typedArray.getString(R.styleable.LoginInputLayout_input_name);
        hint = typedArray.getString(R.styleable.LoginInputLayout_hint);
        inputType = typedArray.getInt(R.styleable.LoginInputLayout_inputType, InputType.TYPE_NULL);
        // recycle hands the TypedArray back for reuse, so it must follow all reads.
        typedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields the public methods use are set here, so setOnCountDownListener and
        // startCountDown need inflation to have finished.
        View login_input_layout = inflate(getContext(), R.layout.auth_code_countdown_layout, null);
        clearButton = login_input_layout.findViewById(R.id.input_clear_btn);
        clearButton.setOnClickListener(v -> editText.setText(""));
        TextView input_name_tv = (TextView) login_input_layout.findViewById(R.id.input_name_tv);
        input_name_tv.setText(name);
        // An empty or missing name hides the label entirely.
        if (TextUtils.isEmpty(name)) input_name_tv.setVisibility(GONE);
        editText = (EditText) login_input_layout.findViewById(R.id.input_et);
        editText.setInputType(inputType);
        countDownButton = (CountDownButton) login_input_layout.findViewById(R.id.btn_countdown);
        countDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(codeRequestListener != null)
                codeRequestListener.onCodeRequest();
            }
        });
        // Tapping anywhere in the row moves focus to the EditText.
        login_input_layout.setOnClickListener(v -> editText.requestFocus());
        editText.setOnFocusChangeListener(this);

        editText.setHint(hint);

        bottomLine = login_input_layout.findViewById(R.id.input_bottom_line);

        // The row fills the parent's width; its height is the input_height dimension.
        addView(login_input_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.input_height));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int i = v.getId();
        // Only the EditText registers this listener, so the id check matches it.
        if (i == R.id.input_et) {
            bottomLine.setSelected(hasFocus);
            // The clear button is visible only while the field has focus.
            clearButton.setVisibility(hasFocus ? VISIBLE : GONE);

        }
    }


    public Editable getText() {
        return editText.getText();
    }

    public String getPassword() {
        // Returns the entered text passed through CryptoUtil.encryptPassword, not the raw text.
        return CryptoUtil.encryptPassword(editText.getText().toString());
    }

    public void addTextWatcher(TextWatcher watcher) {
        // Before inflation editText is null and the watcher is dropped.
        if (editText != null)
            editText.addTextChangedListener(watcher);
    }

    public void setOnCountDownListener(CountDownButton.CountDownListener listener) {
        countDownButton.setOnCountDownListener(listener);
    }

    public void setCodeRequestListener(CodeRequestListener listener){
        codeRequestListener = listener;
    }

    public void startCountDown() {
        countDownButton.startCountDown();
    }

    public interface CodeRequestListener {
        void onCodeRequest();
    }
}
