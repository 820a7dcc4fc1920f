/*
 * Click listener that forwards each click, with the stored Invite and Action2, to
 * InviteUtils.onInviteClick; instances come only from create because the constructor is private.
 */
package common.utils.utils;

import android.view.View;

import com.bravero.account.user.Invite;

import rx.functions.Action2;

final class InviteClickListener implements View.OnClickListener {
    private final Invite invite;
    private final Action2 listener;


    private InviteClickListener(Invite invite, Action2 listener) {
        this.invite = invite;
        this.listener = listener;
    }

    public static View.OnClickListener create(Invite invite, Action2 listener) {
        return new InviteClickListener(invite, listener);
    }

    @Override
    public void onClick(View v) {
        InviteUtils.onInviteClick(invite, listener, v);
    }
}
