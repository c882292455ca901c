/*
 * Shows a grid of CategoryList entries, one row per entry, each with an image that Glide loads
 * from the category URL and the category name under it. RecyclerView calls onCreateViewHolder to
 * inflate a row and onBindViewHolder to fill it for a position. A tap on a row's layout reaches
 * the static MyClickListener with the holder's position and the tapped view. Because that listener
 * is static, setOnItemClickListener on any instance replaces it for every instance, and it must be
 * set before the first tap.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.CategoryList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class CategoriesGridAdapter extends RecyclerView.Adapter<CategoriesGridAdapter.ViewHolder> {

    Context context;
    /**
     * Scratch values for the row being bound, overwritten on every onBindViewHolder call, so they
     * only hold meaning inside that call.
     */
    String str_category_photourl,str_category_name;
    ArrayList<CategoryList> alName;
    private static MyClickListener myClickListener;

    public CategoriesGridAdapter(Context context, ArrayList<CategoryList> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categories_row_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Appending "" turns the getter result into a String; a null result becomes the text
        // "null" rather than a null reference.
        str_category_photourl = alName.get(position).getCategoryURL()+"";
        str_category_name = alName.get(position).getCategoryName()+"";

        // The image goes through the disk cache only, since the memory cache is skipped, and
        // fitCenter scales it to fit inside the view without cropping.
        Glide.with(context).load(str_category_photourl).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.img_item);
        holder.tv_categoryname.setText(str_category_name);

    }

    @Override
    public int getItemCount() {
        return this.alName.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        ImageView img_item;
        TextView tv_categoryname;
        LinearLayout ll_category;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);

            img_item = (ImageView) v.findViewById(R.id.category_image);
            tv_categoryname = (TextView)v.findViewById(R.id.category_name);
            ll_category = (LinearLayout)v.findViewById(R.id.category_ll);

            // Only the category layout registers this holder for taps, so a tap elsewhere in the
            // row reaches onClick only if it lands inside that layout.
            ll_category.setOnClickListener(this);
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
        // Writes the class-wide static field, so the last adapter to set a listener receives taps
        // from all adapters of this class.
        CategoriesGridAdapter.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
