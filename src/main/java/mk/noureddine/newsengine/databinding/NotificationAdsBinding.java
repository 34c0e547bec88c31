/*
 * Binds a notification_ads layout whose RelativeLayout root is exposed twice, as getRoot and as
 * the notificationAds field. Two children, a lock ImageView and a title TextView, are found by id.
 * inflate creates the tree and delegates to bind, which throws naming the first absent child or
 * constructs the binding.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

/**
 * A {@link ViewBinding} class used by notification_ads.xml
 *
 */
@SuppressWarnings("all")
public final class NotificationAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icLock;

  /**
   * Holds the same object as rootView, not a separate child, because bind assigns the root itself
   * here.
   */
  @NonNull
  public final RelativeLayout notificationAds;

  @NonNull
  public final TextView notificationAdsTitle;

  private NotificationAdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icLock,
      @NonNull RelativeLayout notificationAds, @NonNull TextView notificationAdsTitle) {
    this.rootView = rootView;
    this.icLock = icLock;
    this.notificationAds = notificationAds;
    this.notificationAdsTitle = notificationAdsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind needs because it
    // casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.notification_ads, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is set before each search, so a break leaves the missing view's id in it.
    missingId: {
      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      // No lookup is needed, because the root is this view. The step cannot take the missing-id
      // path, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout notificationAds = (RelativeLayout) rootView;

      id = R.id.notification_ads_title;
      TextView notificationAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationAdsTitle == null) {
        break missingId;
      }

      return new NotificationAdsBinding((RelativeLayout) rootView, icLock, notificationAds,
          notificationAdsTitle);
    }
    // Resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
