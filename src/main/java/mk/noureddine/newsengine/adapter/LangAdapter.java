/*
 * Shows language names in a RecyclerView and reports a tapped name through OnLangClickListener.
 * The list is held as given and is not changed here.
 */
package mk.noureddine.newsengine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mk.noureddine.newsengine.databinding.ItemLangListBinding;

public class LangAdapter extends RecyclerView.Adapter<LangAdapter.ViewHolder> {

    public interface OnLangClickListener {
        void onLangClick(String language);
    }

    private final List<String> languages;
    private final OnLangClickListener listener;

    public LangAdapter(List<String> languages, OnLangClickListener listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLangListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String language = languages.get(position);
        holder.binding.langName.setText(language);
        // Each bind sets a new listener that captures this row's name, so recycled holders report
        // the right language.
        holder.itemView.setOnClickListener(v -> listener.onLangClick(language));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Holds the inflated binding so that onBindViewHolder reaches the row's views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemLangListBinding binding;

        ViewHolder(ItemLangListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
