/*
 * Application object shared by the screens. It keeps references to the main activity and its
 * fragments so background code can trigger UI updates. Enables Firebase offline persistence and
 * sets the app-wide night mode from preferences at startup. Home and notification refreshes are
 * debounced through two ten-second timers. Refresh requests are acted on only while the main
 * activity is resumed.
 */
package mk.noureddine.newsengine;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.database.FirebaseDatabase;

import mk.noureddine.newsengine.fragment.HomeFragment;
import mk.noureddine.newsengine.fragment.KeywordsFragment;
import mk.noureddine.newsengine.fragment.NotificationFragment;
import mk.noureddine.newsengine.fragment.SourcesFragment;
import mk.noureddine.newsengine.model.Source;
import mk.noureddine.newsengine.utils.Refresh;

public class MyApp extends Application {

    /**
     * Set by MainActivity.onCreate. Each of these references is null-checked before use here.
     */
    public MainActivity mainActivity;
    public HomeFragment homeFragment;
    public NotificationFragment notificationFragment;
    public SourcesFragment sourcesFragment;
    public KeywordsFragment keywordsFragment;
    private final int timerDelay = 10000;

    /**
     * A 10000 ms total with a 10000 ms interval makes the timer a plain one-shot delay: onFinish
     * runs once, 10 s after start.
     */
    private final CountDownTimer homeRefreshTimer = new CountDownTimer(timerDelay, timerDelay) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // The resumed check is repeated at fire time because the activity may have paused
            // during the delay.
            if (homeFragment != null && mainActivity != null &&
                    mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                homeFragment.refresh();
        }
    };

    private final CountDownTimer notificationRefreshTimer = new CountDownTimer(timerDelay, timerDelay) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            if (notificationFragment != null && mainActivity != null &&
                    mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                notificationFragment.refresh();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase requires persistence to be enabled before any other use of the database
        // instance. Application.onCreate runs before any activity, so this call comes first.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        changeTheme();
    }

    /**
     * Adds a single source to the drawer without the resumed check that refresh(Refresh) applies.
     */
    public void refresh(Source source) {
        if (mainActivity != null) {
            mainActivity.addSourceToNavigationView(source);
            if (sourcesFragment != null) sourcesFragment.initSourcesAdapter();
        }
    }

    public void refresh(Refresh refresh) {
        if (mainActivity != null && mainActivity.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED)) {
            switch (refresh) {
                case Home:
                    // Cancel then start restarts the delay, so a burst of requests yields one
                    // refresh. For example, calls at 0 s, 4 s and 7 s cause a single refresh at 17
                    // s.
                    homeRefreshTimer.cancel();
                    homeRefreshTimer.start();
                    break;
                case Notification:
                    notificationRefreshTimer.cancel();
                    notificationRefreshTimer.start();
                    break;
                case Sources:
                    mainActivity.addSourcesToNavigationView();
                    if (sourcesFragment != null) sourcesFragment.refreshSourcesAdapter();
                    break;
                case Sources_After_Delete:
                    mainActivity.addSourcesToNavigationView();
                    if (sourcesFragment != null) sourcesFragment.initSourcesAdapter();
                    break;
                case Keywords:
                    if (keywordsFragment != null) keywordsFragment.initKeywordsAdapter();
                    break;
            }
        }
    }

    public void changeTheme() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = sharedPrefs.getString(getString(R.string.settings_theme_key), getString(R.string.settings_theme_default));
        // Any stored value other than the system or light values, including an unexpected one,
        // selects night mode.
        int themeCode =
                theme.equals(getString(R.string.settings_theme_system_value)) ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM :
                        theme.equals(getString(R.string.settings_theme_light_value)) ? AppCompatDelegate.MODE_NIGHT_NO :
                                AppCompatDelegate.MODE_NIGHT_YES;
        AppCompatDelegate.setDefaultNightMode(themeCode);
    }

}
