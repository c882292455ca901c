/*
 * Lists summary rows for SummaryShowList items, each with category, product, size, quantity and
 * unit price, plus a computed subtotal, tax and total. The tax rate is read from the private
 * "broonlinemeiji" preferences under "gst" on every bind. A rate changed there therefore applies
 * to every row bound after it is saved. Money amounts are formatted with two decimal places and an
 * RM suffix.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.SummaryShowList;
import com.daldeto.broonline.model.VerticalTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SummaryGridAdapter extends RecyclerView.Adapter<SummaryGridAdapter.ViewHolder>{

    ArrayList<SummaryShowList> alName;
    Context context;
    String str_category, str_itemName, str_itemSizeType,str_itemQuantity, str_itemPriceTag;
    /**
     * The initial 6 is replaced on the first bind by the stored rate, which is 0 when no rate has
     * been saved.
     */
    int i_addedValue, i_itemGST=6;
    double double_priceTag,double_itemSubTotal,double_itemGST,double_itemTotal;
    DecimalFormat twoDForm;

    SharedPreferences.Editor bro_online_editor;
    SharedPreferences bro_online_prefs;

    public SummaryGridAdapter(Context context,ArrayList<SummaryShowList> alName) {

        this.context=context;
        this.alName = alName;
        twoDForm = new DecimalFormat("#.00");

        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
    }


    //  Create new views (invoked by the layout manager)
    //  Inflate the layout for one row of the RecyclerView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summaryitems_row_item, parent, false);
        return new ViewHolder(view);
    }


    // Sets the data/Content of Each view within a row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        str_category=alName.get(position).getProductCategory();
        str_itemName=alName.get(position).getProductName();
        str_itemSizeType=alName.get(position).getSize();
        i_addedValue=alName.get(position).getQuantity();
        str_itemPriceTag=alName.get(position).getUnitPrice();

        // Read on every bind rather than once in the constructor; the value is a whole percent, 0
        // when absent.
        i_itemGST = bro_online_prefs.getInt("gst",0);

        // The unit price is stored as text, so Double.parseDouble throws NumberFormatException on
        // a value that is not a number, such as "12,50".
        double_priceTag = Double.parseDouble(str_itemPriceTag);

        // For example, unit price "12.50", quantity 3 and rate 6 give a subtotal of 37.5, tax of
        // 37.5*6/100 = 2.25 and a total of 39.75. Because the price is a double, dividing by 100
        // after multiplying keeps the int percent out of integer division.
        double_itemSubTotal=double_priceTag*i_addedValue;
        double_itemGST=(double_priceTag*i_addedValue*i_itemGST)/100;
        double_itemTotal=(double_priceTag*i_addedValue)+double_itemGST;

        holder.tv_vertical_Category.setText(str_category);
        holder.tv_itemname.setText(str_itemName);
        holder.tv_item_sizetype.setText(str_itemSizeType);
        holder.tv_item_quantity.setText(i_addedValue+"");
        // The pattern #.00 writes no leading zero, so 0.5 is shown as .50 RM and 0 as .00 RM.
        holder.tv_item_pricetag.setText(twoDForm.format(double_priceTag)+" RM");
        holder.tv_item_subtotal.setText(twoDForm.format(double_itemSubTotal)+" RM");
        // With a rate of 0 the label is plain SST; otherwise the percent is added, as in SST (6%).
        if(i_itemGST==0){
            holder.tv_gst_percent.setText("SST");
        } else {
            holder.tv_gst_percent.setText("SST ("+i_itemGST+"%)");
        }
        holder.tv_item_gst.setText(twoDForm.format(double_itemGST)+" RM");
        holder.tv_item_total.setText(twoDForm.format(double_itemTotal)+" RM");


    }

    //  Provide a reference to the type of views that you are using
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tv_itemname,tv_item_sizetype,tv_item_quantity, tv_item_pricetag, tv_item_subtotal, tv_gst_percent,tv_item_gst,tv_item_total;
        VerticalTextView tv_vertical_Category;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            tv_vertical_Category=(VerticalTextView)view.findViewById(R.id.vertical_category);
            tv_itemname=(TextView)view.findViewById(R.id.txt_product_name);
            tv_item_sizetype=(TextView)view.findViewById(R.id.txt_product_size);
            tv_item_quantity=(TextView)view.findViewById(R.id.txt_product_quantity);
            tv_item_pricetag=(TextView)view.findViewById(R.id.txt_product_unit_price);
            tv_item_subtotal=(TextView)view.findViewById(R.id.txt_product_sub_total);
            tv_gst_percent=(TextView)view.findViewById(R.id.txt_gst_percent);
            tv_item_gst=(TextView)view.findViewById(R.id.txt_product_gst);
            tv_item_total=(TextView)view.findViewById(R.id.txt_product_total);

        }

        public void setClickListener(ItemClickListener itemClickListener)
        {
            this.clickListener = itemClickListener;
        }


        @Override
        public void onClick(View view)
        {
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
     * Static, so every SummaryGridAdapter instance shares one listener, and the latest
     * setOnItemClickListener call replaces it for all.
     */
    private static MyClickListener myClickListener;

    public void setOnItemClickListener(MyClickListener myClickListener)
    {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener
    {
        public void onItemClick(int position, View v);
    }


    @Override
    public int getItemCount() {
        return alName.size();
    }
}
