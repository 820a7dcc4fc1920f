/*
 * A LinearLayout showing a title, a page counter and a scrollable text block, which the user can
 * drag vertically within stored bounds. setContent sets the text, disables dragging, cancels any
 * pending hideRunnable and registers a global layout listener. The static onContentLaidOut records
 * the layout bounds, pushes them down for text longer than four lines, and posts hideRunnable for
 * 1200 ms. The static hideContent lays the view out at those bounds and sets the drag limit maxY.
 * dispatchTouchEvent moves the view by each pointer delta, clamped by minY, layoutBottom and maxY.
 */
package common.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppLayoutResources;
import com.bravero.resources.AppResources.AppStyleable;

public class TextBottomLayout extends LinearLayout {
    TextView titleText;
    TextView contentText;
    LinearLayout outerLayout;

    private Context hostContext;
    private LinearLayout titleLayout;
    private TextView currentPositionText, sumCountText;
    private View rootView;

    /**
     * Recomputed on every move; dragLeft and dragRight are clamped, but the final layout call
     * keeps the current left and right, so only vertical movement takes effect.
     */
    private int dragLeft;
    private int dragTop;
    private int dragRight;
    private int dragBottom;
    private final String logTag = "BottomLayout";

    private float downX = 0;
    private float downY = 0;

    public void setTtitle(String title) {
        this.titleText.setText(title);
    }

    public void setPositionText(String current, String sumCount) {
        this.currentPositionText.setText(current);
        this.sumCountText.setText(sumCount);
    }

    /**
     * Until dragging is re-enabled, dispatchTouchEvent consumes every event without moving the
     * view or reaching the children. Each call adds one more global layout listener.
     */
    public void setContent(String content) {
        contentOverflow = true;
        this.contentText.setText(content);
        titleText.removeCallbacks(hideRunnable);
        isDraggable = false;
        getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener.create(this));
    }

    /**
     * The body runs once per setContent, because it clears contentOverflow first; later layout
     * passes fall through.
     */
    static void onContentLaidOut(TextBottomLayout layout) {
        if (layout.contentOverflow) {
            layout.contentOverflow = false;
            layout.contentText.getHeight();
            layout.layoutTop = layout.getTop();
            layout.outerTop = layout.outerLayout.getTop();
            layout.layoutBottom = layout.getBottom();
            layout.outerBottom = layout.outerLayout.getBottom();
            // minY is the bottom edge before any shift, the highest point the bottom may be
            // dragged to.
            layout.minY = layout.getBottom();
            // For text over four lines, all four bounds shift down by the measured text height
            // minus collapsedHeight: a 400 px text with collapsedHeight 170 moves them by 230.
            if (layout.contentText.getLineCount() > 4) {
                layout.layoutTop = layout.getTop() + (layout.contentText.getMeasuredHeight() - layout.collapsedHeight);
                layout.layoutBottom = layout.getBottom() + (layout.contentText.getMeasuredHeight() - layout.collapsedHeight);
                layout.outerTop = layout.outerLayout.getTop() + (layout.contentText.getMeasuredHeight() - layout.collapsedHeight);
                layout.outerBottom = layout.outerLayout.getBottom() + (layout.contentText.getMeasuredHeight() - layout.collapsedHeight);
            }
            layout.outerLayout.layout(layout.getLeft(), layout.outerTop, layout.getRight(), layout.outerBottom);
            layout.hideRunnable = LayoutRunnable.create(layout);
            // Posted on titleText because setContent cancels it through the same view.
            layout.titleText.postDelayed(layout.hideRunnable, 1200);
        }
    }

    /**
     * After moving the view to the stored bounds, outerLayout is reset to start at 0 with its
     * measured height, and the view's new top becomes maxY, the lowest top a drag may reach.
     */
    static void hideContent(TextBottomLayout layout) {
        layout.layout(layout.getLeft(), layout.layoutTop, layout.getRight(), layout.layoutBottom);
        layout.outerLayout.layout(layout.getLeft(), 0, layout.getRight(), layout.outerLayout.getMeasuredHeight());
        layout.isDraggable = true;
        layout.maxY = layout.getTop();
    }

    Runnable hideRunnable;

    private DisplayMetrics displayMetrics;
    private int screenWidth = 0;
    private int maxContentHeight = 0;
    /**
     * Package-private so the static helpers can read and write them.
     */
    int minY;
    /**
     * In raw pixels, not scaled by density.
     */
    int collapsedHeight = 170;
    int layoutTop = 0;
    int layoutBottom = 0;
    int outerTop;
    int outerBottom;
    // 最大的Y值
    int maxY = 0;
    boolean contentOverflow = false;
    boolean isDraggable = true;

    public TextBottomLayout(Context context) {
        super(context);
        initLayout(context, null);
    }

    public TextBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public TextBottomLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * Casts context to Activity, so any other context throws ClassCastException.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppStyleable.bot_arr);
        String title = a.getString(AppStyleable.bot_arr_bot_title);
        String content = a.getString(AppStyleable.bot_arr_bot_content);
        a.recycle();
        this.displayMetrics = getResources().getDisplayMetrics();

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(
                AppLayoutResources.layout_text_bottom, this, true);
        titleText = (TextView) rootView
                .findViewById(AppIdResources.bot_title_text);
        contentText = (TextView) rootView
                .findViewById(AppIdResources.bot_content);
        currentPositionText = (TextView) rootView
                .findViewById(AppIdResources.current_position);
        sumCountText = (TextView) rootView
                .findViewById(AppIdResources.sum_count);
        titleLayout = (LinearLayout) rootView
                .findViewById(AppIdResources.title_layout);
        outerLayout = (LinearLayout) rootView
                .findViewById(AppIdResources.outer_layout);
        contentText.setText(content);
        contentText.setMovementMethod(new ScrollingMovementMethod());

        titleText.setText(title);
        this.hostContext = context;

        screenWidth = displayMetrics.widthPixels;
        Rect rect = new Rect();
        Window window = ((Activity) context).getWindow();
        // rect is never filled, so statusBarHeight is 0 and titleBarHeight equals the content
        // view's top.
        int statusBarHeight = rect.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
                .getTop();
        int titleBarHeight = contentViewTop - statusBarHeight;
        maxContentHeight = displayMetrics.heightPixels
                - (statusBarHeight + titleBarHeight);

        // Caps the text at half the available height minus 50 dp: 1920 px available at density 3
        // gives 960 - 150 = 810 px.
        contentText.setMaxHeight(maxContentHeight / 2 - dpToPx(context, 50));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isDraggable) {
            // 禁止拖动的 禁止点击拖动动作
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下的时候
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // downX and downY are reset after each move, so each offset is measured from the
                // previous event and the view follows the finger step by step.
                float offsetX = ev.getRawX() - downX;
                float offsetY = ev.getRawY() - downY;

                dragLeft = (int) (getLeft() + offsetX);
                dragTop = (int) (getTop() + offsetY);
                dragRight = (int) (getRight() + offsetX);
                dragBottom = (int) (getBottom() + offsetY);

                // The clamps run in order, so a later one overrides an earlier one; maxY, checked
                // last, wins over layoutBottom and minY.
                if (dragLeft < 0) {
                    dragLeft = 0;
                    dragRight = getWidth();
                }
                if (dragRight > screenWidth) {
                    dragRight = screenWidth;
                    dragLeft = screenWidth - getWidth();
                }
                // 顶部的Bar肯定不能滑出安全区域

                if (dragTop < 0) {
                    dragTop = 0;
                    dragBottom = getHeight();
                }
                // 底部的bar不能滑出安全区域
                if (dragBottom > layoutBottom) {
                    dragBottom = layoutBottom;
                    dragTop = layoutBottom - getHeight();
                }
                // 最上面不能滑出控件Bottom最小的范围
                if (dragBottom < minY) {
                    dragBottom = minY;
                    dragTop = minY - getHeight();
                }
                // 最后底部不能滑出layout范围
                if (dragTop > maxY) {
                    dragTop = maxY;
                    dragBottom = maxY + getHeight();
                }

                downX = ev.getRawX();
                downY = ev.getRawY();
                // The view stays put while the finger moves down and the text can still scroll up,
                // so the text scrolls first.
                if (contentText.canScrollVertically(-1) && offsetY > 0) {
                    // 内容还能向上滚动时不移动布局
                } else if (dragBottom-dragTop<=getHeight()) {
                    layout(getLeft(), dragTop, getRight(), dragBottom);
                }
                break;

            default:
                break;
        }

        // Children still get every event after the view moves, so the text keeps receiving scroll
        // gestures.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Truncates toward zero: 50 dp at density 2.625 gives 131 px.
     */
    public int dpToPx(Context mcontext, int dp) {
        DisplayMetrics displayMetrics = mcontext.getResources()
                .getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * ScrollingMovementMethod scrolls the TextView itself, so resetting its scroll position brings
     * the text back to its first line.
     */
    public void scrollContentToTop() {
        contentText.scrollTo(0, 0);
    }
}
