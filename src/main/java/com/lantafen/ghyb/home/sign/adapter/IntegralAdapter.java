/*
 * Shows integral entries in a RecyclerView, one row per entity inflated from item_integral.
 * setEntities swaps in the list and getItemCount reports its size. onBindViewHolder copies each
 * entity's title, creation time and plus-prefixed integral into the holder's three TextViews.
 */
package com.lantafen.ghyb.home.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.Integrallist;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount and onBindViewHolder both treat null like an empty list.
     */
    public List<Integrallist.IntegralEntity> entities;

    public Context context;

    public IntegralAdapter(Context context){
        this.context = context;
    }

    /**
     * Only swaps the reference and makes no notify call, so rows change only after the adapter is
     * notified elsewhere.
     */
    public void setEntities(List<Integrallist.IntegralEntity> entities){
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0 rows, so onBindViewHolder is never called for an unset list.
        return entities!=null&&!entities.isEmpty()?entities.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        // The cast holds because onCreateViewHolder only ever creates IntegralItemViewHolder.
        IntegralItemViewHolder viewHolder = (IntegralItemViewHolder) holder;
        if (entities!=null&&!entities.isEmpty()) {
            Integrallist.IntegralEntity entity = entities.get(position);
            viewHolder.getTitleView().setText(entity.getTitle());
            viewHolder.getTimeView().setText(entity.getCreate_time());
            // The integral always gets a leading plus sign, so 5 is shown as "+5".
            viewHolder.getIntegralView().setText("+"+entity.getIntegral());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false), since RecyclerView adds the row to parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_integral, parent,false);
        return new IntegralItemViewHolder(itemView);
    }

    public static class IntegralItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView timeView;
        public TextView integralView;

        /**
         * Looks up the three TextViews once per inflated row, so binding needs no further
         * findViewById calls.
         */
        public IntegralItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            integralView = itemView.findViewById(R.id.integral);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getIntegralView() {
            return integralView;
        }
    }
}
