// Stand-in for DBFlow 5 (com.github.agrosner.dbflow), not served by any registry here: models are stored in Android's SQLite by reflection over their fields.
package com.dbflow5.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbflow5.annotation.Database;
import com.dbflow5.annotation.PrimaryKey;
import com.dbflow5.annotation.Table;
import com.dbflow5.database.DatabaseWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of a @Database class. A table is created on first use from its model's fields (String,
 * int, long, boolean, float, double and their boxes); values always go as parameters.
 */
public class DBFlowDatabase implements DatabaseWrapper {
    private static final List<Class<?>> INTEGERS = List.of(int.class, Integer.class, long.class, Long.class, boolean.class, Boolean.class);
    private static final List<Class<?>> REALS = List.of(float.class, Float.class, double.class, Double.class);
    private SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<>();

    void open(Context context, Class<?> definition) {
        Database d = definition.getAnnotation(Database.class);
        String name = d != null && !d.name().isEmpty() ? d.name() : definition.getSimpleName();
        // Both callbacks are empty, so raising the version changes no table and tables are created
        // only by db() on first use, unlike DBFlow, whose helper creates its tables in onCreate
        // and runs migrations on upgrade.
        helper = new SQLiteOpenHelper(context, name + ".db", null, d != null ? d.version() : 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    void close() {
        helper.close();
    }

    private static String table(Class<?> model) {
        Table t = model.getAnnotation(Table.class);
        return "`" + (t != null && !t.name().isEmpty() ? t.name() : model.getSimpleName()) + "`";
    }

    private static String type(Class<?> t) {
        return t == String.class ? "TEXT" : INTEGERS.contains(t) ? "INTEGER" : REALS.contains(t) ? "REAL" : null;
    }

    private static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && type(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static boolean isAuto(Field f) {
        PrimaryKey key = f.getAnnotation(PrimaryKey.class);
        return key != null && key.autoincrement();
    }

    private synchronized SQLiteDatabase db(Class<?> model) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(model)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(model) + " (");
            List<String> keys = new ArrayList<>();
            for (Field f : columns(model)) {
                sql.append('`').append(f.getName()).append("` ").append(type(f.getType()));
                if (isAuto(f)) sql.append(" PRIMARY KEY AUTOINCREMENT");
                else if (f.isAnnotationPresent(PrimaryKey.class)) keys.add("`" + f.getName() + "`");
                sql.append(", ");
            }
            sql.append(keys.isEmpty() ? "" : "PRIMARY KEY(" + String.join(", ", keys) + "), ");
            db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        }
        return db;
    }

    @Override
    public boolean save(Object model) {
        try {
            ContentValues values = new ContentValues();
            Field auto = null;
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (isAuto(f) && (v == null || ((Number) v).longValue() == 0)) auto = f;
                else if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v);
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Integer || v instanceof Long) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), ((Number) v).doubleValue());
            }
            // Save always inserts with REPLACE, so a row with the same key is deleted and inserted
            // anew; DBFlow's save instead updates an existing row in place and inserts only when
            // none exists.
            long id = db(model.getClass()).insertWithOnConflict(table(model.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (auto != null && id != -1) {
                if (auto.getType() == int.class || auto.getType() == Integer.class) auto.set(model, (int) id);
                else auto.set(model, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean delete(Object model) {
        try {
            List<String> where = new ArrayList<>();
            List<String> args = new ArrayList<>();
            for (Field f : columns(model.getClass())) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    where.add("`" + f.getName() + "` = ?");
                    Object v = f.get(model);
                    args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
                }
            }
            return !where.isEmpty() && db(model.getClass()).delete(table(model.getClass()), String.join(" AND ", where), args.toArray(new String[0])) > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T> List<T> queryList(Class<T> model) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = db(model).query(table(model), null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                for (Field f : columns(model)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
                    else f.set(row, c.getDouble(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
