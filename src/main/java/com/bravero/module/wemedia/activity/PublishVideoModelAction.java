/*
 * Rx success callback that casts each emission to ModelBase and forwards it to
 * IPublishVideoActivity.doPublishVideoSuccess, together with an activity, a WeakReference and a
 * title captured at creation.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

final class PublishVideoModelAction implements Action1{

    /**
     * Held as a strong reference, separate from the WeakReference field.
     */
    private final IPublishVideoActivity activity;
    private final WeakReference reference;
    private final String title;

    private PublishVideoModelAction(IPublishVideoActivity activity, WeakReference reference, String title){
        this.activity = activity;
        this.reference = reference;
        this.title = title;
    }

    public static Action1 create(IPublishVideoActivity activity, WeakReference reference, String title){
        return new PublishVideoModelAction(activity, reference, title);
    }

    @Override
    public void call(Object arg) {
        IPublishVideoActivity.doPublishVideoSuccess(activity, reference, title, (ModelBase)arg);
    }
}
