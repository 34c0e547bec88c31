/*
 * Shows the locally stored sources as a list, with a horizontal row of languages above it that
 * filters the list. Each row action becomes a write to the signed-in user's remote data. The local
 * table is only read here, through a short-lived DBHelper on each refresh. initSourcesAdapter
 * clears the filter and installs a fresh adapter, then calls refreshSourcesAdapter. That method
 * reloads the sources, rebuilds the language row and calls showSources, which fills the adapter
 * from the cached list. The public entry points return early once the view is gone, because
 * binding is then null.
 */
package mk.noureddine.newsengine.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mk.noureddine.newsengine.AddWebsiteActivity;
import mk.noureddine.newsengine.MyApp;
import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.adapter.LangAdapter;
import mk.noureddine.newsengine.adapter.SourceAdapter;
import mk.noureddine.newsengine.databinding.FragmentSourcesBinding;
import mk.noureddine.newsengine.databinding.FrameDialogSourceBinding;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Source;

/**
 * Lists the stored sources, optionally of one language. Changes go to the user's node only;
 * MyService brings them back and MyApp then calls initSourcesAdapter or refreshSourcesAdapter.
 */
public class SourcesFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is null outside the view's lifetime.
     */
    private FragmentSourcesBinding binding;
    private SourceAdapter adapter;
    /**
     * The last list read from the table; showSources filters it again without another query.
     */
    private List<Source> sources;
    /**
     * The chosen language filter, or null to show every source.
     */
    private String lang;

    /**
     * Writes value to users/{uid}/{node}/{id}, or removes that node when value is null. Does
     * nothing without a signed-in user.
     */
    public static void writeUserData(String node, String id, Object value) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("users")
                .child(user.getUid()).child(node).child(id);
        if (value == null) ref.removeValue();
        else ref.setValue(value);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSourcesBinding.inflate(inflater, container, false);
        ((MyApp) requireActivity().getApplication()).sourcesFragment = this;
        // Horizontal so the languages sit in one scrolling row.
        binding.recyclerViewLangs.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fabAddWebsite.setOnClickListener(v -> startActivity(new Intent(requireContext(), AddWebsiteActivity.class)));
        // Pull-to-refresh goes through initSourcesAdapter, so it also clears the language filter.
        // The spinner can stop at once because loadAll returns the list synchronously.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            initSourcesAdapter();
            binding.swipeRefresh.setRefreshing(false);
        });
        initSourcesAdapter();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later calls from MyApp then see null and return instead of touching views that no longer
        // exist.
        binding = null;
    }

    /**
     * Loads the stored sources into a new adapter, showing every language.
     */
    public void initSourcesAdapter() {
        if (binding == null) return;
        lang = null;
        // Every row click on this adapter is routed to onSourceAction.
        adapter = new SourceAdapter(requireContext(), true, this::onSourceAction);
        binding.listViewSources.setAdapter(adapter);
        refreshSourcesAdapter();
    }

    /**
     * Reloads the stored sources into the current adapter, keeping the chosen language.
     */
    public void refreshSourcesAdapter() {
        if (binding == null) return;
        // The helper is opened only for this read, and Quit is called once loadAll has returned.
        DBHelper dbHelper = new DBHelper(requireContext(), true);
        sources = dbHelper.getSession().getSourceDao().loadAll();
        dbHelper.Quit();
        // LinkedHashSet drops repeated languages and keeps the order in which they first appear.
        // For example, sources in en, fr, en give the row [en, fr].
        Set<String> langs = new LinkedHashSet<>();
        for (Source source : sources) langs.add(source.getLang());
        binding.recyclerViewLangs.setAdapter(new LangAdapter(new ArrayList<>(langs), language -> {
            // Tapping the language already chosen turns the filter off; tapping a different one
            // switches to it.
            lang = language.equals(lang) ? null : language;
            showSources();
        }));
        showSources();
    }

    private void showSources() {
        // Per-item notifications are off during the clear-and-add loop, so the list is redrawn
        // once, at notifyDataSetChanged.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (Source source : sources) if (lang == null || lang.equals(source.getLang())) adapter.add(source);
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the clicked view's id. The notification toggle writes the whole source back
     * with its flag flipped, delete removes the source's remote node, and any other view opens the
     * edit dialog. None of these branches changes the local table or the cached list.
     */
    private void onSourceAction(Source source, View view) {
        int id = view.getId();
        if (id == R.id.push_notification) {
            source.setPushNotification(!source.getPushNotification());
            writeUserData("sources", source.getId(), source);
        } else if (id == R.id.source_delete) {
            writeUserData("sources", source.getId(), null);
        } else editSource(source);
    }

    /**
     * Fills a dialog with the source's icon, color, name and notification flag. Only the name and
     * the flag are read back, and only when the user presses save.
     */
    private void editSource(Source source) {
        FrameDialogSourceBinding dialog = FrameDialogSourceBinding.inflate(getLayoutInflater());
        Glide.with(this).load(source.getIcon()).placeholder(R.drawable.ic_placeholder).into(dialog.dialogSourceIcon);
        dialog.dialogSourceColor.setBackgroundColor(source.getColor());
        dialog.dialogSourceName.setText(source.getName());
        dialog.dialogSourceNotification.setChecked(source.getPushNotification());
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.edit_source)
                .setView(dialog.getRoot())
                .setNegativeButton(R.string.alert_negative_button, null)
                .setPositiveButton(R.string.alert_positive_save_button, (d, which) -> {
                    // Mutates the object held by the list before writing it, so the remote node is
                    // replaced by the whole source with its other fields unchanged.
                    source.setName(dialog.dialogSourceName.getText().toString());
                    source.setPushNotification(dialog.dialogSourceNotification.isChecked());
                    writeUserData("sources", source.getId(), source);
                })
                .show();
    }

}
