/*
 * Wraps one inflated item_news_list layout, keeping its RelativeLayout root and eleven child views
 * found by id, so callers reach them as fields instead of searching the tree again. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind resolves the
 * children in a fixed order and either builds the object or throws, naming the first id it could
 * not find.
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

/**
 * A {@link ViewBinding} class used by item_news_list.xml
 *
 */
@SuppressWarnings("all")
public final class ItemNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the root with the matching id. None can be null
   * in a constructed binding, because bind throws before reaching the constructor when any lookup
   * fails.
   */
  @NonNull
  public final TextView authorCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateCard;

  @NonNull
  public final TextView dateReceivedCard;

  @NonNull
  public final ImageView pushNotification;

  @NonNull
  public final TextView sectionCard;

  @NonNull
  public final ImageView shareImageCard;

  @NonNull
  public final TextView sourceCard;

  @NonNull
  public final ImageView sourceIconCard;

  @NonNull
  public final ImageView thumbnailImageCard;

  @NonNull
  public final TextView titleCard;

  /**
   * Private, so instances exist only after every lookup in bind has succeeded. It stores the
   * references as given, with no checks.
   */
  private ItemNewsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorCard,
      @NonNull CardView cardView, @NonNull TextView dateCard, @NonNull TextView dateReceivedCard,
      @NonNull ImageView pushNotification, @NonNull TextView sectionCard,
      @NonNull ImageView shareImageCard, @NonNull TextView sourceCard,
      @NonNull ImageView sourceIconCard, @NonNull ImageView thumbnailImageCard,
      @NonNull TextView titleCard) {
    this.rootView = rootView;
    this.authorCard = authorCard;
    this.cardView = cardView;
    this.dateCard = dateCard;
    this.dateReceivedCard = dateReceivedCard;
    this.pushNotification = pushNotification;
    this.sectionCard = sectionCard;
    this.shareImageCard = shareImageCard;
    this.sourceCard = sourceCard;
    this.sourceIconCard = sourceIconCard;
    this.thumbnailImageCard = thumbnailImageCard;
    this.titleCard = titleCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params of the parent's type. attachToRoot
    // is false so it returns the layout's own root rather than the parent, which bind needs
    // because it casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.item_news_list, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break id still holds the failing id.
    // Example: if author_card and card_view are found but date_card is not, the break leaves id
    // equal to R.id.date_card.
    missingId: {
      id = R.id.author_card;
      TextView authorCard = ViewBindings.findChildViewById(rootView, id);
      if (authorCard == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_card;
      TextView dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.date_received_card;
      TextView dateReceivedCard = ViewBindings.findChildViewById(rootView, id);
      if (dateReceivedCard == null) {
        break missingId;
      }

      id = R.id.push_notification;
      ImageView pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.section_card;
      TextView sectionCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionCard == null) {
        break missingId;
      }

      id = R.id.share_image_card;
      ImageView shareImageCard = ViewBindings.findChildViewById(rootView, id);
      if (shareImageCard == null) {
        break missingId;
      }

      id = R.id.source_card;
      TextView sourceCard = ViewBindings.findChildViewById(rootView, id);
      if (sourceCard == null) {
        break missingId;
      }

      id = R.id.source_icon_card;
      ImageView sourceIconCard = ViewBindings.findChildViewById(rootView, id);
      if (sourceIconCard == null) {
        break missingId;
      }

      id = R.id.thumbnail_image_card;
      ImageView thumbnailImageCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageCard == null) {
        break missingId;
      }

      id = R.id.title_card;
      TextView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ItemNewsListBinding((RelativeLayout) rootView, authorCard, cardView, dateCard,
          dateReceivedCard, pushNotification, sectionCard, shareImageCard, sourceCard,
          sourceIconCard, thumbnailImageCard, titleCard);
    }
    // getResourceName gives the full package:type/entry form, such as
    // mk.noureddine.newsengine:id/date_card, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
