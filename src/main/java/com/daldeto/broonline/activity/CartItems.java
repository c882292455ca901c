/*
 * Shows the shopping cart. On creation it reads the customer name and id from a private
 * preferences file and opens a local database adapter. It then loads every cart row into
 * CategoryItemsList objects for a one-column RecyclerView, recomputing each row's free-item count
 * from its "buy/get" offer text and added quantity, storing it, and reading it back. The trash,
 * minus, plus and edit-quantity taps on a row run one sequence: write a new added quantity, reread
 * it, recompute and store the free-item count, then refresh or remove the row. A navigation drawer
 * reloads its category list from the database on each opening, and menu items, the drawer's logout
 * row, row taps and Back start other screens in a fresh task.
 */
package com.daldeto.broonline.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.CartItemGridAdapter;
import com.daldeto.broonline.adapter.NavItemsGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.CategoryItemsList;
import com.daldeto.broonline.model.CategoryList;

import java.util.ArrayList;

/**
 * The activity is also the click listener for the drawer's logout row. Many fields below are
 * shared scratch state that getCartData and every row handler overwrite, so they hold whatever the
 * last load or click left in them.
 */
public class CartItems extends AppCompatActivity implements View.OnClickListener {
    Context context;
    RecyclerView mRecyclerView, mRecyclerView1;
    RecyclerView.Adapter mAdapter, mAdapter1;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager1;
    ArrayList<CategoryList> category_list = new ArrayList<>();
    NavigationView navigationView;
    private String mActivityTitle;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * str_serialCODE, together with the selected size, is the key for every database read and
     * write of a cart row's quantity and free-item count.
     */
    String str_userid, str_GRIDid, str_serialCODE, itemaddedquantity, itemdiscount, itemoffersize, itempicurlsel, itemofferqty;
    String itemapplicableprice, itemproducttag, itemsizetypesel, itemspersize;
    MainDBAdapter db;
    Cursor c;
    ProgressDialog progressdialog;
    private String[] items;
    String str_customername, str_SpinnerSizeType, str_AddedQTY;
    private MenuItem logoutItem, homeItem, my_Rewards, view_orderItem, my_GRN;
    ArrayList<CategoryItemsList> categoryitem_list = new ArrayList<>();
    /**
     * editposition captures the tapped row when the edit dialog opens, so the later OK handler
     * updates that row in the list and adapter.
     */
    int editposition, spinnerposition;
    ImageView slider_image_profilepic;
    TextView txt_slider_profileName, txt_slider_profileProfession;
    Dialog spinner_list_Dialog, edit_quantity_Dialog;
    /**
     * previous_addedValue is the quantity read from the database at the start of each row click.
     * current_addedValue is the value after the action, replaced by a fresh database read whenever
     * the update reports success. i_itemBuyGet is the computed free-item count.
     */
    int current_addedValue, previous_addedValue = 0, i_itemAddedQuantity, i_itemBuyGet;
    SharedPreferences bro_online_prefs;
    /**
     * The editor writes the "addresshas" flag just before Checkout is started.
     */
    SharedPreferences.Editor bro_online_editor;
    LinearLayout empty_Message, ll_row_logout;
    Button btn_StartShopping, btn_checkout;
    /**
     * str_OfferQTY holds an offer in "buy/get" form, such as "3/1". A blank string means the item
     * has no offer, and its free-item count is stored as 0.
     */
    String str_SelectedSpinnerSize, str_SizeSelected, str_OfferQTY;
    /**
     * array_BuyGet receives the two halves of the offer after splitting on "/". Index 0 is the buy
     * count and index 1 is the get count.
     */
    String[] array_BuyGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Icon sets are registered before the layout is inflated, so that bootstrap widgets in the
        // layout can resolve their icons.
        TypefaceProvider.registerDefaultIconSets();
        setContentView(R.layout.activity_cart_items);
        context = this;
        // The preferences are opened in private mode. Missing entries fall back to "Customer" for
        // the name and "0" for the user id.
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        // The adapter is opened once here and serves every later load and click on this screen. It
        // must be open before getCartData runs below.
        db = new MainDBAdapter(context);
        db.open();
        str_customername = bro_online_prefs.getString("username", "Customer");
        str_userid = bro_online_prefs.getString("userid", "0");

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();
        empty_Message = findViewById(R.id.empty_message);
        rl_Checkout_RV = findViewById(R.id.rl_checkout_rv);
        btn_StartShopping = findViewById(R.id.btn_startshopping);
        // The start-shopping button sits in the empty-cart message. It opens MainActivity with
        // NEW_TASK and CLEAR_TASK, which removes this cart screen from the back stack.
        btn_StartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        txt_slider_profileName = findViewById(R.id.slider_profile_name);
        txt_slider_profileProfession = findViewById(R.id.slider_profile_proffession);
        slider_image_profilepic = findViewById(R.id.slider_img_profilepic);
        mRecyclerView1 = findViewById(R.id.rv_nav);
        ll_row_logout = findViewById(R.id.ll_row_logout);
        txt_slider_profileName.setText(str_customername);
        // The drawer header always shows the fixed label "Customer" under the stored name.
        txt_slider_profileProfession.setText("Customer");
        ll_row_logout.setOnClickListener(this);
        // The drawer toggle must exist before the action bar home button is enabled, because
        // onPostCreate, onConfigurationChanged and onOptionsItemSelected all call into
        // mDrawerToggle.
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The cart loads only after rl_Checkout_RV and empty_Message are found, because the row
        // handlers attached in showOrders call checkAdapterIsEmpty, which uses both. The initial
        // load does not call it, so the first visibility comes from the layout.
        getCartData();

        // The checkout listener is attached even if getCartData failed, because getCartData
        // catches its own exceptions and shows a dialog instead.
        btn_checkout = findViewById(R.id.btn_checkout_order);
        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes "No" under "addresshas" synchronously, so the value is stored
                // before Checkout starts in a new, cleared task.
                bro_online_editor.putString("addresshas", "No").commit();
                Intent intent = new Intent(context, Checkout.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * The toggle ties the drawer to the action bar. The category list is not filled here but on
     * every drawer opening.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @SuppressLint("RestrictedApi")
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Categories are reread from the database on each opening, so the drawer reflects
                // the current grid data. invalidateOptionsMenu then asks the options menu to be
                // rebuilt.
                getNavItems();
                invalidateOptionsMenu();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // The toggle is synced here and again in onPostCreate, so its icon matches the drawer's
        // state after any saved state is restored.
        mDrawerToggle.syncState();
        // navigationView is only looked up here. The category list lives in mRecyclerView1.
        navigationView = findViewById(R.id.nav_view);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onRestoreInstanceState makes the toggle's icon show the correct open or
        // closed state for a drawer that was restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is forwarded so the toggle can update its indicator for the new
        // configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Columns 0 to 2 of each grid row become the type id, name and image URL. The list is cleared
     * first, so repeated drawer openings do not duplicate entries. A null or empty cursor still
     * reaches showNavItems, with an empty list. Any exception shows a "DB operation Failed"
     * dialog, and the drawer list is left as it was.
     */
    private void getNavItems() {
        try {
            c = db.getGridData();
            category_list.clear();
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        CategoryList categoryList = new CategoryList();
                        categoryList.setTypeID(c.getString(0));
                        categoryList.setCategoryName(c.getString(1));
                        categoryList.setCategoryURL(c.getString(2));
                        category_list.add(categoryList);
                    } while (c.moveToNext());
                }
            }
            showNavItems(category_list);
        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setTitle("No Result")
                    .setMessage("DB operation Failed")
                    .setNeutralButton("Ok", null)
                    .show();
        }
    }

    /**
     * A new single-column layout manager and adapter are built on every call, replacing the
     * previous ones. Nested scrolling is switched off for this list inside the drawer.
     */
    private void showNavItems(ArrayList<CategoryList> category_list) {
        mRecyclerView1.setHasFixedSize(true);
        mLayoutManager1 = new GridLayoutManager(context, 1);
        mRecyclerView1.setLayoutManager(mLayoutManager1);
        mAdapter1 = new NavItemsGridAdapter(context, category_list);
        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView1.setNestedScrollingEnabled(false);
        ((NavItemsGridAdapter) mAdapter1).setOnItemClickListener(new NavItemsGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The clicked position indexes the same list given to the adapter. The type id and
                // name travel as the "griditemid" and "griditemname" extras to CategoryItems,
                // which opens in a fresh, cleared task.
                String str_griditemid = category_list.get(position).getTypeID();
                String str_categoryName = category_list.get(position).getCategoryName();

                Intent intent = new Intent(context, CategoryItems.class);
                intent.putExtra("griditemid", str_griditemid);
                intent.putExtra("griditemname", str_categoryName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps cursor columns 0 to 22 and column 25 onto one CategoryItemsList per cart row; columns
     * 23 and 24 are not read. Before a row is added, its free-item count is computed, stored with
     * updateBuyGetValue under the serial code and selected size, then reread through
     * GetBuyGetFromDB, so the list shows the stored value. All rows reach showOrders at once. An
     * exception anywhere, including an offer string that does not parse, shows an "Error Occured"
     * dialog, and showOrders is not reached.
     */
    private void getCartData() {
        try {
            c = db.getCartItems();
            categoryitem_list.clear();
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        CategoryItemsList categoryList = new CategoryItemsList();
                        categoryList.setItemID(c.getString(0));
                        // The serial code and selected size are kept in fields because they key
                        // the buy/get update and reread below.
                        str_serialCODE = c.getString(1);
                        categoryList.setItemSerialCode(str_serialCODE);
                        categoryList.setItemName(c.getString(2));
                        categoryList.setItemCategory(c.getString(3));
                        categoryList.setItemGroupId(c.getString(4));
                        categoryList.setItemSupplierID(c.getString(5));
                        categoryList.setItemSupplier(c.getString(6));
                        categoryList.setItemGroup(c.getString(7));
                        categoryList.setItemRemarks(c.getString(8));
                        categoryList.setItemImageURL(c.getString(9));
                        categoryList.setItemImageURLSelected(c.getString(10));
                        categoryList.setItemSizeType(c.getString(11));
                        str_SizeSelected = c.getString(12);
                        categoryList.setItemSizeTypeSelected(str_SizeSelected);
                        categoryList.setItemSizeTypeID(c.getString(13));
                        categoryList.setItemPerCarton(c.getString(14));
                        categoryList.setItemPriceTag(c.getString(15));
                        categoryList.setItemProductTag(c.getString(16));
                        categoryList.setProductSizeTag(c.getString(17));
                        categoryList.setItemDiscountPrice(c.getString(18));
                        categoryList.setOfferSize(c.getString(19));
                        str_OfferQTY = c.getString(20);
                        categoryList.setItemOfferQty(str_OfferQTY);
                        str_AddedQTY = c.getString(21);
                        categoryList.setItemAdded(str_AddedQTY);
                        categoryList.setItemApplicablePrice(c.getString(22));

                        // A blank offer means no free items, so 0 is stored. The row's buy/get
                        // value is set only when that store reports success.
                        if (str_OfferQTY.trim().equalsIgnoreCase("")) {
                            i_itemBuyGet = 0;
                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SizeSelected, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SizeSelected);
                                categoryList.setItemBuyGet("" + i_itemBuyGet);
                            }
                        } else {
                            // offer is "buy/get": every full set of "buy" items earns "get" free items
                            array_BuyGet = str_OfferQTY.split("/");
                            int i_itemBuy = Integer.parseInt(array_BuyGet[0]);
                            int i_itemGet = Integer.parseInt(array_BuyGet[1]);
                            // An empty or "0" added quantity counts as 0 without being parsed.
                            if (str_AddedQTY.equalsIgnoreCase("") || str_AddedQTY.equalsIgnoreCase("0")) {
                                i_itemAddedQuantity = 0;
                            } else {
                                i_itemAddedQuantity = Integer.parseInt(str_AddedQTY);

                            }

                            if (i_itemAddedQuantity == 0) {
                                i_itemBuyGet = 0;
                            } else {
                                // Integer division drops partial sets. With offer "3/1" and 7
                                // added, 7 / 3 = 2 full sets, times 1 gives 2 free items. With 2
                                // added the result is 0. A buy count of 0 would throw
                                // ArithmeticException, which the catch below turns into the error
                                // dialog.
                                i_itemBuyGet = (i_itemAddedQuantity / i_itemBuy) * i_itemGet;
                            }

                            // The computed count is stored, then reread when the store succeeds.
                            // If the store fails, the row shows 0 rather than the computed value.
                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SizeSelected, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SizeSelected);
                                categoryList.setItemBuyGet("" + i_itemBuyGet);
                            } else {
                                i_itemBuyGet = 0;
                                categoryList.setItemBuyGet("" + i_itemBuyGet);
                            }
                        }

                        // Column 25 holds the available quantity and is read after the offer
                        // handling for the same cursor row.
                        categoryList.setAvailableQTY(c.getString(25));
                        categoryitem_list.add(categoryList);
                    } while (c.moveToNext());
                }
            }
            showOrders(categoryitem_list);

        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setTitle("No Result")
                    .setMessage("Error Occured")
                    .setNeutralButton("Ok", null)
                    .show();
        }
    }

    /**
     * Wraps db.getBuyGetValue. Callers use it right after storing a count, to reread the saved
     * free-item value for a serial code and size.
     */
    public int GetBuyGetFromDB(String str_serial_code, String str_size) {
        return db.getBuyGetValue(str_serial_code, str_size);
    }

    private void initItems() {
        items = getResources().getStringArray(R.array.drawableGroup);
    }

    /**
     * Inflates menu_cart and attaches a listener to each of its five items. Each listener returns
     * true, so these items are handled here and do not reach onOptionsItemSelected. Targets are
     * started through getApplication(), an application context, which requires
     * FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also drops this cart from the back stack.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        logoutItem = menu.findItem(R.id.action_logout);
        view_orderItem = menu.findItem(R.id.action_view_orders);
        my_GRN = menu.findItem(R.id.action_my_grn);
        my_Rewards = menu.findItem(R.id.action_my_rewards);
        homeItem = menu.findItem(R.id.action_home);

        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Logout here only opens LoginActivity. No preferences or database rows are
                // cleared in this handler.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
                return true;
            }
        });

        view_orderItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, OrderDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
                return true;
            }
        });
        homeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
                return true;
            }
        });
        my_GRN.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, MyGRN.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
                return true;
            }
        });
        my_Rewards.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(context, MyRewards.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(intent);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button tap to open or close the drawer. Items it does not
        // handle fall through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter and the click handler share the same list object. Each setItemAdded,
     * setItemBuyGet or remove below changes what the adapter shows once the matching notify call
     * runs.
     */
    private void showOrders(ArrayList<CategoryItemsList> categoryitem_list) {
        mRecyclerView = findViewById(R.id.cart_item_rv);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CartItemGridAdapter(context, categoryitem_list);
        mRecyclerView.setAdapter(mAdapter);
        ((CartItemGridAdapter) mAdapter).setOnItemClickListener(new CartItemGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The serial code and selected size identify the row in the database. The added
                // quantity is read from the database on every click rather than taken from the
                // list object.
                str_serialCODE = categoryitem_list.get(position).getItemSerialCode();
                str_SpinnerSizeType = categoryitem_list.get(position).getItemSizeTypeSelected();
                previous_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);

                switch (v.getId()) {
                    // Trash stores a quantity of 0. The offer math then gives 0 free items, and
                    // the row is removed below.
                    case R.id.img_trash:
                        current_addedValue = 0;
                        str_OfferQTY = categoryitem_list.get(position).getItemOfferQty();
                        boolean updateAdded = db.updateAddedQuantityValue(str_serialCODE, str_SpinnerSizeType, "" + current_addedValue);
                        if (updateAdded) {
                            // When the update succeeds, the quantity is reread, so the rest of the
                            // case uses the stored value. When it fails, the locally computed
                            // value is kept.
                            current_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);
                        }

                        if (str_OfferQTY.trim().equalsIgnoreCase("")) {
                            i_itemBuyGet = 0;
                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);
                            }
                        } else {
                            array_BuyGet = str_OfferQTY.split("/");
                            int i_itemBuy = Integer.parseInt(array_BuyGet[0]);
                            int i_itemGet = Integer.parseInt(array_BuyGet[1]);

                            if (current_addedValue == 0) {
                                i_itemBuyGet = 0;

                            } else {
                                // Same full-set rule as in getCartData. For example, offer "2/1"
                                // with 5 stored gives 5 / 2 = 2, times 1 = 2 free items.
                                i_itemBuyGet = (current_addedValue / i_itemBuy) * i_itemGet;

                            }

                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);

                            } else {
                                i_itemBuyGet = 0;

                            }
                        }

                        // The in-memory row is updated to match the database before the adapter is
                        // told, so a rebind shows the new quantity and free-item count.
                        categoryitem_list.get(position).setItemAdded("" + current_addedValue);
                        categoryitem_list.get(position).setItemBuyGet("" + i_itemBuyGet);

                        // The item is removed from the list before notifyItemRemoved, so the
                        // adapter's count already matches when it animates the removal. Any stored
                        // quantity below 1 removes the row.
                        if (current_addedValue < 1) {
                            categoryitem_list.remove(position);
                            mAdapter.notifyItemRemoved(position);
                        } else {
                            mAdapter.notifyItemChanged(position);
                        }

                        // After a removal the cart may be empty. This swaps the cart list and
                        // checkout area for the empty message when no rows remain.
                        checkAdapterIsEmpty();
                        break;

                    case R.id.item_minusbutton:
                        // Minus subtracts 1 from the stored quantity with no floor here. If the
                        // stored result is below 1 (for example 1 becomes 0), the row is removed,
                        // as with trash.
                        current_addedValue = previous_addedValue - 1;
                        str_OfferQTY = categoryitem_list.get(position).getItemOfferQty();
                        boolean updateAdded1 = db.updateAddedQuantityValue(str_serialCODE, str_SpinnerSizeType, "" + current_addedValue);
                        if (updateAdded1) {
                            current_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);
                        }

                        if (str_OfferQTY.trim().equalsIgnoreCase("")) {
                            i_itemBuyGet = 0;
                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);
                            }
                        } else {
                            array_BuyGet = str_OfferQTY.split("/");
                            int i_itemBuy = Integer.parseInt(array_BuyGet[0]);
                            int i_itemGet = Integer.parseInt(array_BuyGet[1]);

                            if (current_addedValue == 0) {
                                i_itemBuyGet = 0;

                            } else {
                                i_itemBuyGet = (current_addedValue / i_itemBuy) * i_itemGet;

                            }

                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);

                            } else {
                                i_itemBuyGet = 0;

                            }
                        }

                        categoryitem_list.get(position).setItemAdded("" + current_addedValue);
                        categoryitem_list.get(position).setItemBuyGet("" + i_itemBuyGet);


                        // The same removal rule as trash applies, because the decrement can take
                        // the quantity to 0.
                        if (current_addedValue < 1) {
                            categoryitem_list.remove(position);
                            mAdapter.notifyItemRemoved(position);
                        } else {
                            mAdapter.notifyItemChanged(position);
                        }

                        checkAdapterIsEmpty();
                        break;

                    case R.id.item_plusbutton:
                        // Plus adds 1 to the stored quantity, then passes it to db.getItemSETQTY
                        // and stores that method's result instead. For example, a stored 4 sends 5
                        // to that call.
                        current_addedValue = previous_addedValue + 1;
                        current_addedValue = db.getItemSETQTY(str_serialCODE, str_SpinnerSizeType, current_addedValue);
                        str_OfferQTY = categoryitem_list.get(position).getItemOfferQty();
                        boolean updateAdded2 = db.updateAddedQuantityValue(str_serialCODE, str_SpinnerSizeType, "" + current_addedValue);
                        if (updateAdded2) {
                            current_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);
                        }

                        if (str_OfferQTY.trim().equalsIgnoreCase("")) {
                            i_itemBuyGet = 0;
                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);
                            }
                        } else {
                            array_BuyGet = str_OfferQTY.split("/");
                            int i_itemBuy = Integer.parseInt(array_BuyGet[0]);
                            int i_itemGet = Integer.parseInt(array_BuyGet[1]);

                            if (current_addedValue == 0) {
                                i_itemBuyGet = 0;

                            } else {
                                i_itemBuyGet = (current_addedValue / i_itemBuy) * i_itemGet;

                            }

                            boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                            if (updateBuy) {
                                i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);

                            } else {
                                i_itemBuyGet = 0;

                            }
                        }

                        categoryitem_list.get(position).setItemAdded("" + current_addedValue);
                        categoryitem_list.get(position).setItemBuyGet("" + i_itemBuyGet);


                        // Plus only refreshes the row. It never removes it or rechecks whether the
                        // cart is empty.
                        mAdapter.notifyItemChanged(position);
                        break;

                    // Opens a dialog for typing a quantity. The OK handler runs later and relies
                    // on editposition, str_serialCODE and str_SpinnerSizeType as they were set by
                    // this click.
                    case R.id.item_edit_quantity:
                        editposition = position;
                        edit_quantity_Dialog = new Dialog(context);
                        edit_quantity_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater edit_inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                        final View edit_quantity_inflater = edit_inflater.inflate(R.layout.edit_quantity_inflater, null, false);

                        TextView headerText = edit_quantity_inflater.findViewById(R.id.edit_inflater_header);
                        final TextInputLayout txtLL_edit = edit_quantity_inflater.findViewById(R.id.edit_input_layout);
                        final EditText edit_quantity = edit_quantity_inflater.findViewById(R.id.edit_quantity_input_layout);
                        Button okButton = edit_quantity_inflater.findViewById(R.id.edit_inflater_okbtn);
                        final Button cancelButton = edit_quantity_inflater.findViewById(R.id.edit_inflater_cancelbtn);
                        edit_quantity.requestFocus();
                        // The dialog window is asked to show the soft keyboard, so the focused
                        // quantity field can be typed into at once.
                        edit_quantity_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                        headerText.setText("" + categoryitem_list.get(position).getItemName());

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String str_EditedValue = edit_quantity.getText().toString().trim();
                                str_OfferQTY = categoryitem_list.get(editposition).getItemOfferQty();

                                // Empty text and the strings "0" to "0000" are rejected with an
                                // error on the input layout, and the dialog stays open. Any other
                                // text goes to Integer.parseInt.
                                if (str_EditedValue.equalsIgnoreCase("") || str_EditedValue.equalsIgnoreCase("0") || str_EditedValue.equalsIgnoreCase("00") || str_EditedValue.equalsIgnoreCase("000") || str_EditedValue.equalsIgnoreCase("0000")) {

                                    txtLL_edit.setError("Quantity cannot be <= 0..!!");
                                } else {

                                    int last_addedValue = Integer.parseInt(str_EditedValue);
                                    // As with plus, the typed number goes through
                                    // db.getItemSETQTY, and its result is the quantity stored. For
                                    // example, typing 12 sends 12 to that call.
                                    current_addedValue = db.getItemSETQTY(str_serialCODE, str_SpinnerSizeType, last_addedValue);
                                    boolean updateAdded3 = db.updateAddedQuantityValue(str_serialCODE, str_SpinnerSizeType, "" + current_addedValue);
                                    if (updateAdded3) {
                                        current_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);
                                    }

                                    if (str_OfferQTY.trim().equalsIgnoreCase("")) {
                                        i_itemBuyGet = 0;
                                        boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                                        if (updateBuy) {
                                            i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);
                                        }
                                    } else {
                                        array_BuyGet = str_OfferQTY.split("/");
                                        int i_itemBuy = Integer.parseInt(array_BuyGet[0]);
                                        int i_itemGet = Integer.parseInt(array_BuyGet[1]);

                                        if (current_addedValue == 0) {
                                            i_itemBuyGet = 0;

                                        } else {
                                            i_itemBuyGet = (current_addedValue / i_itemBuy) * i_itemGet;

                                        }

                                        boolean updateBuy = db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet);
                                        if (updateBuy) {
                                            i_itemBuyGet = GetBuyGetFromDB(str_serialCODE, str_SpinnerSizeType);

                                        } else {
                                            i_itemBuyGet = 0;

                                        }
                                    }

                                    categoryitem_list.get(editposition).setItemAdded("" + current_addedValue);
                                    categoryitem_list.get(editposition).setItemBuyGet("" + i_itemBuyGet);

                                    // An edited row is only refreshed, never removed, since a
                                    // typed 0 is rejected above.
                                    mAdapter.notifyItemChanged(editposition);

                                    edit_quantity_Dialog.dismiss();
                                    // After the dialog closes, the activity window's soft input
                                    // mode is set to always hidden, so the keyboard does not stay
                                    // up over the cart.
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                }
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                edit_quantity_Dialog.dismiss();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            }
                        });

                        edit_quantity_Dialog.setContentView(edit_quantity_inflater);
                        edit_quantity_Dialog.show();
                        // Touches outside the dialog do not close it. The OK button with a valid
                        // value and the Cancel button dismiss it explicitly.
                        edit_quantity_Dialog.setCanceledOnTouchOutside(false);

                        break;
                }
            }
        });
    }

    /**
     * The container for the cart list and the checkout button. It is hidden when the cart is
     * empty.
     */
    RelativeLayout rl_Checkout_RV;

    /**
     * Chooses visibility from the adapter's item count. It is called only after trash or minus
     * changes a row, so the removal must already be applied to the list.
     */
    private void checkAdapterIsEmpty() {
        if (mAdapter.getItemCount() == 0) {
            rl_Checkout_RV.setVisibility(View.GONE);
            empty_Message.setVisibility(View.VISIBLE);
        } else {
            empty_Message.setVisibility(View.GONE);
            rl_Checkout_RV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it finishes this screen through the default
        // handling and opens MainActivity in a new, cleared task.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Only the drawer's logout row is handled. The drawer is closed if open, then LoginActivity
     * starts with CLEAR_TOP and CLEAR_TASK, which leaves no earlier screens in the task.
     */
    @Override
    public void onClick(View view) {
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
}
