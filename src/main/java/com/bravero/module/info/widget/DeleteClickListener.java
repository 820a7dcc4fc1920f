/*
 * Handles a tap on the popup's delete text: it dismisses the popup if it is showing, then passes
 * the clicked view to the popup's OnOperateClickListener, which must already be set.
 */
package com.bravero.module.info.widget;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private final OperatePopupWindow popup;

    private DeleteClickListener(OperatePopupWindow popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(OperatePopupWindow popup) {
        return new DeleteClickListener(popup);
    }

    @Override
    public void onClick(View itemView) {
        if (popup.isShowing()) {
            popup.dismiss();
        }

        popup.getOnOperateClickListener().onClick(itemView);
    }
}
