/*
 * Shows ItemizedShowList entries as an itemized bill. Each row shows the category in vertical
 * text, the product name and size, a quantity that includes the offer units, the unit price, the
 * subtotal, the tax percentage and amount, and the total. On every bind, onBindViewHolder parses
 * the model's price and offer strings, computes the amounts, and formats them with a shared
 * two-decimal DecimalFormat. Sale items also show the original unit price struck through. The
 * static MyClickListener is shared by all instances and set through setOnItemClickListener.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.ItemizedShowList;
import com.daldeto.broonline.model.VerticalTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ItemizedGridAdapter extends RecyclerView.Adapter<ItemizedGridAdapter.ViewHolder> {

    Context context;
    String str_category, str_itemName, str_itemSizeType, str_itemQuantity, str_itemPriceTag, str_productSizeTag, str_strikeOFFprice, str_offerCheck, str_offerQTY;
    /**
     * Whole-number tax percentage, added quantity and offer quantity for the row being bound.
     */
    int i_addedValue, i_itemGST,i_OfferQTY;
    /**
     * Amounts computed on each bind from the unit price, quantity and tax percentage.
     */
    double double_priceTag, double_itemSubTotal, double_itemGST;
    double double_itemTotal;
    ArrayList<ItemizedShowList> alName;
    private static MyClickListener myClickListener;
    DecimalFormat twoDForm;

    public ItemizedGridAdapter(Context context, ArrayList<ItemizedShowList> alName) {
        this.context = context;
        this.alName = alName;
        // "#.00" always prints two decimals and no leading zero for values under one. For example,
        // 2.5 prints as "2.50", 0.5 as ".50", and 1.005 rounds half-even.
        this.twoDForm = new DecimalFormat("#.00");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemizeditems_row_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        str_category = alName.get(position).getProductCategory();
        str_itemName = alName.get(position).getProductName();
        str_itemSizeType = alName.get(position).getSize();
        str_productSizeTag = alName.get(position).getDiscountCheck();
        str_strikeOFFprice = alName.get(position).getStrikeOffPrice();
        str_offerCheck = alName.get(position).getOfferCheck();
        str_offerQTY = alName.get(position).getBuyGetQuantity();

        i_addedValue = alName.get(position).getQuantity();
        // The offer quantity must be an integer string; an empty or non-numeric value makes
        // parseInt throw NumberFormatException, which stops the bind.
        i_OfferQTY = Integer.parseInt(str_offerQTY);

        str_itemPriceTag = alName.get(position).getUnitPrice();
        i_itemGST = alName.get(position).getGST();
        // The unit price string must parse as a double, or this throws NumberFormatException.
        double_priceTag = Double.parseDouble(str_itemPriceTag);
        // For example, a unit price "10.00", quantity 3 and tax 6 give a subtotal of 30.00, tax of
        // 30 × 6 / 100 = 1.80, and a total of 31.80.
        double_itemSubTotal = double_priceTag * i_addedValue;
        double_itemGST = (double_priceTag * i_addedValue * i_itemGST) / 100;
        double_itemTotal = double_priceTag * i_addedValue + double_itemGST;

        // Only a "Sale" tag, matched ignoring case, shows the struck-through original price; the
        // flag is OR-ed so other paint flags are kept.
        if (str_productSizeTag.equalsIgnoreCase("Sale")){
            holder.tv_strikeoff_unit_price.setVisibility(View.VISIBLE);
            holder.tv_strikeoff_unit_price.setPaintFlags(holder.tv_strikeoff_unit_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_strikeoff_unit_price.setText(str_strikeOFFprice + " RM ");
        }else{
            holder.tv_strikeoff_unit_price.setVisibility(View.GONE);
        }

        // Any non-blank offer flag shows the multibuy note with the offer quantity; a blank one
        // hides it.
        if (str_offerCheck.trim().equalsIgnoreCase("")){
            holder.tv_multibuy_quantity.setVisibility(View.GONE);
        }else{
            holder.tv_multibuy_quantity.setVisibility(View.VISIBLE);
            holder.tv_multibuy_quantity.setText(" (Inc. Multibuy Discount: " + str_offerQTY + ")");
        }

        holder.tv_vertical_Category.setText(str_category);
        holder.tv_itemname.setText(str_itemName);
        holder.tv_item_sizetype.setText(str_itemSizeType);
        // The displayed quantity adds the offer units to the bought units, while the amounts use
        // only the bought units. For example, 3 bought and 1 free shows "4", but the subtotal is
        // still 3 × unit price.
        holder.tv_item_quantity.setText((i_addedValue + i_OfferQTY) + "" );
        holder.tv_item_pricetag.setText( twoDForm.format(double_priceTag) + " RM");
        holder.tv_item_subtotal.setText(twoDForm.format(double_itemSubTotal) + " RM");
        // The label prints the same whole-number percentage used in the tax calculation, for
        // example "SST (6%)".
        holder.tv_gst_percent.setText("SST (" + i_itemGST + "%)");
        holder.tv_item_gst.setText(twoDForm.format(double_itemGST) + " RM");
        holder.tv_item_total.setText(twoDForm.format(double_itemTotal) + " RM");

    }

    @Override
    public int getItemCount() {
        return this.alName.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        VerticalTextView tv_vertical_Category;
        TextView tv_itemname;
        TextView tv_item_sizetype;
        TextView tv_item_quantity;
        TextView tv_multibuy_quantity;
        TextView tv_strikeoff_unit_price;
        TextView tv_item_pricetag;
        TextView tv_item_subtotal;
        TextView tv_gst_percent;
        TextView tv_item_gst;
        TextView tv_item_total;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);

            tv_vertical_Category = (VerticalTextView) v.findViewById(R.id.vertical_category);
            tv_itemname = (TextView) v.findViewById(R.id.txt_product_name);
            tv_item_sizetype = (TextView) v.findViewById(R.id.txt_product_size);
            tv_item_quantity = (TextView) v.findViewById(R.id.txt_product_quantity);
            tv_multibuy_quantity = (TextView) v.findViewById(R.id.txt_multibuy_quantity);
            tv_strikeoff_unit_price = (TextView) v.findViewById(R.id.txt_strikeoff_unit_price);
            tv_item_pricetag = (TextView) v.findViewById(R.id.txt_product_unit_price);
            tv_item_subtotal = (TextView) v.findViewById(R.id.txt_product_sub_total);
            tv_gst_percent = (TextView) v.findViewById(R.id.txt_gst_percent);
            tv_item_gst = (TextView) v.findViewById(R.id.txt_product_gst);
            tv_item_total = (TextView) v.findViewById(R.id.txt_product_total);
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
        // Static assignment, so the newest listener set through any instance applies to every
        // ItemizedGridAdapter.
        ItemizedGridAdapter.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
