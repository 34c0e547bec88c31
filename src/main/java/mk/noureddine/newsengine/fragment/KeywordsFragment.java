/*
 * Shows the stored keywords in a list that is rebuilt from the database each time
 * initKeywordsAdapter runs: at view creation, on swipe, and when reached through the field set in
 * MyApp. Taps never touch the local table. Delete writes null and the bell writes the keyword with
 * its flag flipped, both under "keywords" through SourcesFragment.writeUserData.
 */
package mk.noureddine.newsengine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import mk.noureddine.newsengine.MainActivity;
import mk.noureddine.newsengine.MyApp;
import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.adapter.KeywordAdapter;
import mk.noureddine.newsengine.databinding.FragmentKeywordsBinding;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Keyword;

/**
 * Lists the stored keywords. Changes go to the user's node only; MyService brings them back.
 */
public class KeywordsFragment extends Fragment {

    private FragmentKeywordsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKeywordsBinding.inflate(inflater, container, false);
        ((MyApp) requireActivity().getApplication()).keywordsFragment = this;
        binding.fabAddKeyword.setOnClickListener(v -> ((MainActivity) requireActivity()).addKeyword());
        binding.swipeRefresh.setOnRefreshListener(() -> {
            initKeywordsAdapter();
            binding.swipeRefresh.setRefreshing(false);
        });
        initKeywordsAdapter();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void initKeywordsAdapter() {
        // Returns while the view is gone, so a call through MyApp after onDestroyView does
        // nothing.
        if (binding == null) return;
        DBHelper dbHelper = new DBHelper(requireContext(), true);
        binding.listViewKeywords.setAdapter(new KeywordAdapter(requireContext(),
                dbHelper.getSession().getKeywordDao().loadAll(), this::onKeywordAction));
        // loadAll has already copied the rows into a list, so closing here leaves the adapter's
        // data usable.
        dbHelper.Quit();
    }

    private void onKeywordAction(Keyword keyword, View view) {
        // The view id tells the two buttons that share one listener apart; any other view counts
        // as the bell.
        if (view.getId() == R.id.keyword_delete) {
            SourcesFragment.writeUserData("keywords", keyword.getId(), null);
        } else {
            // Only the in-memory object is changed here; the stored row is not written.
            keyword.setNotification(!keyword.getNotification());
            SourcesFragment.writeUserData("keywords", keyword.getId(), keyword);
        }
    }

}
