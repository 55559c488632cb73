// Stand-in for de.triplet.simpleprovider.AbstractProvider of the SimpleProvider library
// (de.triplet.simpleprovider:library), which the registry does not serve.
package de.triplet.simpleprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A ContentProvider over one SQLite database whose tables are the nested classes of the subclass
 * that carry {@link Table}; their String constants that carry {@link Column} are the columns.
 * Rows are reached through content://&lt;authority&gt;/&lt;table&gt; and
 * content://&lt;authority&gt;/&lt;table&gt;/&lt;_id&gt;.
 */
public abstract class AbstractProvider extends ContentProvider {

    private static final String ID_COLUMN = "_id";

    /**
     * The open database; null until {@link #onCreate()} has run.
     */
    protected SQLiteDatabase mDatabase;

    private Map<String, TableInfo> tables;

    /**
     * The authority that the content URIs of this provider carry.
     */
    protected abstract String getAuthority();

    /**
     * The schema version; raising it upgrades an existing database.
     */
    protected int getSchemaVersion() {
        return 1;
    }

    /**
     * Called on an upgrade after the tables and columns that are new since oldVersion have been
     * added.
     */
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    protected String getDatabaseFileName() {
        return getClass().getSimpleName().toLowerCase(Locale.US) + ".db";
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        mDatabase = new DatabaseHelper(context).getWritableDatabase();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        Target target = target(uri, null, null);
        String kind = target.id == null ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/";
        return kind + "vnd." + getAuthority() + "." + target.table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = target(uri, selection, selectionArgs);
        Cursor cursor = mDatabase.query(target.table, projection, target.selection, target.selectionArgs, null, null, sortOrder);
        Context context = getContext();
        if (cursor != null && context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = target(uri, null, null);
        if (target.id != null) {
            throw new IllegalArgumentException("Cannot insert into a single row: " + uri);
        }
        long id = mDatabase.insertOrThrow(target.table, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = target(uri, selection, selectionArgs);
        int count = mDatabase.update(target.table, values, target.selection, target.selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = target(uri, selection, selectionArgs);
        int count = mDatabase.delete(target.table, target.selection, target.selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Resolves the table (and the row, when the URI ends in an id) that a URI names. An id becomes
     * the first condition of the selection and the first selection argument.
     */
    private Target target(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || segments.size() > 2) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        String table = segments.get(0).toLowerCase(Locale.US);
        if (!tables().containsKey(table)) {
            throw new IllegalArgumentException("Unknown table in URI: " + uri);
        }
        Target target = new Target();
        target.table = table;
        target.selection = selection;
        target.selectionArgs = selectionArgs;
        if (segments.size() == 2) {
            target.id = segments.get(1);
            target.selection = ID_COLUMN + " = ?" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
            int count = selectionArgs == null ? 0 : selectionArgs.length;
            String[] args = new String[count + 1];
            args[0] = target.id;
            if (count > 0) {
                System.arraycopy(selectionArgs, 0, args, 1, count);
            }
            target.selectionArgs = args;
        }
        return target;
    }

    /**
     * The tables declared by this provider's class and its superclasses, by table name, in
     * declaration order.
     */
    private synchronized Map<String, TableInfo> tables() {
        if (tables == null) {
            Map<String, TableInfo> found = new LinkedHashMap<>();
            for (Class<?> type = getClass(); type != null && type != AbstractProvider.class; type = type.getSuperclass()) {
                for (Class<?> nested : type.getDeclaredClasses()) {
                    Table table = nested.getAnnotation(Table.class);
                    if (table != null) {
                        TableInfo info = new TableInfo(nested, table);
                        found.put(info.name, info);
                    }
                }
            }
            tables = found;
        }
        return tables;
    }

    static String tableName(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.US);
        return name.endsWith("s") ? name : name + "s";
    }

    private static final class Target {
        String table;
        String id;
        String selection;
        String[] selectionArgs;
    }

    private static final class ColumnInfo {
        final String name;
        final Column column;

        ColumnInfo(String name, Column column) {
            this.name = name;
            this.column = column;
        }

        String definition() {
            return name + " " + column.value().name();
        }
    }

    private static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();

        TableInfo(Class<?> type, Table table) {
            name = tableName(type);
            for (Field field : type.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || !Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    columns.add(new ColumnInfo((String) field.get(null), column));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot read column " + field, e);
                }
            }
        }

        String createStatement() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo column = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(column.definition());
                if (column.column.primaryKey()) {
                    sql.append(" PRIMARY KEY");
                }
                if (column.column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            return sql.append(")").toString();
        }
    }

    private final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, getDatabaseFileName(), null, getSchemaVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (TableInfo table : tables().values()) {
                db.execSQL(table.createStatement());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AbstractProvider.this.onUpgrade(db, oldVersion, newVersion);
            for (TableInfo table : tables().values()) {
                Set<String> existing = existingColumns(db, table.name);
                if (existing.isEmpty()) {
                    db.execSQL(table.createStatement());
                    continue;
                }
                for (ColumnInfo column : table.columns) {
                    if (column.column.since() > oldVersion && !existing.contains(column.name.toLowerCase(Locale.US))) {
                        // SQLite cannot add a UNIQUE column, so uniqueness comes from an index.
                        db.execSQL("ALTER TABLE " + table.name + " ADD COLUMN " + column.definition());
                        if (column.column.unique()) {
                            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + table.name + "_" + column.name
                                    + "_unique ON " + table.name + " (" + column.name + ")");
                        }
                    }
                }
            }
        }

        private Set<String> existingColumns(SQLiteDatabase db, String table) {
            Set<String> names = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            return names;
        }
    }
}
