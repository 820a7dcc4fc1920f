package common.utils.utils;

import android.view.View;

import com.bravero.account.user.Invite;

import d.c.d_2;

final class InviteClickListener implements View.OnClickListener {
    private final Invite invite;
    private final d_2 listener;


    private InviteClickListener(Invite invite, d_2 listener) {
        this.invite = invite;
        this.listener = listener;
    }

    public static View.OnClickListener create(Invite invite, d_2 listener) {
        return new InviteClickListener(invite, listener);
    }

    @Override
    public void onClick(View v) {
        InviteUtils.onInviteClick(invite, listener, v);
    }
}
