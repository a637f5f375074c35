package com.priritro.appstore.utils;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON arrays of the server's replies as lists of beans.
 */
public class JsonLists {

    /** Each element of the array mapped onto the class. */
    public static <T> List<T> of(JSONArray array, Class<T> clazz) throws JSONException {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            list.add(FinalJson.changeToObject(array.getString(i), clazz));
        }
        return list;
    }
}
