/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a tab bar over a pager of
 * category fragments. The drawer lists every source that has at least one stored article, most
 * clicked first, plus a filter slot that shows the source currently saved in preferences as the
 * article filter. On first launch, with no language stored, it opens LanguageActivity and uses the
 * returned language and country to seed the signed-in user's Firebase data and the usage
 * statistics. It also starts MyService, asks for notification permission where the platform needs
 * it, and shows an app-open ad on resume once a language exists.
 */
package mk.noureddine.newsengine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.List;
import java.util.Objects;

import mk.noureddine.newsengine.adapter.CategoryFragmentPagerAdapter;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.ArticleDao;
import mk.noureddine.newsengine.model.Keyword;
import mk.noureddine.newsengine.model.KeywordDao;
import mk.noureddine.newsengine.model.Source;
import mk.noureddine.newsengine.model.SourceDao;
import mk.noureddine.newsengine.utils.Priority;
import mk.noureddine.newsengine.utils.Style;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SharedPreferences sharedPrefs;
    private boolean defaultLanguageExists;
    private DatabaseReference dbUsers;
    private FirebaseDatabase firebase;
    private MyApp myApp;
    private boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: preferences and the Firebase references are set before
        // addSourcesToNavigationView, checkDefaultLanguage and initApp read them. Registering this
        // activity on MyApp lets the application object call back into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The service is started here whether or not notification permission is held yet.
        // onRequestPermissionsResult starts it again once permission is granted.
        startForegroundService();
        myApp = (MyApp) getApplication();
        myApp.mainActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.sliding_tabs);
        drawer = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.viewpager);
        navigationView = findViewById(R.id.nav_view);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        navigationView.setNavigationItemSelectedListener(navigationViewListener);
        CategoryFragmentPagerAdapter adapter = new CategoryFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once here and never updated in this class, so it reflects the state at creation
        // only.
        defaultLanguageExists = sharedPrefs.contains(getString(R.string.settings_language_key));
        firebase = FirebaseDatabase.getInstance();
        dbUsers = firebase.getReference("users");

        addSourcesToNavigationView();
        checkDefaultLanguage();
        checkNotificationPermission();

        MobileAds.initialize(this, initializationStatus -> {
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id consumes the event by returning true; any other id goes to the
        // superclass.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (id == R.id.action_add_website) {
            startActivity(new Intent(this, AddWebsiteActivity.class));
            return true;
        }
        if (id == R.id.action_add_keyword) {
            addKeyword();
            return true;
        }
        if (id == R.id.action_contact_us) {
            ContactUs();
            return true;
        }
        if (id == R.id.action_rate_us) {
            RateUs();
            return true;
        }
        if (id == R.id.action_exit) {
            startActivity(new Intent(this, ExitActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied to the tab bar and drawer on every resume, not only at creation.
        Style.setTheme(tabLayout);
        Style.setTheme(navigationView);
        // Ads only load once a language has been stored. The resume that follows a shown ad (its
        // dismissal) loads none, so closing an ad does not bring up another.
        if (adShown) adShown = false;
        else if (defaultLanguageExists) loadAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the one used by checkNotificationPermission. Only the notification entry is
        // looked at, and the loop stops at the first match.
        if (requestCode == 101) {
            for (int i = 0; i < permissions.length; i++) {
                if (Objects.equals(permissions[i], Manifest.permission.POST_NOTIFICATIONS)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) startForegroundService();
                    break;
                }
            }
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void addKeyword() {
        View addKeywordView = View.inflate(this, R.layout.frame_dialog_keyword, null);
        EditText editTextKeyword = addKeywordView.findViewById(R.id.editTextKeyword);
        Switch switchNotification = addKeywordView.findViewById(R.id.switch_notification);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton(getString(R.string.alert_negative_button), null);
        // When offline, the dialog holds only the empty layout and the negative button, so no
        // keyword can be entered.
        if (isConnected()) {
            builder.setView(addKeywordView);
            builder.setTitle(R.string.action_add_keyword);
            builder.setMessage(R.string.add_keyword);
            builder.setPositiveButton(getString(R.string.alert_positive_add_button), (dialog, which) ->
                    addKeyword(editTextKeyword.getText().toString(), switchNotification.isChecked()));
        } else builder.setView(View.inflate(this, R.layout.frame_dialog_empty, null));
        builder.show();
    }

    private void addKeyword(String keywordTitle, boolean notification) {
        // Blank or whitespace-only input is ignored. The untrimmed text is what gets checked and
        // stored, so " AI" is saved with its leading space.
        if (!keywordTitle.trim().isEmpty()) {
            DBHelper dbHelper = new DBHelper(this, true);
            // The duplicate check runs against the local database with SQL LIKE, so any stored
            // keyword the text matches blocks the add.
            long count = dbHelper.getSession().getKeywordDao().queryBuilder().
                    where(KeywordDao.Properties.Keyword.like(keywordTitle)).count();
            dbHelper.Quit();

            if (count > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.keyword_already_exists);
                builder.setMessage(keywordTitle);
                builder.setNegativeButton(getString(R.string.alert_negative_button), null);
                builder.show();
            } else {
                // New keywords are written only to Firebase, under users/<uid>/keywords with a
                // push key, and not to the local database here. With no signed-in user, nothing is
                // written and no message is shown.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null)
                    dbUsers.child(user.getUid()).child("keywords").push().setValue(new Keyword(keywordTitle, notification));
            }
        }
    }

    public void addSourcesToNavigationView() {
        // Sub-menu 5 of the drawer holds the source list. It is cleared and rebuilt from the
        // database on each call, so repeated calls don't duplicate items.
        SubMenu menu = navigationView.getMenu().getItem(5).getSubMenu();
        menu.clear();

        DBHelper dbHelper = new DBHelper(this, true);
        // Sorted by click count, highest first, so the most used sources appear at the top of the
        // drawer.
        List<Source> sources = dbHelper.getSession().getSourceDao().queryBuilder()
                .orderDesc(SourceDao.Properties.Clicks).list();
        // The filter slot is restored from preferences before the list is rebuilt.
        addFilterToNavigationView(sources);
        for (Source source : sources) {
            // A source is listed only if at least one article references its id; limit(1) keeps
            // the check to a single row.
            boolean hasArticle = dbHelper.getSession().getArticleDao().queryBuilder()
                    .where(ArticleDao.Properties.Source.eq(source.getId())).limit(1).unique() != null;
            if (hasArticle) addSourceToNavigationView(source);
        }
        dbHelper.Quit();
    }

    public void addSourceToNavigationView(Source source) {
        View v = View.inflate(this, R.layout.nav_drawer_source, null);
        ImageView iconView = v.findViewById(R.id.nav_source_icon);
        // Appends to the end of the source sub-menu without reordering, so position by clicks is
        // set only by addSourcesToNavigationView.
        MenuItem menuItem = navigationView.getMenu().getItem(5).getSubMenu().add(source.getName());
        menuItem.setActionView(v);
        menuItem.setOnMenuItemClickListener(item -> {
            // A click saves this source's id as the filter, shows it in the filter slot, closes
            // the drawer, counts the click and refreshes the home and notification fragments.
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(getString(R.string.settings_filter_source), source.getId());
            editor.apply();
            addFilterToNavigationView(source);
            drawer.closeDrawer(GravityCompat.START);
            updateSourceClick(source);
            refresh();
            return true;
        });
        Glide.with(this).load(source.getIcon()).into(iconView);
    }

    private void updateSourceClick(Source source) {
        DBHelper dbHelper = new DBHelper(this, false);
        SourceDao sourceDao = dbHelper.getSession().getSourceDao();
        // The row is reloaded by id rather than using the passed object, so the click is applied
        // to current stored data. If the source has been deleted meanwhile, nothing is updated.
        Source sourceUpdate = sourceDao.load(source.getId());
        if (sourceUpdate != null) {
            sourceUpdate.click();
            sourceDao.update(sourceUpdate);
        }
        dbHelper.Quit();
    }

    private void clearFilter() {
        // Item 0 of sub-menu 4 is the filter slot. Clearing restores its default title and removes
        // the source icon.
        MenuItem menuItem = navigationView.getMenu().getItem(4).getSubMenu().getItem(0);
        menuItem.setTitle(getString(R.string.nav_filter));
        menuItem.setActionView(null);
    }

    private void addFilterToNavigationView(Source source) {
        MenuItem menuItem = navigationView.getMenu().getItem(4).getSubMenu().getItem(0);
        menuItem.setTitle(source.getName());

        View v = View.inflate(this, R.layout.nav_drawer_source, null);
        ImageView iconView = v.findViewById(R.id.nav_source_icon);
        Glide.with(this).load(source.getIcon()).into(iconView);

        menuItem.setActionView(v);
    }

    /**
     * A saved source id that isn't among the given sources leaves the slot cleared, while the id
     * stays in preferences.
     */
    private void addFilterToNavigationView(List<Source> sources) {
        clearFilter();
        String sourceID = sharedPrefs.getString(getString(R.string.settings_filter_source), null);
        if (sourceID != null)
            for (Source source : sources) {
                if (source.getId().equals(sourceID)) {
                    addFilterToNavigationView(source);
                    return;
                }
            }
    }

    /*
     * If android version is >= 13, check app for POST_NOTIFICATION permission
     * if not granted, request it.
     * */
    private void checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); earlier versions
        // need no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    private void checkDefaultLanguage() {
        // The launcher is registered during onCreate, before the activity starts, which the
        // Activity Result API requires.
        if (!defaultLanguageExists) {
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // RESULT_OK with data seeds the app. Cancelling the language screen closes this
                // activity. Any other result code, or OK without data, does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String language = intent.getStringExtra(getString(R.string.settings_language_key));
                        String country = intent.getStringExtra(getString(R.string.settings_country_key));
                        initApp(language, country);
                    }
                } else if (result.getResultCode() == RESULT_CANCELED) finish();
            }).launch(new Intent(this, LanguageActivity.class));
        }
    }

    private void initApp(String language, String country) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // For example, language "en" and country "US" add a keyword "US" with notifications
            // on, and increment statistics/country/en/US and statistics/language/en by 1 each. A
            // null or blank country skips the keyword and the country counter.
            if (country != null && !country.trim().isEmpty()) {
                dbUsers.child(user.getUid()).child("keywords").push().setValue(new Keyword(country, true));
                DatabaseReference refCountry = firebase.getReference("statistics").child("country").child(language).child(country);
                // ServerValue.increment adds on the server atomically, so concurrent first
                // launches don't overwrite each other's counts.
                refCountry.setValue(ServerValue.increment(1));
            }
            DatabaseReference refLanguage = firebase.getReference("statistics").child("language").child(language);
            refLanguage.setValue(ServerValue.increment(1));
            // onChildAdded fires once for each source whose lang equals the language and again for
            // any added later while the listener is attached. Only sources with Priority.Default
            // are copied to the user's sources, with push notification turned on.
            firebase.getReference("sources").orderByChild("lang").equalTo(language).
                    addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
                            Source source = dataSnapshot.getValue(Source.class);
                            if (source != null && source.getPriority() == Priority.Default) {
                                source.setPushNotification(true);
                                dbUsers.child(user.getUid()).child("sources").child(source.getId()).setValue(source);
                            }
                        }

                        @Override
                        public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
                        }

                        @Override
                        public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        }

                        @Override
                        public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
        }
    }

    private void startForegroundService() {
        Intent intent = new Intent(this, MyService.class);
        // From API 26 startForegroundService is required, and the platform expects the started
        // service to call startForeground shortly after. Older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent);
        else startService(intent);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is shown as soon as it loads. Since this runs from onResume, every return to the
        // activity, other than from an ad, can show one.
        AppOpenAd.load(this, getString(R.string.ad_app_open), adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    // Only success is handled. A failed load shows nothing and leaves adShown
                    // false, so the next resume tries again.
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        adShown = true;
                        appOpenAd.show(MainActivity.this);
                    }
                });
    }

    /**
     * Show the about dialog
     */
    public void ContactUs() {
        // The dialog has no buttons; it is dismissed with back or by tapping outside.
        View v = View.inflate(this, R.layout.frame_dialog_about, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        builder.show();
    }

    /**
     * Rate this app on google play
     */
    public void RateUs() {
        try {
            // The market scheme opens the store app. If no app can handle it, the catch opens the
            // same listing as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void refresh() {
        // Each fragment is refreshed only if it is currently set on MyApp.
        if (myApp.notificationFragment != null) myApp.notificationFragment.refresh();
        if (myApp.homeFragment != null) myApp.homeFragment.refresh();
    }

    private final NavigationView.OnNavigationItemSelectedListener navigationViewListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int id = item.getItemId();

            // Drawer items 0 to 3 map to pager pages 0 to 3. The filter item removes the saved
            // source filter instead of switching pages.
            if (id == R.id.nav_home) viewPager.setCurrentItem(0);
            else if (id == R.id.nav_notification) viewPager.setCurrentItem(1);
            else if (id == R.id.nav_sources) viewPager.setCurrentItem(2);
            else if (id == R.id.nav_keywords) viewPager.setCurrentItem(3);
            else if (id == R.id.nav_filter_source) {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.remove(getString(R.string.settings_filter_source));
                editor.apply();
                clearFilter();
                refresh();
            }

            // Every selection closes the drawer and returns true, so the item is shown as
            // selected.
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
    };

}
