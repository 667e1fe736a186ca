/*
 * RecyclerView adapter that lists balance records. The caller supplies the list through setGifts.
 * Each row shows a title, a creation time and a signed balance, and the row's type selects both
 * the sign and the color used for the balance and status views.
 */
package com.lantafen.ghyb.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.GiftList;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public List<GiftList.GiftEntity> gifts;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter does not call notifyDataSetChanged here, so after replacing the list the caller
     * must trigger a refresh.
     */
    public void setGifts(List<GiftList.GiftEntity> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if(null == gifts || gifts.isEmpty()){
            return 0;
        }
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a GiftItemViewHolder.
        GiftItemViewHolder giftItemViewHolder = (GiftItemViewHolder) holder;
        if (gifts != null && !gifts.isEmpty()) {
            GiftList.GiftEntity item = gifts.get(position);

            giftItemViewHolder.titleView.setText(item.getTitle());
            giftItemViewHolder.timeView.setText(item.getCreate_time());

            // Type 4 is shown as a deduction: a balance of 5 displays as "-5" in
            // primary_color_red. The status view is only recolored here and never given text.
            if (4 == item.getType()){
                giftItemViewHolder.balanceView.setText("-" + item.getBalance());

                giftItemViewHolder.balanceView.setTextColor(
                        context.getColor(R.color.primary_color_red));
                giftItemViewHolder.statusView.setTextColor(
                        context.getColor(R.color.primary_color_red));
            }else{
                giftItemViewHolder.statusView.setTextColor(
                        context.getColor(R.color.deep_greem_09));

                giftItemViewHolder.balanceView.setTextColor(
                        context.getColor(R.color.deep_greem_09));
                // Every type other than 4 shows a plus sign, so a balance of 5 displays as "+5" in
                // deep_greem_09.
                giftItemViewHolder.balanceView.setText("+" + item.getBalance());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent ,false);
        return new GiftAdapter.GiftItemViewHolder(view);
    }

    /**
     * As a static nested class, the holder keeps no reference to the adapter and only caches the
     * row's four text views.
     */
    public static class GiftItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView timeView;
        public TextView balanceView;
        public TextView statusView;

        public GiftItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // The title is looked up by R.id.title, so item_gift's title view
            // must use that id.
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            balanceView = itemView.findViewById(R.id.balance);
            statusView = itemView.findViewById(R.id.status);
        }
    }

}
