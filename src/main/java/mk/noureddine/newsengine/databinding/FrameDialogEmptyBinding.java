/*
 * Inflates frame_dialog_empty, or wraps a root inflated elsewhere, and binds its FrameLayout root
 * and the single TextView with id empty_view; without that TextView, bind throws rather than build
 * a binding.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

public final class FrameDialogEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  private FrameDialogEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDialogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and the inflater drops the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameDialogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_dialog_empty, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameDialogEmptyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById returns null when no view under rootView has this id, and that leads to
      // the break.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FrameDialogEmptyBinding((FrameLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, so the message names the missing id
    // as it is declared in resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
