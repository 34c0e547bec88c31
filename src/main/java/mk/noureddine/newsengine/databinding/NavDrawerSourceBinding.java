/*
 * Binds a nav_drawer_source layout: a LinearLayout root holding one required ImageView found by
 * id. inflate builds the tree and delegates to bind, which either returns the binding or throws
 * NullPointerException naming nav_source_icon when that child is absent.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

/**
 * A {@link ViewBinding} class used by nav_drawer_source.xml
 *
 */
@SuppressWarnings("all")
public final class NavDrawerSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navSourceIcon;

  /**
   * Private; reached only from bind after the icon lookup succeeded.
   */
  private NavDrawerSourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView navSourceIcon) {
    this.rootView = rootView;
    this.navSourceIcon = navSourceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than the parent, so bind
    // receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.nav_drawer_source, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // With only one lookup, a break here always leaves id equal to R.id.nav_source_icon.
    missingId: {
      id = R.id.nav_source_icon;
      ImageView navSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (navSourceIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NavDrawerSourceBinding((LinearLayout) rootView, navSourceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
