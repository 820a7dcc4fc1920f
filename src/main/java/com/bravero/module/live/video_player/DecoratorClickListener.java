/*
 * Forwards each view click unchanged to the owning AnchorInfoDialog's onClick; create is the only
 * way to build one, since the constructor is private.
 */
package com.bravero.module.live.video_player;

final class DecoratorClickListener implements android.view.View.OnClickListener {

    private final com.bravero.module.live.video_player.AnchorInfoDialog owner;

    private DecoratorClickListener(com.bravero.module.live.video_player.AnchorInfoDialog owner) {
        this.owner = owner;
    }

    public static android.view.View.OnClickListener create(com.bravero.module.live.video_player.AnchorInfoDialog owner) {
        return new DecoratorClickListener(owner);
    }

    @Override
    public void onClick(android.view.View v) {
        this.owner.onClick(v);
    }
}
