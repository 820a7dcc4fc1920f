/*
 * Tinker shell application whose constructor names ContentApplicationLike as the delegate and
 * TinkerLoader as the loader class.
 */
package com.qihoo.lianxian.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class ContentApplication extends TinkerApplication {

    public ContentApplication() {
        super(7, "com.qihoo.lianxian.base.ContentApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
