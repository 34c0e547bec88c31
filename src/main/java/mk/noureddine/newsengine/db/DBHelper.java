/*
 * Opens the SQLite file news_engine.db at schema version 1 and wraps it in a greenDAO DaoSession
 * over the article, keyword, source and last-article tables. A caller constructs one, works
 * through getSession, and calls Quit when done. Tables are created on first open.
 */
package mk.noureddine.newsengine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mk.noureddine.newsengine.model.ArticleDao;
import mk.noureddine.newsengine.model.DaoSession;
import mk.noureddine.newsengine.model.KeywordDao;
import mk.noureddine.newsengine.model.LastArticleDao;
import mk.noureddine.newsengine.model.SourceDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/** One connection to the app's database and its DaoSession; each thread opens its own. */
public class DBHelper extends SQLiteOpenHelper {

    private final DaoSession session;

    public DBHelper(Context context, boolean readOnly) {
        super(context, "news_engine.db", null, 1);
        // Opening here runs onCreate on first use, so the tables exist before any DAO is used.
        // getReadableDatabase may still hand back a writable database when one can be opened.
        Database db = new StandardDatabase(readOnly ? getReadableDatabase() : getWritableDatabase());
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(ArticleDao.class, new DaoConfig(db, ArticleDao.class));
        daoConfigMap.put(KeywordDao.class, new DaoConfig(db, KeywordDao.class));
        daoConfigMap.put(SourceDao.class, new DaoConfig(db, SourceDao.class));
        daoConfigMap.put(LastArticleDao.class, new DaoConfig(db, LastArticleDao.class));
        // With IdentityScopeType.None every query builds new entity objects, so entities loaded
        // through different helpers never share state.
        session = new DaoSession(db, IdentityScopeType.None, daoConfigMap);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Database db = new StandardDatabase(sqLiteDatabase);
        // Passing true adds IF NOT EXISTS, so running this on existing tables does not fail.
        ArticleDao.createTable(db, true);
        KeywordDao.createTable(db, true);
        SourceDao.createTable(db, true);
        LastArticleDao.createTable(db, true);
    }

    /**
     * Not called while the version passed to super stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public DaoSession getSession() {
        return session;
    }

    /**
     * Closing also closes the database the session's DAOs use, so the session must not be used
     * afterwards.
     */
    public void Quit() {
        close();
    }
}
