/*
 * Binds a list of OrderView records to order cards in a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates the card layout, and the ViewHolder looks up its views once.
 * onBindViewHolder then copies the entry's date, id, number, PIN, item count and price into those
 * views, and picks an icon, a label and a text color from the order status. A listener given to
 * setOnItemClickListener receives taps on a card together with the holder's position.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.OrderView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderViewGridAdapter extends RecyclerView.Adapter<OrderViewGridAdapter.ViewHolder>{

    /**
     * Backing list, kept as passed in rather than copied, so changes the caller makes to it show
     * up once the adapter is notified.
     */
    ArrayList<OrderView> alName;
    Context context;
    int i_addedValue;
    double double_priceTag;
    DecimalFormat twoDForm;

    /**
     * Scratch fields overwritten on every bind; after a bind they hold the values of the last
     * bound row, not those of any one card.
     */
    String str_date,str_orderid,str_orderno,str_itemCount,str_Cost,str_Status,str_OTP;

    public OrderViewGridAdapter(Context context,ArrayList<OrderView> alName) {
        this.context=context;
        this.alName = alName;
        twoDForm = new DecimalFormat("#.00");
    }


    //  Create new views (invoked by the layout manager)
    //  Inflate the layout for one row of the RecyclerView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView adds the row itself, while passing the parent
        // still lets the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_view_rowitem, parent, false);
        return new ViewHolder(view);
    }


    // Sets the data/Content of Each view within a row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The equalsIgnoreCase calls below are made on these values, so each getter must return a
        // non-null string.
        str_date = alName.get(position).getOrderCreatedDate();
        str_orderid = alName.get(position).getOrderID();
        str_orderno = alName.get(position).getOrderNo();
        str_OTP = alName.get(position).getOrderOTP();
        str_itemCount = alName.get(position).getNoofItems();
        str_Cost = alName.get(position).getTotalPrice();
        str_Status = alName.get(position).getOrderStatus();

        holder.tv_date.setText(str_date);
        holder.tv_orderid.setText(str_orderid);
        holder.tv_orderno.setText(str_orderno);
        // An OTP of "0" is shown as the four-digit placeholder 0000; any other value is shown
        // exactly as stored.
        if(str_OTP.equalsIgnoreCase("0")){
            holder.txt_otp_pin.setText("0000");
        } else {
            holder.txt_otp_pin.setText(str_OTP);
        }
        holder.tv_itemcount.setText(str_itemCount);
        // The price string is shown as stored plus an RM suffix, so "45.00" becomes "45.00 RM"; it
        // is not reformatted here.
        holder.tv_itemcost.setText(str_Cost+" RM");

        // A count of "1" takes the singular label and any other count the plural, so a recycled
        // holder never keeps an earlier bind's label.
        if(str_itemCount.equalsIgnoreCase("1")){
            holder.tv_itemcountText.setText("Item");
        } else {
            holder.tv_itemcountText.setText("Items");
        }

        // Matching ignores case, and some pairs map to one display: "In Process" and "order in
        // process" both give the in-progress icon, the label Order In Process and blue text. Every
        // branch sets the icon, the label and the color together, so a recycled card never keeps
        // part of an earlier order's status.
        if(str_Status.equalsIgnoreCase("In Process")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_inprogress);
            holder.tv_statusText.setText("Order In Process");
            holder.tv_statusText.setTextColor(Color.BLUE);
        } else if(str_Status.equalsIgnoreCase("Order In Process")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_inprogress);
            holder.tv_statusText.setText("Order In Process");
            holder.tv_statusText.setTextColor(Color.BLUE);
        } else if(str_Status.equalsIgnoreCase("Delivered")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_complete);
            holder.tv_statusText.setText("Order Delivered");
            holder.tv_statusText.setTextColor(Color.parseColor("#5cb85c"));
        } else if(str_Status.equalsIgnoreCase("Order Delivered")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_complete);
            holder.tv_statusText.setText("Order Delivered");
            holder.tv_statusText.setTextColor(Color.parseColor("#5cb85c"));
        } else if(str_Status.equalsIgnoreCase("Pending")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_pending);
            holder.tv_statusText.setText("Pending");
            holder.tv_statusText.setTextColor(Color.DKGRAY);
        } else if(str_Status.equalsIgnoreCase("Picked")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_pending);
            holder.tv_statusText.setText("Order Picked");
            holder.tv_statusText.setTextColor(Color.DKGRAY);
        } else if(str_Status.equalsIgnoreCase("Ready For Delivery")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_ready);
            holder.tv_statusText.setText("Ready For Delivery");
            holder.tv_statusText.setTextColor(Color.parseColor("#fc9140"));
        } else if(str_Status.equalsIgnoreCase("Cancelled")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_cancelled);
            holder.tv_statusText.setText("Order Cancelled");
            holder.tv_statusText.setTextColor(Color.RED);
        } else if(str_Status.equalsIgnoreCase("Closed")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_cancelled);
            holder.tv_statusText.setText("Order Closed");
            holder.tv_statusText.setTextColor(Color.RED);
        } else if(str_Status.equalsIgnoreCase("PartialDelivered")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_ready);
            holder.tv_statusText.setText("Partial Delivered");
            holder.tv_statusText.setTextColor(Color.parseColor("#f9a011"));
        } else if(str_Status.equalsIgnoreCase("UnDelivered")){
            holder.img_statusImage.setImageResource(R.drawable.ic_status_cancelled);
            holder.tv_statusText.setText("Un Delivered");
            holder.tv_statusText.setTextColor(Color.RED);
        } else {
            holder.img_statusImage.setImageResource(R.drawable.ic_status_pending);
            holder.tv_statusText.setText(str_Status);
            holder.tv_statusText.setTextColor(Color.DKGRAY);
        }

    }

    //  Provide a reference to the type of views that you are using
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tv_date,tv_orderid,tv_orderno,tv_itemcount,tv_itemcost,tv_itemcountText,tv_statusText,txt_otp_pin;
        ImageView img_statusImage,img_track_order;
        CardView card_OrderView;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            // define click listener
            card_OrderView = (CardView) view.findViewById(R.id.card_orderview);
            tv_date=(TextView)view.findViewById(R.id.txt_order_view_date);
            img_statusImage=(ImageView)view.findViewById(R.id.img_order_view_status);
            tv_orderid=(TextView)view.findViewById(R.id.txt_order_view_orderid);
            tv_orderno=(TextView)view.findViewById(R.id.txt_order_view_orderno);
            txt_otp_pin=(TextView)view.findViewById(R.id.txt_otp_pin);
            tv_itemcount=(TextView)view.findViewById(R.id.txt_order_view_itemcount);
            tv_itemcountText = (TextView)view.findViewById(R.id.txt_order_view_itemcounttext);
            tv_itemcost=(TextView)view.findViewById(R.id.txt_order_view_cost);
            tv_statusText=(TextView)view.findViewById(R.id.txt_order_view_statusintext);
            img_track_order=(ImageView)view.findViewById(R.id.img_track_order);

            // Only the card is registered for clicks, so a tap anywhere on the card that no child
            // consumes reaches onClick.
            card_OrderView.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener)
        {
            this.clickListener = itemClickListener;
        }


        @Override
        public void onClick(View view)
        {
            // Forwards the tap with the holder's position and the clicked view to whatever
            // listener is in the static myClickListener field.
            myClickListener.onItemClick(getPosition(), view);
        }

        @Override
        public boolean onLongClick(View v)
        {
            clickListener.onClick(v, getAdapterPosition(),true);
            return true;
        }

    }

    /**
     * Static, so one listener is shared by every OrderViewGridAdapter instance, and the last
     * setOnItemClickListener call on any instance replaces it for all.
     */
    private static MyClickListener myClickListener;

    public void setOnItemClickListener(MyClickListener myClickListener)
    {
        // Assigning through this still writes the static field, so the value belongs to the class,
        // not to this adapter.
        this.myClickListener = myClickListener;
    }

    /**
     * Callback for card taps, where position is the holder's position when tapped and v is the
     * card view.
     */
    public interface MyClickListener
    {
        public void onItemClick(int position, View v);
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the backing list on each call, so it always reflects the
        // list's current size.
        return alName.size();
    }
}
