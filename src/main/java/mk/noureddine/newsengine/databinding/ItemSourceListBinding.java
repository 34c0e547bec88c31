/*
 * Holds the RelativeLayout root of an item_source_list layout and seven child views resolved by
 * id. The inflate overloads create the view tree and hand it to bind. bind checks every child in
 * declaration order and either builds the private constructor's object or throws, naming the first
 * absent id. All fields are final, so a binding stays tied to the tree it was made from.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mk.noureddine.newsengine.R;

/**
 * A {@link ViewBinding} class used by item_source_list.xml
 *
 */
@SuppressWarnings("all")
public final class ItemSourceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null once the binding exists, since bind throws before construction
   * if any lookup fails.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout cardViewLayout;

  @NonNull
  public final ImageView iconCard;

  @NonNull
  public final TextView nameCard;

  @NonNull
  public final ImageView pushNotification;

  @NonNull
  public final ImageView sourceDelete;

  @NonNull
  public final TextView urlCard;

  private ItemSourceListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout cardViewLayout, @NonNull ImageView iconCard, @NonNull TextView nameCard,
      @NonNull ImageView pushNotification, @NonNull ImageView sourceDelete,
      @NonNull TextView urlCard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewLayout = cardViewLayout;
    this.iconCard = iconCard;
    this.nameCard = nameCard;
    this.pushNotification = pushNotification;
    this.sourceDelete = sourceDelete;
    this.urlCard = urlCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns the layout root itself, which is
    // what bind expects. Passing the parent still yields matching layout params.
    View root = inflater.inflate(R.layout.item_source_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. Example: if all
    // is found up to push_notification but source_delete is absent, id is R.id.source_delete when
    // the block exits.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_layout;
      LinearLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.icon_card;
      ImageView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.name_card;
      TextView nameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameCard == null) {
        break missingId;
      }

      id = R.id.push_notification;
      ImageView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.source_delete;
      ImageView sourceDelete = ViewBindings.findChildViewById(rootView, id);
      if (sourceDelete == null) {
        break missingId;
      }

      id = R.id.url_card;
      TextView urlCard = ViewBindings.findChildViewById(rootView, id);
      if (urlCard == null) {
        break missingId;
      }

      // All seven children were found to get here. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemSourceListBinding((RelativeLayout) rootView, cardView, cardViewLayout,
          iconCard, nameCard, pushNotification, sourceDelete, urlCard);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
