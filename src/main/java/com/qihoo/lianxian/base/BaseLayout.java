/*
 * Abstract FrameLayout whose two constructors both let the subclass build its views and then bind
 * annotated fields with ButterKnife. Each then defers handing the host activity to
 * onActivityReady. The context passed in must be an Activity that also implements com.i.a.a.a.a_2,
 * because subscribe casts it to both.
 */
package com.qihoo.lianxian.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    public BaseLayout(Context context) {
        super(context);

        initLayout(context);
    }

    protected abstract void initViews(Context context);

    public void initLayout(Context context) {
        initViews(context);
        // Binding comes after initViews so the views it creates already exist.
        ButterKnife.bind(this);
        // Posting delays the hand-off to a later pass of the current thread's looper, after
        // construction has returned.
        new Handler()
                .post(() -> subscribe(context));
    }

    protected abstract void onActivityReady(Activity activity);

    // Hands the host activity to onActivityReady on the main thread, bound to its lifecycle
    final void subscribe(Context context) {
        Observable.just(((Activity) context))
                .compose(((com.i.a.a.a.a_2) context).n())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onActivityReady, Throwable::printStackTrace);
    }
}
