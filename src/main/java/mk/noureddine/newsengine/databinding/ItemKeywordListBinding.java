/*
 * Inflates item_keyword_list, or wraps an inflated root, and binds its RelativeLayout root to a
 * CardView, a TextView and two ImageViews found by id. bind resolves them in field order and
 * throws naming the first absent id. The private constructor runs only after all four are found,
 * so every field is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

public final class ItemKeywordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final ImageView keywordDelete;

  @NonNull
  public final ImageView pushNotification;

  private ItemKeywordListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView keyword, @NonNull ImageView keywordDelete,
      @NonNull ImageView pushNotification) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.keyword = keyword;
    this.keywordDelete = keywordDelete;
    this.pushNotification = pushNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and the inflater ignores its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only provides layout params here; attachToRoot is false, so the
    // returned view is the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_keyword_list, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordListBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.keyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.keyword_delete;
      ImageView keywordDelete = ViewBindings.findChildViewById(rootView, id);
      if (keywordDelete == null) {
        break missingId;
      }

      id = R.id.push_notification;
      ImageView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast with ClassCastException.
      return new ItemKeywordListBinding((RelativeLayout) rootView, cardView, keyword, keywordDelete,
          pushNotification);
    }
    // If keyword_delete and push_notification are both absent, the break at keyword_delete leaves
    // id there, so the message names keyword_delete alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
