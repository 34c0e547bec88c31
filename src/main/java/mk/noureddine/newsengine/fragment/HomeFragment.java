/*
 * Shows articles from NewsLoader in an EmptyRecyclerView. isNotification picks which set the
 * loader returns, and register exposes the fragment to MyApp so other code can call refresh. Every
 * refresh, whether from swipe, button, view creation or MyApp, restarts loader 0 so the list is
 * read again. The adapter is attached only after the first load, so until then the empty view
 * stays hidden.
 */
package mk.noureddine.newsengine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import mk.noureddine.newsengine.MyApp;
import mk.noureddine.newsengine.NewsLoader;
import mk.noureddine.newsengine.adapter.NewsAdapter;
import mk.noureddine.newsengine.databinding.FragmentHomeBinding;
import mk.noureddine.newsengine.model.Article;

/**
 * Lists the stored articles without notification. NotificationFragment reuses it for the others.
 */
public class HomeFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Article>> {

    private FragmentHomeBinding binding;
    private NewsAdapter adapter;

    /**
     * A subclass overrides this to switch the loader's article set; the value goes to NewsLoader
     * as its second argument.
     */
    protected boolean isNotification() {
        return false;
    }

    /**
     * Overridable so that a subclass can register itself under a different MyApp field.
     */
    protected void register(MyApp myApp) {
        myApp.homeFragment = this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        register((MyApp) requireActivity().getApplication());
        adapter = new NewsAdapter(requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.buttonRefresh.setOnClickListener(v -> refresh());
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Does nothing while the view is gone: the next onCreateView loads anyway.
     */
    public void refresh() {
        if (binding == null) return;
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // restartLoader discards any earlier load for id 0, so the result reflects the database as
        // of this call.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<List<Article>> onCreateLoader(int id, Bundle args) {
        // Uses the application context so the loader does not hold on to the fragment's activity.
        return new NewsLoader(requireContext().getApplicationContext(), isNotification(), false);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Article>> loader, List<Article> data) {
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        adapter.setArticles(data);
        if (binding.recyclerView.getAdapter() == null) binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Article>> loader) {
    }

}
