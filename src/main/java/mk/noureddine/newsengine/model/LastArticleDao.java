/*
 * Maps LastArticle rows to the LAST_ARTICLE table, with one row per source keyed by the source id.
 * Both columns are text. Only the source id is required; a null article id is stored as NULL and
 * read back as null. Bind slot n+1 and cursor column offset+n both refer to property n.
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

/** DAO for table "LAST_ARTICLE". */
public class LastArticleDao extends AbstractDao<LastArticle, String> {

    public static final String TABLENAME = "LAST_ARTICLE";

    public static class Properties {
        /**
         * Because the source id is the primary key, the table holds at most one row per source.
         */
        public final static Property SourceId = new Property(0, String.class, "sourceId", true, "SOURCE_ID");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
    }

    public LastArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LAST_ARTICLE\" (" +
                "\"SOURCE_ID\" TEXT PRIMARY KEY NOT NULL ,\"ARTICLE_ID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastArticle entity) {
        // Clearing first keeps a previous row's article id from staying bound when this one's is
        // null.
        stmt.clearBindings();
        if (entity.getSourceId() != null) stmt.bindString(1, entity.getSourceId());
        if (entity.getArticleId() != null) stmt.bindString(2, entity.getArticleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastArticle entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public LastArticle readEntity(Cursor cursor, int offset) {
        // Reads the source id and then the article id, matching the constructor's parameter order.
        return new LastArticle(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, LastArticle entity, int offset) {
        entity.setSourceId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(LastArticle entity, long rowId) {
        // The key is the source id, set before insert; the row id is not used.
        return entity.getSourceId();
    }

    @Override
    public String getKey(LastArticle entity) {
        return entity != null ? entity.getSourceId() : null;
    }

    @Override
    public boolean hasKey(LastArticle entity) {
        // A row without a source id has no key.
        return entity.getSourceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
