/*
 * Maps Source to the SOURCE table and turns the Priority enum into text through one shared
 * converter, on both write and read. Color, the notification flag and clicks are NOT NULL
 * integers; the other columns may be NULL. Property n is bind slot n+1 and cursor column offset+n,
 * and CREATE TABLE lists the columns in the same sequence. Adding a field therefore means changing
 * Properties, createTable, both bind and read methods, and the Source constructor together.
 */
package mk.noureddine.newsengine.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mk.noureddine.newsengine.utils.Priority;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SOURCE". */
public class SourceDao extends AbstractDao<Source, String> {

    public static final String TABLENAME = "SOURCE";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Lang = new Property(4, String.class, "lang", false, "LANG");
        public final static Property Color = new Property(5, int.class, "color", false, "COLOR");
        /**
         * Typed as String because the column holds the converted name, not the enum itself.
         */
        public final static Property Priority = new Property(6, String.class, "priority", false, "PRIORITY");
        public final static Property PushNotification = new Property(7, boolean.class, "pushNotification", false, "PUSH_NOTIFICATION");
        public final static Property Clicks = new Property(8, int.class, "clicks", false, "CLICKS");
    }

    /**
     * A single converter instance serves both directions for this DAO.
     */
    private final Source.PriorityConverter priorityConverter = new Source.PriorityConverter();

    public SourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SOURCE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"URL\" TEXT,\"ICON\" TEXT,\"LANG\" TEXT," +
                "\"COLOR\" INTEGER NOT NULL ,\"PRIORITY\" TEXT,\"PUSH_NOTIFICATION\" INTEGER NOT NULL ," +
                "\"CLICKS\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Source entity) {
        // Clearing keeps a reused statement from leaving a previous source's text in slots this
        // entity leaves null.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindString(1, entity.getId());
        if (entity.getName() != null) stmt.bindString(2, entity.getName());
        if (entity.getUrl() != null) stmt.bindString(3, entity.getUrl());
        if (entity.getIcon() != null) stmt.bindString(4, entity.getIcon());
        if (entity.getLang() != null) stmt.bindString(5, entity.getLang());
        // Color and clicks are ints and widen to long without loss.
        stmt.bindLong(6, entity.getColor());
        // A null priority leaves slot 7 unbound, so its column is NULL; otherwise the constant's
        // name is stored.
        Priority priority = entity.getPriority();
        if (priority != null) stmt.bindString(7, priorityConverter.convertToDatabaseValue(priority));
        stmt.bindLong(8, entity.getPushNotification() ? 1L : 0L);
        stmt.bindLong(9, entity.getClicks());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Source entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Source readEntity(Cursor cursor, int offset) {
        // Reads the nine columns in property order. A NULL priority column skips the converter and
        // gives null directly.
        return new Source(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : priorityConverter.convertToEntityProperty(cursor.getString(offset + 6)),
                cursor.getShort(offset + 7) != 0,
                cursor.getInt(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, Source entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLang(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColor(cursor.getInt(offset + 5));
        // Same null check as the constructor form, so the converter only ever receives a non-null
        // name from this path.
        entity.setPriority(cursor.isNull(offset + 6) ? null : priorityConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setPushNotification(cursor.getShort(offset + 7) != 0);
        entity.setClicks(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(Source entity, long rowId) {
        // The id is fixed by the caller, so the SQLite row id is not used as the key.
        return entity.getId();
    }

    @Override
    public String getKey(Source entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Source entity) {
        // A source whose id is still null has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
