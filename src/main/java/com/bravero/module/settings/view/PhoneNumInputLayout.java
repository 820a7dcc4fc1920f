/*
 * Builds a labelled text input row like LoginInputLayout, but from phone_num_input_layout, with
 * the input_height_49 height and no bottom line. Attributes read in the constructor are applied in
 * onFinishInflate; row clicks move focus into the field, clear-area clicks are relayed to the
 * clear button, which empties the field, and focus changes on the field show or hide that button.
 * The accessors need onFinishInflate to have run, since editText and nameTv are assigned there.
 */
package com.bravero.module.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.module.settings.R;

import common.utils.utils.CryptoUtil;

public class PhoneNumInputLayout extends FrameLayout implements View.OnFocusChangeListener {
    private View rootView;
    private TextView nameTv;
    private String name;
    private String hint;
    private int inputType;
    private LinearLayout clearLayout;
    View clearBtn;
    EditText editText;

    /**
     * Without attributes initAttrs never runs, so name and hint stay null and inputType stays 0.
     */
    public PhoneNumInputLayout(Context context) {
        super(context);
    }

    public PhoneNumInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public PhoneNumInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            // Reads the LoginInputLayout attribute set, so both layouts take the same XML
            // attributes; an absent name or hint gives null, an absent inputType gives 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputLayout);
            name = typedArray.getString(R.styleable.LoginInputLayout_input_name);
            hint = typedArray.getString(R.styleable.LoginInputLayout_hint);
            inputType = typedArray.getInt(R.styleable.LoginInputLayout_inputType, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rootView = View.inflate(getContext(), R.layout.phone_num_input_layout, null);

        clearLayout = (LinearLayout) rootView.findViewById(R.id.clear_layout);
        clearLayout.setOnClickListener(PhoneNumInputClearClickListener.create(this));

        clearBtn = rootView.findViewById(R.id.input_clear_btn);
        clearBtn.setOnClickListener(PhoneNumInputTextClearClickListener.create(this));

        nameTv = (TextView) rootView.findViewById(R.id.input_name_tv);
        nameTv.setText(name);
        // A null or empty name hides the label and removes the space it would take.
        if (TextUtils.isEmpty(name)) {
            nameTv.setVisibility(GONE);
        }
        editText = (EditText) rootView.findViewById(R.id.input_et);
        editText.setInputType(inputType);
        rootView.setOnClickListener(PhoneNumInputFocusClickListener.create(this));
        editText.setOnFocusChangeListener(this);
        editText.setHint(hint);
        addView(rootView, LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.input_height_49));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.input_et) {
                // Focus here only toggles the clear button; this layout keeps no bottom line.
                clearBtn.setVisibility(hasFocus ? VISIBLE : GONE);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setInputEditText(String text) {
        editText.setText(text);
    }

    /**
     * Whatever isEnabled is, the clear area is hidden and the row no longer moves focus; no later
     * call here restores either.
     */
    public void setInputEditTextEnabled(boolean isEnabled) {
        editText.setEnabled(isEnabled);
        clearLayout.setVisibility(GONE);
        rootView.setOnClickListener(null);
    }

    /**
     * Returns the current text passed through CryptoUtil.encryptPassword, not the raw input.
     */
    public String getPassword() {
        return CryptoUtil.encryptPassword(editText.getText().toString());
    }

    public void setInputName(int resId) {
        nameTv.setText(resId);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        if (editText != null) {
            editText.setOnEditorActionListener(onEditorActionListener);
        }
    }
}
