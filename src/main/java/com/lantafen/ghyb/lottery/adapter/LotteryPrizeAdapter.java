/*
 * Shows a grid of prizes from a list of DrawEntity items, with position 4 kept as a draw button
 * instead of a prize. The draw cell can be clicked only while drawsLeft is above 0 and claimed is
 * false. A click sets claimed and calls the listener set through setListener. clearSelection
 * clears every prize's selected flag and claimed, then rebinds every cell. getItemCount is
 * prizes.size(), so prizes needs an entry at index 4, though that entry's data is never read.
 */
package com.lantafen.ghyb.lottery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.core.common.util.image.ImageLoader;
import app.callback.ActionCallback;

import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.ghyb.R;

import java.util.List;

public class LotteryPrizeAdapter extends RecyclerView.Adapter<LotteryPrizeViewHolder> {

    /**
     * Set in the constructor, then replaced in onCreateViewHolder by the parent's context. It is
     * used for image loads and for the draw label string.
     */
    private Context context;
    private List<DrawEntity> prizes;
    /**
     * True from a draw-cell click until clearSelection. While it is true, the draw cell binds in
     * its inactive style.
     */
    private boolean claimed = false;
    /**
     * The draw cell's click handler calls this directly, so it must be set before that cell can be
     * bound active.
     */
    private ActionCallback listener;
    /**
     * Read only when the draw cell is bound; volatile lets a count written on another thread show
     * up at the next bind.
     */
    private volatile int drawsLeft = 0;

    public LotteryPrizeAdapter(Context context, List<DrawEntity> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    @NonNull
    @Override
    public LotteryPrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Later image loads and the draw label use the context that inflated the cells.
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.item_lottery_prize, parent, false);
        return new LotteryPrizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LotteryPrizeViewHolder holder, int position) {
        // Text size, colour and typeface are set in both branches because a recycled holder may
        // have shown the other kind of cell. A click handler it kept from the draw cell is dropped.
        holder.background.setOnClickListener(null);
        if(position == 4) {
            holder.icon.setVisibility(View.GONE);
            // The draw cell is styled as active and gets a click handler only while draws are left
            // and nothing has been claimed yet.
            if(drawsLeft > 0 && !claimed) {
                holder.background.setBackgroundResource(R.drawable.ic_lottery_prize_background_select);
                holder.nameText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.text_color_normal));
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One draw per claim: the handler is set again only when the cell is bound
                        // active.
                        v.setOnClickListener(null);
                        holder.background.setBackgroundResource(R.drawable.ic_lottery_prize_background);
                        claimed = true;
                        listener.onAction();
                    }
                });
            } else {
                holder.background.setBackgroundResource(R.drawable.ic_lottery_prize_background);
                holder.nameText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_white));
                holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.nameText.setText(context.getResources().getString(R.string.draw));

        } else {
            // A selected value of 0 gives the normal background; any other value gives the
            // selected one.
            if(prizes.get(position).getSelected() == 0) {
                holder.background.setBackgroundResource(R.drawable.ic_lottery_prize_background_normal);
            } else {
                holder.background.setBackgroundResource(R.drawable.ic_lottery_prize_background_selected);
            }
            holder.icon.setVisibility(View.VISIBLE);
            // The icon was hidden if this holder last showed the draw cell, so it is made visible
            // before the image is loaded.
            ImageLoader.loadImage(context, prizes.get(position).getImg(), holder.icon);
            holder.nameText.setText(prizes.get(position).getName());
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.nameText.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.text_color_normal));
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    /**
     * Resets the board for a new round: prize highlights are cleared, and the draw cell may become
     * active again if drawsLeft is still above 0.
     */
    public void clearSelection() {
        for(DrawEntity drawEntity: prizes) {
            drawEntity.setSelected(0);
        }
        claimed = false;
        // Rebinds every cell, so the draw cell picks up the reset claimed flag and the current
        // drawsLeft.
        notifyDataSetChanged();
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Triggers no rebind; the new count takes effect the next time position 4 is bound, for
     * example after clearSelection.
     */
    public void setDrawsLeft(int drawsLeft) {
        this.drawsLeft = drawsLeft;
    }
}
