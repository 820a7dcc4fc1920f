/*
 * Requests points for a user action from the API of type 7. When errno is 0, it shows a points
 * toast and then a level dialog whose close button leads to an invite dialog. createPointsToast
 * builds the toast view, choosing the layout and title from the type. For the "app_open_push"
 * action, a push event is also posted on the event bus.
 */
package common.utils.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.resources.AppResources;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.Points;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

public class PointsToast {
    public static View createPointsToast(Context context, int points, int type) {
        View toastView = null;
        // Types 13 and 15 use toast_time_money_tips2; every other type, including unknown ones,
        // uses tips1.
        if (type == 13 || type == 15) {
            toastView = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.toast_time_money_tips2, null);
        } else {
            toastView = LayoutInflater.from(context).inflate(AppResources.AppLayoutResources.toast_time_money_tips1, null);
        }
        ((TextView) toastView.findViewById(AppResources.AppIdResources.tv_integral)).setText("+" + points);
        TextView tvTitle = (TextView) toastView.findViewById(AppResources.AppIdResources.tv_title);
        switch (type) {
            case 11:
                tvTitle.setText(AppResources.AppStringResources.toast_sign_success);
                break;
            case 12:
                tvTitle.setText(AppResources.AppStringResources.toast_receive_push);
                break;
            case 13:
                tvTitle.setText(AppResources.AppStringResources.toast_read_essay);
                break;
            case 14:
                tvTitle.setText(AppResources.AppStringResources.toast_comment_essay);
                break;
            case 15:
                tvTitle.setText(AppResources.AppStringResources.toast_look_video);
                break;
            case 16:
                tvTitle.setText(AppResources.AppStringResources.toast_share_success);
                break;
            case 17:
                tvTitle.setText(AppResources.AppStringResources.toast_interactive_success);
                break;
            // Any type outside 11 to 17 gets the generic title.
            default:
                tvTitle.setText(AppResources.AppStringResources.toast_default);
                break;
        }

        return toastView;
    }

    public static void requestPoints(final boolean isShow, final Context context, final String form_action, String formid, String gid, String news_title, final int type) {
        // "app_open_push" skips the login and empty-field checks. Any other action needs a session
        // that is not logged out and non-empty formid, gid and form_action.
        if ("app_open_push".equals(form_action) || (!UserSession.isLoggedOut() && !TextUtils.isEmpty(formid) && !TextUtils.isEmpty(gid) && !TextUtils.isEmpty(form_action))) {
            ApiClientFactory.getApiOfType(7, ApiService.class)
                    .getPoints(form_action, formid, gid, news_title, true)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ModelBase<Points>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(final ModelBase<Points> result) {
                    // A non-zero errno is ignored entirely, including the push event. Request
                    // errors are only printed in onError.
                    if (result.getErrno().intValue() == 0) {
                        if (result.getData() != null) {
                            // isShow controls only the toast. The level dialog is attempted
                            // regardless, and it shows nothing unless the level is a promotion.
                            if (isShow) {
                                ToastHelper.show(createPointsToast(context, result.getData().getPoints(), type));
                            }
                            // The invite dialog is chained to the level dialog's close button, and
                            // ErrorToastAction toasts the submit result's errmsg.
                            LevelDialogUtils.showLevelDialog(context, result.getData().getLevel(), () -> InviteUtils.showInviteDialog(context, result.getData().getInvite(), ErrorToastAction.getInstance()));
                        }
                        if ("app_open_push".equals(form_action)) {
                            // This is posted whenever errno is 0, even when the data is null.
                            QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_PUSH, "{\"success\":true}"));
                        }
                    }

                }

            });

        }

    }
}
