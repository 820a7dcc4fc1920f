/*
 * Subscriber for a punch request made from SwipeNewsDetailActivity. A successful response may open
 * a level dialog and raises the current news item's ding counter, while errors and failed
 * responses are reported by toast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.base_utilities.ToastUtil;

import common.utils.model.ModelBase;
import common.utils.model.PunchModel;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;

class PunchResultSubscriber extends rx.Subscriber<ModelBase<PunchModel>> {
    final SwipeNewsDetailActivity activity;

    PunchResultSubscriber(SwipeNewsDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("点赞失败！");
    }

    @Override
    public void onNext(ModelBase<PunchModel> modelBase) {
        // errno 0 means success. Any other value shows the server's errmsg instead, and the
        // counter is left unchanged.
        if (modelBase.getErrno() == 0) {
            if (modelBase.getData() != null) {
                LevelDialogUtils.showLevelDialog(activity, modelBase.getData().getLevel(), PlayerReleaseAction.create(this, modelBase));
            }
            // The count comes from the model's ding plus one, not from the counter itself, so with
            // ding 12 the display shows 13 however often this runs.
            activity.CURRENT_NEWS_ITEM().dingCounter.setCount(activity.CURRENT_NEWS_ITEM().news.getDing() + 1);
            activity.CURRENT_NEWS_ITEM().updateDingState();
        } else {
            ToastUtil.show(modelBase.getErrmsg());
        }
    }

    static void showInviteDialog(PunchResultSubscriber subscriber, ModelBase modelBase) {
        InviteUtils.showInviteDialog(subscriber.activity, ((PunchModel) modelBase.getData()).getInvite(), PlayerStateAction.getInstance());
    }

    static void showInviteResult(ModelBase modelBase, String text) {
        ToastUtil.show(modelBase.getErrmsg());
    }

}
