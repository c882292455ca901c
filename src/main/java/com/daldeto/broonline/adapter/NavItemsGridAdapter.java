/*
 * Shows each CategoryList entry as a nav_row_item row in a RecyclerView, with the category image
 * loaded through Glide into a circular view and the category name beneath. The ViewHolder finds
 * the views once and makes the row container report taps. onBindViewHolder loads the image and
 * sets the name each time a row is bound. A tap on the container reports the row position to a
 * listener stored statically on the adapter class.
 */
package com.daldeto.broonline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.listeners.ItemClickListener;
import com.daldeto.broonline.model.CategoryList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NavItemsGridAdapter  extends RecyclerView.Adapter<NavItemsGridAdapter.ViewHolder> {
    Context context;
    ArrayList<CategoryList> alName;
    /**
     * Static, so every instance of this adapter shares one listener; the last
     * setOnItemClickListener call replaces it for all.
     */
    private static MyClickListener myClickListener;
    String str_category_photourl,str_category_name;

    public NavItemsGridAdapter(Context context, ArrayList<CategoryList> alName) {
        // Used by Glide.with below, so image requests follow the lifecycle of the context passed
        // in here.
        this.context = context;
        this.alName = alName;
    }

    @Override
    public NavItemsGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_row_item, parent, false);

        NavItemsGridAdapter.ViewHolder viewHolder = new NavItemsGridAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NavItemsGridAdapter.ViewHolder holder, int position) {
        // Appending an empty string turns a missing URL or name into the text "null", which is
        // then handed to Glide or shown as is.
        str_category_photourl = alName.get(position).getCategoryURL()+"";
        str_category_name = alName.get(position).getCategoryName()+"";


        // fitCenter scales the image to fit inside the circular view, and crossFade fades it in.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        // skipMemoryCache(true) makes each bind read from disk or network rather than the
        // in-memory cache.
        Glide.with(context)
                .load(str_category_photourl)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(holder.nav_category_image);
        holder.nav_category_name.setText(str_category_name);
    }

    /**
     * Must be called before any row is tapped, because onClick uses the stored listener without
     * checking it.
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

        CircleImageView nav_category_image;
        TextView nav_category_name;
        LinearLayout ll_nav_row_click;

        private ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);

            nav_category_image = (CircleImageView) view.findViewById(R.id.nav_category_image);
            nav_category_name = (TextView) view.findViewById(R.id.nav_category_name);
            ll_nav_row_click = (LinearLayout) view.findViewById(R.id.ll_nav_row_click);
            // The whole row container is registered, so a tap anywhere on it reaches onClick.
            ll_nav_row_click.setOnClickListener(this);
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
            // Needs setClickListener on this holder first; returning true consumes the long press.
            clickListener.onClick(view, getAdapterPosition(), true);
            return true;
        }
    }
}
