/*
 * Binds a notification_foreground layout whose LinearLayout root also serves as the
 * notificationForeground field. Two Buttons, two ImageViews and a title TextView are resolved by
 * id. inflate hands the tree to bind. bind checks the children in declaration order and either
 * builds the binding or throws NullPointerException naming the first id not found.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

/**
 * A {@link ViewBinding} class used by notification_foreground.xml
 *
 */
@SuppressWarnings("all")
public final class NotificationForegroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHide;

  @NonNull
  public final Button buttonQuit;

  @NonNull
  public final ImageView imageViewExit;

  @NonNull
  public final ImageView imageViewHide;

  /**
   * Refers to the same object as rootView, since bind assigns the root here rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout notificationForeground;

  @NonNull
  public final TextView notificationForegroundTitle;

  private NotificationForegroundBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonHide, @NonNull Button buttonQuit, @NonNull ImageView imageViewExit,
      @NonNull ImageView imageViewHide, @NonNull LinearLayout notificationForeground,
      @NonNull TextView notificationForegroundTitle) {
    this.rootView = rootView;
    this.buttonHide = buttonHide;
    this.buttonQuit = buttonQuit;
    this.imageViewExit = imageViewExit;
    this.imageViewHide = imageViewHide;
    this.notificationForeground = notificationForeground;
    this.notificationForegroundTitle = notificationForegroundTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives parent-typed layout params but returns the
    // layout root itself, which bind casts.
    View root = inflater.inflate(R.layout.notification_foreground, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationForegroundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each id is assigned before its search, so a break keeps the failing one. Example: if
    // buttonHide and buttonQuit exist but imageViewExit does not, the exception reports
    // R.id.imageViewExit.
    missingId: {
      id = R.id.buttonHide;
      Button buttonHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonHide == null) {
        break missingId;
      }

      id = R.id.buttonQuit;
      Button buttonQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuit == null) {
        break missingId;
      }

      id = R.id.imageViewExit;
      ImageView imageViewExit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExit == null) {
        break missingId;
      }

      id = R.id.imageViewHide;
      ImageView imageViewHide = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHide == null) {
        break missingId;
      }

      // Needs no lookup, since the root is this view. A non-LinearLayout root fails here with
      // ClassCastException instead of the missing-id exception.
      LinearLayout notificationForeground = (LinearLayout) rootView;

      id = R.id.notification_foreground_title;
      TextView notificationForegroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationForegroundTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new NotificationForegroundBinding((LinearLayout) rootView, buttonHide, buttonQuit,
          imageViewExit, imageViewHide, notificationForeground, notificationForegroundTitle);
    }
    // Converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
