/*
 * Draws a title that wraps to at most maxLines lines, followed by a small rounded tag, and
 * shortens the last shown line with an ellipsis when the tag would not fit. onMeasure calls
 * layoutText, which breaks the text into LineText rows with a StaticLayout. layoutText also works
 * out the text height, the ellipsis and tag positions and the shortened last line, all kept in
 * fields. onDraw only reads those fields, so a draw shows whatever the latest measure computed.
 * updateText swaps the text and tag, then asks for a new measure and draw.
 */
package common.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.resources.AppResources;

import common.utils.model.LineText;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题 tagText是跟在标题末尾的小标签
 */

public class TopicTextView extends View {

    /**
     * Paint for the title lines and the ellipsis; its size and color come from the attributes read
     * in initAttributes.
     */
    private TextPaint textPaint;
    //绘制标签背景
    private Paint tagBgPaint;

    //绘制标签文字
    private TextPaint tagTextPaint;

    private int topicTextSize;

    private int topicTextColor;

    private int tagTextSize;

    private int tagTextColor;

    private int tagBgColor;

    /**
     * Only the first maxLines lines add to the height and get drawn; the attribute default is 2.
     */
    private int maxLines;

    /**
     * Rebuilt on every layoutText call from the current text and width.
     */
    private StaticLayout textLayout;

    //文本需要占的总高度
    private int measuredTextHeight;

    /**
     * Replaced as a whole at the end of layoutText; while it is empty, onDraw draws nothing.
     */
    private List<LineText> lines = new ArrayList<>();

    private String text;

    private String tagText;

    private String ellipsis = "...";

    private float ellipsisWidth;

    /**
     * X of the ellipsis on the last shown line, including the left padding.
     */
    private float ellipsisX;

    /**
     * Reference x for the tag; onDraw places the tag box 10dp to its right.
     */
    private float tagX;

    /**
     * A value of 0 means the tag is placed against the bottom of the view; a positive value is the
     * tag's top when it moved to its own row.
     */
    private float tagY;

    /**
     * Text onDraw prints on the last shown line: either the whole line or the prefix kept before
     * the ellipsis.
     */
    private String ellipsizedText;
    //标签的宽，固定
    private int tagWidth;
    //标签的高，固定
    private int tagHeight;

    private RectF tagRect;

    private boolean isEllipsized = false;

    public TopicTextView(Context context) {
        this(context, null);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The size defaults are raw pixels, because getDimensionPixelSize takes its default in
        // pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.TopicTextView);
        topicTextSize = a.getDimensionPixelSize(AppResources.styleable.TopicTextView_topicTextSize, 18);
        topicTextColor = a.getColor(AppResources.styleable.TopicTextView_topicTextColor, Color.parseColor("#cc000000"));

        tagTextSize = a.getDimensionPixelSize(AppResources.styleable.TopicTextView_tagTextSize, 14);
        tagTextColor = a.getColor(AppResources.styleable.TopicTextView_tagTextColor, Color.parseColor("#ffffffff"));

        tagBgColor = a.getColor(AppResources.styleable.TopicTextView_tagBgColor, Color.parseColor("#FF3644"));

        maxLines = a.getInt(AppResources.styleable.TopicTextView_topicMaxLines, 2);

        text = a.getString(AppResources.styleable.TopicTextView_text);

        tagText = a.getString(AppResources.styleable.TopicTextView_tagText);

        // Every attribute value is copied into a field before the TypedArray is recycled, so the
        // paints set up below use only those fields.
        a.recycle();

        //文本绘制画笔初始化
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(topicTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(topicTextSize);

        //标签背景画笔初始化
        tagBgPaint = new Paint();
        tagBgPaint.setStyle(Paint.Style.FILL);
        tagBgPaint.setColor(tagBgColor);
        tagBgPaint.setAntiAlias(true);

        tagRect = new RectF();

        //标签文字画笔初始化
        tagTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tagTextPaint.density = context.getResources().getDisplayMetrics().density;
        tagTextPaint.setColor(tagTextColor);
        tagTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tagTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        tagTextPaint.setTextSize(tagTextSize);

        // The tag is a 16dp square; onDraw spans x from tagX plus 10dp to tagX plus 26dp, which is
        // that same 16dp.
        tagWidth = BTimeUtils.ResourceCompat.dp2px(16.0F);
        tagHeight = BTimeUtils.ResourceCompat.dp2px(16.0F);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement set here is what remains when the text is empty, because
        // layoutText is skipped then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (!TextUtils.isEmpty(text)) {
            layoutText(text, width);
            // The height is the measuredTextHeight that layoutText has just computed, plus the
            // vertical padding.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredTextHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    /**
     * description : (修改标签字体颜色)
     */
    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
        // Only the paint changes and no redraw is requested, so the new color appears at the next
        // draw.
        tagTextPaint.setColor(tagTextColor);
    }

    /**
     * description : (修改标签背景色)
     */
    public void setTagBgColor(int tagBgColor) {
        this.tagBgColor = tagBgColor;
        tagBgPaint.setColor(tagBgColor);
    }

    /**
     * description : (更新文本)
     *
     * @param text 标题内容
     * @param tag  标签内容
     */
    public void updateText(String text, String tag) {
        // Empty text is ignored, and the previous text and tag are kept; requestLayout leads to
        // onMeasure, which reruns layoutText, and invalidate redraws even when the size stays.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            this.tagText = tag;
            requestLayout(); //重新表测和布局
            invalidate();
        }
    }

    /**
     * description : (布局文本)
     */
    private synchronized void layoutText(String text, int textWidth) {

        // Lines wrap at the view width minus horizontal padding, but at no less than 0, with line
        // spacing multiplier 1 and extra 0.
        textLayout = new StaticLayout(text, textPaint,
                Math.max(0, textWidth - getPaddingLeft() - getPaddingRight()),
                Layout.Alignment.ALIGN_NORMAL, 1, 0,
                true);

        int lineCount = textLayout.getLineCount();

        // Both values are reset on every layout, so a tag row from an earlier text does not carry
        // over.
        measuredTextHeight = 0;
        tagY = 0;

        List<LineText> tempLines = new ArrayList<>();

        int start;
        int end; //该行的结束偏移值
        for (int i = 0; i < lineCount; i++) {
            start = textLayout.getLineStart(i);

            end = textLayout.getLineEnd(i);

            LineText line = new LineText();
            line.setStartIndex(start);
            // The end index is inclusive, one less than the StaticLayout line end.
            line.setEndIndex(end - 1);
            line.setText(text.substring(start, end));
            line.setTopOffset(textLayout.getLineTop(i));
            line.setBottomOffset(textLayout.getLineBottom(i));
            // The baseline already includes the top padding, so onDraw can use it as is; the top
            // and bottom offsets do not include it.
            line.setBaseLine(textLayout.getLineBaseline(i) + getPaddingTop());
            line.setWidth(textLayout.getLineWidth(i));
            line.setHeight(line.getBottomOffset() - line.getTopOffset());

            tempLines.add(line);

            // Only the first maxLines lines count. For example, three 24px lines with maxLines 2
            // give 48.
            if (i < maxLines) {
                measuredTextHeight += line.getHeight();
            }
        }
        ellipsisWidth = textPaint.measureText(ellipsis);
        //如果总行数不小于最大行数
        if (lineCount >= maxLines) {

            //取第maxLines行的行宽度
            float maxLineWidth = tempLines.get(maxLines - 1).getWidth();

            //布局宽度
            float layoutWidth = textWidth - getPaddingLeft() - getPaddingRight();

            //indexOfEndWithSpace是省略号加上标签的预留位置

            double indexOfEndWithSpace = ellipsisWidth + (TextUtils.isEmpty(tagText) ? 0 : tagWidth);

            // The space reserved is twice the ellipsis width plus the tag width. With a 12px
            // ellipsis and a 16px tag that is 56px, so a 1000px row whose last line is 960px wide
            // gets shortened.
            indexOfEndWithSpace *= 2;

            // Last line that is shown; the earlier lines stay whole.
            String lineText = tempLines.get(maxLines - 1).getText();

            //需要省略 如果用布局宽度减去第maxLines行的宽度，小于(ellipsisWidth + tagWidth) * 2
            if (layoutWidth - maxLineWidth < indexOfEndWithSpace) {

                //maxLines - 1行有多少个字符就循环多少次
                for (int i = lineText.length() - 1; i >= 0; i--) {
                    //截取剩余的字符串
                    String subText = lineText.substring(0, i);
                    //计算子字符串的宽度
                    float subTextWidth = textPaint.measureText(subText);
                    //如果第maxLines-1行字符串的宽度加上标签和省略号预留的位置正好是一行的宽度
                    // If no prefix leaves the room, the empty one is kept and the ellipsis
                    // starts the line.
                    if (i == 0 || layoutWidth - subTextWidth >= indexOfEndWithSpace) {

                        //省略号开始绘制的点
                        ellipsisX = getPaddingLeft() + subTextWidth;

                        //如果标签不为空
                        if (!TextUtils.isEmpty(tagText)) {
                            // The tag follows directly after the ellipsis.
                            tagX = ellipsisX + ellipsisWidth;

                        }

                        //被省略后的字符
                        ellipsizedText = subText;
                        // Because the loop goes from the longest prefix down, the first prefix
                        // that fits is the longest one that leaves the reserved space.
                        isEllipsized = true;
                        break;
                    }
                }
            } else {//不需要省略
                isEllipsized = false;
                // The last shown line is drawn whole, and tagX becomes its width, which does not
                // include the left padding.
                ellipsizedText = lineText;
                if (!TextUtils.isEmpty(tagText)) {
                    tagX = maxLineWidth;
                }
            }
        } else { //不用省略，在末尾直接拼上标签
            // The text has fewer lines than maxLines, so every line is drawn by the first branch
            // of onDraw and ellipsizedText is not used.
            isEllipsized = false;
            //如果标签不为空，先判断需要移动标签的位置
            if (!TextUtils.isEmpty(tagText)) {
                //如果lineCount的行长度，加上标签的宽度+10dp
                float lineWidth = tempLines.get(lineCount - 1).getWidth();
                // Compares against the full width, padding included. If the tag does not fit, it
                // gets its own row at x 0, with its top at the old text height below the top
                // padding, and the text height is doubled. For example, two 24px lines give a 48px
                // tag top and 96px in total, plus the padding.
                if (lineWidth + tagWidth + BTimeUtils.ResourceCompat.dp2px(10.0F) > textWidth) {
                    tagX = 0;
                    // tagY is set only here (each layout starts it at 0), and onDraw uses it whenever
                    // it is positive.
                    tagY = measuredTextHeight + getPaddingTop();
                    measuredTextHeight += measuredTextHeight;
                } else {
                    // The tag follows the last line's width.
                    tagX = tempLines.get(lineCount - 1).getWidth();
                }
            }
        }

        // The list is swapped in only after all lines are built, so onDraw never sees a
        // half-filled list.
        this.lines = tempLines;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a measure with non-empty text has filled the lines.
        if (lines.size() == 0) return;

        for (int i = 0; i < lines.size(); i++) {

            LineText line = lines.get(i);
            // Lines above the last shown one are drawn whole; the tag is drawn again after each of
            // them at the same tagX and tagY.
            if (i < maxLines - 1) {
                //使用canvas的drawText画单个字符时，无法换行显示。通过StaticLayout绘制文本时，它会自动换行显示，可以是几行的长度等于maxLines的长度
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseLine(), textPaint);

                if (!TextUtils.isEmpty(tagText)) {
                    // Without a tag row, the tag's top is the view height minus the tag height,
                    // the bottom padding and 3dp.
                    int tagTop = getHeight() - tagHeight - getPaddingBottom() - BTimeUtils.ResourceCompat.dp2px(3.0F);

                    tagRect.set(tagX + BTimeUtils.ResourceCompat.dp2px(10.0F),
                            tagY > 0 ? tagY : tagTop,
                            tagX + BTimeUtils.ResourceCompat.dp2px(26.0F),
                            (tagY > 0 ? tagY : tagTop) + BTimeUtils.ResourceCompat.dp2px(16.0F));
                    //绘制标签背景圆角矩形
                    canvas.drawRoundRect(tagRect, 5, 5, tagBgPaint);
                    //绘制标签文字
                    canvas.drawText(tagText, tagX + BTimeUtils.ResourceCompat.dp2px(12.0F), (tagY > 0 ? tagY : tagTop) + BTimeUtils.ResourceCompat.dp2px(12.0F), tagTextPaint);
                }
                //如果索引为最后一行，并且有省略号，绘制省略号
            } else if (i == maxLines - 1) {
                // The ellipsis starts at the left padding plus the prefix width, so it lands right
                // after the prefix drawn next. Lines past maxLines are not drawn at all.
                if (isEllipsized) {
                    canvas.drawText(ellipsis, ellipsisX, line.getBaseLine(), textPaint);
                }
                canvas.drawText(ellipsizedText, getPaddingLeft(), line.getBaseLine(), textPaint);

                if (!TextUtils.isEmpty(tagText)) {
                    int tagTop = getHeight() - tagHeight - getPaddingBottom() - BTimeUtils.ResourceCompat.dp2px(3.0F);

                    tagRect.set(tagX + BTimeUtils.ResourceCompat.dp2px(10.0F),
                            tagY > 0 ? tagY : tagTop,
                            tagX + BTimeUtils.ResourceCompat.dp2px(26.0F),
                            (tagY > 0 ? tagY : tagTop) + BTimeUtils.ResourceCompat.dp2px(16.0F));
                    canvas.drawRoundRect(tagRect, 5, 5, tagBgPaint);

                    canvas.drawText(tagText, tagX + BTimeUtils.ResourceCompat.dp2px(12.0F), (tagY > 0 ? tagY : tagTop) + BTimeUtils.ResourceCompat.dp2px(12.0F), tagTextPaint);
                }
            }

        }
    }
}
