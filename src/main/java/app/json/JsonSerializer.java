package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON wrapper over Gson. The Type overloads serve generic types such as maps, whose
 * element types a Class cannot carry.
 */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public String serialize(Object src) {
        return toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return GSON.toJson(src, typeOfSrc);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
