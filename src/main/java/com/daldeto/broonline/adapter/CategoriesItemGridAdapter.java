/*
 * Shows a grid of CategoryItemsList products, each row filled from one list entry. A row shows the
 * image with an optional SALE or NEW label, the size type, the per-carton text, stock or an
 * out-of-stock message, the price with a struck-through original on sale, a buy/get offer banner,
 * and either an ADD button or plus/minus controls with the quantity already added. The add, minus
 * and plus buttons, the quantity field and the size-type area all report to one static
 * MyClickListener. It receives the position and the clicked view, so it must tell the controls
 * apart by view. Each bind sets every visibility it uses, so recycled rows do not keep another
 * product's state.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.CategoryItemsList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lid.lib.LabelImageView;

import java.util.ArrayList;

public class CategoriesItemGridAdapter extends RecyclerView.Adapter<CategoriesItemGridAdapter.ViewHolder> {

    Context context;
    /**
     * Holds the pieces of the current row's offer string after it is split on "/".
     */
    String[] split_buy_get;
    /**
     * Per-bind scratch values read from the model at the given position and overwritten on every
     * bind.
     */
    String str_itemURL,str_itemName,str_itemColorCode,str_available_qty,str_spinnertext,str_productSizeTag,str_strikeOFFprice,str_itemApplicablePrice,str_offerSIZE,str_offerQTY,str_itemSizeHover;
    /**
     * Quantity of this product already added; it decides between the ADD button and the plus/minus
     * controls.
     */
    int i_addedValue;
    ArrayList<CategoryItemsList> alName;
    private static MyClickListener myClickListener;

    public CategoriesItemGridAdapter(Context context, ArrayList<CategoryItemsList> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_row_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        str_itemURL = alName.get(position).getItemImageURLSelected();
        str_itemName = alName.get(position).getItemName();
        str_itemColorCode = alName.get(position).getItemColorCode();
        str_itemSizeHover = alName.get(position).getItemPerCarton();
        // Converted to text so that the "0" and empty-string test below works on the stock value.
        str_available_qty = alName.get(position).getAvailableQTY()+"";
        i_addedValue = alName.get(position).getItemAdded();
        str_spinnertext = alName.get(position).getItemSizeTypeSelected();
        str_productSizeTag = alName.get(position).getItemProductTag();
        str_strikeOFFprice = alName.get(position).getItemPriceTag();
        str_itemApplicablePrice = alName.get(position).getItemApplicablePrice();
        str_offerSIZE = alName.get(position).getOfferSizeType();
        str_offerQTY = alName.get(position).getItemOfferQty();


        Glide.with(context).load(str_itemURL).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.img_item_cartlist);
        holder.tv_spinner_sizetype.setText(str_spinnertext);

        // Set visible on every bind, so a recycled row never keeps this text hidden.
        holder.tv_item_sizetype_hover.setVisibility(View.VISIBLE);
        holder.tv_item_sizetype_hover.setText(str_itemSizeHover);

        // Zero or empty stock hides the stock line and the price/add line and shows the
        // out-of-stock message; any other value does the reverse and writes the count. For
        // example, "0" shows only the message, while "12" shows "12" with the price and add
        // controls.
        if (str_available_qty.equalsIgnoreCase("0") || str_available_qty.equalsIgnoreCase("")){
            holder.ll_available_qty.setVisibility(View.GONE);
            holder.ll_price_add_line.setVisibility(View.GONE);
            holder.ll_outofstock_message.setVisibility(View.VISIBLE);
        }else{
            holder.ll_available_qty.setVisibility(View.VISIBLE);
            holder.ll_outofstock_message.setVisibility(View.GONE);
            holder.ll_price_add_line.setVisibility(View.VISIBLE);
            holder.tv_available_qty.setText(str_available_qty);
        }


        // Matching ignores case, so "sale" or "SALE" also take this branch. For example, a price
        // tag of "20" and an applicable price of "15" show "20 RM" struck through next to "15 RM".
        // The strike-through flag is OR-ed into the existing paint flags so other flags are kept.
        if (str_productSizeTag.equalsIgnoreCase("Sale")){
            holder.tv_item_pricetag_strikeoff.setVisibility(View.VISIBLE);
            holder.img_item_cartlist.setLabelVisual(true);
            holder.img_item_cartlist.setLabelText("SALE");
            holder.tv_item_pricetag_strikeoff.setPaintFlags(holder.tv_item_pricetag_strikeoff.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_item_pricetag_strikeoff.setText(str_strikeOFFprice + " RM");
            holder.tv_item_pricetag.setText(str_itemApplicablePrice + " RM");
        }else if (str_productSizeTag.equalsIgnoreCase("New")){
            holder.tv_item_pricetag_strikeoff.setVisibility(View.GONE);
            holder.img_item_cartlist.setLabelVisual(true);
            holder.img_item_cartlist.setLabelText("NEW");
            holder.img_item_cartlist.setLabelBackgroundColor(Color.parseColor("#f0ad4e"));
            holder.tv_item_pricetag.setText(str_itemApplicablePrice + " RM");
        }else{
            holder.tv_item_pricetag_strikeoff.setVisibility(View.GONE);
            holder.img_item_cartlist.setLabelVisual(false);
            holder.tv_item_pricetag.setText(str_itemApplicablePrice + " RM");
        }

        // Offer quantity comes as "buy/get"
        if (str_offerQTY.trim().equalsIgnoreCase("0") || str_offerQTY.trim().equalsIgnoreCase("")){
            // A blank or "0" offer hides the buy/get banner entirely.
            holder.rl_buy_get.setVisibility(View.GONE);
        }else{
            holder.rl_buy_get.setVisibility(View.VISIBLE);
            // The offer must contain a "/", since the second piece is read without a check. For
            // example, "2/1" splits into "2" and "1" and shows "Buy 2 Get 1".
            split_buy_get = str_offerQTY.split("/");
            holder.tv_buy_get.setText("Buy " + split_buy_get[0] + " Get " + split_buy_get[1]);
        }

        holder.tv_itemname.setText(str_itemName);

        // Any positive added quantity swaps the ADD button for the plus/minus controls; zero or a
        // negative value shows ADD.
        if (i_addedValue > 0){
            holder.ll_ADD.setVisibility(View.GONE);
            holder.ll_PlusMinus.setVisibility(View.VISIBLE);
        }else{
            holder.ll_ADD.setVisibility(View.VISIBLE);
            holder.ll_PlusMinus.setVisibility(View.GONE);
        }

        // Written even when nothing has been added, so a recycled row shows "0" instead of an
        // earlier product's count.
        holder.edit_item_quantity.setText("" + i_addedValue);

    }

    @Override
    public int getItemCount() {
        return this.alName.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        LabelImageView img_item_cartlist;
        TextView tv_buy_get;
        TextView tv_itemname;
        TextView tv_item_label;
        TextView tv_item_sizetype_hover;
        TextView tv_available_qty;
        TextView tv_item_pricetag_strikeoff;
        TextView tv_item_pricetag;
        TextView tv_spinner_sizetype;
        BootstrapButton btn_item_add,btn_item_minus,btn_item_plus;
        /**
         * Containers whose visibility onBindViewHolder switches on stock, added quantity and
         * offer.
         */
        LinearLayout ll_PlusMinus,ll_ADD,ll_available_qty,ll_price_add_line,ll_outofstock_message;
        RelativeLayout rl_Sizetype_Spinner,rl_buy_get;
        TextView edit_item_quantity;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);

            img_item_cartlist = (LabelImageView) v.findViewById(R.id.item_cartlist_image);
            tv_buy_get = (TextView) v.findViewById(R.id.txt_buy_get);
            tv_itemname = (TextView) v.findViewById(R.id.item_name);
            tv_item_label = (TextView)v.findViewById(R.id.item_label);
            tv_item_sizetype_hover = (TextView)v.findViewById(R.id.item_sizetype_hover);
            tv_available_qty = (TextView)v.findViewById(R.id.item_available_qty);
            tv_item_pricetag_strikeoff = (TextView)v.findViewById(R.id.item_pricetag_strikeoff);
            tv_item_pricetag = (TextView)v.findViewById(R.id.item_pricetag);
            tv_spinner_sizetype = (TextView)v.findViewById(R.id.item_sizetype_spinner);
            btn_item_add = (BootstrapButton) v.findViewById(R.id.item_addbutton);
            btn_item_minus = (BootstrapButton) v.findViewById(R.id.item_minusbutton);
            btn_item_plus = (BootstrapButton) v.findViewById(R.id.item_plusbutton);
            edit_item_quantity = (TextView) v.findViewById(R.id.item_edit_quantity);
            ll_PlusMinus = (LinearLayout)v.findViewById(R.id.ll_plusminus);
            ll_ADD = (LinearLayout)v.findViewById(R.id.ll_add);
            ll_available_qty = (LinearLayout)v.findViewById(R.id.ll_available_qty);
            ll_price_add_line = (LinearLayout)v.findViewById(R.id.ll_price_add_line);
            ll_outofstock_message = (LinearLayout)v.findViewById(R.id.ll_outofstock_message);
            rl_Sizetype_Spinner = (RelativeLayout)v.findViewById(R.id.rl_sizetype_spinner);
            rl_buy_get = (RelativeLayout)v.findViewById(R.id.rl_buy_get);

            // All five controls share this holder's onClick, which forwards the clicked view so
            // the listener can see which control was used.
            btn_item_add.setOnClickListener(this);
            btn_item_minus.setOnClickListener(this);
            btn_item_plus.setOnClickListener(this);
            edit_item_quantity.setOnClickListener(this);
            rl_Sizetype_Spinner.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Throws if setOnItemClickListener has not been called yet, because the static
            // listener is used without a null check.
            myClickListener.onItemClick(getPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getAdapterPosition(), true);
            return true;
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Static assignment, so the newest listener set through any instance handles taps from
        // every CategoriesItemGridAdapter.
        CategoriesItemGridAdapter.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

}
