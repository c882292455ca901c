/*
 * Turns a list of cart items into RecyclerView rows. Each row is filled from the item's getters,
 * and the struck-out price and free-count views are hidden when they don't apply. Taps on a row's
 * trash, minus, plus and quantity views go to one listener, together with the row's current
 * position and the tapped view. The adapter only reads the list; changing it is left to the
 * listener's owner.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daldeto.broonline.R;
import com.daldeto.broonline.model.CategoryItemsList;

import java.util.ArrayList;

/**
 * Binds each cart line to a row: image, name, selected size, price (struck-out tag price for a
 * Sale item), quantity, free count, and the trash, minus, plus and edit controls.
 */
public class CartItemGridAdapter extends RecyclerView.Adapter<CartItemGridAdapter.ViewHolder> {

    Context context;
    ArrayList<CategoryItemsList> alName;
    /**
     * This field is static, so all instances share one listener and the last one set receives
     * clicks from every row. It must be set before any row is tapped.
     */
    private static MyClickListener myClickListener;

    public CartItemGridAdapter(Context context, ArrayList<CategoryItemsList> alName) {
        this.context = context;
        // The caller's list is kept by reference, so getItemCount and later binds see whatever the
        // caller has put in it since.
        this.alName = alName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_row_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CategoryItemsList item = alName.get(position);

        // The memory cache is skipped, so each bind loads the image from Glide's disk cache or
        // from the URL.
        Glide.with(context).load(item.getItemImageURLSelected()).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.img_item);
        holder.tv_itemname.setText(item.getItemName());
        holder.tv_sizetype.setText(item.getItemSizeTypeSelected());

        if (item.getItemProductTag().equalsIgnoreCase("Sale")) {
            holder.tv_pricetag_strikeoff.setVisibility(View.VISIBLE);
            // OR-ing adds the strike-through while keeping the view's other paint flags.
            holder.tv_pricetag_strikeoff.setPaintFlags(holder.tv_pricetag_strikeoff.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_pricetag_strikeoff.setText(item.getItemPriceTag() + " RM");
        } else {
            // Rows are recycled, so each branch sets visibility; without this reset, a struck
            // price from a Sale row could appear on a regular one.
            holder.tv_pricetag_strikeoff.setVisibility(View.GONE);
        }
        // This price is shown for every item; for a Sale item it sits beside the struck tag price.
        holder.tv_pricetag.setText(item.getItemApplicablePrice() + " RM");
        holder.edit_item_quantity.setText("" + item.getItemAdded());

        // An item with 2 free reads "+ 2 Free"; zero or less hides the view.
        if (item.getItemBuyGet() > 0) {
            holder.tv_free.setVisibility(View.VISIBLE);
            holder.tv_free.setText("+ " + item.getItemBuyGet() + " Free");
        } else {
            holder.tv_free.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.alName.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_item;
        TextView tv_itemname, tv_sizetype, tv_pricetag_strikeoff, tv_pricetag, tv_free, edit_item_quantity;
        View img_trash, btn_item_minus, btn_item_plus;

        public ViewHolder(View v) {
            super(v);
            img_item = (ImageView) v.findViewById(R.id.img_cart_item);
            tv_itemname = (TextView) v.findViewById(R.id.txt_cart_item_name);
            tv_sizetype = (TextView) v.findViewById(R.id.txt_cart_item_size);
            tv_pricetag_strikeoff = (TextView) v.findViewById(R.id.txt_cart_item_strikeoff);
            tv_pricetag = (TextView) v.findViewById(R.id.txt_cart_item_price);
            tv_free = (TextView) v.findViewById(R.id.txt_cart_item_free);
            edit_item_quantity = (TextView) v.findViewById(R.id.item_edit_quantity);
            img_trash = v.findViewById(R.id.img_trash);
            btn_item_minus = v.findViewById(R.id.item_minusbutton);
            btn_item_plus = v.findViewById(R.id.item_plusbutton);

            img_trash.setOnClickListener(this);
            btn_item_minus.setOnClickListener(this);
            btn_item_plus.setOnClickListener(this);
            edit_item_quantity.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place even after rows above it were
            // removed, and the view lets the listener tell trash, minus, plus and quantity taps
            // apart.
            myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        CartItemGridAdapter.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
