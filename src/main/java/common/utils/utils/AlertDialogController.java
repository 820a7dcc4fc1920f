/*
 * Builds and shows a full-screen alert from an AlertInfo as soon as it is constructed, and closes
 * it when the charge service reports points received or a completed charge. The constructor looks
 * up the charge service and registers this object for both notifications before building the
 * dialog. The confirm and close buttons get small listener objects that call back into
 * openButtonUrl, unregisterListeners and the package-visible dialog field. The showing flag is set
 * just before the dialog is shown and cleared by AlertDismissListener on any dismissal.
 */
package common.utils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.bravero.resources.AppResources;
import com.bravero.router.UrlOpener;
import common.service_interface.IChargeService;
import common.utils.CommonWebViewActivity;
import common.utils.model.AlertInfo;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareDialog;

public class AlertDialogController implements IChargeService.ChargeListener, IChargeService.ReceivePointsListener {
    private Context context;
    AlertInfo alertInfo;
    private IChargeService chargeService;
    volatile boolean showing = false;

    public AlertDialogController(Context context, AlertInfo alertInfo) {
        this.context = context;
        this.alertInfo = alertInfo;
        chargeService = UrlOpener.getService("info", "charge_service", IChargeService.class);
        // Registration happens before showDialog, so both callbacks stay registered until one of
        // the paths that calls unregisterListeners runs.
        chargeService.registerNotifyReceivePoints(this);
        chargeService.registerNotify(this);
        showDialog();
    }

    ShareDialog dialog;

    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.alert_dialog, null);
        dialog = new ShareDialog(context, view);
        dialog.setFullScreen(true);
        // Touches outside the dialog do not cancel it, so it normally closes through the close
        // button or a charge-service callback.
        dialog.setCancelOnTouchOutside(false);
        dialog.setAnimationStyle(2);
        dialog.setOnDismissListener(AlertDismissListener.create(this));
        TextView tvTitle = (TextView) view.findViewById(AppResources.AppIdResources.tv_alert_title);
        // Each optional field below (title, subtitle, image, button text) is applied only when
        // non-empty; otherwise the layout's own content stays.
        if (!TextUtils.isEmpty(alertInfo.getTitle())) {
            tvTitle.setText(alertInfo.getTitle());
        }

        TextView tvSubTitle = (TextView) view.findViewById(AppResources.AppIdResources.tv_alert_subtitle);
        if (!TextUtils.isEmpty(alertInfo.getSubtitle())) {
            tvSubTitle.setText(alertInfo.getSubtitle());
        }

        GlideImageView imageView = (GlideImageView) view.findViewById(AppResources.AppIdResources.image_alert);
        if (!TextUtils.isEmpty(alertInfo.getImage())) {
            imageView.loadImage(alertInfo.getImage(), new RequestOptions().optionalFitCenter());
        }

        TextView tvSure = (TextView) view.findViewById(AppResources.AppIdResources.tv_alert_sure);
        if (!TextUtils.isEmpty(alertInfo.getButton().getTips())) {
            tvSure.setText(alertInfo.getButton().getTips());
        }

        tvSure.setOnClickListener(AlertSureClickListener.create(this));
        view.findViewById(AppResources.AppIdResources.iv_alert_close).setOnClickListener(AlertCloseClickListener.create(this));
        // The flag is raised before show(), so it already reads true while the dialog is
        // appearing.
        showing = true;
        dialog.show();
        // The page view is logged with the button URL, the same URL the confirm click logs.
        ActionLogger.logOpenUrlFunction("@page_view", "timestore", "timestore", alertInfo.getButton().getOpen_url(), null);
    }

    // Points and prize links go through the charge service; any other link is opened directly.
    final void openButtonUrl() {
        if (!TextUtils.isEmpty(alertInfo.getButton().getOpen_url())) {
            // The checks run in this order, so a URL containing both markers goes to
            // receivePoints; a URL with neither, such as a plain page link, goes to UrlOpener.
            if (alertInfo.getButton().getOpen_url().contains("call/receive_points")) {
                chargeService.receivePoints(context, alertInfo.getButton().getOpen_url());
            } else if (alertInfo.getButton().getOpen_url().contains("call/receiveprizes")) {
                chargeService.receiveCoupon(context, alertInfo.getButton().getOpen_url());
            } else {
                UrlOpener.open(context, alertInfo.getButton().getOpen_url());
            }
        }
    }

    @Override
    public void onPointsReceived(Boolean isSuccessful) {
        // When the result is false nothing happens: the dialog stays open and both listeners stay
        // registered.
        if (isSuccessful) {
            // The hosting page is reloaded only when the context is a CommonWebViewActivity.
            if (context instanceof CommonWebViewActivity) {
                ((CommonWebViewActivity) context).reload();
            }
            // Listeners are removed before dismissing, so the dialog is dismissed here at most
            // once for this controller.
            unregisterListeners();
            dialog.dismiss();
        }
    }

    // Removes both listeners: on the close button, on received points and on a finished charge.
    final void unregisterListeners() {
        chargeService.unregisterNotifyReceivePoints(this);
        chargeService.unregisterNotify(this);
    }

    @Override
    public void onChargeCompleted(Boolean isSuccessful) {
        // This dismisses whatever isSuccessful is. Both listeners are removed here.
        unregisterListeners();
        dialog.dismiss();
    }

    /**
     * A failed charge leaves the dialog open and the listeners registered.
     */
    @Override
    public void onChargeFailed(Boolean isSuccessful) {

    }
}
