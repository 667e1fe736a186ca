/*
 * Binds video entries into profit_item_video rows with a corner-rounded cover, a title and a
 * formatted price. onCreateViewHolder inflates each row, and the nested holder caches video_cover,
 * video_price and video_title for onBindViewHolder. Unlike the audio and news adapters, it sets no
 * click listeners and no divider.
 */
package com.lantafen.ghyb.home.profit.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.RoundedCornersTransformation;
import app.core.common.util.image.ImageLoader;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.entity.VideoEntity;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With no constructor, context and videoList must be assigned before the RecyclerView calls
     * getItemCount or onCreateViewHolder, since both dereference them.
     */
    public Context context;
    public List<VideoEntity> videoList;

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VideoItemViewHolder.
        VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
        // Each element is used only through BaseMediaEntity getters.
        BaseMediaEntity video = videoList.get(position);
        // A null entry skips binding and leaves the recycled row's previous content shown.
        if (video != null) {
            // A new transformation is built on each bind, with a 10 dp radius converted to pixels
            // for the current display density.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context,
                    DensityUtils.dpToPx(context, 10.0F));
            // Rounds the first two corners in setCornerFlags' argument order and leaves the last
            // two square.
            transformation.setCornerFlags(true,
                    true, false, false);
            ImageLoader.loadWithTransformation(context,
                    video.getImage(),
                    VideoItemViewHolder.getCover(viewHolder),
                    transformation);
            VideoItemViewHolder.getTitleView(viewHolder).setText(video.getTitle());
            // Appending "" turns the price into its String form, whatever type getPrice returns,
            // before it fills the profit_content_video_price format.
            VideoItemViewHolder.getPriceView(viewHolder).setText(
                    String.format(context.getResources().getString(R.string.profit_content_video_price)
                            , video.getPrice() + "")
            );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profit_item_video, parent, false);
        return new VideoItemViewHolder(view);
    }

    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, priceView;
        public ImageView cover;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.video_cover);
            priceView = itemView.findViewById(R.id.video_price);
            titleView = itemView.findViewById(R.id.video_title);
        }

        public static ImageView getCover(VideoItemViewHolder viewHolder) {
            return viewHolder.cover;
        }

        public static TextView getTitleView(VideoItemViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getPriceView(VideoItemViewHolder viewHolder) {
            return viewHolder.priceView;
        }

    }
}
