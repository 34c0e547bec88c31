/*
 * Exercises the Home and Notifications tabs through MainActivity and MyApp's two fragments under
 * Robolectric. store() writes three sources and one article each for s1 and s2. list() waits for a
 * fragment's background load before its RecyclerView is read, and row() and shown() build on it.
 * The tests cover the split between the tabs, one row's content and actions, the drawer's pages
 * and source filter, and night-mode colours.
 */
package mk.noureddine.newsengine;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static mk.noureddine.newsengine.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mk.noureddine.newsengine.databinding.ItemNewsListBinding;
import mk.noureddine.newsengine.fragment.HomeFragment;
import mk.noureddine.newsengine.utils.Priority;
import mk.noureddine.newsengine.utils.Refresh;

/** The Home and Notifications tabs, a row, the drawer's source filter, onResume. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void store() {
        startService();
        // Creates s1 to s3 as Default sources with the last flag true only for s2, whose article
        // "Loud" appears under Notifications while s1's "Quiet" appears under Home.
        for (int i = 1; i < 4; i++) user("sources").child("s" + i).setValue(source("s" + i, "en", Priority.Default, i == 2));
        idle();
        article("s1", "a1", "Quiet");
        article("s2", "b1", "Loud");
        idle();
    }

    private static RecyclerView list(HomeFragment f) throws Exception {
        View v = f.requireView(), loading = v.findViewById(R.id.loading_indicator);
        // Polls at most 500 times 10 ms, about five seconds, while the loading indicator shows;
        // sleeping gives other threads time and idle() runs what they post back.
        for (int i = 0; i < 500 && loading.getVisibility() == VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(GONE, loading.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return v.findViewById(R.id.recycler_view);
    }

    private static int shown(MyApp app) throws Exception {
        return list(app.homeFragment).getAdapter().getItemCount() + list(app.notificationFragment).getAdapter().getItemCount();
    }

    private static ItemNewsListBinding row(HomeFragment f) throws Exception {
        // Binds the first laid-out row, so that list needs at least one article.
        return ItemNewsListBinding.bind(list(f).getChildAt(0));
    }

    @Test
    public void tabsListArticlesByNotificationAndReload() throws Exception {
        MyApp app = (MyApp) main().getApplication();
        View empty = app.homeFragment.requireView().findViewById(R.id.empty_view);
        assertEquals(GONE, list(app.homeFragment).getVisibility());
        assertEquals(VISIBLE, empty.getVisibility());
        store();
        // Clicking the refresh button on Notifications reloads that tab; Home is checked only
        // after ten seconds of main-looper time, and both tabs together then show the two
        // articles.
        app.notificationFragment.requireView().findViewById(R.id.buttonRefresh).performClick();
        assertEquals("Loud", row(app.notificationFragment).titleCard.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Quiet", row(app.homeFragment).titleCard.getText().toString());
        assertEquals(2, shown(app));
        assertEquals(GONE, empty.getVisibility());
    }

    @Test
    public void rowShowsOpensAndSharesItsArticle() throws Exception {
        store();
        MainActivity a = main();
        MyApp app = (MyApp) a.getApplication();
        ItemNewsListBinding b = row(app.homeFragment);
        assertEquals("Name s1", b.sourceCard.getText().toString());
        // Author, section and date are joined with spaces so all three texts are checked in one
        // assertion; the date reads year-month-day then hour:minute.
        assertEquals("Author a1 World 2026-12-17 08:00", b.authorCard.getText() + " " + b.sectionCard.getText() + " " + b.dateCard.getText());
        // The push marker is hidden on the Home row and shown on the Notifications row, matching
        // s2's flag.
        assertEquals(GONE, b.pushNotification.getVisibility());
        assertEquals(VISIBLE, row(app.notificationFragment).pushNotification.getVisibility());

        b.shareImageCard.performClick();
        // Sharing goes through a chooser, so the real share intent is its EXTRA_INTENT; the text
        // is the title, a newline, then the article URL.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quiet\nhttps://s1.example/a1", share.getStringExtra(Intent.EXTRA_TEXT));

        b.cardView.performClick();
        // Clicking the card starts VisitArticleActivity, which starts FinestWebViewActivity; that
        // page's first child is the title view and its second the WebView.
        ActivityController<VisitArticleActivity> visit = Robolectric.buildActivity(VisitArticleActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        VisitArticleActivity v = visit.get();
        ViewGroup page = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(FinestWebViewActivity.class,
                shadowOf(v).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) page.getChildAt(0);
        assertEquals("Quiet", title.getText().toString());
        assertEquals(0xFF112233, ((ColorDrawable) title.getBackground()).getColor());
        WebView webView = (WebView) page.getChildAt(1);
        assertEquals("https://s1.example/a1", shadowOf(webView).getLastLoadedUrl());
        // Once the activity is stopped, a page start queues main-looper work but does not finish
        // it; restarting it is what makes it finish.
        visit.pause().stop();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://s1.example/a1", null);
        assertFalse(shadowOf(getMainLooper()).isIdle());
        assertFalse(v.isFinishing()); // the ad's host
        visit.restart();
        assertTrue(v.isFinishing());

        // An intent holding only a title makes create() alone finish the activity without starting
        // anything.
        v = Robolectric.buildActivity(VisitArticleActivity.class, new Intent().putExtra("title", "x")).create().get();
        assertTrue(v.isFinishing());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void drawerSwitchesPagesAndFiltersBySource() throws Exception {
        store();
        MainActivity a = main();
        MyApp app = (MyApp) a.getApplication();
        Menu menu = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_keywords, 0);
        assertEquals(3, ((TabLayout) a.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());

        Menu sources = menu.getItem(5).getSubMenu();
        // Item 5's submenu holds two entries, and the second has an action view.
        assertEquals(2, sources.size());
        assertNotNull(sources.getItem(1).getActionView());
        String picked = sources.getItem(1).getTitle().toString();
        ((MenuItemImpl) sources.getItem(1)).invoke();
        // Picking that entry copies its title into item 4's filter entry and leaves one of the two
        // articles shown across both tabs; after a sources refresh it is listed first.
        assertEquals(picked, menu.getItem(4).getSubMenu().getItem(0).getTitle().toString());
        assertEquals(1, shown(app));
        app.refresh(Refresh.Sources);
        assertEquals(picked, sources.getItem(0).getTitle().toString());

        // The filter entry itself clears the filter: its title returns to "All sources" and both
        // articles show again.
        menu.performIdentifierAction(R.id.nav_filter_source, 0);
        assertEquals("All sources", menu.getItem(4).getSubMenu().getItem(0).getTitle().toString());
        assertEquals(2, shown(app));

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // The drawer opens without animation; back closes it instead of finishing, and the looper
        // time plus computeScroll() drive the close to its end before the check.
        drawer.openDrawer(GravityCompat.START, false);
        a.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "night")
    public void resumeStylesTabsAndDrawerInNightMode() {
        // Under the night qualifier, the tab text and drawer background are compared to exact ARGB
        // ints.
        MainActivity a = main();
        assertEquals(0xFF9E9E9E, ((TabLayout) a.findViewById(R.id.sliding_tabs)).getTabTextColors().getDefaultColor());
        assertEquals(0xFF1E1E1E, ((ColorDrawable) a.findViewById(R.id.nav_view).getBackground()).getColor());
    }
}
