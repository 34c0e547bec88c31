/*
 * Maps Article to and from the ARTICLE table for greenDAO. The ordinals in Properties, the CREATE
 * TABLE column order, the bind slots and the cursor offsets must all agree: property n is bind
 * slot n+1 and cursor column offset+n. Text columns may be NULL and are read back as null. The
 * long and the two booleans are NOT NULL integers, and the booleans are stored as 0 or 1. The key
 * is the article's own string id, so nothing is assigned after insert.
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

/** DAO for table "ARTICLE". */
public class ArticleDao extends AbstractDao<Article, String> {

    public static final String TABLENAME = "ARTICLE";

    public static class Properties {
        /**
         * Each property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is also its column index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Section = new Property(5, String.class, "section", false, "SECTION");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
        public final static Property DateReceived = new Property(8, long.class, "dateReceived", false, "DATE_RECEIVED");
        public final static Property Notification = new Property(9, boolean.class, "notification", false, "NOTIFICATION");
        public final static Property Archive = new Property(10, boolean.class, "archive", false, "ARCHIVE");
    }

    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing ifNotExists adds IF NOT EXISTS, so the statement can run against a schema that
     * already has the table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ARTICLE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,\"SOURCE\" TEXT,\"TITLE\" TEXT,\"LINK\" TEXT,\"AUTHOR\" TEXT," +
                "\"SECTION\" TEXT,\"DATE\" TEXT,\"IMAGE\" TEXT,\"DATE_RECEIVED\" INTEGER NOT NULL ," +
                "\"NOTIFICATION\" INTEGER NOT NULL ,\"ARCHIVE\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // A reused statement keeps earlier bindings, so they are cleared first. A null field is
        // then left unbound and its column receives NULL instead of the previous row's value.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindString(1, entity.getId());
        if (entity.getSource() != null) stmt.bindString(2, entity.getSource());
        if (entity.getTitle() != null) stmt.bindString(3, entity.getTitle());
        if (entity.getLink() != null) stmt.bindString(4, entity.getLink());
        if (entity.getAuthor() != null) stmt.bindString(5, entity.getAuthor());
        if (entity.getSection() != null) stmt.bindString(6, entity.getSection());
        if (entity.getDate() != null) stmt.bindString(7, entity.getDate());
        if (entity.getImage() != null) stmt.bindString(8, entity.getImage());
        // Primitive fields are always bound; each boolean becomes 1 or 0.
        stmt.bindLong(9, entity.getDateReceived());
        stmt.bindLong(10, entity.getNotification() ? 1L : 0L);
        stmt.bindLong(11, entity.getArchive() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Each column is read at
        // offset plus its ordinal, and any nonzero short in the two flag columns becomes true.
        return new Article(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getLong(offset + 8),
                cursor.getShort(offset + 9) != 0,
                cursor.getShort(offset + 10) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Same mapping as the constructor form, but it overwrites an existing instance and leaves
        // its keyword list as it was.
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSection(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDateReceived(cursor.getLong(offset + 8));
        entity.setNotification(cursor.getShort(offset + 9) != 0);
        entity.setArchive(cursor.getShort(offset + 10) != 0);
    }

    /**
     * Returns the existing string id; the SQLite row id plays no part because the key is chosen
     * before insert.
     */
    @Override
    protected final String updateKeyAfterInsert(Article entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Article entity) {
        // Returns null for a null entity as well as for one without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Article entity) {
        // An entity whose id is still null has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
