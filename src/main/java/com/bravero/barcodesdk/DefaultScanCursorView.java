package com.bravero.barcodesdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame drawn over the camera preview: a dimmed surround, the four corners, a cursor line
 * moving down the frame, and the hint text under it.
 */
public class DefaultScanCursorView extends View {
    private static final long CURSOR_PERIOD_MS = 2000L;
    private final Paint dimPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private Drawable cursor;
    private Drawable[] corners;
    private String hintText;
    private boolean destroyed;

    public DefaultScanCursorView(Context context) {
        this(context, null);
    }

    public DefaultScanCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R2.dimen.scan_hint_textsize));
        hintText = getResources().getString(R2.string.align_qrcode);
        cursor = getResources().getDrawable(R2.drawable.barcode_scan_cursor);
        corners = new Drawable[]{
                getResources().getDrawable(R2.drawable.corner_left_top),
                getResources().getDrawable(R2.drawable.corner_right_top),
                getResources().getDrawable(R2.drawable.corner_left_bottom),
                getResources().getDrawable(R2.drawable.corner_right_bottom)};
    }

    /** The text under the frame. */
    public void setScacnHintText(String text) {
        hintText = text;
        invalidate();
    }

    public String getScanHintText() {
        return hintText;
    }

    /** The frame the code should be placed in, in this view's coordinates. */
    public Rect getFrame() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 3;
        frame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, w, h, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
        int c = Math.max(1, frame.width() / 8);
        corners[0].setBounds(frame.left, frame.top, frame.left + c, frame.top + c);
        corners[1].setBounds(frame.right - c, frame.top, frame.right, frame.top + c);
        corners[2].setBounds(frame.left, frame.bottom - c, frame.left + c, frame.bottom);
        corners[3].setBounds(frame.right - c, frame.bottom - c, frame.right, frame.bottom);
        for (Drawable corner : corners) {
            corner.draw(canvas);
        }
        if (frame.height() > 0) {
            int y = frame.top + (int) (frame.height() * (getDrawingTime() % CURSOR_PERIOD_MS) / CURSOR_PERIOD_MS);
            cursor.setBounds(frame.left, y, frame.right, y + Math.max(2, c / 4));
            cursor.draw(canvas);
        }
        if (hintText != null) {
            canvas.drawText(hintText, w / 2f, frame.bottom + textPaint.getTextSize() * 2, textPaint);
        }
        if (!destroyed) {
            postInvalidateDelayed(40);
        }
    }

    /** Stops the cursor. */
    public void destroy() {
        destroyed = true;
    }
}
