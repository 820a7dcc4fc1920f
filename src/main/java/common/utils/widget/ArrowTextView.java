/*
 * Text view drawn as a speech bubble. A rounded rectangle fills all but the bottom arrowHeight
 * pixels, a triangle centred below it points down, and the text is drawn over both. Sizes and
 * colour come from styled attributes, and zero sizes are replaced with defaults at the first draw.
 */
package common.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bravero.res.AppResources;

/**
 * 带尖嘴式的TextView
 */
public class ArrowTextView extends TextView {
  private float radius;
  private float arrowWidth;
  private float arrowHeight;
  private int bgColor;

  public ArrowTextView(Context context) {
    super(context);
    initAttributes(context, null);
  }

  public ArrowTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    // With null attrs, the styled array yields the default passed to each getter below.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.ArrowTextView);
    radius = typedArray.getDimension(AppResources.styleable.ArrowTextView_textradius, 0);
    arrowWidth = typedArray.getDimension(AppResources.styleable.ArrowTextView_arrowWidth, 0);
    arrowHeight = typedArray.getDimension(AppResources.styleable.ArrowTextView_arrowInHeight, 0);
    bgColor = typedArray.getColor(AppResources.styleable.ArrowTextView_bg, Color.RED);
    // TypedArray instances are pooled, so the array must be recycled once it has been read.
    typedArray.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Paint paint = new Paint();
    // A colour of 0, which is fully transparent, is treated as unset and drawn red.
    paint.setColor(bgColor == 0 ? Color.RED : bgColor);
    paint.setAntiAlias(true);
    if (radius == 0){
      // Defaults are stored back into the fields, so each is computed once; for example, 5dp at
      // density 2 gives 10px.
      radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }
    if (arrowWidth == 0){
      arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }
    if (arrowHeight == 0){
      arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }
    // Example: a height of 40px and an arrowHeight of 8px give a bubble 32px tall, leaving the
    // bottom 8px for the arrow.
    int perPx = (int) (getHeight() - arrowHeight);
    RectF rect = new RectF(0, 0, getWidth(), perPx);
    canvas.drawRoundRect(rect, radius, radius, paint);

    Path path = new Path();
    path.setFillType(Path.FillType.EVEN_ODD);
    // The division is done on ints before widening, so a width of 101 centres the arrow at 50.
    float center = (getWidth() / 2);
    float arrowStart = center - arrowWidth / 2;
    float arrowEnd = center + arrowWidth / 2;
    float arrowTop = perPx;
    float bottom = getHeight();
    path.moveTo(arrowStart, arrowTop);
    path.lineTo(arrowEnd, arrowTop);
    path.lineTo(center, bottom);
    path.lineTo(arrowStart, arrowTop);
    path.close();
    canvas.drawPath(path, paint);

    // Called last so the text is painted on top of the background shapes.
    super.onDraw(canvas);
  }

}
