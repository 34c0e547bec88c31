/*
 * Loads the article list for one screen from the local greenDAO store on a background thread,
 * after first deleting non-archived articles older than the history setting. Each start of loading
 * forces a new load, and loadInBackground runs clearHistory before getArticles, so expired rows
 * are never returned. Preferences select the sort order, an optional single source and the history
 * window. The constructor flags choose between archived articles and articles with a given
 * notification flag.
 */
package mk.noureddine.newsengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Article;
import mk.noureddine.newsengine.model.ArticleDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NewsLoader extends AsyncTaskLoader<List<Article>> {

    private final Context context;
    /**
     * Selects articles with this notification flag when archive is false.
     */
    private final boolean notification;
    /**
     * When true, only archived articles are listed and the notification flag is ignored.
     */
    private final boolean archive;
    private final SharedPreferences sharedPrefs;

    public NewsLoader(@NonNull Context context, boolean notification, boolean archive) {
        super(context);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.notification = notification;
        this.archive = archive;
        this.context = context;
    }

    @Override
    protected void onStartLoading() {
        // Reloads on every start, since no earlier result is kept.
        forceLoad();
    }

    @Override
    public List<Article> loadInBackground() {
        clearHistory();
        return getArticles();
    }

    private List<Article> getArticles() {

        String stringSortBy = context.getString(R.string.settings_order_by_key);
        String sortBy = sharedPrefs.getString(stringSortBy, context.getString(R.string.settings_order_by_default));

        String stringFilterSource = context.getString(R.string.settings_filter_source);
        String filterSource = sharedPrefs.getString(stringFilterSource, null);

        DBHelper dbHelper = new DBHelper(context, true);
        QueryBuilder<Article> qb = dbHelper.getSession().getArticleDao().queryBuilder();
        // Only the oldest value sorts ascending by receipt time; any other value sorts newest
        // first.
        qb = (sortBy.equals(context.getString(R.string.settings_order_by_oldest_value))) ?
                qb.orderAsc(ArticleDao.Properties.DateReceived) :
                qb.orderDesc(ArticleDao.Properties.DateReceived);
        // A null filter, with the preference unset, lists every source.
        if (filterSource != null) qb = qb.where(ArticleDao.Properties.Source.eq(filterSource));
        WhereCondition whereNotification = ArticleDao.Properties.Notification.eq(notification);
        WhereCondition whereArchive = ArticleDao.Properties.Archive.eq(true);
        // Each where call adds a condition, and greenDAO joins them with AND.
        List<Article> data = (archive ? qb.where(whereArchive) : qb.where(whereNotification)).list();
        dbHelper.Quit();

        return data;
    }

    private void clearHistory() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        String history = sharedPrefs.getString(
                context.getString(R.string.settings_history_key),
                context.getString(R.string.settings_history_default));

        DBHelper dbHelper = new DBHelper(context, false);
        QueryBuilder<Article> qb = dbHelper.getSession().getArticleDao().queryBuilder();
        // Moves the cutoff back from now: at 10:00 with the 48h value, the cutoff is 10:00 two
        // days earlier. Any other value leaves the cutoff at the current time.
        if (history.equals(context.getString(R.string.settings_history_24h_value))) {
            calendar.add(Calendar.HOUR_OF_DAY, -24);
        } else if (history.equals(context.getString(R.string.settings_history_48h_value))) {
            calendar.add(Calendar.HOUR_OF_DAY, -48);
        } else if (history.equals(context.getString(R.string.settings_history_week_value))) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        // Archived articles are exempt from this cutoff.
        WhereCondition whereDateExpired = ArticleDao.Properties.DateReceived.lt(calendar.getTimeInMillis());
        // Deletes directly in the database without detaching cached entities from the session.
        qb.where(whereDateExpired, ArticleDao.Properties.Archive.eq(false)).buildDelete().executeDeleteWithoutDetachingEntities();
        dbHelper.Quit();

    }

}
