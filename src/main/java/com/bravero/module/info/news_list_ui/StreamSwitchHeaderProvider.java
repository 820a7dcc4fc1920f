/*
 * Header provider that supplies one StreamSwitchHeaderVO, labelled with the name passed to the
 * constructor, as a one-element list of view objects. The header is built on the first
 * createViewObjects call and reused afterwards. Its status answers are fixed: source type 0,
 * hasMore true, isLoading false.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;

import java.util.List;

import rx.Observable;

public class StreamSwitchHeaderProvider implements ViewObjectProvider {
   /**
    * Stays null until the first createViewObjects call; clear() is empty, so once set it is kept
    * for the life of the provider.
    */
   private StreamSwitchHeaderVO header;
   private String text;

   public StreamSwitchHeaderProvider(String name) {
      this.text = name;
   }

   @Override
   public void clear() {
   }

   @Override
   public Observable<List<ViewObject>> createViewObjects(Context ctx, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
      // Only the first call's context and factories build the header; later calls return the
      // cached one whatever arguments they bring.
      if (this.header == null) {
         this.header = new StreamSwitchHeaderVO(ctx, this.text, actionDelegateFactory, viewObjectFactory);
         this.header.setText(this.text);
      }

      // Emits a single List that contains just the header.
      return Observable.just(this.header).cast(ViewObject.class).toList();
   }

   @Override
   public int getSourceType() {
      return 0;
   }

   @Override
   public boolean hasMore() {
      return true;
   }

   @Override
   public boolean isLoading() {
      return false;
   }

   @Override
   public void refresh() {
   }
}
