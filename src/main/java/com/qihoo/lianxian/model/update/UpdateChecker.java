/*
 * Fetches update info on an IO thread and handles it on the main thread. When the server's version
 * code is above the installed one, it opens the update confirmation. The constructor flags decide
 * whether toasts appear and whether the three-day limit on automatic checks applies. Each
 * startCheck call sends its own request.
 */
package com.qihoo.lianxian.model.update;

import android.app.Activity;

import com.bravero.base_utilities.VersionUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.common.AppInfo;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.net.ApiClient;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 检查版本更新
 */
public class UpdateChecker {

    private Activity mActivity;
    /**
     * Controls only the network-failure and already-latest toasts; the silent early returns ignore
     * it.
     */
    private boolean isToast;
    // 是否是自动检测
    private boolean isAuto;

    /**
     * @param activity
     * @param isToast   是否弹Toast
     * @param isAuto    是否是自动检测
     */
    public UpdateChecker(Activity activity, boolean isToast, boolean isAuto) {
        mActivity = activity;
        this.isToast = isToast;
        this.isAuto = isAuto;
    }

    /**
     * Returns at once; the result reaches the subscriber below on the main thread.
     */
    public void startCheck() {
        ApiClient.getInstance().getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UpdateInfo>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isToast) {
                            // 网络异常
                            ToastUtils.show(R.string.eq);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<UpdateInfo> result) {
                        // A nonzero errno, or an activity that is null or finishing, ends the
                        // check with no toast at all.
                        if (result == null
                                || result.getErrno() != 0
                                || mActivity == null
                                || mActivity.isFinishing()) {
                            return;
                        }

                        UpdateInfo updateInfo = result.getData();
                        long diff = System.currentTimeMillis() - AppInfo.getLastUpdateCheckTime();
                        // 距离上次检测不足3天,不是强制更新,并且是自动检测，则直接退出返回
                        if (diff < 259200000 && 0 == updateInfo.force_update && isAuto) {
                            return;
                        }
                        int vc = VersionUtils.getVersionCode();
                        // A negative installed code falls to the else branch. Installed 12 with
                        // server 13 opens the confirmation; server 12 gives the toast.
                        if (vc >= 0 && updateInfo.version_code > vc) {
                            new UpdateApkHelper(mActivity, updateInfo)
                                    .confirmUpdate(updateInfo.force_update);
                        } else {
                            // 当前已是最新版本，直接提示
                            if (isToast) {
                                ToastUtils.show(R.string.d2);
                            }
                        }
                    }
                });
    }
}
