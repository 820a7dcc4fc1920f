/*
 * Grid layout manager whose span lookup asks the NewsAdapter for each position's view type. Header
 * rows, footer rows and certain content types take the whole row width; all other items take one
 * span.
 */
package com.qihoo.lianxian.widget.LayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.qihoo.lianxian.adapter.news.NewsAdapter;

public class ContentRVLayoutManager extends GridLayoutManager {

    private NewsAdapter adapter;

    public ContentRVLayoutManager(Context context, int spanCount, NewsAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Uses the constructor's adapter argument, which is the same object stored in the
                // field.
                int itemViewType = adapter.getItemViewType(position);
                if (adapter.isHeaderType(itemViewType)
                        || adapter.isFooterType(itemViewType)) {
                    return getSpanCount();
                }

                if (adapter.isContentType(itemViewType)) {
                    int contentType = adapter.getContentType(position);
                    // these content types take the full row
                    switch (contentType) {
                        case 2:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 12:
                            // Example: with spanCount 3, an item of content type 7 gets 3 spans,
                            // while content type 4 falls through to 1.
                            return getSpanCount();
                    }
                }

                return 1;
            }

        });
    }

}
