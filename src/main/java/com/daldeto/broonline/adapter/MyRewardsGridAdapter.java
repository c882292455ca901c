/*
 * Lists reward-point entries in a RecyclerView, one myrewardpoints_row_item row per
 * MyRewardPointsListByOrder entry. Each row shows a serial number, the order number, reward and
 * redeem points, and the creation date. The ViewHolder finds the row's text views once, and
 * onBindViewHolder writes the entry's values into them as text. Click callbacks forward to a
 * listener stored statically on the adapter class, or to one set on the holder.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.MyRewardPointsListByOrder;

import java.util.ArrayList;

public class MyRewardsGridAdapter extends RecyclerView.Adapter<MyRewardsGridAdapter.ViewHolder> {
    Context context;
    ArrayList<MyRewardPointsListByOrder> alName;
    /**
     * Static, so one listener is shared by all instances of this adapter; setting it on any of
     * them replaces it for every one.
     */
    private static MyClickListener myClickListener;
    ColorStateList oldColors;
    String str_SerialNo, str_OrderNo, str_RewardPoints,str_RedeemPoints,str_CreatedDate;
    /**
     * The list is kept as given and read on each bind and count, so changes need a RecyclerView
     * notification to appear.
     */
    public MyRewardsGridAdapter(Context context, ArrayList<MyRewardPointsListByOrder> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public MyRewardsGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myrewardpoints_row_item, parent, false);

        MyRewardsGridAdapter.ViewHolder viewHolder = new MyRewardsGridAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyRewardsGridAdapter.ViewHolder holder, int position) {
        oldColors = holder.tvSNo.getTextColors();
        // The serial number comes from the row's position, not from the data: the first row shows
        // "1" and the tenth shows "10".
        str_SerialNo = (position + 1) + "";
        // Appending an empty string turns each value into text, so a null field shows as "null"
        // instead of throwing.
        str_OrderNo = alName.get(position).getOrderNo() + "";
        str_RewardPoints = alName.get(position).getRewardPoints() + "";
        str_RedeemPoints = alName.get(position).getRedeemPoints() + "";
        str_CreatedDate = alName.get(position).getCreatedDate() + "";

        holder.tvSNo.setText(str_SerialNo);
        holder.tvOrderNo.setText(str_OrderNo);
        holder.tvRewardPoints.setText(str_RewardPoints);
        holder.tvRedeemPoints.setText(str_RedeemPoints);
        holder.tvCreatedDate.setText(str_CreatedDate);
    }

    /**
     * Must run before any holder's onClick fires, since onClick calls the stored listener
     * directly.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public int getItemCount() {
        return alName.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView tvSNo, tvOrderNo, tvRewardPoints,tvRedeemPoints, tvCreatedDate;
        CheckBox chk_box;

        private ItemClickListener clickListener;

        /**
         * Looks up the five text views once so each bind only sets their text.
         */
        public ViewHolder(View view) {
            super(view);

            tvSNo = (TextView) view.findViewById(R.id.txt_reward_sno);
            tvOrderNo = (TextView) view.findViewById(R.id.txt_reward_orderno);
            tvRewardPoints = (TextView) view.findViewById(R.id.txt_reward_rewardpoints);
            tvRedeemPoints = (TextView) view.findViewById(R.id.txt_reward_redeempoints);
            tvCreatedDate = (TextView) view.findViewById(R.id.txt_reward_createddate);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's position and the clicked view to the shared static listener.
            myClickListener.onItemClick(getPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Needs setClickListener on this holder first; true marks a long press, and returning
            // true consumes it so no click follows.
            clickListener.onClick(view, getAdapterPosition(), true);
            return true;
        }
    }
}
