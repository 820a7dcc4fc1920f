/*
 * Implements the adapter's ActionDelegate for recommend items. It holds the
 * ExploreChannelListActivity$1 owner passed to create. Each onAction casts the data to
 * DiscoverRecommendData and forwards the context, position, data and view object to
 * owner.openRecommendUrl.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

final class ExploreChannelRecommendBinder
  implements ActionDelegate
{
  private final ExploreChannelListActivity$1 owner;
  
  private ExploreChannelRecommendBinder(ExploreChannelListActivity$1 owner)
  {
    this.owner = owner;
  }
  
  public static ActionDelegate create(ExploreChannelListActivity$1 owner)
  {
    return new ExploreChannelRecommendBinder(owner);
  }
  
  @Override
  public void onAction(Context context, int position, Object data, ViewObject viewObject)
  {
    // The only difference from ExploreChannelRecommendHandler is this target, openRecommendUrl
    // rather than toggleLikeOrSubscribe. Registering the wrong delegate therefore swaps the two
    // behaviours.
    this.owner.openRecommendUrl(context, position, (DiscoverRecommendData)data, viewObject);
  }
}
