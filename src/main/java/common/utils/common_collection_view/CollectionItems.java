package common.utils.common_collection_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer row of a list: shows whether more items are loading, failed to load (tap to retry),
 * may be loaded, or are all shown (the full text). A tap goes to the FooterListener for the
 * current status.
 */
public class CollectionItems extends LinearLayout {

    public enum FooterStatus {
        idle, loading, error, full
    }

    /** Taps on the footer, by status; true when the tap was handled. */
    public interface FooterListener {
        boolean onIdleClick();

        boolean onErrorClick();

        boolean onLoadingClick();
    }

    /** Taps on a footer or header row. */
    public interface ClickListener {
        void onClick(CollectionItems view);
    }

    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_ERROR = "加载失败，点击重试";
    private static final String TEXT_IDLE = "点击加载更多";
    private static final String TEXT_FULL = "没有更多了";

    private final ProgressBar progressBar;
    private final TextView textView;
    private FooterStatus status = FooterStatus.idle;
    private FooterListener footerListener;
    private String fullText = TEXT_FULL;

    public CollectionItems(Context context) {
        this(context, null);
    }

    public CollectionItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        progressBar.setId(com.bravero.base.R.id.load_progressBar);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setId(com.bravero.base.R.id.load_label);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(common.utils.common_collection_view.ClickListener.create(this));
        setStatus(FooterStatus.idle);
    }

    public FooterStatus getStatus() {
        return status;
    }

    public void setStatus(FooterStatus status) {
        this.status = status;
        progressBar.setVisibility(status == FooterStatus.loading ? VISIBLE : GONE);
        switch (status) {
            case loading:
                textView.setText(TEXT_LOADING);
                break;
            case error:
                textView.setText(TEXT_ERROR);
                break;
            case full:
                textView.setText(fullText);
                break;
            default:
                textView.setText(TEXT_IDLE);
                break;
        }
    }

    /** The text shown once every item is shown; empty shows nothing. */
    public void setFullText(String fullText) {
        this.fullText = TextUtils.isEmpty(fullText) ? "" : fullText;
        if (status == FooterStatus.full) {
            textView.setText(this.fullText);
        }
    }

    public void setFooterListener(FooterListener footerListener) {
        this.footerListener = footerListener;
    }

    static void handleClick(CollectionItems footer, android.view.View v) {
        FooterListener listener = footer.footerListener;
        if (listener == null) {
            return;
        }
        switch (footer.status) {
            case idle:
                listener.onIdleClick();
                break;
            case error:
                listener.onErrorClick();
                break;
            case loading:
                listener.onLoadingClick();
                break;
            default:
                break;
        }
    }
}
