/*
 * RecyclerView adapter for a list of withdrawal amounts where at most one row is selected.
 * selectedPosition starts at -1, meaning no selection. Tapping a row stores its index, redraws
 * every row so only that row is highlighted, and then passes the tapped entity to the optional
 * listener.
 */
package com.lantafen.ghyb.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.WithdrawalEntity;

import java.util.List;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {
    public Context context;
    /**
     * No row has index -1, so nothing is highlighted until a tap or a call to setSelectedPosition.
     */
    public int selectedPosition = -1;
    public List<WithdrawalEntity> items;

    public WithdrawalSelectListener listener;

    public WithdrawalAdapter(Context context) {
        this.context = context;
    }

    public void setListener(WithdrawalSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * There is no refresh here, and selectedPosition is kept, so a replacement list highlights the
     * same index as before.
     */
    public void setItems(List<WithdrawalEntity> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // Choosing the already selected index skips the full redraw. The click handler still
        // notifies the listener in that case.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public WithdrawalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal, parent, false);

        return new WithdrawalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithdrawalViewHolder holder, int position) {
        // There is no null check on the list: getItemCount returns 0 for a null list, so this
        // method is not reached.
        final WithdrawalEntity item = items.get(position);

        if (null != item) {
            holder.cashView.setText(String.format(
                    context.getResources().getString(R.string.cny), item.getCash()));

            // The selected row uses rectangle_black with white text, and every other row uses
            // rectangle_white with deep_greem_04 text.
            if (selectedPosition == position) {
                holder.container.setBackgroundResource(R.drawable.rectangle_black);
                holder.cashView.setTextColor(context.getColor(R.color.white));
            } else {
                holder.container.setBackgroundResource(R.drawable.rectangle_white);
                holder.cashView.setTextColor(context.getColor(R.color.deep_greem_04));
            }

            // Each bind installs a new listener that captures this row's position and item. For
            // example, with row 0 selected, a tap on row 2 sets the selection to 2, redraws all
            // rows and then reports row 2's entity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);

                    if(null != listener){
                        listener.onWithdrawalSelected(item);
                    }
                }
            });
        }

    }

    public class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView cashView;

        public WithdrawalViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            cashView = itemView.findViewById(R.id.cash_view);
        }
    }

    /**
     * Implemented by the screen hosting the list, which receives the tapped entity after the
     * selection has been updated.
     */
    public interface WithdrawalSelectListener {
        void onWithdrawalSelected(WithdrawalEntity entity);
    }
}
