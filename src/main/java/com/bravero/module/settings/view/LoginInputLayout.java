/*
 * Builds a labelled text input row: attributes read in the constructor are applied when
 * onFinishInflate inflates login_input_layout and adds it to this frame. Clicks on the row move
 * focus into the field, and clicks on the clear area are relayed to the clear button, which
 * empties the field. Focus changes on the field toggle the clear button's visibility and the
 * bottom line's selected state. getText, setInputEditText, setInputName and the other accessors
 * need onFinishInflate to have run first, since editText and nameTv are assigned there.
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

public class LoginInputLayout extends FrameLayout implements View.OnFocusChangeListener {
	private View rootView;
	private TextView nameTv;
    private String name;
    private String hint;
    private int inputType;
    private LinearLayout clearLayout;
    private View bottomLine;
    View clearBtn;
    EditText editText;

	/**
	 * Without attributes initAttrs never runs, so name and hint stay null and inputType stays 0.
	 */
	public LoginInputLayout(Context context) {
		super(context);
	}

	public LoginInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        initAttrs(context, attrs);
	}

	public LoginInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
	}

    private void initAttrs(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            // The TypedArray must be recycled after reading; name and hint come back null when
            // their attribute is absent, and inputType falls back to 0.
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
		// Inflated without a parent, then added below with full width and the input_height
		// dimension as its height.
		rootView = View.inflate(getContext(), R.layout.login_input_layout, null);

		clearLayout = (LinearLayout) rootView.findViewById(R.id.clear_layout);
		clearLayout.setOnClickListener(LoginInputClearClickListener.create(this));

		clearBtn = rootView.findViewById(R.id.input_clear_btn);
		clearBtn.setOnClickListener(LoginInputTextClearClickListener.create(this));

		nameTv = (TextView) rootView.findViewById(R.id.input_name_tv);
		nameTv.setText(name);
		if (TextUtils.isEmpty(name)) {
			nameTv.setVisibility(GONE);
		}
		editText = (EditText) rootView.findViewById(R.id.input_et);
		editText.setInputType(inputType);
		rootView.setOnClickListener(LoginInputFocusClickListener.create(this));
		editText.setOnFocusChangeListener(this);
		editText.setHint(hint);

		bottomLine = rootView.findViewById(R.id.input_bottom_line);
		addView(rootView, LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.input_height));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.input_et) {
				bottomLine.setSelected(hasFocus);
				clearBtn.setVisibility(hasFocus ? VISIBLE : GONE);
        }
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setInputEditText(String text) {
		editText.setText(text);
	}

	public void setInputEditTextEnabled(boolean isEnabled) {
		editText.setEnabled(isEnabled);
		// Whatever isEnabled is, the clear area is hidden and the row no longer moves focus; no
		// later call here restores either.
		clearLayout.setVisibility(GONE);
		rootView.setOnClickListener(null);
	}

	public String getPassword() {
        return CryptoUtil.encryptPassword(editText.getText().toString());
    }

	public void setInputName(int resId) {
		nameTv.setText(resId);
	}

	public void addTextWatcher(TextWatcher textWatcher) {
		// Before onFinishInflate editText is null and the watcher is silently dropped.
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
