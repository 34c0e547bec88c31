/*
 * Reuses the inherited article list and overrides two hooks. One turns on notification mode, and
 * the other records this instance on the application object.
 */
package mk.noureddine.newsengine.fragment;

import mk.noureddine.newsengine.MyApp;

/**
 * Lists the stored articles that notified.
 */
public class NotificationFragment extends HomeFragment {

    @Override
    protected boolean isNotification() {
        return true;
    }

    @Override
    protected void register(MyApp myApp) {
        myApp.notificationFragment = this;
    }

}
