/*
 * Text view that shows a news title in an underlined link colour and opens that news item on
 * click. Also holds a URLSpan subclass that draws without underline.
 */
package com.qihoo.lianxian.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.launcher.NewsDetailLauncher;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

public class HyperlinkTextView extends TextView {

    public HyperlinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * An empty title or a null model returns early, leaving the earlier text and click handler in
     * place.
     */
    public void bindLink(String title, final NewsItemModel linkedNewsModel) {

        if (TextUtils.isEmpty(title) || linkedNewsModel == null) {
            return;
        }

        setText(title);
        setTextColor(getResources().getColor(R.color.a8));
        // setFlags replaces all paint flags, so anti-aliasing has to be set after it or it would
        // be lost.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);// 抗锯齿

        setOnClickListener(view -> openNews(linkedNewsModel, view));

    }

    private void openNews(NewsItemModel newsModel, View view) {
        // Requires the view's context to be a BaseSlidingActivity; any other context fails the
        // cast.
        NewsDetailLauncher.launch((BaseSlidingActivity) getContext(), newsModel, null);
    }

    public static class NoUnderlineSpan extends URLSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        protected NoUnderlineSpan() {
            super((String) null);
        }
    }
}
