/*
 * Holds shared Gson instances for JSON conversion. defaultGson writes and reads dates as
 * "yyyy-MM-dd HH:mm:ss" and backs all three public helpers. uriGson registers UriTypeAdapter,
 * which writes a Uri as its string form and reads it back with Uri.parse.
 */
package common.utils.utils;

import android.net.Uri;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    public static final Gson defaultGson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * The public helpers use defaultGson, so Uri values go through the adapter only when uriGson
     * is used.
     */
    private static Gson uriGson = new com.google.gson.GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();

    public static String toJson(Object object) {
        return defaultGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> beanClass) {
        return defaultGson.fromJson(json, beanClass);
    }

    public static <T> T fromJson(String json, Type type) {
        return defaultGson.fromJson(json, type);
    }

    /**
     * The deserializer side is a raw type, so deserialize returns Object and hands the work to
     * parseUri.
     */
    public static class UriTypeAdapter implements com.google.gson.JsonDeserializer, com.google.gson.JsonSerializer<Uri> {


        @Override
        public com.google.gson.JsonElement serialize(Uri src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
            return new com.google.gson.JsonPrimitive(src.toString());
        }

        @Override
        public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            return parseUri(json, typeOfT, context);
        }

        public Uri parseUri(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            return Uri.parse(json.getAsString());
        }
    }
}
