/*
 * Inflates the fragment_keywords layout, or wraps an inflated root, and exposes its FrameLayout
 * root plus a floating action button, a ListView and a SwipeRefreshLayout as typed fields. Both
 * inflate overloads pass the root to bind, which constructs an instance only after finding all
 * three children.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mk.noureddine.newsengine.R;

public final class FragmentKeywordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddKeyword;

  @NonNull
  public final ListView listViewKeywords;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentKeywordsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddKeyword, @NonNull ListView listViewKeywords,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fabAddKeyword = fabAddKeyword;
    this.listViewKeywords = listViewKeywords;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the returned root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout's root rather than parent;
    // attaching is done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeywordsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A missing child breaks to the throw after this block, and success returns from inside it, so
    // the throw runs only on failure.
    missingId: {
      id = R.id.fabAddKeyword;
      FloatingActionButton fabAddKeyword = ViewBindings.findChildViewById(rootView, id);
      if (fabAddKeyword == null) {
        break missingId;
      }

      id = R.id.listViewKeywords;
      ListView listViewKeywords = ViewBindings.findChildViewById(rootView, id);
      if (listViewKeywords == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast assumes rootView is the FrameLayout root of fragment_keywords; any other root
      // class raises ClassCastException.
      return new FragmentKeywordsBinding((FrameLayout) rootView, fabAddKeyword, listViewKeywords,
          swipeRefresh);
    }
    // Order decides the message: if listViewKeywords and swipe_refresh are both absent, the break
    // happens at listViewKeywords, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
