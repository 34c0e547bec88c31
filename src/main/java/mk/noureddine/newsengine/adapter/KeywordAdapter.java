/*
 * Binds each Keyword to a card showing its text and a bell icon that reflects its notification
 * flag. One click listener serves both the bell and the delete button. The receiver tells the two
 * apart by the view it gets, as KeywordsFragment does by view id.
 */
package mk.noureddine.newsengine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.databinding.ItemKeywordListBinding;
import mk.noureddine.newsengine.model.Keyword;

/**
 * Keyword cards; taps on the bell and the bin reach the listener with the tapped view.
 */
public class KeywordAdapter extends ArrayAdapter<Keyword> {

    public interface OnKeywordActionListener {
        void onKeywordAction(Keyword keyword, View view);
    }

    private final OnKeywordActionListener listener;

    public KeywordAdapter(Context context, List<Keyword> keywords, OnKeywordActionListener listener) {
        super(context, 0, keywords);
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound instead of inflated again. bind expects convertView to be a
        // row this adapter inflated.
        ItemKeywordListBinding b = convertView == null ?
                ItemKeywordListBinding.inflate(LayoutInflater.from(getContext()), parent, false) :
                ItemKeywordListBinding.bind(convertView);
        Keyword keyword = getItem(position);
        b.keyword.setText(keyword.getKeyword());
        b.pushNotification.setImageResource(keyword.getNotification() ? R.drawable.ic_notification_on : R.drawable.ic_notification_off);
        // The keyword is captured on each bind, so a recycled row's buttons always report the item
        // the row now shows.
        View.OnClickListener onClick = v -> listener.onKeywordAction(keyword, v);
        b.pushNotification.setOnClickListener(onClick);
        b.keywordDelete.setOnClickListener(onClick);
        return b.getRoot();
    }

}
