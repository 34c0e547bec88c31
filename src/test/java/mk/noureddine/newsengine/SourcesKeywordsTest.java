/*
 * Exercises the Sources tab, AddWebsiteActivity and the Keywords tab end to end: each test calls
 * start() first, which launches MainActivity with English stored and runs MyService, then writes
 * to the in-memory database under users/{uid} or the top-level sources node. After each write or
 * click the main looper is idled so that listeners and local writes settle. Results are read from
 * freshly built adapter rows, from the local store through TestSupport.db, and from the navigation
 * drawer. main is set only by start(), so the helpers that use it need start() to have run.
 */
package mk.noureddine.newsengine;

import static mk.noureddine.newsengine.TestSupport.db;
import static mk.noureddine.newsengine.TestSupport.idle;
import static mk.noureddine.newsengine.TestSupport.source;
import static mk.noureddine.newsengine.TestSupport.text;
import static mk.noureddine.newsengine.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import mk.noureddine.newsengine.model.Keyword;
import mk.noureddine.newsengine.utils.Priority;

/** Sources tab, Add website and Keywords tab, through MainActivity, MyService and the user's node. */
@RunWith(RobolectricTestRunner.class)
public class SourcesKeywordsTest {

    private final Context app = ApplicationProvider.getApplicationContext();
    private MainActivity main;

    /**
     * page is the ViewPager index (2 for sources, 3 for keywords); the list is looked up only
     * after idling, so pending main-looper work has run.
     */
    private ListView start(int page, int list) {
        main = TestSupport.main();
        TestSupport.startService();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        idle();
        return main.findViewById(list);
    }

    /**
     * Builds a fresh row with no recycled view instead of reading the list's children, so it needs
     * no layout pass; each call inflates a new view.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Idling after the click lets the database write and the listeners it triggers run before the
     * caller asserts.
     */
    private static void tap(ListView list, int i, int id) {
        row(list, i).findViewById(id).performClick();
        idle();
    }

    /**
     * Looks only in the submenu of the drawer's sixth item; titles are CharSequences, hence
     * contentEquals.
     */
    private boolean inDrawer(String title) {
        Menu m = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().getItem(5).getSubMenu();
        for (int i = 0; i < m.size(); i++) if (title.contentEquals(m.getItem(i).getTitle())) return true;
        return false;
    }

    @Test
    public void sourcesTabListsFiltersTogglesEditsAndRemoves() {
        ListView list = start(2, R.id.listViewSources);
        user("sources").child("a").setValue(source("a", "English", Priority.Default, false));
        user("sources").child("b").setValue(source("b", "Français", Priority.Normal, true));
        TestSupport.article("a", "k1", "Title");
        idle();
        assertEquals(2, list.getCount());
        assertEquals("Name a", text(row(list, 0), R.id.name_card));
        assertEquals("https://a.example", text(row(list, 0), R.id.url_card));

        RecyclerView langs = main.findViewById(R.id.recyclerViewLangs);
        // A RecyclerView makes no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        langs.measure(0, 0);
        langs.layout(0, 0, 1000, 200);
        assertEquals(2, langs.getAdapter().getItemCount());
        // Clicking the language at position 1 narrows the list to b, the only Français source;
        // clicking it again restores both.
        langs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, list.getCount());
        assertEquals("Name b", text(row(list, 0), R.id.name_card));
        langs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, list.getCount());

        // Source a was added with push off, so one tap must turn it on in the local store.
        tap(list, 0, R.id.push_notification);
        assertTrue(db(s -> s.getSourceDao().load("a")).getPushNotification());

        // Tapping the card opens the edit dialog; the new name must reach the local store, the row
        // and the drawer.
        tap(list, 0, R.id.card_view);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.dialog_source_name)).setText("Renamed");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Renamed", db(s -> s.getSourceDao().load("a")).getName());
        assertEquals("Renamed", text(row(list, 0), R.id.name_card));

        assertTrue(inDrawer("Renamed"));
        // Deleting a removes it from the list, the local store and the drawer, leaving only b.
        tap(list, 0, R.id.source_delete);
        assertEquals(1, list.getCount());
        assertEquals("Name b", text(row(list, 0), R.id.name_card));
        assertNull(db(s -> s.getSourceDao().load("a")));
        assertFalse(inDrawer("Renamed"));
    }

    @Test
    public void addWebsiteListsMissingSourcesOfTheLanguageAndAddsOne() {
        ListView sources = start(2, R.id.listViewSources);
        // Three catalogue sources: the user already has b, and c is in a language other than the
        // stored English, so only a should be offered.
        TestSupport.ref("sources").child("a").setValue(source("a", "English", Priority.Normal, false));
        TestSupport.ref("sources").child("b").setValue(source("b", "English", Priority.Normal, false));
        TestSupport.ref("sources").child("c").setValue(source("c", "Français", Priority.Normal, false));
        user("sources").child("b").setValue(source("b", "English", Priority.Normal, false));
        idle();

        AddWebsiteActivity add = Robolectric.buildActivity(AddWebsiteActivity.class).setup().get();
        idle();
        ListView list = add.findViewById(R.id.list_view_websites);
        View empty = add.findViewById(R.id.empty_view);
        assertEquals(1, list.getCount());
        assertEquals("Name a", text(row(list, 0), R.id.name_card));
        assertEquals(View.GONE, empty.getVisibility());

        // Adding a empties the offer list, shows the empty view and puts a in the Sources tab
        // beside b.
        tap(list, 0, R.id.card_view);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(2, sources.getCount());
        assertEquals("Name a", db(s -> s.getSourceDao().load("a")).getName());
    }

    @Test
    public void keywordsTabListsTogglesRemovesAndAdds() {
        ListView list = start(3, R.id.listViewKeywords);
        user("keywords").push().setValue(new Keyword("Alpha", false));
        idle();
        assertEquals(1, list.getCount());
        assertEquals("Alpha", text(row(list, 0), R.id.keyword));

        // Alpha was pushed with notification off; the tap turns it on in the local store.
        tap(list, 0, R.id.push_notification);
        assertTrue(db(s -> s.getKeywordDao().loadAll()).get(0).getNotification());

        main.addKeyword();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editTextKeyword)).setText("Beta");
        ((Switch) d.findViewById(R.id.switch_notification)).setChecked(true);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, list.getCount());

        // Row 0 is Alpha, so after the delete only Beta remains, keeping the notification flag set
        // in the dialog.
        tap(list, 0, R.id.keyword_delete);
        assertEquals(1, list.getCount());
        Keyword k = db(s -> s.getKeywordDao().loadAll()).get(0);
        assertEquals("Beta", k.getKeyword());
        assertTrue(k.getNotification());
    }

    @Test
    public void addKeywordIgnoresBlankRefusesDuplicateAndOfflineOffersNothing() {
        start(3, R.id.listViewKeywords);
        user("keywords").push().setValue(new Keyword("Beta", false));
        idle();

        main.addKeyword();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editTextKeyword)).setText("  ");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A blank keyword opens no new dialog, so the latest one is still the add dialog.
        assertEquals(d, ShadowAlertDialog.getLatestAlertDialog());

        main.addKeyword();
        d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editTextKeyword)).setText("Beta");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.keyword_already_exists),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The cast selects assertEquals(long, long); the duplicate was not stored.
        assertEquals(1L, (long) db(s -> s.getKeywordDao().count()));

        // Offline, the add dialog shows only its empty view, without the text field or the
        // positive button.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.addKeyword();
        d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.findViewById(R.id.empty_view).isShown());
        assertNull(d.findViewById(R.id.editTextKeyword));
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }
}
