/*
 * Inserts articles straight into the local database through DBHelper, changes preferences between
 * loads, and reads NewsLoader's result as a string of ids in order. One test covers newest-first
 * and oldest-first order, the notification and archive flags and the source filter. The other
 * covers how the history setting drops old articles.
 */
package mk.noureddine.newsengine;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Article;

/** NewsLoader's rules over articles stored as MyService stores them. */
@RunWith(RobolectricTestRunner.class)
public class NewsLoaderTest {

    private final Context c = ApplicationProvider.getApplicationContext();

    /**
     * dateReceived is set that many hours before now; each call opens and closes its own DBHelper.
     */
    private void store(String id, String source, int hours, boolean notification, boolean archive) {
        Article a = new Article();
        a.setId(id);
        a.setSource(source);
        a.setDateReceived(System.currentTimeMillis() - hours * 3600000L);
        a.setNotification(notification);
        a.setArchive(archive);
        DBHelper db = new DBHelper(c, false);
        db.getSession().getArticleDao().insert(a);
        db.Quit();
    }

    private void set(int key, String value) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(c.getString(key), value).commit();
    }

    private String load(boolean notification, boolean archive) {
        StringBuilder ids = new StringBuilder();
        for (Article a : new NewsLoader(c, notification, archive).loadInBackground()) ids.append(a.getId());
        return ids.toString();
    }

    @Test
    public void ordersFiltersAndSplitsByFlags() {
        store("a", "s1", 3, false, false);
        store("b", "s2", 2, false, false);
        store("c", "s1", 1, false, false);
        store("n", "s1", 1, true, false);
        store("r", "s2", 2, true, true);
        // By default the newest come first: c (1 h), b (2 h), a (3 h). n and r carry the
        // notification flag and show only in the notification load, and the archive load holds r
        // alone.
        assertEquals("cba", load(false, false));
        assertEquals("nr", load(true, false));
        assertEquals("r", load(false, true));
        set(R.string.settings_order_by_key, "oldest");
        assertEquals("abc", load(false, false));
        set(R.string.settings_filter_source, "s1");
        // Filtering by s1 keeps a and c, leaves n in the notification load and empties the archive
        // load, since r belongs to s2.
        assertEquals("ac", load(false, false));
        assertEquals("n", load(true, false));
        assertEquals("", load(false, true));
    }

    @Test
    public void deletesArticlesOlderThanTheHistory() {
        store("a", "s", 23, false, false);
        store("b", "s", 25, false, false);
        store("d", "s", 49, false, false);
        store("e", "s", 6 * 24, false, true);
        store("f", "s", 8 * 24, false, true);
        // With no history set, even d at 49 hours is listed; 48h drops d and 24h drops b, while
        // archived e and f, six and eight days old, stay through every setting including week.
        assertEquals("abdef", load(false, false));
        set(R.string.settings_history_key, "48h");
        assertEquals("abef", load(false, false));
        set(R.string.settings_history_key, "24h");
        assertEquals("aef", load(false, false));
        set(R.string.settings_history_key, "week");
        assertEquals("ef", load(false, true));
    }
}
