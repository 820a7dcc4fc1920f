/*
 * Lets Glide load images from a model that builds its URL from the requested size. The first a
 * passes the builder PREFER_ARGB_8888 and an f_2 sized at 500 MB. The second gives glide a
 * SizedUrlLoaderFactory for SizedUrlProvider models read as InputStream. That factory makes a
 * SizedUrlLoader, which casts each model to SizedUrlProvider and asks it for a URL at the target
 * width and height. SizedUrl answers through ImageUtils.buildSizedUrl.
 */
package com.qihoo.lianxian.widget.GlideControl;

import android.content.Context;

import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b.f_2;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;
import com.qihoo.lianxian.utils.ImageUtils;

import java.io.InputStream;

public class CustomImageSizeGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, j builder) {
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);
        // 500 * 1024 * 1024 = 524,288,000, which fits in an int with room to spare.
        builder.a(new f_2(context, 500 * 1024 * 1024));
    }

    @Override
    public void a(Context context, i_2 glide) {
        glide.a(SizedUrlProvider.class, InputStream.class, new SizedUrlLoaderFactory());
    }

    private static class SizedUrlLoaderFactory implements m<SizedUrlProvider, InputStream> {
        @Override
        public l<SizedUrlProvider, InputStream> a(Context context, com.bumptech.glide.load.c.c_2 factories) {
            return new SizedUrlLoader(context);
        }

        @Override
        public void a() {
        }
    }

    public static class SizedUrl implements SizedUrlProvider {
        String url;

        public SizedUrl(String url) {
            this.url = url;
        }

        @Override
        public String getUrl(int width, int height) {
            return ImageUtils.buildSizedUrl(url, width, height);
        }
    }

    public static class SizedUrlLoader extends com.bumptech.glide.load.c.b.a_2 {
        public SizedUrlLoader(Context context) {
            super(context);
        }

        @Override
        protected String b(Object model, int width, int height) {
            // The cast throws ClassCastException for a model that is not a SizedUrlProvider.
            // buildUrl is protected, so a subclass can override it while the cast stays here.
            return buildUrl((SizedUrlProvider) model, width, height);
        }

        protected String buildUrl(SizedUrlProvider model, int width, int height) {
            return model.getUrl(width, height);
        }
    }

    public interface SizedUrlProvider {
        String getUrl(int width, int height);
    }

}
