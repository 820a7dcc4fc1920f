/*
 * Draws a bitmap clipped to a rounded rectangle or a circle by painting the shape with an
 * anti-aliased BitmapShader, so the bitmap fills the shape instead of being drawn as a plain
 * rectangle. A Drawable given as input is first rendered into a bitmap at its intrinsic size. The
 * rectangle passed to setBounds becomes the shape's area, and alpha and the color filter are
 * applied to the shared paint.
 */
package common.utils.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {
    private Paint paint;
    private int radius;
    private RectF rect;
    private Bitmap bitmap;
    /**
     * 0 draws a rounded rectangle and 1 a circle; any other value draws nothing.
     */
    private int shapeType = 0;

    public RoundedDrawable(Bitmap bitmap, int radius, int shapeType) {
        this.bitmap = bitmap;
        // CLAMP repeats the bitmap's edge pixels wherever the shape reaches past the bitmap.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        this.radius = radius;
        this.shapeType = shapeType;
    }

    public RoundedDrawable(Drawable drawable, int radius, int shapeType) {
        this(toBitmap(drawable), radius, shapeType);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable that is not fully opaque needs the alpha channel of ARGB_8888, while an
        // opaque one fits in the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // draw reads this rect, so bounds must be set before the first draw.
        rect = new RectF(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        switch (shapeType) {
            case 0://圆角矩形
                canvas.drawRoundRect(rect, radius, radius, paint);
                break;
            case 1://圆形
                // The diameter is the bounds width: a width of 100 gives radius 50 centred at (50,
                // 50).
                canvas.drawCircle(rect.width() / 2, rect.width() / 2, rect.width() / 2, paint);
                break;
        }

    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the pixels outside the shape stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
