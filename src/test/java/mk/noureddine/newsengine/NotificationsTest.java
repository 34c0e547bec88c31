/*
 * Drives article notifications under Robolectric against the in-memory database. notifyArticle
 * starts MyService, subscribes the signed-in user to source s with push on and writes one article,
 * after which notification 1 is read from the NotificationManager shadow. lock() then sends five
 * NotificationReceiver broadcasts carrying dateReceived 5, and after the fifth the notification
 * uses the ads layout, whose content intent opens AdsActivity. The AdsActivity test reuses that
 * intent to check the counter-reset broadcast and the unlock, and the permission test calls
 * MainActivity's permission callback directly.
 */
package mk.noureddine.newsengine;

import static mk.noureddine.newsengine.TestSupport.idle;
import static mk.noureddine.newsengine.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import mk.noureddine.newsengine.broadcast_receiver.NotificationReceiver;
import mk.noureddine.newsengine.utils.Priority;

/** Article notifications, the locked notification, AdsActivity and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void receiverPostsTheRichNotification() {
        notifyArticle();
        Notification n = notification();
        assertEquals(R.layout.notification_small, n.contentView.getLayoutId());
        // bigContentView is a RemoteViews, so it is inflated here to read the large layout's
        // texts.
        View large = n.bigContentView.apply(app, null);
        assertEquals("Title one", text(large, R.id.notification_large_title));
        assertEquals("Name s", text(large, R.id.notification_large_source));
        Intent visit = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(VisitArticleActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("Title one", visit.getStringExtra("title"));
        assertEquals("https://s.example/k1", visit.getStringExtra("link"));
        // TestSupport.source gives every source the colour 0xFF112233, so this shows the source's
        // colour travels in the intent.
        assertEquals(0xFF112233, visit.getIntExtra("color", 0));
    }

    @Test
    public void pastTheLimitTheNotificationIsLocked() {
        notifyArticle();
        Intent ads = lock();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        // The 5 is the dateReceived extra that lock() put on each broadcast.
        assertEquals(5L, ads.getLongExtra("dateReceived", 0));
    }

    @Test
    public void adsActivityUnlocksOnlyWithANetwork() {
        notifyArticle();
        Intent ads = lock();
        ShadowChoreographer.setPaused(true);
        // The test reads this list's size before and after starting AdsActivity, so the checks
        // count only the broadcasts sent by that start.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        int before = sent.size();
        Activity a = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        assertEquals(before + 1, sent.size());
        Intent init = sent.get(before);
        assertEquals(5L, init.getLongExtra("dateReceived", 0));
        assertTrue(init.getBooleanExtra("Init_Notifications_Counter", false));
        // After the queued work runs, the activity has finished and the notification is back to
        // the small layout, that is, unlocked.
        idle();
        assertTrue(a.isFinishing());
        assertEquals(R.layout.notification_small, notification().contentView.getLayoutId());

        // With no active network a second start sends no broadcast, so the count stays at before +
        // 1.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AdsActivity.class, ads).setup();
        assertEquals(before + 1, sent.size());
    }

    @Test
    public void grantingNotificationsStartsTheServiceAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Drains the service MainActivity started on launch, so the checks below see only the
        // starts caused by the permission result.
        shadowOf(app).getNextStartedService();
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        // 101 is the request code handed back to the callback; a denial starts nothing, while a
        // grant starts MyService again.
        main.onRequestPermissionsResult(101, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedService());
        main.onRequestPermissionsResult(101, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private void notifyArticle() {
        TestSupport.startService();
        TestSupport.user("sources").child("s").setValue(TestSupport.source("s", "English", Priority.Default, true));
        idle();
        TestSupport.article("s", "k1", "Title one");
        idle();
    }

    private Intent lock() {
        // Each of the five rounds first checks that the small layout is still shown; the ads
        // layout is expected only after the fifth broadcast.
        for (int i = 1; i <= 5; i++) {
            assertEquals(R.layout.notification_small, notification().contentView.getLayoutId());
            app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("dateReceived", 5L));
            idle();
        }
        assertEquals(R.layout.notification_ads, notification().contentView.getLayoutId());
        return shadowOf(notification().contentIntent).getSavedIntent();
    }

    private Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }
}
