/*
 * Image view that overlays a semi-transparent white arc along its bottom, with a small icon badge
 * centered over it. The icon bitmap is decoded once in the constructor; onDraw scales it on every
 * draw.
 */
package com.qihoo.lianxian.view.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.utils.ActivityUtils;

public class EditChannelIcon extends ImageView {

    private static final int ZERO_PADDING = DensityUtils.dp2px(0);
    private static final int BADGE_SIZE = DensityUtils.dp2px(13);
    private static final int BADGE_MARGIN = DensityUtils.dp2px(10);
    Paint paint;
    Bitmap iconBitmap;

    public EditChannelIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ZERO_PADDING is 0dp, so all four paddings end up 0.
        setPadding(0, 0, ZERO_PADDING, ZERO_PADDING);
        paint = new Paint();
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // ARGB value: white with alpha 0x6A, about 42% opaque.
        paint.setColor(0x6AFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // Angles run clockwise from 3 o'clock, so the 140° sweep from 20° to 160° covers the lower
        // part of the oval. With useCenter false, the fill is the region cut off by the arc's
        // chord.
        canvas.drawArc(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                20, 140, false, paint);
        // The left edge centers a BADGE_SIZE-wide image, and its top sits BADGE_MARGIN plus 5dp
        // above the bottom edge.
        canvas.drawBitmap(ActivityUtils.scaleBitmap(iconBitmap, BADGE_SIZE, BADGE_MARGIN),
                (getWidth() - BADGE_SIZE)/2, getHeight() - BADGE_MARGIN - DensityUtils.dp2px(5), new Paint());
    }

}
