/*
 * Draws text by hand with a StaticLayout. When the text runs longer than maxLines, it shows only
 * the first maxLines lines with an ellipsis and an icon, and it expands to all lines by animating
 * its own height. setTextAndRelayout stores the text and flags a relayout. The next onMeasure then
 * runs layoutText, which splits the text into LineText records and computes the collapsed and
 * expanded heights, the shortened last line and the icon flags. onDraw paints from that state. An
 * icon-area touch or onClick sets displayedLines to every line and drives viewHeight through an
 * ObjectAnimator, whose setter requests a fresh measure on each frame.
 */
package common.utils.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravero.common.R;

import common.utils.model.LineText;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持展开、收起和省略号的TextView
 */
public class ExpandTextView extends View implements View.OnClickListener {

	/**
	 * Line limit from the XML maxLines attribute, -1 when absent; maxLines holds the limit
	 * actually used after layoutText clamps it to the line count.
	 */
	private int maxLinesAttr;
	private int maxLines;
	private int animDuration;

	private int textSize;
	private int textColor;

	private int drawableWidth;
	private int drawableHeight;

	private Drawable expandTipsDrawable;
	private Drawable shrinkDrawable;

	/**
	 * Number of lines onDraw paints: maxLines while collapsed, lineList.size() once expanded.
	 */
	private int displayedLines;

	private TextPaint paint;
	/**
	 * Height forced in onMeasure. layoutText sets it first, and the height animation then updates
	 * it through setViewHeight.
	 */
	private int viewHeight;
	private StaticLayout layout;
	private List<LineText> lineList = new ArrayList<LineText>();

	public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandTextView);
		maxLinesAttr = ta.getInt(
				R.styleable.ExpandTextView_maxLines, -1);
		animDuration = ta.getInt(
				R.styleable.ExpandTextView_expandAnimDuration, 0);
		// These defaults are raw pixels, so a missing text size or drawable size gives 14 px
		// regardless of screen density.
		textSize = ta.getDimensionPixelSize(
				R.styleable.ExpandTextView_expandTextSize, 14);
		textColor = ta.getColor(R.styleable.ExpandTextView_textColor,
				Color.BLACK);
		drawableWidth = ta.getDimensionPixelSize(
				R.styleable.ExpandTextView_drawableWidth, 14);
		drawableHeight = ta.getDimensionPixelSize(
				R.styleable.ExpandTextView_drawableHeight, 14);
		expandTipsDrawable = ta
				.getDrawable(R.styleable.ExpandTextView_expandTipsDrawable);
		shrinkDrawable = ta.getDrawable(R.styleable.ExpandTextView_shrinkDrawable);
		ta.recycle();
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.density = context.getResources().getDisplayMetrics().density;
		paint.setColor(textColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextSize(textSize);
		displayedLines = 0;
		// 0 means unset; layoutText replaces it with a limit no greater than the line count.
		maxLines = 0;
	}
	
	public int getMaxLines() {
		return maxLines;
	}

	/**
	 * Takes effect at the next layoutText, where 0 or any value above the line count is replaced.
	 */
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public void setOnExpandListener(ExpandListener onExpandListener) {
		this.expandListener = onExpandListener;
	}

	public ExpandTextView(Context context) {
		this(context, null);
	}

	public ExpandTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private String text;
	private int collapsedHeight;
	private int expandedHeight;
	private String ellipsis = "...";
	/**
	 * ellipsisX is the measured width of the ellipsis string, not a position. ellipsizeWidth is
	 * the x at which the ellipsis is drawn, just after the shortened last line.
	 */
	private float ellipsisX;
	private float ellipsizeWidth;
	private boolean ellipsized = false;
	private String ellipsizedText;
	/**
	 * Top-left corner of the collapsed-state icon, stored by onDraw and used by dispatchTouchEvent
	 * as the tap threshold. Both stay 0 until that icon is drawn, so without it any touch expands
	 * the view while it is ellipsized.
	 */
	private int drawX, drawY;

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Text is laid out only once per setTextAndRelayout call. On every pass, the height is forced
		// to exactly viewHeight, which the expand animation drives.
		if (needsMeasure && !TextUtils.isEmpty(text)) {
			// Cleared before layout so that later measure passes, including each animation frame,
			// reuse the computed lines.
			needsMeasure = false;
			layoutText(text, width);
		}
		setMeasuredDimension(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(viewHeight,
						MeasureSpec.EXACTLY));
	}

	private boolean needsMeasure = true;

	/**
	 * Null or empty text is ignored, leaving the previous text and lines in place. The heights are
	 * zeroed because layoutText adds onto them.
	 */
	public void setTextAndRelayout(String text) {
		if (!TextUtils.isEmpty(text)) {
			this.text = text;
			needsMeasure = true;
			collapsedHeight = 0;
			expandedHeight = 0;
			requestLayout();
		}
	}

	private synchronized void layoutText(String text, int width) {
		// Text width is the measured width minus the horizontal padding, with a spacing multiplier
		// of 1 and no extra spacing.
		layout = new StaticLayout(text, paint, width - getPaddingLeft()
				- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				true);
		int lc = layout.getLineCount();
		// Example: attribute 3 with 5 laid-out lines gives 3; attribute -1 or 8 gives 5. A
		// maxLines already between 1 and the line count is kept.
		if (maxLines == 0 || maxLines > lc)
			maxLines = (maxLinesAttr != -1 && maxLinesAttr <= lc) ? maxLinesAttr
					: lc;

		int text_Height = 0;
		List<LineText> tempLines = new ArrayList<LineText>();
		for (int i = 0; i < lc; i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			LineText line = new LineText();
			line.setStartIndex(start);
			// The end index is stored inclusive, one less than getLineEnd. Only the baseline
			// includes the top padding; the top and bottom offsets are relative to the layout.
			line.setEndIndex(end - 1);
			line.setText(text.substring(start, end));
			line.setTopOffset(layout.getLineTop(i));
			line.setBottomOffset(layout.getLineBottom(i));
			line.setBaseLine(layout.getLineBaseline(i) + getPaddingTop());
			line.setWidth(layout.getLineWidth(i));
			line.setHeight(line.getBottomOffset() - line.getTopOffset());
			tempLines.add(line);
			if (i < maxLines)
				collapsedHeight += line.getHeight();
			text_Height += line.getHeight();
		}
		// Both heights include the vertical padding; expandedHeight has its text and icon height
		// added after the loop.
		collapsedHeight = collapsedHeight + getPaddingTop() + getPaddingBottom();
		expandedHeight = expandedHeight + getPaddingTop() + getPaddingBottom();
		ellipsisX = paint.measureText(ellipsis);
		if (maxLines < lc) {
			showCollapseIcon = shrinkDrawable != null;
			showExpandIcon = expandTipsDrawable != null;
			float tw = tempLines.get(maxLines - 1).getWidth();
			float allowTw = width - getPaddingLeft() - getPaddingRight();
			// Space kept free on the last visible line: twice the ellipsis width plus, when the
			// collapse icon shows, twice the icon width. Example: a 12 px ellipsis and a 14 px
			// icon need 52 px. With 300 px available and a 290 px line, 10 < 52, so characters are
			// dropped from the end until the prefix measures at most 248 px.
			double canStayExWidth = (ellipsisX + (showCollapseIcon ? drawableWidth
					: 0)) * 2;
			String ellipsizLineText = tempLines.get(maxLines - 1).getText();
			if (allowTw - tw < canStayExWidth) {
				ellipsized = true;
				ellipsizedText = "";
				ellipsizeWidth = getPaddingLeft();
				// Stops at i == 1 and never tests the empty prefix. If no prefix fits,
				// ellipsizedText stays empty and the ellipsis is drawn at the left padding.
				for (int i = ellipsizLineText.length() - 1; i > 0; i--) {
					String newStr = ellipsizLineText.substring(0, i);
					float newTw = paint.measureText(newStr);
					if (allowTw - newTw >= canStayExWidth) {
						ellipsizeWidth = newTw + getPaddingLeft();
						ellipsizedText = newStr;
						break;
					}
				}
			} else {
				// The line already leaves enough room, so it is drawn whole with no ellipsis.
				ellipsizedText = ellipsizLineText;
				ellipsized = false;
			}
		} else {
			showCollapseIcon = false;
			showExpandIcon = false;
			ellipsized = false;
		}
		// Icon height is added only when the text is collapsible and both drawables are set, which
		// leaves room under the last line for the expanded-state icon.
		expandedHeight += text_Height
				+ ((expandTipsDrawable != null && showCollapseIcon) ? drawableHeight
						: 0);
		// Starts expanded only when every line fits within maxLines.
		viewHeight = maxLines == lc ? expandedHeight : collapsedHeight;
		displayedLines = maxLines;
		lineList = tempLines;
	}

	boolean showCollapseIcon = false;
	boolean showExpandIcon = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (lineList.size() == 0)
			return;
		// Every displayed line except the last is drawn plainly; how the last line is drawn
		// depends on the state.
		for (int i = 0; i < displayedLines; i++) {
			LineText line = lineList.get(i);
			if (i < displayedLines - 1) {
				canvas.drawText(line.getText(), getPaddingLeft(),
						line.getBaseLine(), paint);
			} else if (displayedLines == maxLines && maxLines < lineList.size()) {
				// Collapsed with hidden lines: draws the ellipsis and the shortened text, plus
				// shrinkDrawable placed three icon widths in from the right edge and resting on
				// the bottom padding.
				if (ellipsized)
					canvas.drawText(ellipsis, ellipsizeWidth,
							line.getBaseLine(), paint);
				canvas.drawText(ellipsizedText, getPaddingLeft(),
						line.getBaseLine(), paint);
				if (showCollapseIcon) {
					drawX = getWidth() - drawableWidth * 3 - getPaddingRight();
					drawY = getHeight() - drawableHeight - getPaddingBottom();
					canvas.drawBitmap(drawableToScaledBitmap(shrinkDrawable,
							drawableWidth, drawableHeight), drawX, drawY, null);
				}
			} else if (displayedLines == lineList.size()) {
				// Expanded, or text that never needed collapsing: draws the full last line, with
				// expandTipsDrawable at the same spot when the text was collapsible.
				canvas.drawText(line.getText(), getPaddingLeft(),
						line.getBaseLine(), paint);
				if (showExpandIcon) {
					int dwX = getWidth() - drawableWidth * 3 - getPaddingRight();
					int dwY = getHeight() - drawableHeight - getPaddingBottom();
					canvas.drawBitmap(drawableToScaledBitmap(expandTipsDrawable,
							drawableWidth, drawableHeight), dwX, dwY, null);
				}
			}
		} 
	}

	private ExpandListener expandListener;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Active only while the last line is truncated. Clearing ellipsized here sends later
		// touches to normal dispatch. Only a new layoutText resets displayedLines to maxLines.
		if (ellipsized && event.getX() > drawX && event.getY() > drawY) {
			displayedLines = lineList.size();
			ellipsized = false;
			animateHeight(collapsedHeight, expandedHeight);
			if (expandListener != null)
				expandListener.onExpand(displayedLines);
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	@Override
	public void onClick(View v) {
		// Does nothing when all lines already fit. A collapsed view expands as on an icon tap,
		// except that ellipsized is not cleared and the listener is not called.
		if (maxLines == lineList.size())
			return;
		if (displayedLines == maxLines) {
			displayedLines = lineList.size();
			animateHeight(collapsedHeight, expandedHeight);
		} else if (displayedLines == lineList.size()) {

		}
	}

	/**
	 * ObjectAnimator finds getViewHeight and setViewHeight through the property name "viewHeight",
	 * so renaming them stops the animation. The default duration of 0 jumps straight to the end
	 * value.
	 */
	private void animateHeight(int startValue, int endValue) {
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "viewHeight",
				new int[] { startValue, endValue });
		animator.setDuration(animDuration);
		animator.start();
	}

	public int getViewHeight() {
		return viewHeight;
	}

	/**
	 * requestLayout makes onMeasure apply the new height on every animation frame.
	 */
	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
		requestLayout();
	}

	public String getText() {
		return text;
	}

	/**
	 * Stores the text without setting needsMeasure, so it is laid out only if no layout has
	 * happened yet; setTextAndRelayout forces a new one.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Renders the drawable at its intrinsic size, then scales it with a matrix. Example: a 48×48
	 * drawable scaled to 14×14 uses a factor of 14/48 ≈ 0.29 on both axes.
	 */
	public static Bitmap drawableToScaledBitmap(Drawable drawable, int jjw,
			int jjh) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable); // quick conver to bitmap
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) jjw / w);
		float scaleHeight = ((float) jjh / h);
		matrix.postScale(scaleWidth, scaleHeight); // scale bitmap
		return Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true);
	}

	/**
	 * draw 2 bitmap quick
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		// The intrinsic width and height must be positive, because Bitmap.createBitmap rejects
		// zero or negative sizes. Opaque drawables get RGB_565; all others get ARGB_8888 to keep
		// alpha.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Called from the icon tap with the new displayedLines, which is the total line count.
	 */
	public interface ExpandListener {
		void onExpand(int displayedLines);
	}

}
