/*
 * Shows Article cards together with their source's name, icon and colour. Each source is looked up
 * by the article's source id in a map that is rebuilt from the database on every setArticles.
 * Tapping a card opens VisitArticleActivity with the title, link and source colour. The share icon
 * sends the title and link through a chooser. Images load through Glide with a placeholder.
 */
package mk.noureddine.newsengine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mk.noureddine.newsengine.R;
import mk.noureddine.newsengine.VisitArticleActivity;
import mk.noureddine.newsengine.databinding.ItemNewsListBinding;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.model.Article;
import mk.noureddine.newsengine.model.Source;

/**
 * Article cards. Each article's source is looked up among the stored sources; an article whose
 * source is gone shows no source and opens in black.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Short date and time in the device locale, used for the time the article was received.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    /**
     * Maps source id to Source and is filled only in setArticles. A lookup for an id that is not
     * stored returns null.
     */
    private final Map<String, Source> sources = new HashMap<>();
    private List<Article> articles = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept as given, not copied. Reloading the sources on every call keeps names and
     * colours in step with the database each time new articles arrive. The database is read on the
     * calling thread.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
        sources.clear();
        DBHelper dbHelper = new DBHelper(context, true);
        for (Source source : dbHelper.getSession().getSourceDao().loadAll()) sources.put(source.getId(), source);
        dbHelper.Quit();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNewsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemNewsListBinding b = holder.binding;
        Article article = articles.get(position);
        Source source = sources.get(article.getSource());
        b.titleCard.setText(article.getTitle());
        // A missing source leaves the name empty and gives Glide a null model, so the placeholder
        // shows in place of the icon.
        b.sourceCard.setText(source == null ? null : source.getName());
        Glide.with(context).load(source == null ? null : source.getIcon()).placeholder(R.drawable.ic_placeholder).into(b.sourceIconCard);
        b.dateCard.setText(article.getDate());
        // The received time is read as epoch milliseconds by Date and printed with the short
        // format above.
        b.dateReceivedCard.setText(dateFormat.format(new Date(article.getDateReceived())));
        b.authorCard.setText(article.getAuthor());
        b.sectionCard.setText(article.getSection());
        Glide.with(context).load(article.getImage()).placeholder(R.drawable.ic_placeholder).into(b.thumbnailImageCard);
        b.pushNotification.setVisibility(article.getNotification() ? View.VISIBLE : View.GONE);
        // Black is passed when the source is gone, so VisitArticleActivity always receives a
        // colour extra.
        b.cardView.setOnClickListener(v -> context.startActivity(new Intent(context, VisitArticleActivity.class)
                .putExtra("title", article.getTitle())
                .putExtra("link", article.getLink())
                .putExtra("color", source == null ? Color.BLACK : source.getColor())));
        b.shareImageCard.setOnClickListener(v -> context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, article.getTitle())
                .putExtra(Intent.EXTRA_TEXT, article.getTitle() + "\n" + article.getLink()), context.getString(R.string.share))));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemNewsListBinding binding;

        ViewHolder(ItemNewsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
