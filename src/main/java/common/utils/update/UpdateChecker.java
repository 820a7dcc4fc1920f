package common.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bravero.base_utilities.ToastUtil;

import common.utils.cache.AppConfigStore;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 检查版本更新: asks the server for the latest version and offers it when it is newer than the
 * installed one. An automatic check is skipped for three days after the last one, unless the update
 * is forced. The callback of check runs when the check is over, whatever its result.
 */
public class UpdateChecker {

    private final Activity mActivity;
    private final boolean isToast;
    // 是否是自动检测
    private final boolean isAuto;

    /**
     * @param isToast 是否弹Toast
     * @param isAuto  是否是自动检测
     */
    public UpdateChecker(Activity activity, boolean isToast, boolean isAuto) {
        mActivity = activity;
        this.isToast = isToast;
        this.isAuto = isAuto;
    }

    /**
     * @param onChecked told the server's update info (null when there is none or the check
     *                  failed) once the check is over; may be null
     */
    public void check(Action1<UpdateInfo> onChecked) {
        ApiClientFactory.getApiOfType(1, ApiService.class).getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    UpdateInfo info = result == null || result.getErrno() == null || result.getErrno() != 0 ? null : result.getData();
                    onResult(info);
                    if (onChecked != null) {
                        onChecked.call(info);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (isToast) {
                        ToastUtil.show("网络异常");
                    }
                    if (onChecked != null) {
                        onChecked.call(null);
                    }
                });
    }

    private void onResult(UpdateInfo updateInfo) {
        if (updateInfo == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        long diff = System.currentTimeMillis() - AppConfigStore.getAppLastUpdateTime();
        // 距离上次检测不足3天,不是强制更新,并且是自动检测，则直接退出返回
        if (diff < 259200000 && 0 == updateInfo.force_update && isAuto) {
            return;
        }
        AppConfigStore.setAppLastUpdateTime(System.currentTimeMillis());
        if (updateInfo.version_code > versionCode()) {
            confirmUpdate(updateInfo);
        } else if (isToast) {
            // 当前已是最新版本
            ToastUtil.show("当前已是最新版本");
        }
    }

    private int versionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * A forced update can't be put off: the dialog has no cancel button and can't be dismissed.
     */
    private void confirmUpdate(UpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本" + (TextUtils.isEmpty(updateInfo.version_name) ? "" : " " + updateInfo.version_name))
                .setMessage(updateInfo.description)
                .setCancelable(updateInfo.force_update == 0)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (!TextUtils.isEmpty(updateInfo.download_url)) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.download_url)));
                    }
                });
        if (updateInfo.force_update == 0) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (updateInfo.force_update != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (!TextUtils.isEmpty(updateInfo.download_url)) {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.download_url)));
                }
            });
        }
    }
}
