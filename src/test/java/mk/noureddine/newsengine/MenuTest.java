/*
 * Clicks options-menu items on a MainActivity from TestSupport.main() and follows what they start:
 * the settings screen and its theme, order and history lists, the about dialog, the store links,
 * and the exit path that stops MyService and closes MainActivity.
 */
package mk.noureddine.newsengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu's Settings, Contact us, Rate us and Exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final MainActivity a = TestSupport.main();

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private Intent started(int item) {
        shadowOf(a).clickMenuItem(item);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Takes a string resource id and looks the preference up by that string as key.
     */
    private ListPreference pref(PreferenceFragment f, int key) {
        return (ListPreference) f.findPreference(a.getString(key));
    }

    @Test
    public void settingsChangeThemeAndHoldOrderAndHistory() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, started(R.id.action_settings)).setup().get();
        PreferenceFragment f = (PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content);
        // "dark" sets the default night mode to yes, and "system" sets it to follow the system.
        pref(f, R.string.settings_theme_key).setValue("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        pref(f, R.string.settings_theme_key).setValue("system");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // These entry values are the strings NewsLoaderTest writes for order and history.
        assertEquals("[newest, oldest]", Arrays.toString(pref(f, R.string.settings_order_by_key).getEntryValues()));
        assertEquals("[24h, 48h, week]", Arrays.toString(pref(f, R.string.settings_history_key).getEntryValues()));
    }

    @Test
    public void contactUsShowsAboutAndRateUsOpensTheStore() {
        shadowOf(a).clickMenuItem(R.id.action_contact_us);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The dialog's custom view holds the about text as its second child.
        TextView about = (TextView) ((ViewGroup) shadowOf(d).getView()).getChildAt(1);
        assertEquals(a.getString(R.string.about_text), about.getText().toString());

        // Without an activity check, the market URI intent counts as started.
        assertEquals("market://details?id=mk.noureddine.newsengine", started(R.id.action_rate_us).getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mk.noureddine.newsengine"));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // Once Robolectric checks activities, an intent nothing resolves throws, so the market
        // intent fails and the web store URL, registered as resolvable, is started instead.
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), started(R.id.action_rate_us).getDataString());
    }

    @Test
    public void exitStopsTheServiceAndClosesTheTask() {
        ServiceController<MyService> s = TestSupport.startService();
        // The quit button in the foreground notification's expanded view starts ExitActivity.
        shadowOf(s.get()).getLastForegroundNotification().bigContentView.apply(a, null).findViewById(R.id.buttonQuit).performClick();
        assertEquals(ExitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Clearing recorded services means the next one is the intent ExitActivity sends.
        shadowOf(a.getApplication()).clearStartedServices();
        assertTrue(Robolectric.buildActivity(ExitActivity.class, started(R.id.action_exit)).create().get().isFinishing());
        Intent stop = shadowOf(a.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), stop.getComponent().getClassName());
        // Feeding that intent to the running service makes it stop itself, and MainActivity
        // finishes too.
        s.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(s.get()).isStoppedBySelf());
        assertTrue(a.isFinishing());
    }
}
