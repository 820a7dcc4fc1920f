package common.utils.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.BTimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The list rows' own text views, laid out at a given width and drawn: TopicTextView (a hot topic's
 * title with its tag) and ExpandTextView (a comment's text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextViewsTest {
    private Application app;

    /** A canvas that keeps the texts drawn on it, their colours and the last rounded box (a tag). */
    private static class DrawnCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        RectF box;

        DrawnCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            colors.add(paint.getColor());
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            box = new RectF(rect);
            super.drawRoundRect(rect, rx, ry, paint);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
    }

    /** Lays the view out at the width, as its row does, and draws it. */
    private static DrawnCanvas draw(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        DrawnCanvas canvas = new DrawnCanvas(width, view.getHeight());
        view.draw(canvas);
        return canvas;
    }

    /** The width of the text in the title's default size. */
    private static float titleWidth(String text) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(18);
        return paint.measureText(text);
    }

    @Test
    public void aTitleTooNarrowForTheEllipsisAndTagShowsTheEllipsisAlone() {
        TopicTextView title = new TopicTextView(app);
        title.updateText("abcdefghijkl", "热");
        // narrower than the room kept for the ellipsis and the tag: no part of the last line fits
        DrawnCanvas canvas = draw(title, (int) (titleWidth("...") + BTimeUtils.ResourceCompat.dp2px(16.0F)));
        assertTrue(canvas.texts.toString(), canvas.texts.contains("..."));
    }

    @Test
    public void aTagThatFitsAgainIsDrawnInsideTheShorterTitle() {
        TopicTextView title = new TopicTextView(app);
        int width = (int) titleWidth("abcdefghij") + 10;
        title.updateText("abcdefghij", "热");
        // the tag does not fit after the line: it gets a row of its own
        draw(title, width);

        // a row of the list used again for a short title
        title.updateText("abc", "热");
        DrawnCanvas canvas = draw(title, width);
        assertTrue(canvas.box + " in " + title.getHeight(), canvas.box.bottom <= title.getHeight());
    }

    @Test
    public void aNewTitleOfTheSameSizeIsToBeDrawnAgain() {
        TopicTextView title = new TopicTextView(app);
        title.updateText("abc", "热");
        draw(title, 200);

        // the next frame lays the row out again, at the same size
        title.updateText("xyz", "热");
        title.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        title.layout(0, 0, 200, title.getMeasuredHeight());
        assertTrue(title.isDirty());
    }

    @Test
    public void aPaddedTitleInAHorizontalScrollerIsMeasured() {
        TopicTextView title = new TopicTextView(app);
        title.setPadding(12, 12, 12, 12);
        title.updateText("abc", "热");
        // a horizontal scroller sets no width limit
        title.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(String.valueOf(title.getMeasuredHeight()), title.getMeasuredHeight() > 24);
    }

    @Test
    public void aCommentWithoutItsColourAttributeIsDrawnOpaque() {
        ExpandTextView comment = new ExpandTextView(app);
        comment.setTextAndRelayout("comment");
        DrawnCanvas canvas = draw(comment, 200);
        assertEquals(canvas.texts.toString(), "comment", canvas.texts.get(0));
        assertEquals(255, Color.alpha(canvas.colors.get(0)));
    }
}
