/*
 * Shows news entries in a RecyclerView, one row each with cover image, title, author and time, and
 * opens a web detail screen for the tapped entry. The caller hands over the list through
 * setNewsList and notifies the adapter itself. getItemCount reads that list, onCreateViewHolder
 * inflates one row layout for every view type, and onBindViewHolder fills the row and attaches a
 * click handler that passes on the entry id.
 */
package com.lantafen.ghyb.newscenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.image.ImageLoader;
import app.util2.DateUtils;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.NewsEntity;
import com.lantafen.ghyb.newscenter.NewsDetailWebActivity;

import java.util.List;

/**
 * 新闻列表适配器
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<NewsEntity> newsList;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference as given and does not notify, so the caller must trigger a redraw after
     * replacing the list.
     */
    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // arrived.
        if (newsList != null && !newsList.isEmpty()) {
            return newsList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AudioItemViewHolder,
        // whatever the view type.
        AudioItemViewHolder viewHolder = (AudioItemViewHolder) holder;
        NewsEntity news = newsList.get(position);
        if (news != null) {
            ImageLoader.loadImage(context, news.getImage(), viewHolder.cover);
            viewHolder.title.setText(news.getTitle());
            // A null or empty author falls back to the app name string.
            viewHolder.author.setText(TextUtils.isEmpty(news.getAuthor()) ? context.getResources().getString(R.string.app_name) : news.getAuthor());
            // An empty time clears the text instead of leaving it untouched, so a recycled row
            // does not keep the previous entry's time.
            if (!TextUtils.isEmpty(news.getCreate_time())) {
                viewHolder.time.setText(DateUtils.formatDateOrNow(news.getCreate_time()));
            } else {
                viewHolder.time.setText("");
            }
        }
        // The listener is set again on every bind, so a recycled row opens the entry bound to it
        // now and not the one it showed before; for a null entry it does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != news) {
                    Intent detailIntent = new Intent(context, NewsDetailWebActivity.class);
                    // The detail screen receives only the entry id, under the "news_id" key.
                    detailIntent.putExtra("news_id", news.getId());
                    context.startActivity(detailIntent);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_layout, parent, false);
        return new AudioItemViewHolder(view);
    }

    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView author;
        public TextView time;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.news_cover);
            title = itemView.findViewById(R.id.news_title);
            author = itemView.findViewById(R.id.news_author);
            time = itemView.findViewById(R.id.news_time);
        }
    }

}
