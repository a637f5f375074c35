// Stand-in for the afinal library's FinalJson: maps a JSON text onto a class by field name, handing on to Gson.
package net.tsz.afinal;

import com.google.gson.Gson;

public class FinalJson {

    private static final Gson GSON = new Gson();

    public static <T> T changeToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
