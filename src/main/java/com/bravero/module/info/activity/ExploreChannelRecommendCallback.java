/*
 * Holds one DiscoverRecommendData, a boolean and a ViewObject, all fixed when create is called.
 * Each emitted value is cast to Boolean and passed with those three to the static
 * ExploreChannelListActivity.onLikeResult.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

final class ExploreChannelRecommendCallback
  implements rx.functions.Action1
{
  private final DiscoverRecommendData data;
  /**
   * The flag is passed unchanged to onLikeResult on every emission. A different data, flag or view
   * needs a new callback.
   */
  private final boolean flag;
  private final ViewObject item;
  
  private ExploreChannelRecommendCallback(DiscoverRecommendData data, boolean flag, ViewObject viewObject)
  {
    this.data = data;
    this.flag = flag;
    this.item = viewObject;
  }
  
  public static rx.functions.Action1 create(DiscoverRecommendData data, boolean flag, ViewObject viewObject)
  {
    return new ExploreChannelRecommendCallback(data, flag, viewObject);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a Boolean throws ClassCastException here.
    ExploreChannelListActivity.onLikeResult(this.data, this.flag, this.item, (Boolean)value);
  }
}
