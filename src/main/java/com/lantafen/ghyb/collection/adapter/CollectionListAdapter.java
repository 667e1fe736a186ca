/*
 * Binds a list of collected media entries to rows that share one audio-style layout, and opens the
 * matching detail screen on tap. The fragment owns the list and passes it in through setItems. The
 * adapter keeps that reference, and the caller must notify it of changes. catalogType, fixed at
 * construction, chooses the detail activity: 1 opens video, 2 audio and 3 news, and any other
 * value opens nothing.
 */
package com.lantafen.ghyb.collection.adapter;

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

import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.newscenter.NewsDetailActivity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;
import com.lantafen.ghyb.R;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<BaseMediaEntity> items;
    public int catalogType;

    public CollectionListAdapter(Context context, int catalogId) {
        this.context = context;
        this.catalogType = catalogId;
    }

    public void setItems(List<BaseMediaEntity> list) {
        items = list;
    }

    @Override
    public int getItemCount() {
        // A list that is not set yet counts as empty, so the adapter can be attached before the
        // first page arrives.
        if (items ==null||items.isEmpty())return 0;
        else return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds AudioItemViewHolder, so this cast holds for every
        // row.
        AudioItemViewHolder realHolder = (AudioItemViewHolder) holder;
        BaseMediaEntity item = items.get(position);
        if (item!=null){
            ImageLoader.loadImage(context,item.getImage(),realHolder.cover);
            realHolder.title.setText(item.getTitle());
            // An empty or missing author falls back to the app name string.
            realHolder.author.setText(TextUtils.isEmpty(item.getAuthor())?context.getResources().getString(R.string.app_name):item.getAuthor());
            realHolder.publishTime.setText(DateUtils.formatDateOrNow(item.getCreate_time()));
        }
        // The listener is set again on every bind and captures this row's item, so a recycled row
        // opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (catalogType) {
                    case 1:
                        intent = new Intent(context, VideoDetailActivity.class);
                        break;
                    case 2:
                        intent = new Intent(context, AudioDetailActivity.class);
                        break;
                    case 3:
                        intent = new Intent(context, NewsDetailActivity.class);
                        break;
                }
                if (intent != null) {
                    // The whole entity travels under the "detail" key for the detail screen to
                    // read.
                    intent.putExtra("detail", item);
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, and news, audio and video rows all use the same audio list layout.
        View v = LayoutInflater.from(this.context).inflate(R.layout.app_list_item_audio, parent, false);
        return new AudioItemViewHolder(v);
    }

    /**
     * Holds the cover, title, announcer and time views of one row, looked up once when the row is
     * created.
     */
    public static class AudioItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView title;
        public TextView author;
        public TextView publishTime;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_audio);
            title = (TextView) itemView.findViewById(R.id.tv_audio_title);
            author = (TextView) itemView.findViewById(R.id.tv_audio_announcer);
            publishTime = (TextView) itemView.findViewById(R.id.tv_audio_time);
        }
    }
}
