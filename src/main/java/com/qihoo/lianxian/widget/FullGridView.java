/*
 * Grid view that, once it has more items than columns, measures itself tall enough to show every
 * row.
 */
package com.qihoo.lianxian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

public class FullGridView extends GridView {

	public FullGridView(Context context) {
		super(context);
	}

	public FullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 条目多于一行时，按行数乘以首个子View的高度展开，显示全部条目
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
        ListAdapter adapter = getAdapter();
        int mColumnsNum = getNumColumns();
		if (getChildCount() > 0 && adapter != null && adapter.getCount() > mColumnsNum) {
			int measuredWidth = widthMeasureSpec;
			// Rows are rounded up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and a first
			// child 100 px tall fixes the height at 300 px. The first child's current height
			// stands for every row.
			int measuredHeight = MeasureSpec.makeMeasureSpec(
					((adapter.getCount() + mColumnsNum - 1)
							/ mColumnsNum) * getChildAt(0).getHeight(),
					MeasureSpec.EXACTLY);
			super.onMeasure(measuredWidth, measuredHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
