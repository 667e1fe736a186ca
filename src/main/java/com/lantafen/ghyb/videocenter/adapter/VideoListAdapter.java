/*
 * Binds a list of VideoEntity to rows inflated from item_video_list, each showing a cover through
 * ImageLoader and a title. setData stores the list by reference and does not notify the adapter,
 * so callers call a notify method after changing it. Each bind sets a fresh click listener that
 * captures that row's entity.
 */
package com.lantafen.ghyb.videocenter.adapter;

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
import com.lantafen.ghyb.entity.VideoEntity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;

import java.util.List;

/**
 * 视频中心|视频列表适配器. A row opens VideoDetailActivity with the entity under "detail".
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<VideoEntity> items;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VideoEntity> videoList) {
        this.items = videoList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return null != items ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only VideoItemViewHolder.
        VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
        final VideoEntity video = items.get(position);
        ImageLoader.loadImage(context, video.getImage(), viewHolder.cover);
        viewHolder.title.setText(video.getTitle());
        // Set again on every bind because holders are recycled, so the listener must refer to this
        // position's video, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailActivity.class);
                // Passing the entity as an extra needs VideoEntity to be Serializable or
                // Parcelable.
                intent.putExtra("detail", video);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // the XML layout params apply.
        return new VideoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false));
    }

    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
