/*
 * Consumes NetSpeedDecorator's polled speeds on the main thread and shows the slow-network warning
 * only after three consecutive readings of 16 or less, counting through the owner's slowCount.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class SpeedTextUpdater implements rx.functions.Action1 {

    private final NetSpeedDecorator owner;

    private SpeedTextUpdater(NetSpeedDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(NetSpeedDecorator owner) {
        return new SpeedTextUpdater(owner);
    }

    @Override
    public void call(java.lang.Object object) {
        java.lang.Long speed = (java.lang.Long) object;
        if (speed != null) {
            // 连续3次网速不高于16kb/s时才显示提示
            if (speed <= 16) {
                owner.slowCount++;
                if (owner.slowCount >= 3) {
                    String netstate = "";
                    netstate = netstate + "网络状态不佳:" + speed + "kb/s";
                    owner.mainView.setVisibility(View.VISIBLE);
                    owner.netText.setText(netstate);
                    owner.slowCount = 0;
                }
            } else {
                owner.slowCount = 0;
                owner.mainView.setVisibility(View.GONE);
            }
        } else {
            owner.mainView.setVisibility(View.GONE);
        }
    }
}
