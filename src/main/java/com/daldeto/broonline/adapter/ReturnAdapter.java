/*
 * Shows ReturnsShowList items as rows that can be picked for return, each with brand, product,
 * size, quantity, and return code and type. onBindViewHolder fills a row from its list entry and
 * wires the row's checkbox back to that entry's selected flag, so the list itself records which
 * items are checked. Taps on the quantity, code, type, minus, plus and checkbox views all go to
 * one static listener with the row position and the tapped view. The receiver tells those controls
 * apart by the view.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.ReturnsShowList;

import java.util.ArrayList;

public class ReturnAdapter extends RecyclerView.Adapter<ReturnAdapter.ViewHolder>{

    ArrayList<ReturnsShowList> alName;
    Context context;
    int i_itemQuantity,i_returnedQTY;
    /**
     * Per-bind scratch fields overwritten on each onBindViewHolder call; isChecked here is the
     * entry's check-status string, which is separate from the checkbox state.
     */
    String str_Brand, str_itemName, str_itemSizeType,str_ReturnCode,str_ReturnType,isChecked;

    public ReturnAdapter(Context context,ArrayList<ReturnsShowList> alName) {

        this.context=context;
        this.alName = alName;

    }


    //  Create new views (invoked by the layout manager)
    //  Inflate the layout for one row of the RecyclerView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.returnitems_row_item, parent, false);
        return new ViewHolder(view);
    }


    // Sets the data/Content of Each view within a row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        str_Brand=alName.get(position).getBrand();
        str_itemName=alName.get(position).getProductName();
        str_itemSizeType=alName.get(position).getSize();
        str_ReturnCode=alName.get(position).getCode();
        str_ReturnType=alName.get(position).getType();

        isChecked=alName.get(position).getCheckStatus();

        // The highlight follows getCheckStatus equal to "Yes" in any case, not the isSelected
        // flag, so the two can differ until the entry is updated and the row rebound.
        if(isChecked.equalsIgnoreCase("Yes")){
            holder.ll_bg_returnrow.setBackgroundColor(Color.parseColor("#fbffd3"));
        } else {
            holder.ll_bg_returnrow.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // A code or type of "0" is shown as an empty field, so a row with no choice yet shows
        // blank text.
        if(str_ReturnCode.equalsIgnoreCase("0")){
            str_ReturnCode="";
        }

        if(str_ReturnType.equalsIgnoreCase("0")){
            str_ReturnType="";
        }

        i_itemQuantity=alName.get(position).getCheckedQuantity();
        holder.tv_brandname.setText(str_Brand);
        holder.tv_productname_returnrow.setText(str_itemName);
        holder.tv_size_returnrow.setText(str_itemSizeType);
        // Appending an empty string turns the int into text, so setText takes a CharSequence
        // instead of treating the int as a resource id.
        holder.tv_edit_quantity_returnrow.setText(i_itemQuantity+"");
        holder.tv_spinner_code_returnrow.setText(str_ReturnCode);
        holder.tv_spinner_type_returnrow.setText(str_ReturnType);

        // The old listener is removed first, because setChecked calls any attached listener and
        // would otherwise write to the list in the middle of binding.
        holder.chk_returnrow.setOnCheckedChangeListener(null);
        holder.chk_returnrow.setChecked(alName.get(position).isSelected());

        holder.chk_returnrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box changes, not captured from this bind, so the
                // flag lands on the entry the holder shows at that moment.
                alName.get(holder.getAdapterPosition()).setSelected(isChecked);
            }
        });


    }

    //  Provide a reference to the type of views that you are using
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tv_brandname,tv_productname_returnrow,tv_size_returnrow, tv_edit_quantity_returnrow, tv_spinner_code_returnrow,tv_spinner_type_returnrow;
        Button minusbutton_returnrow,plusbutton_returnrow;
        LinearLayout ll_bg_returnrow;
        CheckBox chk_returnrow;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            // define click listener
            tv_brandname=(TextView)view.findViewById(R.id.txt_brand_returnrow);
            chk_returnrow=(CheckBox)view.findViewById(R.id.chk_returnrow);
            ll_bg_returnrow=(LinearLayout)view.findViewById(R.id.ll_bg_returnrow);
            tv_productname_returnrow=(TextView)view.findViewById(R.id.txt_productname_returnrow);
            tv_size_returnrow=(TextView)view.findViewById(R.id.txt_size_returnrow);
            tv_edit_quantity_returnrow=(TextView)view.findViewById(R.id.item_edit_quantity_returnrow);
            tv_spinner_code_returnrow=(TextView)view.findViewById(R.id.txt_spinner_code_returnrow);
            tv_spinner_type_returnrow=(TextView)view.findViewById(R.id.txt_spinner_type_returnrow);
            minusbutton_returnrow = (Button)view.findViewById(R.id.item_minusbutton_returnrow);
            plusbutton_returnrow = (Button)view.findViewById(R.id.item_plusbutton_returnrow);

            // All six controls share this holder's onClick and so reach the single static
            // myClickListener.
            tv_edit_quantity_returnrow.setOnClickListener(this);
            tv_spinner_code_returnrow.setOnClickListener(this);
            tv_spinner_type_returnrow.setOnClickListener(this);
            minusbutton_returnrow.setOnClickListener(this);
            plusbutton_returnrow.setOnClickListener(this);
            // The checkbox has both listeners; a tap toggles it first, so setSelected has already
            // run by the time onItemClick is called.
            chk_returnrow.setOnClickListener(this);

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
     * Static, so every ReturnAdapter instance shares one listener, and the latest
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
