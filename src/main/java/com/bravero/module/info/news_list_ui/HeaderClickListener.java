/*
 * Click listener that holds one StreamSwitchHeaderVO and forwards each click, with the clicked
 * view, to StreamSwitchHeaderVO.onHeaderClick.
 */
package com.bravero.module.info.news_list_ui;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
   private final StreamSwitchHeaderVO headerVo;

   private HeaderClickListener(StreamSwitchHeaderVO headerVo) {
      this.headerVo = headerVo;
   }

   /**
    * Each call makes a new listener bound to the given header.
    */
   public static View.OnClickListener create(StreamSwitchHeaderVO headerVo) {
      return new HeaderClickListener(headerVo);
   }

   @Override
   public void onClick(View view) {
      StreamSwitchHeaderVO.onHeaderClick(this.headerVo, view);
   }
}
