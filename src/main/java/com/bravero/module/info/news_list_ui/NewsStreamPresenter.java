/*
 * News-stream presenter that keeps InfoStreamPresenter's construction and start logic, then fills
 * the creator registry used to turn stream items into view objects. Each RefactorNewsItemModel
 * registration combines the item class, a module extractor, an Integer key and a creator, while
 * NewsItemInfoMoreModel is registered by class alone. Because the registrations are made inside
 * start(), they exist only after start() has run.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.InfoStreamContract.InfoStreamView;

import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;

public class NewsStreamPresenter extends InfoStreamPresenter {
   /**
    * Forwards the stream view, data source, header provider and merge strategy to
    * InfoStreamPresenter unchanged.
    */
   public NewsStreamPresenter(Context ctx, InfoStreamView streamView, com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource dataSource, ViewObjectProvider headerProvider, MergeStrategy mergeStrategy) {
      super(streamView, dataSource, headerProvider, mergeStrategy);
   }

   @Override
   public void start() {
      super.start();
      // Each module type of a news item is rendered by its own view object creator
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NormalRightImageModuleKey.getInstance(), Integer.valueOf(1), NormalRightImageViewFactory2.getInstance());
      // Each extractor class shown in this package has the same body, returning the item's
      // getModule(), so these registrations differ in their Integer and creator; key 2, for
      // example, pairs SecondEntryModuleKey with TwoTextBelowImageViewFactory2.
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, SecondEntryModuleKey.getInstance(), Integer.valueOf(2), TwoTextBelowImageViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorGz.getInstance(), Integer.valueOf(3), TextOverImageViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorHb.getInstance(), Integer.valueOf(4), TextBelowImageViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorHd.getInstance(), Integer.valueOf(5), ThreeImageViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BannerImageModuleKey.getInstance(), Integer.valueOf(6), BannerImageViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsGroupModuleKey.getInstance(), Integer.valueOf(7), NewsGroupViewFactory2.getInstance());
      // Keys 8 and 9 both reach RecyclableWebViewFactory, through createTemplate for 8 and
      // createCommon for 9.
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, RecyclableWebViewModuleKey.getInstance(), Integer.valueOf(8), RecyclableWebViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, RecyclableWebViewAltModuleKey.getInstance(), Integer.valueOf(9), RecyclableWebViewAltFactory.getInstance());
      // The Integer keys are not consecutive (10, 11, 13 to 15, 18, 19, 21 and 23 to 25 are not
      // registered here), and each key used appears in only one registration.
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, VideoPlayModuleKey.getInstance(), Integer.valueOf(12), VideoPlayNewsViewFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, HomeModuleNewsGroupModuleKey.getInstance(), Integer.valueOf(16), HomeModuleNewsGroupFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, HotTopicModuleKey.getInstance(), Integer.valueOf(17), HotTopicNewsFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NormalImageModuleKey.getInstance(), Integer.valueOf(20), NormalImageViewFactory2.getInstance());
      // The only registration without an extractor or key: NewsItemInfoMoreModel items are matched
      // on class alone and go to HomeModuleNewsMoreFactory2, which casts to that class.
      this.registerViewObjectCreator(NewsItemInfoMoreModel.class, HomeModuleNewsMoreFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, GovAffModuleKey.getInstance(), Integer.valueOf(22), SelectInfoBannerGroupFactory2.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, SpecialTopTextModuleKey.getInstance(), Integer.valueOf(26), SpecialTopTextViewFactory.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, HotNewsTextModuleKey.getInstance(), Integer.valueOf(27), HotNewsTextViewFactory.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorHg.getInstance(), Integer.valueOf(28), TimeColumnViewFactory.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorHi.getInstance(), Integer.valueOf(29), DeepProjectViewFactory.getInstance());
      this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractorHk.getInstance(), Integer.valueOf(30), NormalNoneImageViewFactory3.getInstance());
   }
}
