/*
 * Keeps the user's sources and keywords, and new articles, in step between the Firebase Realtime
 * Database and the local greenDAO store while running as a foreground service. onCreate loads the
 * local sources and keywords into in-memory lists. After anonymous sign-in it attaches one
 * listener to the user's sources, one to the user's keywords and one article query per source.
 * Source and keyword changes are applied to the list and the local table together, then announced
 * to the app through refresh. Articles are matched against both lists, stored with the newest key
 * per source, and may raise a heads-up notification.
 */
package mk.noureddine.newsengine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mk.noureddine.newsengine.broadcast_receiver.NotificationReceiver;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Article;
import mk.noureddine.newsengine.model.Keyword;
import mk.noureddine.newsengine.model.LastArticle;
import mk.noureddine.newsengine.model.Source;
import mk.noureddine.newsengine.utils.Refresh;

public class MyService extends Service {

    /**
     * Root of per-user data; each user's sources and keywords sit under their uid.
     */
    private DatabaseReference dbUsers;
    /**
     * Root of articles, keyed by source id and then by article key.
     */
    private DatabaseReference dbArticles;
    /**
     * One article query per source id, kept so the same Query object can later be passed to
     * removeEventListener; entries are written in setArticleListener.
     */
    private Map<String, Query> queryMap;
    /**
     * In-memory mirror of the local source table, searched by fetchSource; a source is added,
     * replaced or removed here together with the same change to the table.
     */
    private List<Source> sources;

    /**
     * In-memory mirror of the local keyword table, searched by fetchKeyword and read by
     * articlesListener to find keywords in each incoming article.
     */
    private List<Keyword> keywords;
    /**
     * Set in onDestroy and read in the sign-in callback, which can complete after the service is
     * gone.
     */
    private boolean destroyed;

    @Override
    public void onCreate() {

        super.onCreate();

        // Channels must exist before startForeground posts on the foreground channel; on API 26+
        // creating an existing channel again does not reset the user's settings for it.
        createNotificationChannel();

        queryMap = new HashMap<>();
        // Local lists are loaded before any listener attaches, so the initial child events
        // Firebase replays for already known sources and keywords find a match in fetchSource or
        // fetchKeyword and are skipped.
        DBHelper dbHelper = new DBHelper(this, true);
        sources = dbHelper.getSession().getSourceDao().loadAll();
        keywords = dbHelper.getSession().getKeywordDao().loadAll();

        final FirebaseDatabase db = FirebaseDatabase.getInstance();

        dbUsers = db.getReference("users");
        dbArticles = db.getReference("articles");

        // Listeners are attached only after anonymous sign-in completes and a current user exists,
        // and only if the service has not been destroyed meanwhile (onDestroy could not remove
        // them). With no user, nothing is attached and no articles arrive.
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(task -> {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user != null && !destroyed) {
                        dbUsers.child(user.getUid()).child("sources").orderByKey().addChildEventListener(sourcesListener);
                        dbUsers.child(user.getUid()).child("keywords").orderByKey().addChildEventListener(keywordsListener);
                        // Every source known locally at start gets its article query here; sources
                        // added later get one from sourcesListener.
                        for (Source source: sources) setArticleListener(source);
                    }
                });

        // The helper is released at once; setArticleListener and each listener open their own
        // DBHelper when they read or write.
        dbHelper.Quit();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A stop request with this action ends the service and the main activity's task;
        // START_NOT_STICKY keeps the system from recreating the service afterwards.
        if (intent != null && "ACTION_STOP_SERVICE".equals(intent.getAction())) {
            stopSelf();
            MyApp app = (MyApp) getApplication();
            if (app != null && app.mainActivity != null) {
                app.mainActivity.finishAndRemoveTask();
            }
            return START_NOT_STICKY;
        }
        else {
            // Any other start, including a null intent from a sticky restart, promotes the service
            // to the foreground again; START_STICKY asks the system to restart it if it is killed.
            startForegroundService();
            return START_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The listeners outlive the service in the process: a service started again would
        // otherwise insert each new row twice and fail on its key.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            dbUsers.child(user.getUid()).child("sources").orderByKey().removeEventListener(sourcesListener);
            dbUsers.child(user.getUid()).child("keywords").orderByKey().removeEventListener(keywordsListener);
        }
        // Detaches articlesListener from every per-source query still held in queryMap.
        for (Query query : queryMap.values()) query.removeEventListener(articlesListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is not supported.
        return null;
    }

    private void startForegroundService() {
        // Below API 26 nothing is posted and the service keeps running without foreground status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = getString(R.string.notification_foreground_channel_id);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            // Opens the system settings for the foreground channel, so the user can hide this
            // ongoing notification; the Hide button uses it.
            Intent settingsIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            settingsIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            // The three PendingIntents share request code 0 but target different intents
            // (MainActivity, the channel settings action, ExitActivity), so they do not replace
            // one another.
            PendingIntent pendingSettingsIntent = PendingIntent.getActivity(this, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE);

            Intent exitIntent = new Intent(this, ExitActivity.class);
            exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingExitIntent = PendingIntent.getActivity(this, 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);

            // The custom expanded view carries the Quit button (ExitActivity) and the Hide button
            // (channel settings); the collapsed view shows the plain title.
            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_foreground);
            rv.setTextViewText(R.id.notification_foreground_title, getString(R.string.notification_foreground_title));
            rv.setOnClickPendingIntent(R.id.buttonQuit, pendingExitIntent);
            rv.setOnClickPendingIntent(R.id.buttonHide, pendingSettingsIntent);
            // Tints the button icons by calling ImageView.setColorFilter(int) through RemoteViews.
            rv.setInt(R.id.imageViewExit, "setColorFilter", getColor(R.color.exit));
            rv.setInt(R.id.imageViewHide, "setColorFilter", getColor(R.color.hide));

            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setOngoing(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                    .setSmallIcon(R.drawable.ic_news_engine_notification)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentTitle(getString(R.string.notification_foreground_title))
                    .setContentIntent(pendingIntent)
                    .setCustomBigContentView(rv)
                    .build();

            // Id 2 keeps the foreground notification apart from the article alert, which uses id
            // 1.
            startForeground(2, notification);
        }
    }

    /**
     * Attaches articlesListener to one source's articles ordered by key. With a stored
     * LastArticle, only keys after the last one received are delivered; with none, the last 10
     * keys are replayed first. For example, if the stored key is k5 and the source holds k3 to k7,
     * only k6 and k7 arrive.
     */
    private void setArticleListener(Source source) {
        DBHelper dbHelper = new DBHelper(this, true);
        LastArticle lastArticle = dbHelper.getSession().getLastArticleDao().load(source.getId());
        Query query = dbArticles.child(source.getId()).orderByKey();
        if (lastArticle != null) query = query.startAfter(lastArticle.getArticleId());
        else query = query.limitToLast(10);
        query.addChildEventListener(articlesListener);
        // Stored so removeArticleListener and onDestroy can detach this exact query; a second call
        // for the same source id replaces the map entry.
        queryMap.put(source.getId(), query);
        dbHelper.Quit();
    }

    /**
     * A source with no stored query is ignored.
     */
    private void removeArticleListener(Source source) {
        Query query = queryMap.get(source.getId());
        if (query != null) query.removeEventListener(articlesListener);
    }

    /**
     * Mirrors the user's sources from Firebase into the list and the local table.
     */
    private final ChildEventListener sourcesListener = new ChildEventListener() {

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Source source = dataSnapshot.getValue(Source.class);
            if (source == null) return;
            // Only sources not already in the list are added, so the initial replay of known
            // sources changes nothing.
            if (fetchSource(source.getId()) < 0) {
                sources.add(source);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getSourceDao().insert(source);
                dbHelper.Quit();
                // The new source gets its own article query, then the app is told about this
                // source.
                setArticleListener(source);
                refresh(source);
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Source source = dataSnapshot.getValue(Source.class);
            if (source == null) return;
            // Changes to a source not in the list are ignored.
            int index = fetchSource(source.getId());
            if (index >= 0) {
                sources.set(index, source);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getSourceDao().update(source);
                dbHelper.Quit();
                refresh(Refresh.Sources);
            }
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            Source source = dataSnapshot.getValue(Source.class);
            if (source == null) return;
            int index = fetchSource(source.getId());
            if (index >= 0) {
                // Removal detaches the source's article query and refreshes the sources, home and
                // notification screens.
                sources.remove(index);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getSourceDao().delete(source);
                dbHelper.Quit();
                removeArticleListener(source);
                refresh(Refresh.Sources_After_Delete);
                refresh(Refresh.Home);
                refresh(Refresh.Notification);
            }

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }

    };

    /**
     * Mirrors the user's keywords from Firebase into the list and the local table; each change
     * refreshes the keyword screen.
     */
    private final ChildEventListener keywordsListener = new ChildEventListener() {

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Keyword keyword = dataSnapshot.getValue(Keyword.class);
            if (keyword == null) return;
            // A keyword's value carries no id; the snapshot key becomes the id that fetchKeyword
            // matches on.
            keyword.setId(dataSnapshot.getKey());
            // Known keywords from the initial replay are skipped.
            if (fetchKeyword(keyword.getId()) < 0) {
                keywords.add(keyword);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getKeywordDao().insert(keyword);
                dbHelper.Quit();
                refresh(Refresh.Keywords);
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Keyword keyword = dataSnapshot.getValue(Keyword.class);
            if (keyword == null) return;
            keyword.setId(dataSnapshot.getKey());
            int index = fetchKeyword(keyword.getId());
            if (index >= 0) {
                keywords.set(index, keyword);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getKeywordDao().update(keyword);
                dbHelper.Quit();
                refresh(Refresh.Keywords);
            }
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            Keyword keyword = dataSnapshot.getValue(Keyword.class);
            if (keyword == null) return;
            keyword.setId(dataSnapshot.getKey());
            int index = fetchKeyword(keyword.getId());
            if (index >= 0) {
                keywords.remove(index);
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                dbHelper.getSession().getKeywordDao().delete(keyword);
                dbHelper.Quit();
                refresh(Refresh.Keywords);
            }
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) { }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) { }

    };

    /**
     * Handles each article delivered by a per-source query; changed, removed or moved articles are
     * not acted on.
     */
    private final ChildEventListener articlesListener = new ChildEventListener() {

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Article article = dataSnapshot.getValue(Article.class);
            if (article == null) return;
            article.setId(dataSnapshot.getKey());
            // Receipt time in milliseconds, which NewsLoader uses for ordering and for its history
            // cutoff.
            article.setDateReceived(new Date().getTime());
            // Matched against the current keyword list before the push decision below.
            article.findKeywords(keywords);
            int index = fetchSource(article.getSource());
            // Articles whose source is no longer in the list are dropped without being stored.
            if (index >= 0) {
                // setPushNotification decides from the source whether this article is pushed; its
                // result gates sendNotification.
                boolean needNotification = article.setPushNotification(sources.get(index));
                DBHelper dbHelper = new DBHelper(MyService.this, false);
                // The article's key becomes the source's LastArticle, so a later
                // setArticleListener starts after it: once k7 is stored, a restart asks only for
                // keys after k7.
                dbHelper.getSession().getLastArticleDao().insertOrReplace(new LastArticle(article.getSource(), article.getId()));
                dbHelper.getSession().getArticleDao().insert(article);
                dbHelper.Quit();
                if (needNotification) sendNotification(article);
                // Refreshes the notification list for articles flagged as notifications, otherwise
                // the home list.
                refresh(article.getNotification() ? Refresh.Notification : Refresh.Home);
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) { }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) { }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) { }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) { }

    };

    /**
     * Linear search by id; returns the index in keywords, or -1 when absent.
     */
    private int fetchKeyword(String keywordId) {
        for (int i = 0; i < keywords.size(); i++) {
            if (keywords.get(i).getId().equals(keywordId)) return i;
        }
        return -1;
    }

    /**
     * Linear search by id; returns the index in sources, or -1 when absent.
     */
    private int fetchSource(String sourceId) {
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).getId().equals(sourceId)) return i;
        }
        return -1;
    }

    /**
     * Two channels: a high-importance one with badges for article alerts, and a low-importance one
     * without badges for the ongoing foreground notification.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelName = getString(R.string.notification_channel_name);
            String channelDescription = getString(R.string.notification_channel_description);
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id), channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            channel.setShowBadge(true);

            String channelNameF = getString(R.string.notification_foreground_channel_name);
            String channelDescriptionF = getString(R.string.notification_foreground_channel_description);
            NotificationChannel channelF = new NotificationChannel(getString(R.string.notification_foreground_channel_id), channelNameF, NotificationManager.IMPORTANCE_LOW);
            channelF.setDescription(channelDescriptionF);
            channelF.setShowBadge(false);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channelF);
        }
    }

    /**
     * Posts at most one article alert at a time: while a notification with id 1 is still shown,
     * later articles add nothing.
     */
    private void sendNotification(Article article) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification: notifications) if (notification.getId() == 1) return;

        String channelId = getString(R.string.notification_channel_id);

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_news_engine_notification)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(article.getTitle())
                .build();

        // Id 1 is the one checked above.
        notificationManager.notify(1, notification);

        Intent intent = new Intent(this, NotificationReceiver.class);
        // Passes the receipt time minus 1 ms, so the value is strictly below this article's
        // dateReceived; for example, 1000 becomes 999.
        intent.putExtra("dateReceived", article.getDateReceived() - 1L);
        sendBroadcast(intent);
    }

    /**
     * Both refresh helpers skip the call when no Application is available.
     */
    private void refresh(Refresh refresh) {
        MyApp app = (MyApp) getApplication();
        if (app != null) app.refresh(refresh);
    }

    private void refresh(Source source) {
        MyApp app = (MyApp) getApplication();
        if (app != null) app.refresh(source);
    }

}
