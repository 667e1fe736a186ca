/*
 * Grid adapter for AudioEntity items. Each cell shows a cover, a fixed subtitle, a title and a
 * formatted count. A tap opens AudioDetailActivity with the entity as the "detail" extra. setItems
 * keeps the caller's list by reference and does not notify, so the caller must trigger a redraw.
 */
package com.lantafen.ghyb.audiocenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.lantafen.ghyb.R;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.image.ImageLoader;

import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.AudioEntity;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AudioEntity> items;

    public AudioListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AudioEntity> audioList) {
        this.items = audioList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items, so the adapter can be attached before
        // setItems is called.
        return (null != items && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AudioItemViewHolder itemViewHolder = (AudioItemViewHolder) viewHolder;
        final AudioEntity audio = items.get(position);
        if (null != audio) {
            ImageLoader.loadImage(context, 10, audio.getImage(), itemViewHolder.cover);
            itemViewHolder.subtitle.setText(context.getResources().getString(R.string.audio_grid_subtitle));

            // cate_title takes priority and title is used when it is null or empty; for example,
            // an empty cate_title with title "A" shows "A".
            String title = TextUtils.isEmpty(audio.getCate_title()) ? audio.getTitle():audio.getCate_title();
            itemViewHolder.titleView.setText(title);

            String countText = context.getResources().getString(R.string.audio_grid_count);
            // The count resource is used as a format string, and the entity's count is substituted
            // into it.
            itemViewHolder.countText.setText(String.format(countText, audio.getCount()));
        }
        // The listener is set again on every bind, so a recycled cell opens the entity at its
        // current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioDetailActivity.class);
                intent.putExtra("detail", audio);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.audio_grid_item, parent, false);
        return new AudioItemViewHolder(itemView);
    }

    /**
     * Looks up the cell's views once per inflated item so binding does not search the view tree
     * again.
     */
    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView subtitle, titleView, countText;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.grid_cover);
            subtitle = (TextView) itemView.findViewById(R.id.grid_subtitle);
            titleView = (TextView) itemView.findViewById(R.id.title);
            countText = (TextView) itemView.findViewById(R.id.grid_count);
        }
    }
}
