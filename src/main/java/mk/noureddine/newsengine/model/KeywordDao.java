/*
 * Maps Keyword to the KEYWORD table, which has a string id key, nullable text and a NOT NULL flag
 * stored as 0 or 1. Property ordinals, bind slots (ordinal plus one) and cursor columns (offset
 * plus ordinal) must stay aligned, so adding a field means changing all three together with CREATE
 * TABLE.
 */
package mk.noureddine.newsengine.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "KEYWORD". */
public class KeywordDao extends AbstractDao<Keyword, String> {

    public static final String TABLENAME = "KEYWORD";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Notification = new Property(2, boolean.class, "notification", false, "NOTIFICATION");
    }

    public KeywordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"KEYWORD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"KEYWORD\" TEXT,\"NOTIFICATION\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Keyword entity) {
        // Clearing prevents a reused statement from carrying the previous keyword's text into this
        // row when getKeyword is null.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindString(1, entity.getId());
        if (entity.getKeyword() != null) stmt.bindString(2, entity.getKeyword());
        // Binds true as 1 and false as 0; reading treats any nonzero value as true.
        stmt.bindLong(3, entity.getNotification() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Keyword entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Keyword readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2 in the same order as the constructor's
        // parameters.
        return new Keyword(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getShort(offset + 2) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Keyword entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotification(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Keyword entity, long rowId) {
        // The id is fixed before insert, so the SQLite row id is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(Keyword entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Keyword entity) {
        // A keyword built with the two-argument constructor has no id, so it reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
