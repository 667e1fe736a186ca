/*
 * Binds news entries into profit_item_news rows showing a cover, a title, an author line and a
 * divider. Despite its name, the nested holder is NewsAdapter's own class and looks up news_cover,
 * news_title, author and line, not the audio row ids. A row tap starts NewsDetailWebActivity with
 * the entry's id under "news_id".
 */
package com.lantafen.ghyb.home.profit.adpter;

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

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.NewsEntity;
import com.lantafen.ghyb.newscenter.NewsDetailWebActivity;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<NewsEntity> newsList;

    /**
     * newsList must be non-null, since getItemCount calls size() on it.
     */
    public NewsAdapter(Context context, List<NewsEntity> newsList) {
        this.context = context;
        this.newsList = newsList;
    }


    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This resolves to NewsAdapter.AudioItemViewHolder, the only holder type
        // onCreateViewHolder returns here.
        AudioItemViewHolder viewHolder = (AudioItemViewHolder) holder;
        NewsEntity news = newsList.get(position);
        if (news != null) {
            ImageLoader.loadCover(context,
                    news.getImage(),
                    AudioItemViewHolder.getCover(viewHolder));
            AudioItemViewHolder.getTitleView(viewHolder).setText("" + news.getTitle());
            // A null or empty author falls back to the app_name string.
            AudioItemViewHolder.getAuthorView(viewHolder).setText(
                    TextUtils.isEmpty(news.getAuthor()) ?
                            context.getResources().getString(R.string.app_name) : news.getAuthor()
            );
        }

        // The listener is set even for a null entry, where it does nothing; this still replaces
        // any listener left on a recycled row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news != null) {
                    Intent intent = new Intent(getContext(NewsAdapter.this), NewsDetailWebActivity.class);
                    intent.putExtra("news_id", news.getId());
                    getContext(NewsAdapter.this).startActivity(intent);
                }
            }
        });

        // Same last-row rule as the audio list: with 5 items only position 4 hides its divider,
        // and every other row shows it again after recycling.
        int lastIndex = newsList.size() - 1;
        if (position == lastIndex) {
            AudioItemViewHolder.getDivider(viewHolder).setVisibility(View.INVISIBLE);
        } else {
            AudioItemViewHolder.getDivider(viewHolder).setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profit_item_news, parent, false);
        return new AudioItemViewHolder(view);
    }

    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, authorView;
        public ImageView cover;
        public View divider;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.news_cover);
            titleView = itemView.findViewById(R.id.news_title);
            authorView = itemView.findViewById(R.id.author);
            divider = itemView.findViewById(R.id.line);
        }

        public static ImageView getCover(AudioItemViewHolder viewHolder) {
            return viewHolder.cover;
        }

        public static TextView getTitleView(AudioItemViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getAuthorView(AudioItemViewHolder viewHolder) {
            return viewHolder.authorView;
        }

        public static View getDivider(AudioItemViewHolder viewHolder) {
            return viewHolder.divider;
        }
    }

    public static Context getContext(NewsAdapter newsAdapter) {
        return newsAdapter.context;
    }
}
