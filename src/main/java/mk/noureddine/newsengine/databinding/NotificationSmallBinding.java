/*
 * Binds a notification_small layout, exposing its LinearLayout root both through getRoot and as
 * notificationSmall. It also exposes a source icon, a title and a visit-article ImageView found by
 * id. inflate builds the tree and hands it to bind. bind checks the three children in order and
 * either constructs the binding or throws naming the first id not found.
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
 * A {@link ViewBinding} class used by notification_small.xml
 *
 */
@SuppressWarnings("all")
public final class NotificationSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the root here.
   */
  @NonNull
  public final LinearLayout notificationSmall;

  @NonNull
  public final ImageView notificationSmallSourceIcon;

  @NonNull
  public final TextView notificationSmallTitle;

  @NonNull
  public final ImageView notificationVisitArticle;

  private NotificationSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationSmall,
      @NonNull ImageView notificationSmallSourceIcon,
      @NonNull TextView notificationSmallTitle, @NonNull ImageView notificationVisitArticle) {
    this.rootView = rootView;
    this.notificationSmall = notificationSmall;
    this.notificationSmallSourceIcon = notificationSmallSourceIcon;
    this.notificationSmallTitle = notificationSmallTitle;
    this.notificationVisitArticle = notificationVisitArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.notification_small, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is assigned just before each search, so a break leaves the missing view's id. Example: if
    // the source icon is found but the title is not, id is R.id.notification_small_title.
    missingId: {
      // Comes before any id assignment, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id exception.
      LinearLayout notificationSmall = (LinearLayout) rootView;

      id = R.id.notification_small_source_icon;
      ImageView notificationSmallSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSmallSourceIcon == null) {
        break missingId;
      }

      id = R.id.notification_small_title;
      TextView notificationSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSmallTitle == null) {
        break missingId;
      }

      id = R.id.notification_visit_article;
      ImageView notificationVisitArticle = ViewBindings.findChildViewById(rootView, id);
      if (notificationVisitArticle == null) {
        break missingId;
      }

      return new NotificationSmallBinding((LinearLayout) rootView, notificationSmall,
          notificationSmallSourceIcon, notificationSmallTitle, notificationVisitArticle);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
