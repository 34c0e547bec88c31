/*
 * Binds Source items to cards and routes every tap to one OnSourceActionListener. The editable
 * flag only decides whether the bell and the delete button are visible; their click listeners are
 * set either way. Callers tell card, bell and bin apart by the view passed in. AddWebsiteActivity
 * uses it non-editable, where any card tap picks the source.
 */
package mk.noureddine.newsengine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.databinding.ItemSourceListBinding;
import mk.noureddine.newsengine.model.Source;

/**
 * Source cards (icon, name, url). When editable, the bell and the bin show too; taps on the card,
 * the bell and the bin reach the listener with the tapped view.
 */
public class SourceAdapter extends ArrayAdapter<Source> {

    public interface OnSourceActionListener {
        void onSourceAction(Source source, View view);
    }

    private final boolean editable;
    private final OnSourceActionListener listener;

    public SourceAdapter(Context context, boolean editable, OnSourceActionListener listener) {
        // Starts with its own empty list; callers fill and trim it through add and remove.
        super(context, 0, new ArrayList<>());
        this.editable = editable;
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound through bind instead of being inflated again.
        ItemSourceListBinding b = convertView == null ?
                ItemSourceListBinding.inflate(LayoutInflater.from(getContext()), parent, false) :
                ItemSourceListBinding.bind(convertView);
        Source source = getItem(position);
        Glide.with(getContext()).load(source.getIcon()).placeholder(R.drawable.ic_placeholder).into(b.iconCard);
        b.nameCard.setText(source.getName());
        b.urlCard.setText(source.getUrl());
        b.pushNotification.setImageResource(source.getPushNotification() ? R.drawable.ic_notification_on : R.drawable.ic_notification_off);
        b.pushNotification.setVisibility(editable ? View.VISIBLE : View.GONE);
        b.sourceDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // One listener, captured on each bind, carries the current source, so a recycled row never
        // reports the item it showed before.
        View.OnClickListener onClick = v -> listener.onSourceAction(source, v);
        b.cardView.setOnClickListener(onClick);
        b.pushNotification.setOnClickListener(onClick);
        b.sourceDelete.setOnClickListener(onClick);
        return b.getRoot();
    }

}
