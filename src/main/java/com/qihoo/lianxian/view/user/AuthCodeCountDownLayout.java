/*
 * Wraps a verification code input made of an optional label, an EditText, a clear button, a focus
 * underline and a CountDownButton, all taken from an inflated layout. Attributes are read in the
 * XML constructors, and the layout is inflated and wired in onFinishInflate. Setters that touch
 * the button work only after inflation has finished. Tapping the countdown button only asks the
 * CodeRequestListener for a code; the host starts the countdown through startCountDown.
 * getPassword returns the typed text encrypted and Base64-encoded.
 */
package com.qihoo.lianxian.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravero.logging.TraceLog;
import com.bravero.base_utilities.EncryptUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.AppConfig;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class AuthCodeCountDownLayout extends FrameLayout implements View.OnFocusChangeListener {
    private String label;
    private String hint;
    private int inputType;

    private View clearButton;
    private EditText codeInput;
    private View focusUnderline;

    private CountDownButton countDownButton;
    private CodeRequestListener codeRequestListener;

    public interface CodeRequestListener {
        void onCodeRequested();
    }

    /**
     * Reads no attributes, so label and hint stay null and inputType stays 0.
     */
    public AuthCodeCountDownLayout(Context context) {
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
        if(context != null && attrs != null) {
            // Entries 0, 1 and 2 are read as label, hint and input type; a missing input type
            // defaults to 0.
            final TypedArray styles = context.obtainStyledAttributes(attrs, com.qihoo.lianxian.ModuleResources.Styleable.LoginInputLayout);
            label = styles.getString(0);
            hint = styles.getString(1);
            inputType = styles.getInt(2, 0);
            styles.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated without a parent, then added at the end with full width and a fixed height from
        // resources.
        View view = View.inflate(getContext(), R.layout.bh, null);

        clearButton = view.findViewById(R.id.lb);
        clearButton.setOnClickListener(v -> clearText(v));

        TextView labelView = (TextView)view.findViewById(R.id.l_);
        labelView.setText(label);
        // A null or empty label hides the label view so that it takes no space.
        if(TextUtils.isEmpty(label)) {
            labelView.setVisibility(GONE);
        }

        codeInput = (EditText)view.findViewById(R.id.la);
        codeInput.setInputType(inputType);
        countDownButton = (CountDownButton)view.findViewById(R.id.lc);
        // Only notifies the listener; starting the countdown is left to the listener's owner.
        countDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(codeRequestListener != null) {
                    codeRequestListener.onCodeRequested();
                }
            }
        });

        // A tap anywhere on the row moves focus into the code input.
        view.setOnClickListener(v -> focusInput(v));
        codeInput.setOnFocusChangeListener(this);

        codeInput.setHint(hint);

        focusUnderline = view.findViewById(R.id.ld);

        addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ds));
    }

    final void clearText(View v) {
        codeInput.setText("");
    }

    private void focusInput(View v) {
        codeInput.requestFocus();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the code input registers this listener. Gaining focus selects the underline and
        // shows the clear button; losing focus hides the button.
        switch(view.getId()) {
            case R.id.la:
                focusUnderline.setSelected(hasFocus);
                clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
                break;
        }

    }

    public Editable getText() {
        return codeInput.getText();
    }

    /**
     * Encrypts the text's default-charset bytes with AppConfig.ENCRYPT_KEY, then Base64-encodes
     * the result. If any exception is thrown, it is logged and the plain typed text is returned
     * instead, so the result may be unencrypted.
     */
    public String getPassword(){
        String inputCode = codeInput.getText().toString();
        try{
            byte[] encryptedPwd = EncryptUtils.encrypt(inputCode.getBytes(), AppConfig.ENCRYPT_KEY);
            // Base64.DEFAULT inserts line breaks into long output.
            inputCode = new String(Base64.encode(encryptedPwd, Base64.DEFAULT));
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
            TraceLog.d("无此算法");
        }catch(InvalidKeySpecException e){
            e.printStackTrace();
            TraceLog.d("私/公钥非法");
        }catch(NullPointerException e){
            e.printStackTrace();
            TraceLog.d("私/公钥数据为空");
        }catch(Exception e){
            e.printStackTrace();
            TraceLog.d("错误");
        }
        return inputCode;
    }

    public void addCodeTextWatcher(TextWatcher watcher) {
        // codeInput is null before onFinishInflate, so a watcher added earlier is silently
        // dropped.
        if(codeInput != null) {
            codeInput.addTextChangedListener(watcher);
        }
    }

    /**
     * Unlike addCodeTextWatcher, this method and startCountDown need inflation to have finished,
     * or countDownButton is null.
     */
    public void setOnCountDownListener(CountDownButton.CountDownListener listener) {
        countDownButton.setOnCountDownListener(listener);
    }

    public void setCodeRequestListener(CodeRequestListener listener) {
        codeRequestListener = listener;
    }

    public void startCountDown() {
        countDownButton.startCountDown();
    }
}
