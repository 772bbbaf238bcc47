// Stands in for the database layer of the LitePal ORM (not served by any registry): opens the
// database that assets/litepal.xml names, with one table per mapped class, and maps rows to
// objects by reflection. Values always go in as parameters.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens, through get(), the database that the dbname, version and mapping tags of
 * assets/litepal.xml describe, with one table per mapped class, and reads and writes rows by
 * reflection; unlike LitePal, it reads no other tags of that file.
 */
public final class LitePalDb {
    private static SQLiteDatabase db;
    private static Context dbContext;

    private LitePalDb() {
    }

    /** The database of the running application; opened again when the application changes. */
    static synchronized SQLiteDatabase get() {
        Context context = LitePalApplication.context;
        if (db == null || dbContext != context) {
            if (db != null) {
                db.close();
            }
            db = open(context);
            dbContext = context;
        }
        return db;
    }

    private static SQLiteDatabase open(Context context) {
        String name = "litepal.db";
        int version = 1;
        final List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                createTables(database, classes);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                // A version increase only creates tables that are missing, so a field added to a
                // class whose table already exists gets no column, whereas LitePal also alters
                // existing tables to match their classes.
                createTables(database, classes);
            }
        }.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase database, List<String> classes) {
        for (String className : classes) {
            Class<?> type;
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("mapped class not found: " + className, e);
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(")").toString());
        }
    }

    static String table(Class<?> type) {
        return "\"" + type.getSimpleName().toLowerCase() + "\"";
    }

    /**
     * Only String, int, long, boolean, double and float fields and their boxed forms have a column
     * here; any other field, such as a Date, is neither stored nor read, while LitePal stores Date
     * fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** The non-static fields of a supported type, from the class up to LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Inserts the object's fields as a new row and answers its id. */
    public static long insert(Object model) {
        List<Field> fields = fields(model.getClass());
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : fields) {
            if (columns.length() > 0) {
                columns.append(", ");
                marks.append(", ");
            }
            columns.append('"').append(field.getName()).append('"');
            marks.append('?');
        }
        SQLiteStatement statement = get().compileStatement(
                "INSERT INTO " + table(model.getClass()) + " (" + columns + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(model);
                if (value == null) {
                    statement.bindNull(i + 1);
                } else if (value instanceof String) {
                    statement.bindString(i + 1, (String) value);
                } else if (value instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                }
            }
            return statement.executeInsert();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            statement.close();
        }
    }

    /** Rows of the class's table that match the condition (all rows when it is null), oldest first. */
    static <T> List<T> query(Class<T> type, String condition, String[] args) {
        List<T> result = new ArrayList<>();
        String sql = "SELECT * FROM " + table(type) + (condition == null ? "" : " WHERE " + condition) + " ORDER BY id";
        Cursor cursor = get().rawQuery(sql, args);
        try {
            List<Field> fields = fields(type);
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (t == int.class || t == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (t == long.class || t == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (t == double.class || t == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    } else if (t == float.class || t == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    } else {
                        field.set(row, cursor.getInt(index) != 0);
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
