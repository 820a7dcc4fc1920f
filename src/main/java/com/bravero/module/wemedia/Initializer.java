/*
 * Registers SubscribeItemFactory with the shared ViewObjectRegistry at application init as the
 * creator for RefactorNewsItemModel data, with ModuleIdSelector as the key extractor and 10 as the
 * key.
 */
package com.bravero.module.wemedia;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.d.ViewObjectRegistry;
import com.bravero.router.UrlOpener;

import common.utils.model.RefactorNewsItemModel;

public class Initializer implements UrlOpener.Initializable {
    @Override
    public void onInit(Context applicationContext) {
        ViewObjectRegistry.getInstance().addKeyedCreator(RefactorNewsItemModel.class,
                ModuleIdSelector.getInstance(), 10, SubscribeItemFactory.getInstance());
    }
}
