/*
 * Supplies banner pages as plain full-size ImageViews built in code, with no layout file. The
 * banner library calls onCreateHolder to make each page and onBindView to load that entry's image
 * into it.
 */
package com.lantafen.ghyb.home.profit.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.image.ImageLoader;

import com.lantafen.ghyb.entity.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ProfitBannerAdapter extends BannerAdapter<BannerEntity, ProfitBannerAdapter.BannerViewHolder> {

    public ProfitBannerAdapter(List<BannerEntity> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        ImageLoader.loadBanner(holder.itemView.getContext(),
                data.getImage(),
                holder.image);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // MATCH_PARENT in both directions plus CENTER_CROP fills the whole banner area and crops
        // images whose aspect ratio differs.
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.image = itemView;
        }
    }
}
