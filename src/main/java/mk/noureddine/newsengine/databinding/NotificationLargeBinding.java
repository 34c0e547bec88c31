/*
 * Binds a notification_large layout. The LinearLayout root is exposed both as getRoot and as
 * notificationLarge, and seven children (three TextViews and four ImageViews) are found by id.
 * inflate produces the tree and passes it to bind. bind resolves the children in declaration order
 * and returns the binding, or throws naming the first id it could not find.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

/**
 * A {@link ViewBinding} class used by notification_large.xml
 *
 */
@SuppressWarnings("all")
public final class NotificationLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root here.
   */
  @NonNull
  public final LinearLayout notificationLarge;

  @NonNull
  public final TextView notificationLargeDate;

  @NonNull
  public final ImageView notificationLargeImage;

  @NonNull
  public final TextView notificationLargeSource;

  @NonNull
  public final ImageView notificationLargeSourceIcon;

  @NonNull
  public final TextView notificationLargeTitle;

  @NonNull
  public final ImageView notificationShare;

  @NonNull
  public final ImageView notificationVisitArticle;

  /**
   * Private; only bind constructs instances, after every lookup succeeded.
   */
  private NotificationLargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationLarge, @NonNull TextView notificationLargeDate,
      @NonNull ImageView notificationLargeImage, @NonNull TextView notificationLargeSource,
      @NonNull ImageView notificationLargeSourceIcon, @NonNull TextView notificationLargeTitle,
      @NonNull ImageView notificationShare, @NonNull ImageView notificationVisitArticle) {
    this.rootView = rootView;
    this.notificationLarge = notificationLarge;
    this.notificationLargeDate = notificationLargeDate;
    this.notificationLargeImage = notificationLargeImage;
    this.notificationLargeSource = notificationLargeSource;
    this.notificationLargeSourceIcon = notificationLargeSourceIcon;
    this.notificationLargeTitle = notificationLargeTitle;
    this.notificationShare = notificationShare;
    this.notificationVisitArticle = notificationVisitArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not the parent, so bind can
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.notification_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The lookups after the first cast each set id before searching, so on a break id names the
    // missing child. Example: with date, image and source present but source_icon absent, id is
    // R.id.notification_large_source_icon.
    missingId: {
      // Runs before id is set, so a root that is not a LinearLayout ends in ClassCastException
      // here, not in the missing-id message.
      LinearLayout notificationLarge = (LinearLayout) rootView;

      id = R.id.notification_large_date;
      TextView notificationLargeDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeDate == null) {
        break missingId;
      }

      id = R.id.notification_large_image;
      ImageView notificationLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeImage == null) {
        break missingId;
      }

      id = R.id.notification_large_source;
      TextView notificationLargeSource = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeSource == null) {
        break missingId;
      }

      id = R.id.notification_large_source_icon;
      ImageView notificationLargeSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeSourceIcon == null) {
        break missingId;
      }

      id = R.id.notification_large_title;
      TextView notificationLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeTitle == null) {
        break missingId;
      }

      id = R.id.notification_share;
      ImageView notificationShare = ViewBindings.findChildViewById(rootView, id);
      if (notificationShare == null) {
        break missingId;
      }

      id = R.id.notification_visit_article;
      ImageView notificationVisitArticle = ViewBindings.findChildViewById(rootView, id);
      if (notificationVisitArticle == null) {
        break missingId;
      }

      // All seven children were found; the root is passed twice, as rootView and as
      // notificationLarge.
      return new NotificationLargeBinding((LinearLayout) rootView, notificationLarge,
          notificationLargeDate, notificationLargeImage, notificationLargeSource,
          notificationLargeSourceIcon, notificationLargeTitle, notificationShare,
          notificationVisitArticle);
    }
    // Produces the package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
