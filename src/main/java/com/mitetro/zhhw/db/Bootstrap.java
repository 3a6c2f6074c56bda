package com.mitetro.zhhw.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Local store for the LiteOrm-annotated beans (Road, Sweeper, Dustbin) in one SQLite database.
 * A bean's table is named by its @Table, its columns by @Column (else the field name); @Ignore
 * fields are left out, the @PrimaryKey field is assigned by SQLite, and @UniqueCombine fields of
 * one group form a unique key, a newer row replacing an older one. Tables are created on first use.
 */
public class Bootstrap {

    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void init(Context context, String name) {
        created.clear();
        db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
    }

    /**
     * Returns every stored row as a new, modifiable list (empty when there are none).
     */
    public static <T> List<T> findAll(Class<T> type) {
        List<Field> fields = fields(type);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(table(type), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(column(field));
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(item, cursor.getInt(i));
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(item, cursor.getLong(i));
                    } else {
                        field.set(item, cursor.getString(i));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void saveAll(Collection<?> items) {
        db.beginTransaction();
        try {
            for (Object item : items) {
                ContentValues values = new ContentValues();
                Field key = null;
                for (Field field : fields(item.getClass())) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                        continue;
                    }
                    Object value = field.get(item);
                    values.put(column(field), value == null ? null : String.valueOf(value));
                }
                long id = db.insertWithOnConflict(table(item.getClass()), null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                if (key != null && key.getType() == int.class) {
                    key.setInt(item, (int) id);
                }
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteAll(Class<?> type) {
        db.delete(table(type), null, null);
    }

    /**
     * The table name, creating the table if it does not exist yet.
     */
    private static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.value() : type.getSimpleName();
        if (!created.add(type)) {
            return name;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        Map<Integer, List<String>> unique = new TreeMap<>();
        List<Field> fields = fields(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(column(field));
            Class<?> t = field.getType();
            boolean integer = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            sql.append(integer ? " INTEGER" : " TEXT");
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            UniqueCombine combine = field.getAnnotation(UniqueCombine.class);
            if (combine != null) {
                if (!unique.containsKey(combine.value())) {
                    unique.put(combine.value(), new ArrayList<String>());
                }
                unique.get(combine.value()).add(column(field));
            }
        }
        for (List<String> columns : unique.values()) {
            sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", columns))
                    .append(")");
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    /**
     * The stored fields of the class and its superclasses: neither static nor @Ignore.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }
}
