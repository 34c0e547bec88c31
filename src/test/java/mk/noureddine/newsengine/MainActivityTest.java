/*
 * Checks the screen MainActivity builds on first setup: a shown toolbar, four tabs titled in page
 * order over a four-page pager, and a drawer menu whose items follow the same order.
 */
package mk.noureddine.newsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithToolbarTabsAndDrawerMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        String[] titles = {"Home", "Notifications", "Sources", "Keywords"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // The pager's adapter must hold one page per tab.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The first four drawer items map to the four pages in tab order; item 4's submenu starts
        // with the source-filter entry under its default title, and item 5's sources submenu is
        // empty because this test stores nothing.
        int[] pages = {R.id.nav_home, R.id.nav_notification, R.id.nav_sources, R.id.nav_keywords};
        for (int i = 0; i < pages.length; i++) assertEquals(pages[i], menu.getItem(i).getItemId());
        assertEquals(R.id.nav_filter_source, menu.getItem(4).getSubMenu().getItem(0).getItemId());
        assertEquals(activity.getString(R.string.nav_filter), menu.getItem(4).getSubMenu().getItem(0).getTitle().toString());
        assertEquals(0, menu.getItem(5).getSubMenu().size());
    }
}
