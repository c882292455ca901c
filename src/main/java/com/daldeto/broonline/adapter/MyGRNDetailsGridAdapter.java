/*
 * Binds each MyGRNDetailsList entry to an inflated mygrndetails_row_item row in a RecyclerView.
 * onCreateViewHolder inflates the row, and the ViewHolder looks up its child views once.
 * onBindViewHolder then copies the entry's fields into those views as text. The status text
 * decides the status colour and whether the pickup-time line is shown, and with which label.
 * Clicks on a holder go to one listener stored statically on the adapter class, and long clicks go
 * to a listener set on that holder.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.MyGRNDetailsList;

import java.util.ArrayList;

public class MyGRNDetailsGridAdapter extends RecyclerView.Adapter<MyGRNDetailsGridAdapter.ViewHolder> {
    Context context;
    ArrayList<MyGRNDetailsList> alName;
    /**
     * Static, so one listener is shared by every instance of this adapter and every holder; the
     * most recent setOnItemClickListener call replaces it for all of them.
     */
    private static MyClickListener myClickListener;
    ColorStateList oldColors;
    /**
     * Scratch values overwritten on every bind; they only hold the row bound last and are not read
     * outside onBindViewHolder.
     */
    String str_ProductName, str_size,str_QTY,str_ReasonCode,str_ReasonType,str_GRNStatus,str_mygrndetails_pickuptime;

    /**
     * The list is kept as given and read on each bind and count, so changes to it show only after
     * the RecyclerView is notified.
     */
    public MyGRNDetailsGridAdapter(Context context, ArrayList<MyGRNDetailsList> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public MyGRNDetailsGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mygrndetails_row_item, parent, false);

        MyGRNDetailsGridAdapter.ViewHolder viewHolder = new MyGRNDetailsGridAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyGRNDetailsGridAdapter.ViewHolder holder, int position) {
        // Appending an empty string turns any value into text; a null field becomes the text
        // "null" rather than throwing, so the status comparisons below never see null.
        str_ProductName = alName.get(position).getProductName()+"";
        str_size = alName.get(position).getSize()+"";
        str_QTY = alName.get(position).getQuantity()+"";
        str_ReasonCode = alName.get(position).getReasonCode()+"";
        str_ReasonType = alName.get(position).getReasonType()+"";
        str_GRNStatus = alName.get(position).getGRStatus()+"";
        str_mygrndetails_pickuptime = alName.get(position).getCollectionDate()+"";
        holder.tvProductName.setText(str_ProductName);
        holder.tvSize.setText(str_size);
        holder.tvReason.setText(str_ReasonCode+" | "+str_ReasonType);
        holder.tvStatus.setText(str_GRNStatus);

        // Matched without regard to case, so "approved" is also shown as "Approved" in green with
        // the pickup time; any other status, including "null", falls to the last branch and is
        // shown as received in light grey.
        if(str_GRNStatus.equalsIgnoreCase("Approved"))
        {
            holder.tvStatus.setText("Approved");
            holder.tvStatus.setTextColor(Color.parseColor("#5cb85c"));
            // Every branch sets both the colour and the pickup line's visibility because holders
            // are recycled, and a row would otherwise keep the look of the row bound before it.
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Pickup-Time @ ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        }
        else if(str_GRNStatus.equalsIgnoreCase("Pending"))
        {
            holder.tvStatus.setText("Pending");
            holder.tvStatus.setTextColor(Color.LTGRAY);
            // Hiding the pickup line leaves its old text in place; it is rewritten whenever a
            // later bind shows the line again.
            holder.ll_pickuptime.setVisibility(View.GONE);
        }
        else if(str_GRNStatus.equalsIgnoreCase("Rejected"))
        {
            holder.tvStatus.setText("Rejected");
            holder.tvStatus.setTextColor(Color.RED);
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Rejected on ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        }
        else if(str_GRNStatus.equalsIgnoreCase("Cancelled"))
        {
            holder.tvStatus.setText("Cancelled");
            holder.tvStatus.setTextColor(Color.RED);
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Cancelled on ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        }
        else
        {
            holder.tvStatus.setText(str_GRNStatus);
            holder.tvStatus.setTextColor(Color.LTGRAY);
            holder.ll_pickuptime.setVisibility(View.GONE);
        }
        holder.tvQTY.setText(str_QTY);
    }

    /**
     * Must be called before any holder's onClick runs, since onClick calls the stored listener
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

    /**
     * Holds the row's child views so binding does not search the view tree again; its click
     * callbacks only run once it is registered on a view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        TextView tvProductName, tvSize, tvReason, tvStatus, tvQTY, txt_mygrndetails_status_pickuptime_text,txt_mygrndetails_status_pickuptime_value;
        LinearLayout ll_pickuptime;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            tvProductName = (TextView) view.findViewById(R.id.txt_mygrndetails_productname);
            tvSize = (TextView) view.findViewById(R.id.txt_mygrndetails_size);
            tvReason = (TextView) view.findViewById(R.id.txt_mygrndetails_reason);
            tvStatus = (TextView) view.findViewById(R.id.txt_mygrndetails_status);
            tvQTY = (TextView) view.findViewById(R.id.txt_mygrndetails_qty);
            txt_mygrndetails_status_pickuptime_text = (TextView) view.findViewById(R.id.txt_mygrndetails_status_pickuptime_text);
            txt_mygrndetails_status_pickuptime_value = (TextView) view.findViewById(R.id.txt_mygrndetails_status_pickuptime_value);
            ll_pickuptime = (LinearLayout) view.findViewById(R.id.ll_pickuptime);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's position together with the view that was clicked.
            myClickListener.onItemClick(getPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Requires setClickListener to have been called on this holder; the third argument
            // true marks a long press, and returning true consumes the event so no ordinary click
            // follows.
            clickListener.onClick(view, getAdapterPosition(), true);
            return true;
        }
    }
}
