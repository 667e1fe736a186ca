/*
 * Binds audio entries into profit_item_audio rows, each with a cover, title, formatted count, a
 * fixed "more" label and a divider. onCreateViewHolder inflates the row, and the nested holder
 * caches its child views once. onBindViewHolder reaches those views through the holder's static
 * getters. Tapping the row or its detail button starts AudioDetailActivity with the entry under
 * the "detail" extra. The context passed in is used for inflating, resources, image loading and
 * starting activities.
 */
package com.lantafen.ghyb.home.profit.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import app.core.common.util.image.ImageLoader;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.AudioEntity;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String tag = AudioAdapter.class.getSimpleName();
    public Context context;
    public List<AudioEntity> audioList;

    /**
     * audioList must be non-null, because both the size log here and getItemCount call size() on
     * it.
     */
    public AudioAdapter(Context context, List<AudioEntity> audioList) {
        this.context = context;
        this.audioList = audioList;
        AppLog.debug(tag, "AudioList Size:" + this.audioList.size());
    }


    private void openDetail(AudioEntity audio, View view) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra("detail", audio);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AudioItemViewHolder.
        AudioItemViewHolder viewHolder = (AudioItemViewHolder) holder;
        AudioEntity audio = audioList.get(position);
        // A null entry leaves the recycled row's old content in place, but the divider is still
        // updated below.
        if (audio != null) {
            ImageLoader.loadCover(context,
                    audio.getImage(),
                    AudioItemViewHolder.getCover(viewHolder));
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            AudioItemViewHolder.getTitleView(viewHolder).setText("" + audio.getTitle());
            // The count is inserted into the profit_content_audio_count format string.
            AudioItemViewHolder.getCountView(viewHolder).setText(String.format(context.getResources().getString(R.string.profit_content_audio_count)
                    , audio.getCount()));
            AudioItemViewHolder.getActionView(viewHolder).setText(context.getResources().getString(R.string.content_more));
            // The detail button and the whole row open the same detail screen; listeners are reset
            // on each bind so recycled rows point at the current entry.
            AudioItemViewHolder.getDetailButton(viewHolder).setOnClickListener(v -> openDetail(audio, v));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(AudioAdapter.this), AudioDetailActivity.class);
                    intent.putExtra("detail", audio);
                    getContext(AudioAdapter.this).startActivity(intent);
                }
            });
        }
        // Hides the divider only on the last row; with 3 items lastIndex is 2, so rows 0 and 1
        // show it. Both branches set visibility because holders are recycled.
        int lastIndex = audioList.size() - 1;
        if (position == lastIndex) {
            AudioItemViewHolder.getDivider(viewHolder).setVisibility(View.INVISIBLE);
        } else {
            AudioItemViewHolder.getDivider(viewHolder).setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profit_item_audio, parent, false);
        return new AudioItemViewHolder(view);
    }

    /**
     * Caches the row's child views once per inflated row; onBindViewHolder reaches them through
     * the static getters below.
     */
    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, countView, actionView;
        public ImageView cover;
        public View divider;
        public TextView detailButton;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.audio_cover);
            titleView = itemView.findViewById(R.id.audio_title);
            countView = itemView.findViewById(R.id.audio_count);
            // actionView is the content_more label, which is filled with the fixed content_more
            // string on every bind.
            actionView = itemView.findViewById(R.id.content_more);
            // profit_item_audio must contain
            // a view with that id, or binding throws on a null divider.
            divider = itemView.findViewById(R.id.line);
            detailButton = itemView.findViewById(R.id.detail_button);
        }

        public static ImageView getCover(AudioItemViewHolder viewHolder) {
            return viewHolder.cover;
        }

        public static TextView getTitleView(AudioItemViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getCountView(AudioItemViewHolder viewHolder) {
            return viewHolder.countView;
        }

        public static TextView getActionView(AudioItemViewHolder viewHolder) {
            return viewHolder.actionView;
        }

        public static TextView getDetailButton(AudioItemViewHolder viewHolder) {
            return viewHolder.detailButton;
        }

        public static View getDivider(AudioItemViewHolder viewHolder) {
            return viewHolder.divider;
        }
    }

    public static Context getContext(AudioAdapter audioAdapter) {
        return audioAdapter.context;
    }
}
