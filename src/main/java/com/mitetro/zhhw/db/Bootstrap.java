package com.mitetro.zhhw.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local store for the LiteOrm-annotated beans (Road, Sweeper, Dustbin) in one SQLite database.
 * A bean's table is named by its @Table and its columns by @Column (other fields are left out);
 * the int @PrimaryKey field is assigned by SQLite, and the @UniqueCombine fields form a unique key,
 * a newer row replacing an older one. Tables are created on first use.
 */
public class Bootstrap {

    /**
     * Set by init; every method here throws until init has run.
     */
    private static SQLiteDatabase db;
    /**
     * Classes whose tables exist in the current database. A new database has none, so init clears
     * this.
     */
    private static final Set<Class<?>> created = new HashSet<>();

    public static void init(Context context, String name) {
        created.clear();
        // A name "x" opens, or creates, the file x.db in the app's databases directory.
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
                // Each bean needs an accessible no-argument constructor, or this ends in
                // IllegalStateException.
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // Throws when a @Column field has no column of that name in the table.
                    int i = cursor.getColumnIndexOrThrow(column(field));
                    // Only int and String are mapped: any field that is not int must take a
                    // String, or set throws.
                    if (field.getType() == int.class) {
                        // A NULL column reads as 0.
                        field.set(item, cursor.getInt(i));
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
                    // The key is left out of the values, so SQLite assigns a new id on every
                    // insert.
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                        continue;
                    }
                    Object value = field.get(item);
                    // Values go in as their String.valueOf text and null as NULL; an int 7 goes in
                    // as "7", which an INTEGER column keeps as 7.
                    values.put(column(field), value == null ? null : String.valueOf(value));
                }
                // REPLACE deletes a row with the same @UniqueCombine values and inserts a new one
                // under a new id.
                long id = db.insertWithOnConflict(table(item.getClass()), null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                // Every saved class needs an int @PrimaryKey field, or this throws. The new id is
                // written back to the bean, and is -1 when the insert failed.
                key.setInt(item, (int) id);
            }
            // All items go in one transaction, so an exception rolls back every insert.
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteAll(Class<?> type) {
        // table() creates the table if needed, so this works before any save.
        db.delete(table(type), null, null);
    }

    /**
     * The table name, creating the table if it does not exist yet.
     */
    private static String table(Class<?> type) {
        // Every stored class needs @Table.
        String name = type.getAnnotation(Table.class).value();
        // add returns false for a type seen already, so the CREATE runs once per type after each
        // init.
        if (!created.add(type)) {
            return name;
        }
        // IF NOT EXISTS keeps the tables already in an existing file.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        List<String> unique = new ArrayList<>();
        List<Field> fields = fields(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(column(field));
            sql.append(field.getType() == int.class ? " INTEGER" : " TEXT");
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                // SQLite never reuses an AUTOINCREMENT id, even after deleteAll.
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            if (field.isAnnotationPresent(UniqueCombine.class)) {
                unique.add(column(field));
            }
        }
        // The UNIQUE clause is always added, so each class needs at least one @UniqueCombine
        // field; columns a and b give UNIQUE (a, b).
        sql.append(", UNIQUE (").append(android.text.TextUtils.join(", ", unique)).append(")");
        db.execSQL(sql.append(")").toString());
        return name;
    }

    /**
     * The stored fields of the class and its superclasses: those with a @Column.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up to Object, so inherited @Column fields are stored too, the class's own fields
        // coming before its superclass's.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    // Lets private fields be read and written.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Field field) {
        return field.getAnnotation(Column.class).value();
    }
}
