/*
 * Binds AudioEntity rows from a list held by reference and styles each row on every bind by
 * comparing its id with selectedId. setSelectedId only stores the value, so callers call
 * notifyDataSetChanged for the highlight to move. Taps post the entity to any EventBus
 * subscribers. Row dividers are recalculated on each bind so that only the current last row hides
 * its divider.
 */
package com.lantafen.ghyb.audiocenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.lantafen.ghyb.R;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.core.common.util.image.ImageLoader;
import app.holder.MediaHolder;

import com.lantafen.ghyb.entity.AudioEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Title list for one category. The row whose id equals selectedId is highlighted, and a tap passes
 * a MediaHolder wrapping the entity to EventBus.getDefault().post.
 */
public class TitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Changes become visible only after the adapter is notified.
     */
    public int selectedId = 0;
    public List<AudioEntity> items;

    public TitleListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AudioEntity> audioList) {
        this.items = audioList;
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    @Override
    public int getItemCount() {
        // Assumes setItems has already supplied a non-null list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AudioTitleItemViewHolder itemViewHolder = (AudioTitleItemViewHolder) viewHolder;
        final AudioEntity audio = items.get(position);
        if (null != audio) {
            itemViewHolder.tagsText.setText(String.valueOf(audio.getTags()));
            itemViewHolder.titleText.setText(String.valueOf(audio.getTitle()));

            // Both branches set the indicator, tags and title color, because holders are recycled;
            // otherwise a row that used to be selected would keep its indicator.
            if (selectedId == audio.getId()) {
                itemViewHolder.tagsText.setVisibility(View.GONE);
                itemViewHolder.indicator.setVisibility(View.VISIBLE);
                itemViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ff4d36));
                ImageLoader.loadResource(context,
                        R.drawable.audio_playing, itemViewHolder.indicator);
            } else {
                itemViewHolder.indicator.setVisibility(View.GONE);
                itemViewHolder.tagsText.setVisibility(View.VISIBLE);
                itemViewHolder.titleText.setTextColor(
                        ContextCompat.getColor(BaseApplication.getContext(), R.color.black_font));
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != audio) {
                    // The event is posted only for non-null entities, with the entity wrapped in a
                    // MediaHolder.
                    EventBus.getDefault().post(new MediaHolder(200, audio));
                }
            }
        });

        // Recalculated on each bind because load-more makes the list longer. With 10 items,
        // position 9 hides its divider; after growing to 20, rebinding position 9 shows it again.
        int lastIndex = items.size() - 1;
        View divider = itemViewHolder.divider;
        if (position == lastIndex) {
            // INVISIBLE keeps the divider's space, so the last row's height matches the others.
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.audio_title_item, parent, false);
        return new AudioTitleItemViewHolder(itemView);
    }

    public static class AudioTitleItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView indicator;
        public TextView tagsText, titleText;
        public View divider;

        /**
         * Looks up the row's views once per inflated item.
         */
        public AudioTitleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = (ImageView) itemView.findViewById(R.id.track_indicator);
            tagsText = (TextView) itemView.findViewById(R.id.track_tags);
            titleText = (TextView) itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
