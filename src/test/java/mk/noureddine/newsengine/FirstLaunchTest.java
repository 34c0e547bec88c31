/*
 * Drives the first-launch chain under Robolectric. MainActivity starts LanguageActivity for a
 * result, which in turn starts CountryActivity for a result, and each result is handed back with
 * receiveResult because separately built activities are not linked. The first test picks Français
 * and France, then checks the local database, the preference and the statistics counters. The
 * other tests cover backing out, a stored language and the localised country list.
 */
package mk.noureddine.newsengine;

import static androidx.compose.ui.test.ActionsKt.*;
import static androidx.compose.ui.test.FiltersKt.*;
import static mk.noureddine.newsengine.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.database.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.*;

import mk.noureddine.newsengine.model.*;
import mk.noureddine.newsengine.utils.Priority;

/** The first launch asks for a language and a country and sets the user up with them. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    /**
     * An empty rule launches nothing; it finds the Compose nodes of whichever activity the test
     * builds, here CountryActivity's country list.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();
    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void grantNotifications() {
        // Granted before each test so the notification permission is already held when the service
        // and activities start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void languageAndCountrySetUpTheUser() {
        // Two Français sources (one Default, one Normal) and one English Default source; the test
        // later expects only "a" to be copied locally.
        startService();
        ref("sources").child("a").setValue(source("a", "Français", Priority.Default, false));
        ref("sources").child("b").setValue(source("b", "Français", Priority.Normal, false));
        ref("sources").child("c").setValue(source("c", "English", Priority.Default, false));
        // With no language stored, MainActivity's setup starts LanguageActivity for a result; that
        // same intent is used to build LanguageActivity.
        ShadowActivity main = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        Intent toLang = main.getNextStartedActivityForResult().intent;
        Activity language = Robolectric.buildActivity(LanguageActivity.class, toLang).setup().get();
        idle();
        ViewGroup list = (ViewGroup) ((ViewGroup) language.findViewById(android.R.id.content)).getChildAt(0);
        String[] names = {"English", "Français", "العربية", "Español"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.langName)).getText().toString());

        // Index 1 is Français in the order checked above, and choosing it starts CountryActivity
        // for a result.
        list.getChildAt(1).performClick();
        ShadowActivity lang = shadowOf(language);
        Intent toCountry = lang.getNextStartedActivityForResult().intent;
        assertEquals(CountryActivity.class.getName(), toCountry.getComponent().getClassName());
        ShadowActivity country = shadowOf(Robolectric.buildActivity(CountryActivity.class, toCountry).setup().get());
        SemanticsMatcher france = hasText("France", false, false);
        // The country list is scrolled until France is composed, since a node off screen may not
        // be composed yet to be clicked.
        performScrollToNode(compose.onNode(hasScrollAction(), false), france);
        performClick(compose.onNode(france, false));
        // Hands CountryActivity's result back to LanguageActivity, which then finishes with both
        // names as extras and has already stored the language preference.
        lang.receiveResult(toCountry, country.getResultCode(), country.getResultIntent());
        Intent result = lang.getResultIntent();
        assertEquals(Activity.RESULT_OK, lang.getResultCode());
        assertEquals("Français", result.getStringExtra("language"));
        assertEquals("France", result.getStringExtra("country"));
        assertEquals("Français", prefs.getString("language", null));
        // The same hand-off to MainActivity; idle() then lets the user set-up work finish before
        // the local database is read.
        main.receiveResult(toLang, Activity.RESULT_OK, result);
        idle();

        List<Source> sources = db(s -> s.getSourceDao().loadAll());
        List<Keyword> keywords = db(s -> s.getKeywordDao().loadAll());
        // Only "a" is both Default and Français; although it was seeded with the last flag false,
        // its local copy has push notification on.
        assertEquals(1, sources.size());
        assertEquals("a", sources.get(0).getId());
        assertTrue(sources.get(0).getPushNotification());
        assertEquals(1, keywords.size());
        assertEquals("France", keywords.get(0).getKeyword());
        assertTrue(keywords.get(0).getNotification());
        Map<String, Object> stats = new HashMap<>();
        // A child listener reports each existing child of "statistics" once attached, so after
        // idle() the map holds the "language" and "country" branches.
        ref("statistics").addChildEventListener(new ChildEventListener() {
            public void onChildAdded(DataSnapshot s, String p) { stats.put(s.getKey(), s.getValue(Object.class)); }
            public void onChildChanged(DataSnapshot s, String p) { }
            public void onChildRemoved(DataSnapshot s) { }
            public void onChildMoved(DataSnapshot s, String p) { }
            public void onCancelled(DatabaseError e) { }
        });
        idle();
        // Counters come back as Long, hence 1L; country counts are nested under the language, so
        // France under Français reads 1.
        assertEquals(Map.of("language", Map.of("Français", 1L), "country", Map.of("Français", Map.of("France", 1L))), stats);
    }

    @Test
    public void backingOutClosesAndAStoredLanguageAsksNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLang = shadowOf(main).getNextStartedActivityForResult().intent;
        LanguageActivity lang = Robolectric.buildActivity(LanguageActivity.class, toLang).setup().get();
        lang.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(prefs.contains("language"));
        shadowOf(main).receiveResult(toLang, shadowOf(lang).getResultCode(), shadowOf(lang).getResultIntent());
        assertTrue(main.isFinishing());

        // commit() writes synchronously, so the next MainActivity already sees a stored language
        // and starts nothing for a result.
        prefs.edit().putString("language", "English").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(main.isFinishing());
    }

    @Test
    public void countriesComeInTheChosenLanguage() {
        // getCountries is a top-level function of CountryActivity.kt keyed by region codes such as
        // DE; both languages give the same 249 keys with localised names.
        Map<String, String> fr = CountryActivityKt.getCountries(app, "Français");
        Map<String, String> ar = CountryActivityKt.getCountries(app, "العربية");
        assertEquals(249, fr.size());
        assertEquals(fr.keySet(), ar.keySet());
        assertEquals("Allemagne", fr.get("DE"));
        assertEquals("ألمانيا", ar.get("DE"));
    }
}
