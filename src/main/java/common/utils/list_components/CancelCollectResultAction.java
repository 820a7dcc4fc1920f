/*
 * Handles the server reply to a remove-collect request for one news item, changing the item's
 * collect flag and cache state only when the reply reports success.
 */
package common.utils.list_components;

import com.bravero.base_utilities.ToastUtil;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

class CancelCollectResultAction implements rx.functions.Action1 {
    private final RefactorNewsItemModel model;
    private final String gid;

    public CancelCollectResultAction(RefactorNewsItemModel model, String gid) {
        this.model = model;
        this.gid = gid;
    }

    public static CancelCollectResultAction create(RefactorNewsItemModel model, String gid) {
        return new CancelCollectResultAction(model, gid);
    }

    @Override
    public void call(Object o) {
        ModelBase response = (ModelBase) o;
        // Errno 0 is the only success case; any other value leaves the model untouched and shows a
        // failure toast.
        if (response.getErrno() == 0) {
            ToastUtil.showText("已取消收藏");
            model.getData().setIsCollect(0);
            // Cache removal runs as a separate task on the Android main thread, after the flag has
            // been cleared.
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(CancelCacheAction.create(gid));
        } else {
            ToastUtil.showText("取消收藏失败");
        }

    }
}
