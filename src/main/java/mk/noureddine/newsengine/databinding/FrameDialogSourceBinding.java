/*
 * Inflates frame_dialog_source, or wraps an inflated root, and binds its FrameLayout root to four
 * children: a plain View, an ImageView, an EditText and a Switch. bind looks them up in that order
 * and stops at the first one missing, throwing with its resource name. Only when all four are
 * found does it call the private constructor.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

public final class FrameDialogSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so whatever widget class sits at dialog_source_color is accepted, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View dialogSourceColor;

  @NonNull
  public final ImageView dialogSourceIcon;

  @NonNull
  public final EditText dialogSourceName;

  @NonNull
  public final Switch dialogSourceNotification;

  private FrameDialogSourceBinding(@NonNull FrameLayout rootView, @NonNull View dialogSourceColor,
      @NonNull ImageView dialogSourceIcon, @NonNull EditText dialogSourceName,
      @NonNull Switch dialogSourceNotification) {
    this.rootView = rootView;
    this.dialogSourceColor = dialogSourceColor;
    this.dialogSourceIcon = dialogSourceIcon;
    this.dialogSourceName = dialogSourceName;
    this.dialogSourceNotification = dialogSourceNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDialogSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDialogSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself; when attachToParent is
    // true the root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frame_dialog_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDialogSourceBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_source_color;
      // Unlike the later lookups, this one asks for no narrower type, so only the presence of the
      // id is checked.
      View dialogSourceColor = ViewBindings.findChildViewById(rootView, id);
      if (dialogSourceColor == null) {
        break missingId;
      }

      id = R.id.dialog_source_icon;
      ImageView dialogSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogSourceIcon == null) {
        break missingId;
      }

      id = R.id.dialog_source_name;
      EditText dialogSourceName = ViewBindings.findChildViewById(rootView, id);
      if (dialogSourceName == null) {
        break missingId;
      }

      id = R.id.dialog_source_notification;
      Switch dialogSourceNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogSourceNotification == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new FrameDialogSourceBinding((FrameLayout) rootView, dialogSourceColor,
          dialogSourceIcon, dialogSourceName, dialogSourceNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
