/*
 * Binds a list of videos to one row each, inflated from item_video_title and used directly as a
 * TextView. setData and setSelectedId only store their values and never notify the adapter, so the
 * caller must refresh it before a change shows.
 */
package com.lantafen.ghyb.videocenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.IndexedMediaHolder;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.VideoEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Episode list of a video album. The row whose id equals selectedId is highlighted; a tap posts
 * IndexedMediaHolder(300, video), which VideoDetailActivity plays.
 */
public class VideoTitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Defaults to 0, so before setSelectedId is called any video whose id is 0 is drawn
     * highlighted.
     */
    public int selectedId;
    public List<VideoEntity> items;

    public VideoTitleListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VideoEntity> videoList) {
        this.items = videoList;
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData and bind
        // nothing.
        return null != items ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while the root of item_video_title is a TextView, because
        // onCreateViewHolder uses the inflated root itself as itemView.
        TextView title = (TextView) holder.itemView;
        final VideoEntity video = items.get(position);
        title.setText(video.getTitle());
        // The colour is set on every bind in both branches, because rows are recycled and a reused
        // highlighted row would otherwise keep the accent colour.
        title.setTextColor(ContextCompat.getColor(context, selectedId == video.getId()
                ? R.color.colorAccent : R.color.common_text_666666));
        // Each bind installs a new listener bound to this position's video, replacing the one left
        // from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexedMediaHolder(300, video));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; inflating with
        // the parent and false takes the parent's layout params without attaching, since
        // RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_title, parent, false)) {
        };
    }
}
