/*
 * Binds each MyGRNList entry to a mygrn_row_item summary row in a RecyclerView. The row shows the
 * date, GRN and order numbers, and order and item counts with singular or plural labels. It also
 * shows one product's name, size, reason, quantity and status. onCreateViewHolder inflates the
 * row, the ViewHolder looks up its views once, and onBindViewHolder fills them on every bind. The
 * status picks an icon, a colour and the pickup-time line, and the item count decides whether the
 * plus-more area appears. A tap on that area reports the row position to the listener held
 * statically on the adapter class.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.MyGRNList;

import java.util.ArrayList;

public class MyGRNGridAdapter extends RecyclerView.Adapter<MyGRNGridAdapter.ViewHolder> {
    Context context;
    ArrayList<MyGRNList> alName;
    /**
     * Static, so every instance of this adapter and all of its holders share one listener; the
     * last setOnItemClickListener call wins.
     */
    private static MyClickListener myClickListener;
    ColorStateList oldColors;
    /**
     * Scratch values overwritten on each bind and only meaningful inside onBindViewHolder.
     */
    String str_mygrn_date, str_grn_no, str_grn_orderno, str_order_count, str_order_item_count, str_mygrndetails_productname, str_mygrndetails_size, str_mygrndetails_reason, str_mygrndetails_status, str_mygrndetails_qty, str_mygrndetails_pickuptime;

    /**
     * The list is kept as given and read on every bind and count, so the RecyclerView must be
     * notified after it changes.
     */
    public MyGRNGridAdapter(Context context, ArrayList<MyGRNList> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mygrn_row_item, parent, false);

        ViewHolder viewHolder = new MyGRNGridAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending an empty string turns each value into text; a null value becomes "null", so
        // the string comparisons below cannot throw.
        str_mygrn_date = alName.get(position).getShowDate() + "";
        // The "#" prefix is added here, so a GRN number 1045 shows as "#1045" and a missing one as
        // "#null".
        str_grn_no = "#" + alName.get(position).getGRNO() + "";
        str_grn_orderno = "#" + alName.get(position).getOrderNo() + "";
        str_order_count = alName.get(position).getNoofOrders() + "";
        str_order_item_count = alName.get(position).getNoofItems() + "";
        str_mygrndetails_productname = alName.get(position).getProductName() + "";
        str_mygrndetails_size = alName.get(position).getSize() + "";
        str_mygrndetails_reason = alName.get(position).getReasonCode() + " | " + alName.get(position).getReasonType() + "";
        str_mygrndetails_status = alName.get(position).getGRStatus() + "";
        str_mygrndetails_qty = alName.get(position).getQuantity() + "";
        str_mygrndetails_pickuptime = alName.get(position).getCollectionDate() + "";


        holder.txt_mygrn_date.setText(str_mygrn_date);
        holder.txt_grn_no.setText(str_grn_no);
        holder.txt_grn_orderno.setText(str_grn_orderno);
        holder.txt_order_count.setText(str_order_count);
        // The count is compared as text, so only exactly "1" gives "Order"; "0" or "2" both give
        // "Orders".
        if (str_order_count.equalsIgnoreCase("1")) {
            holder.txt_order_counttext.setText("Order");
        } else {
            holder.txt_order_counttext.setText("Orders");
        }
        holder.txt_order_items_count.setText(str_order_item_count);
        // Exactly "1" item hides the plus-more area and uses "Item"; any other value, including
        // "0", shows the area and uses "Items".
        if (str_order_item_count.equalsIgnoreCase("1")) {
            // Visibility is set in both branches because a recycled holder would otherwise keep
            // the previous row's state.
            holder.rl_plus_more.setVisibility(View.GONE);
            holder.txt_order_items_counttext.setText("Item");
        } else {
            holder.rl_plus_more.setVisibility(View.VISIBLE);
            holder.txt_order_items_counttext.setText("Items");
        }
        holder.txt_mygrndetails_productname.setText(str_mygrndetails_productname);
        holder.txt_mygrndetails_size.setText(str_mygrndetails_size);
        holder.txt_mygrndetails_reason.setText(str_mygrndetails_reason);
        // The raw status is written first; for the four known statuses the branches below
        // overwrite it with a fixed label, so "APPROVED" ends up shown as "Approved".
        holder.txt_mygrndetails_status.setText(str_mygrndetails_status);
        holder.txt_mygrndetails_qty.setText(str_mygrndetails_qty);

        // Case-insensitive match; each branch sets the icon, colour and pickup-line visibility
        // together so no recycled row keeps stale values. For example, "rejected" gives the
        // cancelled icon, red text and the line "Rejected on " followed by the collection date.
        if (str_mygrndetails_status.equalsIgnoreCase("Approved")) {
            holder.img_grn_status.setImageResource(R.drawable.ic_status_complete);
            holder.txt_mygrndetails_status.setText("Approved");
            holder.txt_mygrndetails_status.setTextColor(Color.parseColor("#5cb85c"));
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Pickup-Time @ ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        } else if (str_mygrndetails_status.equalsIgnoreCase("Pending")) {
            holder.img_grn_status.setImageResource(R.drawable.ic_status_pending);
            holder.txt_mygrndetails_status.setText("Pending");
            holder.txt_mygrndetails_status.setTextColor(Color.LTGRAY);
            holder.ll_pickuptime.setVisibility(View.GONE);
        } else if (str_mygrndetails_status.equalsIgnoreCase("Rejected")) {
            // Rejected and Cancelled share the same icon and colour and differ only in the label
            // before the date.
            holder.img_grn_status.setImageResource(R.drawable.ic_status_cancelled);
            holder.txt_mygrndetails_status.setText("Rejected");
            holder.txt_mygrndetails_status.setTextColor(Color.RED);
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Rejected on ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        } else if (str_mygrndetails_status.equalsIgnoreCase("Cancelled")) {
            holder.img_grn_status.setImageResource(R.drawable.ic_status_cancelled);
            holder.txt_mygrndetails_status.setText("Cancelled");
            holder.txt_mygrndetails_status.setTextColor(Color.RED);
            holder.ll_pickuptime.setVisibility(View.VISIBLE);
            holder.txt_mygrndetails_status_pickuptime_text.setText("Cancelled on ");
            holder.txt_mygrndetails_status_pickuptime_value.setText(str_mygrndetails_pickuptime);
        } else {
            // Any status outside the four known ones, including "null", gets the pending icon,
            // light grey text and no pickup line.
            holder.img_grn_status.setImageResource(R.drawable.ic_status_pending);
            holder.txt_mygrndetails_status.setText(str_mygrndetails_status);
            holder.txt_mygrndetails_status.setTextColor(Color.LTGRAY);
            holder.ll_pickuptime.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the plus-more area is tapped, because onClick calls the stored
     * listener without checking it.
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
     * Caches every view the bind step writes to, so lookups happen once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        TextView txt_mygrn_date, txt_grn_no, txt_grn_orderno, txt_order_count, txt_order_counttext, txt_order_items_count, txt_order_items_counttext, txt_mygrndetails_qty, txt_mygrndetails_qty_text,
                txt_mygrndetails_productname, txt_mygrndetails_size, txt_mygrndetails_reason, txt_mygrndetails_status, txt_mygrndetails_status_pickuptime_text, txt_mygrndetails_status_pickuptime_value;
        ImageView img_grn_status;
        RelativeLayout rl_plus_more;
        LinearLayout ll_pickuptime;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            txt_mygrn_date = (TextView) view.findViewById(R.id.txt_mygrn_date);
            img_grn_status = (ImageView) view.findViewById(R.id.img_grn_status);
            txt_grn_no = (TextView) view.findViewById(R.id.txt_grn_no);
            txt_grn_orderno = (TextView) view.findViewById(R.id.txt_grn_orderno);
            txt_order_count = (TextView) view.findViewById(R.id.txt_order_count);
            txt_order_counttext = (TextView) view.findViewById(R.id.txt_order_counttext);
            txt_order_items_count = (TextView) view.findViewById(R.id.txt_order_items_count);
            txt_order_items_counttext = (TextView) view.findViewById(R.id.txt_order_items_counttext);

            txt_mygrndetails_productname = (TextView) view.findViewById(R.id.txt_mygrndetails_productname);
            txt_mygrndetails_size = (TextView) view.findViewById(R.id.txt_mygrndetails_size);
            txt_mygrndetails_reason = (TextView) view.findViewById(R.id.txt_mygrndetails_reason);
            txt_mygrndetails_status = (TextView) view.findViewById(R.id.txt_mygrndetails_status);
            txt_mygrndetails_qty = (TextView) view.findViewById(R.id.txt_mygrndetails_qty);
            txt_mygrndetails_qty_text = (TextView) view.findViewById(R.id.txt_mygrndetails_qty_text);
            txt_mygrndetails_status_pickuptime_text = (TextView) view.findViewById(R.id.txt_mygrndetails_status_pickuptime_text);
            txt_mygrndetails_status_pickuptime_value = (TextView) view.findViewById(R.id.txt_mygrndetails_status_pickuptime_value);
            ll_pickuptime = (LinearLayout) view.findViewById(R.id.ll_pickuptime);
            rl_plus_more = (RelativeLayout) view.findViewById(R.id.rl_plus_more);
            // Only the plus-more area is registered with this holder, so taps elsewhere on the row
            // do not reach onClick.
            rl_plus_more.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's position and the tapped view to the shared static listener.
            myClickListener.onItemClick(getPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Requires setClickListener on this holder first; true marks a long press, and
            // returning true consumes it.
            clickListener.onClick(view, getAdapterPosition(), true);
            return true;
        }
    }
}
