/*
 * Lays children out left to right and starts a new row whenever the next child, margins included,
 * would pass the width inside the padding. onMeasure runs this wrapping to size the layout.
 * onLayout repeats it against the real width, storing each row's views and tallest height in
 * lineViews and lineHeights, then places the rows top to bottom. Children must carry
 * MarginLayoutParams, which the two generate methods supply for inflated and default children.
 */
package common.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流式布局
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 记录所有的View
    private List<List<View>> lineViews = new ArrayList<List<View>>();
    // 记录每一行的行高
    private List<Integer> lineHeights = new ArrayList<Integer>();


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量所有子View
        // 获取FlowLayout的宽度值
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 获取FlowLayout的宽度模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // 获取FlowLayout的高度值
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 获取FlowLayout的高度模式
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // FlowLayout的实际宽高
        int width = 0;
        // width ends as the widest row and height as the sum of row heights, both without padding.
        int height = 0;
        // 每一行对应的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        // Example: with 300 px inside the padding and three children each 120 px wide and 40 px
        // tall with no margins, the first two fill 240 px. The third would make 360, so it opens
        // row two, giving width 240 and height 80. If the first child is wider than the row, it
        // closes an empty row of height 0 before it.
        for (int i = 0; i < cCount; i++) {
            // 获取子View
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // 测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 获取子View对应的LayoutParams
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行时候
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // 对比得到当前ViewGroup中的最大宽度
                width = Math.max(width, lineWidth);
                // 重置LineWidth
                lineWidth = childWidth;
                //记录行高
                height += lineHeight;
                // The child that caused the wrap starts the new row, so its own size seeds the row
                // totals.
                lineHeight = childHeight;
            } else { //不换行时候
                // 叠加当前行的宽度
                lineWidth += childWidth;
                // 得到当前行最大的高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // 所有子View之后，将最后一行的宽度和高度计入
        width = Math.max(lineWidth, width);
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children both stay 0.
        height += lineHeight;
        // EXACTLY takes the given size as is; any other mode uses the content size plus padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : getPaddingLeft() + width + getPaddingRight(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : getPaddingTop() + height + getPaddingBottom());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 布局子View
        lineViews.clear();
        // Rows are rebuilt on every layout pass, so rows from an earlier pass are dropped first.
        lineHeights.clear();

        // 当前ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        // 记录当前行的view
        List<View> lineViewList = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View测量后宽
            int childWidth = child.getMeasuredWidth();
            // 子View的高
            int childHeight = child.getMeasuredHeight();

            // 超出剩余宽度时换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > (width - getPaddingLeft() - getPaddingRight())) {
                // 记录LineHeight
                lineHeights.add(lineHeight);
                // 记录当前行的view
                lineViews.add(lineViewList);
                // 重置记录累加宽高的变量
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViewList = new ArrayList<View>();
            }
            // After a wrap, lineWidth is 0 here, so the child starts the new row; the same
            // accumulation serves both cases.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViewList.add(child);
        }

        // 记录最后一行的行高
        lineHeights.add(lineHeight);
        // 记录最后一行的view
        lineViews.add(lineViewList);
        // 指定ViewGroup的左上角坐标点
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineCount = lineViews.size();
        // Each child sits at the running left plus its left margin and at the row top plus its top
        // margin, at its measured size. top then advances by the row's tallest child, so shorter
        // children in a row line up at the top.
        for(int i = 0; i<lineCount; i++){
            lineViewList = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            for(int j = 0; j< lineViewList.size(); j++){
                View child = lineViewList.get(j);
                // GONE children are skipped when placed, and they are also left out when the rows
                // are built above.
                if(child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp =  (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tt = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tt + child.getMeasuredHeight();
                child.layout(lc, tt, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    /**
     * 与当前的衣蛾ViewGroup 的LayoutParams对应的，默认实现是MarginLayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children inflated from XML carry margin attributes, which the casts in onMeasure
        // and onLayout require.
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

}
