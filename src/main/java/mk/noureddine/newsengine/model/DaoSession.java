/*
 * Builds one DAO per entity over a shared database connection. Each DAO is registered under its
 * entity class, so the session's generic methods can find it. Each DAO receives its own copy of
 * the config from the map, with an identity scope of the requested type set up on that copy.
 */
package mk.noureddine.newsengine.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one database connection. */
public class DaoSession extends AbstractDaoSession {

    private final ArticleDao articleDao;
    private final KeywordDao keywordDao;
    private final SourceDao sourceDao;
    private final LastArticleDao lastArticleDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        articleDao = new ArticleDao(config(daoConfigMap, ArticleDao.class, type), this);
        keywordDao = new KeywordDao(config(daoConfigMap, KeywordDao.class, type), this);
        sourceDao = new SourceDao(config(daoConfigMap, SourceDao.class, type), this);
        lastArticleDao = new LastArticleDao(config(daoConfigMap, LastArticleDao.class, type), this);
        registerDao(Article.class, articleDao);
        registerDao(Keyword.class, keywordDao);
        registerDao(Source.class, sourceDao);
        registerDao(LastArticle.class, lastArticleDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the shared map's configs untouched, so each session gets its own identity
        // scope. The map must hold an entry for every DAO class created above.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public KeywordDao getKeywordDao() {
        return keywordDao;
    }

    public SourceDao getSourceDao() {
        return sourceDao;
    }

    public LastArticleDao getLastArticleDao() {
        return lastArticleDao;
    }
}
