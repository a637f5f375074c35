// Stand-in for the afinal library's FinalDb: a small ORM over android.database.sqlite, one table per
// class, one column per field, "id" the primary key; values are bound as parameters.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {

    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The isDebug flag is ignored in this stub, unlike afinal, where setting it logs each SQL
     * statement the database runs.
     */
    public static FinalDb create(Context context, String targetDirectory, String dbName, boolean isDebug) {
        File dir = new File(targetDirectory);
        dir.mkdirs();
        return new FinalDb(SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null));
    }

    public void save(Object entity) {
        insert(entity);
    }

    /** Saves the entity and gives it the id the table assigned. */
    public boolean saveBindId(Object entity) {
        long id = insert(entity);
        if (id < 0) {
            return false;
        }
        try {
            Field field = idField(entity.getClass());
            field.set(entity, field.getType() == long.class || field.getType() == Long.class ? (Object) id : (Object) (int) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public void update(Object entity) {
        ContentValues values = values(entity, false);
        db.update(table(entity.getClass()), values, "id = ?", new String[]{String.valueOf(read(idField(entity.getClass()), entity))});
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        db.delete(table(clazz), where, null);
    }

    public void deleteById(Class<?> clazz, Object id) {
        db.delete(table(clazz), "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where, null);
    }

    public <T> T findById(Object id, Class<T> clazz) {
        List<T> found = query(clazz, "id = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    private long insert(Object entity) {
        return db.insert(table(entity.getClass()), null, values(entity, true));
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = db.query(table(clazz), null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T row = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(row, fromCursor(cursor, column, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The table of the class, made on first use. */
    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        Field id = idField(clazz);
        boolean numericId = id.getType() == int.class || id.getType() == Integer.class
                || id.getType() == long.class || id.getType() == Long.class;
        sql.append("id ").append(numericId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
        for (Field field : fields(clazz)) {
            if (!field.getName().equals(id.getName())) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }

    private ContentValues values(Object entity, boolean forInsert) {
        ContentValues values = new ContentValues();
        Field id = idField(entity.getClass());
        for (Field field : fields(entity.getClass())) {
            Object value = read(field, entity);
            if (field.getName().equals(id.getName()) && forInsert && (value == null || Integer.valueOf(0).equals(value) || Long.valueOf(0).equals(value))) {
                continue;
            }
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    private static Object fromCursor(Cursor cursor, int column, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        }
        return cursor.getString(column);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no id field");
    }

    private static Object read(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
