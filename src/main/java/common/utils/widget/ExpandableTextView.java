package common.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text that shows its first COLLAPSED_LINES lines; a tap shows it whole, another tap folds it
 * again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> post(expanded ? CollapseRunnable.create(this) : ExpandRunnable.create(this)));
    }

    static void expand(ExpandableTextView view) {
        view.expanded = true;
        view.setMaxLines(Integer.MAX_VALUE);
    }

    static void collapse(ExpandableTextView view) {
        view.expanded = false;
        view.setMaxLines(COLLAPSED_LINES);
    }
}
