/*
 * Inflates frame_dialog_keyword, or wraps an inflated root, and binds its FrameLayout root to an
 * EditText and a Switch found by id. bind looks up the EditText first and then the Switch, and
 * builds the binding only when both exist.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

public final class FrameDialogKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextKeyword;

  @NonNull
  public final Switch switchNotification;

  private FrameDialogKeywordBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextKeyword, @NonNull Switch switchNotification) {
    this.rootView = rootView;
    this.editTextKeyword = editTextKeyword;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDialogKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDialogKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root and not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frame_dialog_keyword, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDialogKeywordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.editTextKeyword;
      EditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // This is reached only if editTextKeyword was found; if both are missing, the earlier break
      // leaves id at R.id.editTextKeyword and only that name is reported.
      Switch switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new FrameDialogKeywordBinding((FrameLayout) rootView, editTextKeyword,
          switchNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
