/*
 * Shows one sign-in cell per remark entry of a TaskEntity, each cell inflated from item_sign.
 * onBindViewHolder parses the task's sign day and writes the cell's number and its 1-based day
 * label. It then hands off to updateSignItem, which picks the text colour and background from the
 * cell position and that sign day. No rows appear until setTask has stored a task.
 */
package com.lantafen.ghyb.home.sign.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.TaskEntity;

public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Carries both the sign day and the remark list; null gives no rows.
     */
    public TaskEntity task;

    public Context context;

    public SignAdapter(Context context){
        this.context = context;
    }

    /**
     * Cells at a position below signDay, or every cell once signDay exceeds 7, get color_3 text
     * and the item_bg_unsign background; the rest get ruby text and item_bg_signed. With signDay
     * 3, positions 0 to 2 take the first style and 3 onward the second; with signDay 8 all take
     * the first. Both branches set every property, so a recycled holder never keeps the previous
     * cell's style.
     */
    public final void updateSignItem(int position,SignItemViewHolder viewHolder,int signDay) {
        RelativeLayout layout;
        Drawable drawable;
        if(signDay>7||position<signDay) {
            viewHolder.getNumberText().setTextColor(context.getResources().getColor(R.color.color_3));
            viewHolder.getDayText().setTextColor(context.getResources().getColor(R.color.color_3));
            layout = viewHolder.getSignLayout();
            drawable = context.getDrawable(R.drawable.item_bg_unsign);
        } else {
            viewHolder.getNumberText().setTextColor(context.getResources().getColor(R.color.ruby));
            viewHolder.getDayText().setTextColor(context.getResources().getColor(R.color.ruby));
            layout = viewHolder.getSignLayout();
            drawable = context.getDrawable(R.drawable.item_bg_signed);
        }
        layout.setBackground(drawable);
    }

    /**
     * Stores the task without notifying the adapter.
     */
    public void setTask(TaskEntity task) {
        this.task = task;
    }

    @Override
    public int getItemCount() {
        // Row count is the number of remark entries; a null task gives 0.
        return task!=null&&!task.getRemark().isEmpty() ? task.getRemark().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignItemViewHolder viewHolder = (SignItemViewHolder) holder;
        if(task!=null) {
            // sign_day must be a decimal integer string, since parseInt throws
            // NumberFormatException otherwise; it is parsed again for every bound row.
            int signDay = Integer.parseInt(task.getSign_day());
            TaskEntity.RemarkEntity remarkEntity = task.getRemark().get(position);
            // Only type 1 entries show a number; others clear what a reused holder showed.
            if (remarkEntity.getType() == 1) {
                viewHolder.getNumberText().setText(remarkEntity.getNum() + "");
            } else {
                viewHolder.getNumberText().setText("");
            }
            // Labels are 1-based: position 0 fills the sign_day format string with 1.
            viewHolder.getDayText().setText(String.format(context.getResources().getString(R.string.sign_day), (position + 1)));
            // Styling runs after the texts are set and compares the 0-based position with signDay.
            updateSignItem(position,viewHolder,signDay);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sign, parent,false);
        return new SignItemViewHolder(itemView);
    }

    public static class SignItemViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout signLayout;
        public TextView numberText;
        public TextView dayText;

        /**
         * Caches the layout and the two text views of an item_sign row.
         */
        public SignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            signLayout = itemView.findViewById(R.id.sign_item_layout);
            numberText = itemView.findViewById(R.id.sign_number);
            dayText = itemView.findViewById(R.id.sign_item_day);
        }

        public TextView getNumberText() {
            return numberText;
        }

        public TextView getDayText() {
            return dayText;
        }

        public RelativeLayout getSignLayout() {
            return signLayout;
        }
    }
}
