/*
 * Tests MyService by writing to the realtime database through TestSupport's user(), ref() and
 * article() and reading the local database back through db(). Each test starts the service and
 * idles so its listeners run. The tests check that sources and keywords follow their remote copies
 * and that articles are stored with a receive time. They also check that only keyword matches
 * notify, that the service stays in the foreground until stopped, and that a restart resumes after
 * the last stored article.
 */
package mk.noureddine.newsengine;

import static mk.noureddine.newsengine.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.SubMenu;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.util.Date;
import java.util.TreeSet;

import mk.noureddine.newsengine.broadcast_receiver.NotificationReceiver;
import mk.noureddine.newsengine.model.Article;
import mk.noureddine.newsengine.model.Keyword;
import mk.noureddine.newsengine.model.Source;
import mk.noureddine.newsengine.utils.Priority;

/** MyService as MainActivity starts it, fed through the realtime database. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private final MyApp app = ApplicationProvider.getApplicationContext();

    private Article stored(String key) {
        return db(d -> d.getArticleDao().load(key));
    }

    private TreeSet<String> keys() {
        // A TreeSet sorts ids as text, which matches numeric order here since each test's numbered
        // ids share a digit count.
        TreeSet<String> keys = new TreeSet<>();
        for (Article a : db(d -> d.getArticleDao().loadAll())) keys.add(a.getId());
        return keys;
    }

    private Source addSource(String id, boolean push) {
        Source s = source(id, "English", Priority.Default, push);
        user("sources").child(id).setValue(s);
        // Idles so the service has handled the source before the caller goes on.
        idle();
        return s;
    }

    private long announced() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> NotificationReceiver.class.getName().equals(i.getComponent().getClassName())).count();
    }

    @Test
    public void keepsSourcesInStep() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        startService();
        Source s = addSource("s1", false);
        assertEquals("Name s1", db(d -> d.getSourceDao().load("s1")).getName());
        // The source also appears as the first entry of the drawer's sources submenu in
        // MainActivity.
        SubMenu m = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().getItem(5).getSubMenu();
        assertEquals("Name s1", m.getItem(0).getTitle().toString());
        article("s1", "k1", "One");
        idle();
        assertNotNull(stored("k1"));
        s.setName("Renamed");
        user("sources").child("s1").setValue(s);
        idle();
        assertEquals("Renamed", db(d -> d.getSourceDao().load("s1")).getName());
        user("sources").child("s1").removeValue();
        idle();
        assertNull(db(d -> d.getSourceDao().load("s1")));
        // After the source is removed and re-added, k1 is still stored beside the new k2, so
        // removing a source leaves its articles in place.
        addSource("s1", false);
        article("s1", "k2", "Two");
        idle();
        assertEquals("[k1, k2]", keys().toString());
    }

    @Test
    public void keepsKeywordsInStep() {
        startService();
        // push() makes a unique key, and the local keyword is loaded under that same key.
        DatabaseReference k = user("keywords").push();
        k.setValue(new Keyword("Mars", false));
        idle();
        assertEquals("Mars", db(d -> d.getKeywordDao().load(k.getKey())).getKeyword());
        k.setValue(new Keyword("Mars", true));
        idle();
        assertTrue(db(d -> d.getKeywordDao().load(k.getKey())).getNotification());
        k.removeValue();
        idle();
        // The count comes back boxed, so it is cast for the long overload of assertEquals.
        assertEquals(0L, (long) db(d -> d.getKeywordDao().count()));
    }

    @Test
    public void storesArticlesWithKeyAndTime() {
        startService();
        addSource("s1", false);
        // t is taken before the writes, so the receive time must fall between it and the moment of
        // the check.
        long t = new Date().getTime();
        article("s1", "k1", "One");
        article("s1", "k2", "Two");
        idle();
        Article a = stored("k2");
        assertEquals("Two", a.getTitle());
        assertTrue(a.getDateReceived() >= t && a.getDateReceived() <= new Date().getTime());
        // The last-article record for s1 names the later of its two articles.
        assertEquals("k2", db(d -> d.getLastArticleDao().load("s1")).getArticleId());
    }

    @Test
    public void notifiesKeywordArticleAndNoOther() {
        startService();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        addSource("s1", false);
        // The keyword "mars" is lowercase yet matches "Life on Mars", while "Weather" matches
        // nothing and posts nothing.
        user("keywords").push().setValue(new Keyword("mars", true));
        article("s1", "k1", "Weather");
        idle();
        assertFalse(stored("k1").getNotification());
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals(0, announced());
        article("s1", "k2", "Life on Mars");
        idle();
        Article a = stored("k2");
        assertTrue(a.getNotification());
        assertNotNull(shadowOf(nm).getNotification(1));
        assertEquals(1, announced());
        // The broadcast carries the stored receive time minus 1 as its dateReceived extra.
        assertEquals(a.getDateReceived() - 1, shadowOf(app).getBroadcastIntents().get(0).getLongExtra("dateReceived", 0));
    }

    @Test
    public void runsInForegroundUntilStopAction() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<MyService> c = startService();
        ShadowService s = shadowOf(c.get());
        // The foreground notification uses id 2 and the notification_foreground layout for its
        // expanded view.
        assertEquals(2, s.getLastForegroundNotificationId());
        assertEquals(R.layout.notification_foreground, s.getLastForegroundNotification().bigContentView.getLayoutId());
        // An "ACTION_STOP_SERVICE" intent makes the service stop itself and finishes the
        // MainActivity built above.
        c.withIntent(new Intent("ACTION_STOP_SERVICE")).startCommand(0, 2);
        assertTrue(s.isStoppedBySelf());
        assertTrue(a.isFinishing());
    }

    @Test
    public void restartResumesAfterLastArticle() {
        ServiceController<MyService> c = startService();
        // Twelve articles, k10 to k21, are written before their source exists; adding it stores
        // ten, starting at k12, so the newest ten are kept.
        for (int i = 10; i < 22; i++) article("s1", "k" + i, "T");
        addSource("s1", false);
        assertEquals(10, keys().size());
        assertEquals("k12", keys().first());
        c.destroy();
        article("s1", "k22", "T");
        // k22 is written while the service is down; after the restart both k22 and k23 arrive,
        // giving 10 + 2 = 12 with k23 last.
        startService();
        article("s1", "k23", "T");
        addSource("s2", false);
        user("keywords").push().setValue(new Keyword("a", false));
        idle();
        assertEquals(12, keys().size());
        assertEquals("k23", keys().last());
    }

    @Test
    public void skipsUnknownSourceAndSecondAnnouncement() {
        startService();
        addSource("s1", true);
        // k0 holds only a source field; it is not stored, while k1 and k2 are.
        ref("articles/s1/k0/source").setValue("x");
        article("s1", "k1", "One");
        article("s1", "k2", "Two");
        idle();
        assertEquals("[k1, k2]", keys().toString());
        assertTrue(stored("k2").getNotification());
        // Both articles come from a push source, yet only one announcement is counted.
        assertEquals(1, announced());
    }
}
