/*
 * Wraps a FinalDb database file named xxtbkt.db kept in the app cache directory and shares it
 * through one lazily created instance. Saves and updates take the entity itself, while deletes and
 * queries use the class of the object last handed to addClass. addClass must therefore run first,
 * and its choice is shared by every later user of the shared instance.
 */
package com.priritro.payment.utils;

import android.content.Context;
import android.os.Environment;

import java.util.List;

import net.tsz.afinal.FinalDb;

import android.util.Log;

public class FinalDbUtils {
    private FinalDb db;
    private Object obj;
    private static FinalDbUtils finalDbUtils;

    /**
     * Builds the instance on the first call only; later calls ignore the context they pass.
     */
    public static FinalDbUtils getInstace(Context context) {
        if (finalDbUtils == null) {
            finalDbUtils = new FinalDbUtils(context);
        }
        return finalDbUtils;
    }

    /**
     * Only the runtime class of the object is used, by the delete and select methods; returning
     * this lets a call chain, as in getInstace(ctx).addClass(entity).selectAll().
     */
    public FinalDbUtils addClass(Object object) {
        this.obj = object;
        return this;
    }

    public FinalDbUtils(Context context) {
        String cachePath = null;
        // Uses the external cache when external storage is mounted, otherwise the internal cache
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        Log.i("TAG", "cachePath:" + cachePath);
        db = FinalDb.create(context, cachePath, "xxtbkt.db", true);
    }

    public void save(Object obj) {
        db.save(obj);
    }

    public void saveBindId(Object obj) {
        db.saveBindId(obj);
    }

    public void update(Object obj) {
        db.update(obj);
    }

    /**
     * Not wrapped like the selects: an exception here, including one from addClass never having
     * been called, reaches the caller.
     */
    public void deleteByWhere(String where) {
        db.deleteByWhere(obj.getClass(), where);
    }
    public void deleteById(String id) {
        db.deleteById(obj.getClass(), id);
    }

    public void deleteAll() {
        db.deleteAll(obj.getClass());
    }

    /**
     * Any exception from the lookup, including the one raised when addClass was never called,
     * becomes a null result instead of being thrown.
     */
    public List<? extends Object> selectAll() {
        try {
            return db.findAll(obj.getClass());
        } catch (Exception e) {
            return null;
        }
    }

    public List<?extends Object> selectByWhere(String where) {
        try {
            return db.findAllByWhere(obj.getClass(), where);
        } catch (Exception e) {
            return null;
        }
    }

    public Object selectById(int id) {
        try {
            return db.findById(id, obj.getClass());
        } catch (Exception e) {
            return null;
        }
    }
}
