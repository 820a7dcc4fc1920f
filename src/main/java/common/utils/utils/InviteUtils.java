package common.utils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.account.user.Invite;
import com.bravero.resources.AppResources;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.dialog.DialogUtils;

public class InviteUtils {
    /**
     * Nothing is shown when invite is null or its message is empty. Confirming submits with empty
     * recipient, tel and address. successAction gets the result and the invite's log id, and
     * errors are only printed.
     */
    public static void showInviteDialog(Context context, Invite invite, rx.functions.Action2<ModelBase, String> successAction) {
        if (invite != null && !TextUtils.isEmpty(invite.getMessage())) {
            DialogUtils.showTwoButtonDialog(context, context.getString(AppResources.AppStringResources.get_tips_title), invite.getMessage(),
                    context.getString(AppResources.AppStringResources.commit_btn_txt3),
                    // confirming the dialog submits the invite with empty recipient details
                    view -> submitInvite(invite.getActivity_gid(), invite.getGift_id(), invite.getLog_id(), "", "", "",
                            InviteModelAction.create(successAction, invite), Throwable::printStackTrace), null, null);
        }
    }

    static void onInviteModel(rx.functions.Action2 successAction, Invite invite, ModelBase result) {
        if (successAction != null) {
            successAction.call(result, invite.getLog_id());
        }
    }

    public static void submitInvite(String activity_gid, String gift_id, String log_id, String recipient, String tel, String address,
                                    rx.functions.Action1<ModelBase> successAction, rx.functions.Action1<Throwable> throwableAction) {
        // Uses API client type 7, the same one used for points requests.
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .receivePrize(activity_gid, gift_id, log_id, recipient, tel, address)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> successAction.call(it), throwable -> throwableAction.call(throwable));
    }
}
