/*
 * Inflates item_lang_list, or wraps an inflated root, and binds its CardView root to the single
 * TextView with id langName; bind throws instead of returning when that TextView is absent.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

public final class ItemLangListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView langName;

  private ItemLangListBinding(@NonNull CardView rootView, @NonNull TextView langName) {
    this.rootView = rootView;
    this.langName = langName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the CardView root, not parent, and that root is
    // what bind casts.
    View root = inflater.inflate(R.layout.item_lang_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.langName;
      TextView langName = ViewBindings.findChildViewById(rootView, id);
      if (langName == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemLangListBinding((CardView) rootView, langName);
    }
    // langName is the only lookup, so a failure always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
