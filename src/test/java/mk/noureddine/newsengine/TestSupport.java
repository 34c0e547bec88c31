package mk.noureddine.newsengine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.DaoSession;
import mk.noureddine.newsengine.model.Source;
import mk.noureddine.newsengine.utils.Priority;

/** What the tests share: the realtime database as the news server would fill it, and the service as MainActivity starts it. */
final class TestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The signed-in user's node, users/{uid}/{node}. */
    static DatabaseReference user(String node) {
        return ref("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(node);
    }

    /** Starts MainActivity as on a later launch: language stored, notifications allowed. */
    static MainActivity main() {
        Application c = ApplicationProvider.getApplicationContext();
        shadowOf(c).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(c.getString(R.string.settings_language_key), "English").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Creates and starts MyService, then lets its sign-in and listeners run. */
    static ServiceController<MyService> startService() {
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        idle();
        return controller;
    }

    /** Reads the local store as the app does, with a DBHelper of its own. */
    static <T> T db(Function<DaoSession, T> read) {
        DBHelper dbHelper = new DBHelper(ApplicationProvider.getApplicationContext(), true);
        T result = read.apply(dbHelper.getSession());
        dbHelper.Quit();
        return result;
    }

    /** The text of the TextView with this id under v. */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Source source(String id, String lang, Priority priority, boolean pushNotification) {
        Source source = new Source();
        source.setId(id);
        source.setName("Name " + id);
        source.setUrl("https://" + id + ".example");
        source.setIcon("https://" + id + ".example/icon.png");
        source.setLang(lang);
        source.setColor(0xFF112233);
        source.setPriority(priority);
        source.setPushNotification(pushNotification);
        return source;
    }

    /** Writes an article as the news server does, under articles/{sourceId}/{key}. */
    static void article(String sourceId, String key, String title) {
        Map<String, Object> article = new HashMap<>();
        article.put("source", sourceId);
        article.put("title", title);
        article.put("link", "https://" + sourceId + ".example/" + key);
        article.put("author", "Author " + key);
        article.put("section", "World");
        article.put("date", "2026-12-17 08:00");
        article.put("image", "https://" + sourceId + ".example/" + key + ".jpg");
        ref("articles").child(sourceId).child(key).setValue(article);
    }
}
