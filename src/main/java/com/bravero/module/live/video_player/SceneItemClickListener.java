/*
 * A click listener for one item of the scene list. It binds the adapter and the item's position
 * when it is created, then forwards both, with the clicked view, to
 * LiveSceneAdapter.onSceneItemClick.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class SceneItemClickListener implements View.OnClickListener {

  private final com.bravero.module.live.video_player.LivePlayerScenePanel.LiveSceneAdapter adapter;
  /**
   * Captured once at creation and never updated, so a click always reports this value even if the
   * list changes afterwards.
   */
  private final int position;

  private SceneItemClickListener(com.bravero.module.live.video_player.LivePlayerScenePanel.LiveSceneAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(com.bravero.module.live.video_player.LivePlayerScenePanel.LiveSceneAdapter adapter, int position) {
    return new SceneItemClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    com.bravero.module.live.video_player.LivePlayerScenePanel.LiveSceneAdapter.onSceneItemClick(adapter, position, view);
  }
}
