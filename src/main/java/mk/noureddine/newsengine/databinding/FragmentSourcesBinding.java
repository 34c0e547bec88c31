/*
 * Inflates the fragment_sources layout, or wraps an inflated root, and holds its FrameLayout root
 * together with five children: a floating action button, a ListView, a RecyclerView, a nested
 * RelativeLayout and a SwipeRefreshLayout. inflate defers to bind, which finds each child by id in
 * a fixed order and builds the binding only when all five are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package mk.noureddine.newsengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mk.noureddine.newsengine.R;

public final class FragmentSourcesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddWebsite;

  @NonNull
  public final ListView listViewSources;

  @NonNull
  public final RecyclerView recyclerViewLangs;

  @NonNull
  public final RelativeLayout sourcesFragmentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSourcesBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddWebsite, @NonNull ListView listViewSources,
      @NonNull RecyclerView recyclerViewLangs, @NonNull RelativeLayout sourcesFragmentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fabAddWebsite = fabAddWebsite;
    this.listViewSources = listViewSources;
    this.recyclerViewLangs = recyclerViewLangs;
    this.sourcesFragmentLayout = sourcesFragmentLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is kept unattached so inflate returns the FrameLayout root itself instead of
    // parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_sources, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourcesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fabAddWebsite;
      FloatingActionButton fabAddWebsite = ViewBindings.findChildViewById(rootView, id);
      if (fabAddWebsite == null) {
        break missingId;
      }

      id = R.id.listViewSources;
      ListView listViewSources = ViewBindings.findChildViewById(rootView, id);
      if (listViewSources == null) {
        break missingId;
      }

      id = R.id.recyclerViewLangs;
      RecyclerView recyclerViewLangs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLangs == null) {
        break missingId;
      }

      id = R.id.sources_fragment_layout;
      // This view is typed RelativeLayout, so it cannot be the FrameLayout held in rootView; it is
      // a separate view found by id.
      RelativeLayout sourcesFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourcesFragmentLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, the root of fragment_sources, or the cast throws
      // ClassCastException.
      return new FragmentSourcesBinding((FrameLayout) rootView, fabAddWebsite, listViewSources,
          recyclerViewLangs, sourcesFragmentLayout, swipeRefresh);
    }
    // If recyclerViewLangs is missing, id was last set to R.id.recyclerViewLangs before the break,
    // so that resource name goes into the message and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
