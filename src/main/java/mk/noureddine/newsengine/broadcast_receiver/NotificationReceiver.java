/*
 * Posts the single article notification, always under id 1. It takes the newest article flagged
 * for notification whose received time is after the "dateReceived" extra. A counter in default
 * preferences caps the article notifications: each one posted adds 1, and at LIMIT a notice that
 * opens AdsActivity is posted instead. After posting, Glide fetches the icons and the article
 * image and pushes them into the same notification's RemoteViews.
 */
package mk.noureddine.newsengine.broadcast_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;

import mk.noureddine.newsengine.AdsActivity;
import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.VisitArticleActivity;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Article;
import mk.noureddine.newsengine.model.ArticleDao;
import mk.noureddine.newsengine.model.Source;

/**
 * Replaces notification 1 with the rich notification of the newest notifying article received
 * after "dateReceived". Past LIMIT notifications it posts the locked one that opens AdsActivity,
 * which sends "Init_Notifications_Counter" to start counting again.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Five article notifications are shown. The sixth and later broadcasts post the ads notice
     * until the counter is reset.
     */
    private static final int LIMIT = 5;
    /**
     * Key in default shared preferences; the Init_Notifications_Counter extra resets it to 0.
     */
    private static final String COUNTER = "notifications_counter";

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no extra the bound is 0, so any flagged article with a positive received time
        // qualifies.
        long dateReceived = intent.getLongExtra("dateReceived", 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (intent.getBooleanExtra("Init_Notifications_Counter", false))
            prefs.edit().putInt(COUNTER, 0).apply();

        DBHelper dbHelper = new DBHelper(context, true);
        // Descending order with limit 1 returns the most recent qualifying row, or null when there
        // is none.
        Article article = dbHelper.getSession().getArticleDao().queryBuilder()
                .where(ArticleDao.Properties.Notification.eq(true), ArticleDao.Properties.DateReceived.gt(dateReceived))
                .orderDesc(ArticleDao.Properties.DateReceived).limit(1).unique();
        // The source is loaded by the article's source id and is null when that source is no
        // longer stored.
        Source source = article == null ? null : dbHelper.getSession().getSourceDao().load(article.getSource());
        // The database is closed before any notification work, since both rows are already in
        // memory.
        dbHelper.Quit();
        // No such article, or its source is gone: notification 1 stays as it is.
        if (source == null) return;

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setSmallIcon(R.drawable.ic_news_engine_notification)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        String packageName = context.getPackageName();
        // Read after the optional reset, so a reset broadcast sees 0. For example, with count 4
        // the article is shown and the counter becomes 5; the next broadcast finds 5 and posts the
        // ads notice.
        int count = prefs.getInt(COUNTER, 0);

        if (count >= LIMIT) {
            RemoteViews ads = new RemoteViews(packageName, R.layout.notification_ads);
            ads.setTextViewText(R.id.notification_ads_title, context.getString(R.string.notification_ads_title));
            Intent adsIntent = new Intent(context, AdsActivity.class).putExtra("dateReceived", dateReceived);
            notificationManager.notify(1, builder.setCustomContentView(ads)
                    .setContentIntent(activityIntent(context, 3, adsIntent)).build());
            // Returns without incrementing, so the counter stays at LIMIT until a reset arrives.
            return;
        }
        prefs.edit().putInt(COUNTER, count + 1).apply();

        Intent visitIntent = new Intent(context, VisitArticleActivity.class)
                .putExtra("title", article.getTitle())
                .putExtra("link", article.getLink())
                .putExtra("color", source.getColor());
        PendingIntent visit = activityIntent(context, 1, visitIntent);
        Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, article.getTitle() + "\n" + article.getLink());
        PendingIntent share = activityIntent(context, 2, Intent.createChooser(shareIntent, context.getString(R.string.share)));

        RemoteViews small = new RemoteViews(packageName, R.layout.notification_small);
        small.setTextViewText(R.id.notification_small_title, article.getTitle());
        // The compact layout only offers the visit action; share appears in the expanded layout
        // alone.
        small.setOnClickPendingIntent(R.id.notification_visit_article, visit);

        RemoteViews large = new RemoteViews(packageName, R.layout.notification_large);
        large.setTextViewText(R.id.notification_large_title, article.getTitle());
        large.setTextViewText(R.id.notification_large_source, source.getName());
        large.setTextViewText(R.id.notification_large_date, article.getDate());
        large.setOnClickPendingIntent(R.id.notification_visit_article, visit);
        large.setOnClickPendingIntent(R.id.notification_share, share);

        // The content intent also opens the article when the notification is tapped outside its
        // buttons.
        Notification notification = builder.setCustomContentView(small).setCustomBigContentView(large)
                .setContentIntent(visit).build();
        // Posted before the images arrive, so the text shows at once. Each NotificationTarget
        // posts id 1 again when its bitmap loads.
        notificationManager.notify(1, notification);

        // The application context is given to Glide so the loads are not tied to the receiver's
        // short-lived context.
        Context app = context.getApplicationContext();
        loadImage(app, source.getIcon(), 128, small, R.id.notification_small_source_icon, notification);
        loadImage(app, source.getIcon(), 128, large, R.id.notification_large_source_icon, notification);
        loadImage(app, article.getImage(), 512, large, R.id.notification_large_image, notification);
    }

    /**
     * Each PendingIntent here has its own request code: visit 1, share 2, ads 3.
     * FLAG_UPDATE_CURRENT makes a later broadcast overwrite the extras of an existing one, so the
     * notification opens the latest article.
     */
    private static PendingIntent activityIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The size bounds the bitmap, which travels inside the notification.
     */
    private static void loadImage(Context context, String url, int size, RemoteViews views, int viewId,
                                  Notification notification) {
        // The target refers to notification id 1 with a null tag, matching the notify calls that
        // posted it.
        Glide.with(context).asBitmap().load(url)
                .into(new NotificationTarget(context, size, size, viewId, views, notification, 1, null));
    }

}
