package common.utils.utils;

import android.net.Uri;

import com.b.a.f;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * Dates are written and read in the pattern "yyyy-MM-dd HH:mm:ss", e.g. "2000-01-31 08:05:00".
     */
    public static final f defaultGson = new com.b.a.g().a("yyyy-MM-dd HH:mm:ss").a();
    private static f uriGson = new com.b.a.g().a(Uri.class, new UriTypeAdapter()).a();

    public static String toJson(Object object) {
        return defaultGson.a(object);
    }

    public static <T> T fromJson(String json, Class<T> beanClass) {
        return defaultGson.a(json, beanClass);
    }

    public static <T> T fromJson(String json, Type type) {
        return defaultGson.a(json, type);
    }

    /**
     * Stores a Uri as its string form. Reading it back goes through Uri.parse.
     */
    public static class UriTypeAdapter implements com.b.a.k, com.b.a.t<Uri> {


        @Override
        public com.b.a.l a(Uri src, Type typeOfSrc, com.b.a.s context) {
            return new com.b.a.r(src.toString());
        }

        @Override
        public Object a(com.b.a.l json, Type typeOfT, com.b.a.j context) throws com.b.a.p {
            return parseUri(json, typeOfT, context);
        }

        public Uri parseUri(com.b.a.l json, Type typeOfT, com.b.a.j context) throws com.b.a.p {
            return Uri.parse(json.b());
        }
    }
}
