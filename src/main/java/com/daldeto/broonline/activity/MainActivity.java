/*
 * Runs the main home screen after login. onCreate opens the local database and reads the saved
 * user name and id. If a network is available, it starts two background downloads: one for the
 * banner slides shown in the slider, and one for the categories. The category results are written
 * to the grid table, read back into category_list and shown as a three-column grid, and only then
 * do the GST and user-details downloads start. Each time the drawer opens, the same table is read
 * back into a one-column list. category_list, the cursor field c and db are shared by all of these
 * steps, and both grids' click handlers index into category_list by position.
 */
package com.daldeto.broonline.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.CategoriesGridAdapter;
import com.daldeto.broonline.adapter.NavItemsGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.BannersList;
import com.daldeto.broonline.model.CategoryList;
import com.daldeto.broonline.model.NetworkTest;
import com.daldeto.broonline.model.UserDetailsList;
import com.daldeto.broonline.service.DownloadDOLs;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.juanlabrador.badgecounter.BadgeCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, slider-click and page-change listener, because the banner task
 * casts context to the last two interfaces; removing either interface makes those casts fail at
 * run time.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private SliderLayout mDemoSlider;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;
    /**
     * Private preference file that supplies the stored user name and user id.
     */
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    Context context;
    ProgressDialog progressdialog;
    RecyclerView mRecyclerView, mRecyclerView1;

    /**
     * Replaced by the download task's result, then cleared and refilled in place from the grid
     * table by getOrders and getNavItems; both adapters receive this same list object.
     */
    ArrayList<CategoryList> category_list = new ArrayList<CategoryList>();
    ArrayList<BannersList> banner_list = new ArrayList<BannersList>();
    ArrayList<UserDetailsList> userdetails_list = new ArrayList<UserDetailsList>();

    RecyclerView.Adapter mAdapter, mAdapter1;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager1;

    MainDBAdapter db;
    /**
     * Shared cursor field; each call to getOrders or getNavItems assigns a fresh cursor from
     * getGridData.
     */
    Cursor c;

    /**
     * The three str_grid fields are scratch values that pushToDB overwrites for each row it
     * inserts; str_userID is sent with the GST and user-details requests.
     */
    String str_grid_id, str_grid_name, str_grid_URL, str_customername, str_GRIDid, str_userID;
    private List<Integer> banners;
    private String[] items;
    ImageView slider_image_profilepic;
    LinearLayout ll_row_logout;
    NavigationView navigationView;
    TextView txt_slider_profileName, txt_slider_profileProfession, tv_select_by_category;

    String fontPath_codeprolight = "fonts/codeprolight.ttf";
    String fontPath_codeproregular = "fonts/codeproregular.ttf";
    String fontPath_codeprosemibold = "fonts/codeprosemibold.ttf";
    String fontPath_codeprobold = "fonts/codeprobold.ttf";
    String fontPath_ostrichsansroundedmedium = "fonts/ostrichsansroundedmedium.otf";

    /**
     * Read once in onCreate; onCreateOptionsMenu draws the cart badge from this value.
     */
    private int badgecount = 0;
    Menu m_menu;
    private MenuItem logoutItem, cartItem, view_orderItem, my_GRN, my_Rewards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();

        // The adapter must be opened before clearGridOrders and getBadgeCount run against it.
        db = new MainDBAdapter(context);
        db.open();
        db.clearGridOrders();

        str_customername = bro_online_prefs.getString("username", "Customer");
        // When no id has been saved, "0" is the id passed to the GST and user-details requests.
        str_userID = bro_online_prefs.getString("userid", "0");

        badgecount = db.getBadgeCount();

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        // Without a network no banner task runs, so the slider stays empty.
        if (!NetworkTest.isNetworkAvailable(context)) {
            Toast.makeText(MainActivity.this.getApplicationContext(), "Network Not Available", Toast.LENGTH_LONG).show();
        } else {
            // The task runs asynchronously; its onPostExecute uses mDemoSlider, which is assigned
            // just above.
            new WsAyncBannerTask().execute();
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();

        txt_slider_profileName = (TextView) findViewById(R.id.slider_profile_name);
        txt_slider_profileProfession = (TextView) findViewById(R.id.slider_profile_proffession);
        slider_image_profilepic = (ImageView) findViewById(R.id.slider_img_profilepic);
        mRecyclerView1 = (RecyclerView) findViewById(R.id.rv_nav);
        ll_row_logout = (LinearLayout) findViewById(R.id.ll_row_logout);

        txt_slider_profileName.setText(str_customername);
        txt_slider_profileProfession.setText("Customer");

        // Taps on the drawer's logout row are handled by onClick below.
        ll_row_logout.setOnClickListener(this);

        tv_select_by_category = (TextView) findViewById(R.id.txt_select_by_category);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), fontPath_codeprosemibold);
        tv_select_by_category.setTypeface(custom_font);

        // Must run after mDrawerLayout is assigned, because the toggle is built around it.
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Checked again on its own, so without a network the category grid is never set up and the
        // GST and user-details tasks never start.
        if (!NetworkTest.isNetworkAvailable(context)) {
            Toast.makeText(MainActivity.this.getApplicationContext(), "Network Not Available", Toast.LENGTH_LONG).show();
        } else {
            new WsAyncCategoryTask().execute();
        }
    }

    private void setupDrawer() {
        // On every drawer open, the nav list is rebuilt from the grid table. invalidateOptionsMenu
        // makes the system call onCreateOptionsMenu again, which rebinds the item listeners and
        // redraws the badge.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @SuppressLint("RestrictedApi")
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getNavItems();
                invalidateOptionsMenu();
            }

            @SuppressLint("RestrictedApi")
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the indicator icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the slide paging that onStop stopped.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stops the automatic slide paging while the screen is not visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        m_menu = menu;
        logoutItem = menu.findItem(R.id.action_logout);
        my_GRN = menu.findItem(R.id.action_my_grn);
        my_Rewards = menu.findItem(R.id.action_my_rewards);
        view_orderItem = menu.findItem(R.id.action_view_orders);
        cartItem = menu.findItem(R.id.action_cart);

        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent mainAct = new Intent(context, LoginActivity.class);
                mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.getApplication().startActivity(mainAct);
                return true;
            }
        });
        view_orderItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent orderDetails = new Intent(context, OrderDetails.class);
                orderDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.getApplication().startActivity(orderDetails);
                return true;
            }
        });
        my_GRN.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent grnDetails = new Intent(context, MyGRN.class);
                grnDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.getApplication().startActivity(grnDetails);
                return true;
            }
        });
        my_Rewards.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent rewardDetails = new Intent(context, MyRewards.class);
                rewardDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.getApplication().startActivity(rewardDetails);
                return true;
            }
        });
        // With a count of 3, the cart icon shows a red badge reading 3. With 0 or less, the badge
        // is hidden.
        if (badgecount > 0) {
            BadgeCounter.update(this, menu.findItem(R.id.action_cart), R.drawable.ic_menu_cart, BadgeCounter.BadgeColor.RED, badgecount);
        } else {
            BadgeCounter.hide(menu.findItem(R.id.action_cart));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toggle gets the first chance at the item, so the home button opens the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (id == R.id.action_cart) {
            // Unlike the other menu items, no task flags are set here, so this screen stays in the
            // back stack beneath the cart.
            startActivity(new Intent(context, CartItems.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // The drawer is closed first. CLEAR_TOP together with CLEAR_TASK then starts the login
        // screen in an emptied task.
        switch (view.getId()) {
            case R.id.ll_row_logout:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // "extra" holds the slide name that the banner task put in the slide's bundle.
        // Concatenating with "" shows "null" when the key is absent.
        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, while doInBackground runs the network
     * call off it. The progress dialog spans the whole download.
     */
    public class WsAyncCategoryTask extends AsyncTask<Void, Integer, Void> {
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Loading view...");
        }

        protected Void doInBackground(Void... params) {
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            // Written on the background thread and read in onPostExecute only after this method
            // returns.
            category_list = downloadDOLs.getCategoryInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((category_list == null) ||
                    (category_list.size() <= 0)) {
                // The drawer refills this list from the grid table, so it must not stay null.
                category_list = new ArrayList<CategoryList>();
                progressdialog.dismiss();
                Toast toast = Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG);
                toast.show();
            } else {
                // pushToDB inserts the rows and shows the grid first; the GST and user-details
                // tasks start after that, and the dialog closes last.
                pushToDB(category_list);
                new WsAyncGetGSTTask().execute();
                new WsAyncGetUserDetailsTask().execute();
                progressdialog.dismiss();
            }
        }
    }

    /**
     * Downloads the banner list and builds one text slide for each distinct slide name.
     */
    public class WsAyncBannerTask extends AsyncTask<Void, Integer, Void> {

        protected void onPreExecute() {

        }


        protected Void doInBackground(Void... params) {
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            banner_list = downloadDOLs.getBannersInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((banner_list == null) ||
                    (banner_list.size() <= 0)) {
                Toast toast = Toast.makeText(getApplicationContext(), "No Banners..!!", Toast.LENGTH_LONG);
                toast.show();
            } else {
                HashMap<String, String> url_maps = new HashMap<>();
                // Keyed by slide name, so a repeated name keeps only its last URL. For example,
                // A→u1, B→u2, A→u3 gives two slides, with A showing u3. HashMap iteration also
                // need not follow the server's order.
                for (int i = 0; i < banner_list.size(); i++) {
                    url_maps.put(banner_list.get(i).getSlideName(), banner_list.get(i).getSlideImageURL());
                }
                for (String name : url_maps.keySet()) {
                    TextSliderView textSliderView = new TextSliderView(context);
                    textSliderView
                            .description(name)
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener((BaseSliderView.OnSliderClickListener) context);

                    // The bundle is attached before getBundle is used; onSliderClick later reads
                    // the "extra" key from it.
                    textSliderView.bundle(new Bundle());
                    textSliderView.getBundle()
                            .putString("extra", name);

                    mDemoSlider.addSlider(textSliderView);
                }
                mDemoSlider.setPresetTransformer(SliderLayout.Transformer.ZoomIn);
                mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                // Slides advance automatically every 4000 ms.
                mDemoSlider.setDuration(4000);
                mDemoSlider.addOnPageChangeListener((ViewPagerEx.OnPageChangeListener) context);

            }
        }
    }

    /**
     * Fetches the current user's details. An empty or null result sends the user back to the login
     * screen in a cleared task; otherwise the rows are stored locally.
     */
    public class WsAyncGetUserDetailsTask extends AsyncTask<Void, Integer, Void> {
        protected void onPreExecute() {

        }

        protected Void doInBackground(Void... params) {
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            userdetails_list = downloadDOLs.getUserDetails(str_userID);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((userdetails_list == null) ||
                    (userdetails_list.size() <= 0)) {
                Toast toast = Toast.makeText(getApplicationContext(), "Connection to server lost, Try Again..!!", Toast.LENGTH_LONG);
                toast.show();
                Intent info = new Intent(getApplicationContext(), LoginActivity.class);
                info.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.getApplication().startActivity(info);
            } else {
                pushToUserDetailsDB(userdetails_list);
            }
        }
    }

    /**
     * Fetches a GST value for str_userID in the background into i_GST.
     */
    public class WsAyncGetGSTTask extends AsyncTask<Void, Integer, Void> {
        int i_GST;

        protected void onPreExecute() {

        }

        protected Void doInBackground(Void... params) {
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            i_GST = downloadDOLs.getGST(str_userID);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }


    /**
     * Builds a billing address for each row by joining address, then "city, postcode", then state,
     * with line breaks between them. For example, "Addr", "City", "100", "State" becomes
     * "Addr\nCity, 100\nState".
     */
    private void pushToUserDetailsDB(ArrayList<UserDetailsList> updateDBData) {
        String str_billing_address, str_payment_email, str_payment_contact;

        // The table is cleared before the input is checked, so null or empty input leaves it
        // empty.
        db.clearUserDetails();
        if ((updateDBData != null) && (updateDBData.size() > 0)) {
            try {
                for (int i = 0; i < updateDBData.size(); i++) {
                    str_billing_address = updateDBData.get(i).getBillingAddress() + "\n" + updateDBData.get(i).getBillingCity() + ", " + updateDBData.get(i).getBillingPostcode() + "\n" + updateDBData.get(i).getBillingState();
                    str_payment_email = updateDBData.get(i).getEmailID();
                    str_payment_contact = updateDBData.get(i).getContactNo();

                    db.insertUserData(str_billing_address, str_payment_email, str_payment_contact);
                }
            } catch (Exception se) {
                // An exception stops the loop, so rows after the failing one are not inserted; an
                // alert reports the failure.
                new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
            }
        }
    }

    /**
     * Inserts each downloaded category into the grid table and then reloads and shows them through
     * getOrders. An exception skips getOrders, so no grid is shown.
     */
    private void pushToDB(ArrayList<CategoryList> updateDBData) {
        if ((updateDBData != null) && (updateDBData.size() > 0)) {
            try {
                for (int i = 0; i < updateDBData.size(); i++) {
                    str_grid_id = updateDBData.get(i).getTypeID();
                    str_grid_name = updateDBData.get(i).getCategoryName();
                    str_grid_URL = updateDBData.get(i).getCategoryURL();
                    db.insertGridData(str_grid_id, str_grid_name, str_grid_URL);
                }
                getOrders();
            } catch (Exception se) {
                new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
            }
        }
    }

    /**
     * Rebuilds category_list in place from the grid table and hands it to showOrders.
     */
    private void getOrders() {
        try {
            CategoryList bro_online_data = null;
            c = db.getGridData();
            category_list.clear();
            // Column 0 is the type id, column 1 the name and column 2 the URL, which must match
            // getGridData's column order. An empty cursor fails moveToFirst and leaves the list
            // empty.
            if ((c != null) && (c.moveToFirst())) {
                do {
                    bro_online_data = new CategoryList();
                    bro_online_data.setTypeID(c.getString(0));
                    bro_online_data.setCategoryName(c.getString(1));
                    bro_online_data.setCategoryURL(c.getString(2));
                    category_list.add(bro_online_data);
                } while (c.moveToNext());
            }
            showOrders(category_list);
        } catch (Exception se) {
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
        }
    }

    /**
     * Builds a new three-column grid adapter on each call.
     */
    private void showOrders(ArrayList<CategoryList> orderList) {
        mRecyclerView = (RecyclerView) findViewById(R.id.categories_grid_rv);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CategoriesGridAdapter(context, orderList);
        mRecyclerView.setAdapter(mAdapter);
        // Turned off so the grid scrolls with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        ((CategoriesGridAdapter) mAdapter).setOnItemClickListener(new CategoriesGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes category_list, the same object passed in as orderList, so it
                // matches the adapter's rows.
                String grid_id = category_list.get(position).getTypeID();
                String grid_item = category_list.get(position).getCategoryName();
                Intent upload = new Intent(context, CategoryItems.class);
                upload.putExtra("griditemid", grid_id);
                upload.putExtra("griditemname", grid_item);
                // Opens the chosen category with its id and name in a cleared task, removing this
                // screen from the back stack.
                upload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(upload);
            }
        });
    }

    /**
     * Repeats getOrders' read into the same list but feeds the drawer. It runs on each drawer
     * open, so the drawer shows whatever the grid table holds at that moment.
     */
    private void getNavItems() {
        try {
            CategoryList bro_online_data = null;
            c = db.getGridData();
            category_list.clear();
            if ((c != null) && (c.moveToFirst())) {
                do {
                    bro_online_data = new CategoryList();
                    bro_online_data.setTypeID(c.getString(0));
                    bro_online_data.setCategoryName(c.getString(1));
                    bro_online_data.setCategoryURL(c.getString(2));
                    category_list.add(bro_online_data);
                } while (c.moveToNext());
            }
            showNavItems(category_list);
        } catch (Exception se) {
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
        }
    }

    /**
     * A one-column GridLayoutManager lays the categories out as a single vertical list.
     */
    private void showNavItems(ArrayList<CategoryList> categoryList) {
        mRecyclerView1.setHasFixedSize(true);
        mLayoutManager1 = new GridLayoutManager(context, 1);
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mAdapter1 = new NavItemsGridAdapter(context, categoryList);
        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView1.setNestedScrollingEnabled(false);

        ((NavItemsGridAdapter) mAdapter1).setOnItemClickListener(new NavItemsGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Indexes the shared category_list, which the most recent read from the grid table
                // filled.
                String grid_id = category_list.get(position).getTypeID();
                String grid_item = category_list.get(position).getCategoryName();
                Intent upload = new Intent(context, CategoryItems.class);
                upload.putExtra("griditemid", grid_id);
                upload.putExtra("griditemname", grid_item);
                upload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(upload);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it. Otherwise this activity finishes and the
        // login screen starts in a cleared task.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

}
