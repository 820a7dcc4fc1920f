package com.qihoo.lianxian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 弹起输入法自定义
 */

public class SoftInputRelativeLayout extends RelativeLayout {
	private int maxHeight;
	private OnSoftInputWindowChangeListener listener;

	public SoftInputRelativeLayout(Context context) {
		super(context);
	}

	public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

	}

	@Override

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// maxHeight keeps the tallest height seen so far.
		if (h > maxHeight) {
			maxHeight = h;
		}
		// Fires each time the height changes after the first layout: hidden at that maximum,
		// visible below it. The listener is called without a null check, so it must be set first.
		if (oldh > 0 && h != oldh) {
			listener.onSoftInputVisibilityChanged(h < maxHeight);
		}
	}

	public void setOnSoftInputWindowChangeListener(OnSoftInputWindowChangeListener listener) {

		this.listener = listener;

	}

	public interface OnSoftInputWindowChangeListener {

		void onSoftInputVisibilityChanged(boolean isVisible);

	}

}
