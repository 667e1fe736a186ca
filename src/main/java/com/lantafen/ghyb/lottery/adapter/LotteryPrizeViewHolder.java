/*
 * Looks up the background, name and icon views of one item_lottery_prize cell once per holder, so
 * LotteryPrizeAdapter can restyle them on every bind without searching again.
 */
package com.lantafen.ghyb.lottery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;

public class LotteryPrizeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in the same package can read the views directly.
     */
    RelativeLayout background;
    TextView nameText;
    ImageView icon;

    public LotteryPrizeViewHolder(@NonNull View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.cl_background);
        nameText = itemView.findViewById(R.id.tv_prize_name);
        icon = itemView.findViewById(R.id.iv_prize_icon);
    }
}
