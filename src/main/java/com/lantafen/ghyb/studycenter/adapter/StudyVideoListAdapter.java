/*
 * Lists audio or video media items with a cover and a title, and opens the matching detail screen
 * on tap. The type fixed at construction (1 audio, any other value video) decides which activity
 * starts, and the whole BaseMediaEntity is passed in the "detail" extra. The caller owns the list,
 * hands it over through setMediaList and sends change notifications itself.
 */
package com.lantafen.ghyb.studycenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.image.ImageLoader;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;

import java.util.List;

/**
 * 学习中心|视频、音频列表适配器
 */
public class StudyVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<BaseMediaEntity> mediaList;
    /**
     * Fixed for the adapter's lifetime; it only affects which detail activity a tap opens.
     */
    public int type;//1-音频；2-视频

    public StudyVideoListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Keeps the caller's list reference, so rows the caller adds later show up after a notify,
     * even without calling this method again.
     */
    public void setMediaList(List<BaseMediaEntity> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mediaList != null && !mediaList.isEmpty()) {
            return mediaList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AudioItemViewHolder.
        AudioItemViewHolder viewHolder = (AudioItemViewHolder) holder;
        BaseMediaEntity mediaEntity = mediaList.get(position);
        if (mediaEntity != null) {
            ImageLoader.loadImage(context, mediaEntity.getImage(), viewHolder.cover);
            viewHolder.title.setText(mediaEntity.getTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mediaEntity) {
                    Intent detailIntent;
                    // Any type other than 1 opens the video detail screen.
                    if (type == 1) {
                        detailIntent = new Intent(context, AudioDetailActivity.class);
                    } else {
                        detailIntent = new Intent(context, VideoDetailActivity.class);
                    }
                    // The whole entity travels in the intent under "detail", unlike the news list,
                    // which sends only an id.
                    detailIntent.putExtra("detail", mediaEntity);
                    context.startActivity(detailIntent);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_trends, parent, false);
        return new AudioItemViewHolder(view);
    }

    /**
     * Holds the cover and title views, looked up once per inflated row and reused for both media
     * types.
     */
    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
