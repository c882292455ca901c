/*
 * Loads one category's products from the service in the background, merges them into the local
 * database through pushToDB, then builds the grid from the rows getCategoryData reads back, so the
 * cards show what the database holds rather than the raw download. All card taps go through one
 * listener in showItems. Plus, minus and the edit dialog all end in setQuantity, and the size list
 * in showSizes switches a card to another size's row. The tapped product's serial code and
 * selected size are kept in fields that setQuantity then reads, so each quantity change depends on
 * the tap that set them.
 */
package com.daldeto.broonline.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.CategoriesItemGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.CategoryItemsList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one category's products. Every product-size row from the service is stored in the local
 * DB, and one card a product shows its showcased size. Quantities go straight to the DB, capped at
 * the stock, with the same buy/get rule as the cart.
 */
public class CategoryItems extends AppCompatActivity {
    Context context;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Cards shown by the adapter, rebuilt from the database by getCategoryData; download_list only
     * holds the service answer until it is stored.
     */
    ArrayList<CategoryItemsList> categoryitem_list = new ArrayList<>();
    ArrayList<CategoryItemsList> download_list;
    MainDBAdapter db;
    Cursor c;
    ProgressDialog progressdialog;
    SharedPreferences bro_online_prefs;
    /**
     * The serial code and spinner size are overwritten on every card tap and read by setQuantity;
     * the id, name and user id are set once in onCreate.
     */
    String str_griditemid, str_griditemname, str_userid, str_serialCODE, str_SpinnerSizeType;
    TextView tv_category_name;
    Dialog spinner_list_Dialog, edit_quantity_Dialog;
    /**
     * Positions saved when a dialog opens, so the dialog's listener still updates the card it was
     * opened for.
     */
    int editposition, spinnerposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypefaceProvider.registerDefaultIconSets();
        setContentView(R.layout.activity_category_items);
        context = this;
        // Checkout and DeliveryAddresses read the same preferences file; "userid" falls back to
        // "0" when none is stored.
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        db = new MainDBAdapter(context);
        // The adapter stays open for the activity's life, because the task, the card listener and
        // both dialogs query it later.
        db.open();
        str_userid = bro_online_prefs.getString("userid", "0");

        Intent intent = getIntent();
        // The id is sent to the service, while the name is both the title and the key
        // getCategoryData filters on.
        str_griditemid = intent.getStringExtra("griditemid");
        str_griditemname = intent.getStringExtra("griditemname");

        tv_category_name = (TextView) findViewById(R.id.txt_category_name);
        tv_category_name.setText(str_griditemname);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The download runs off the main thread; the grid stays empty until onPostExecute fills
        // it.
        new WsAyncCategoryItemsTask().execute();
    }

    public class WsAyncCategoryItemsTask extends AsyncTask<Void, Integer, Void> {
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Loading items...");
        }

        protected Void doInBackground(Void... params) {
            // Runs on the background thread; the result waits in a field for onPostExecute on the
            // main thread.
            download_list = new DownloadDOLs(context).getCategoryItemsInfo(str_griditemid, str_userid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            // A null or empty answer leaves the database untouched and builds no grid, so products
            // stored by an earlier load are not shown either.
            if (download_list == null || download_list.size() <= 0) {
                Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG).show();
            } else {
                // Storing comes before reading back, so rows that already existed appear with
                // their kept cart quantities.
                pushToDB(download_list);
                getCategoryData();
            }
        }
    }

    /**
     * Stores every product-size row. A new row starts with nothing added, no free items and the
     * product's first size as its showcase; an existing row keeps its cart values.
     */
    private void pushToDB(ArrayList<CategoryItemsList> updateDBData) {
        for (CategoryItemsList item : updateDBData) {
            // Sale products are charged their discount price, others their tag price; e.g. tag
            // 10.00 and discount 8.00 give 8.00 only when the product tag is Sale.
            String str_applicablePrice = item.getItemProductTag().equalsIgnoreCase("Sale") ? item.getItemDiscountPrice() : item.getItemPriceTag();
            // The two literal zeros sit where getCategoryData later reads the added count (index
            // 21) and the free count (index 24).
            db.ChecknUpdate(item.getItemID(), item.getItemSerialCode(), item.getItemName(), item.getItemCategory(),
                    item.getItemGroupId(), item.getItemSupplierID(), item.getItemSupplier(), item.getItemGroup(),
                    item.getItemRemarks(), item.getItemImageURL(), item.getItemImageURLSelected(), item.getItemSizeType(),
                    item.getItemSizeTypeSelected(), item.getItemSizeTypeID(), item.getItemPerCarton(), item.getItemPriceTag(),
                    item.getItemProductTag(), item.getProductSizeTagType(), item.getItemDiscountPrice(), item.getOfferSizeType(),
                    item.getItemOfferQty(), 0, str_applicablePrice, item.getItemSizeTypeFirstSelected(), 0, item.getAvailableQTY());
        }
    }

    /**
     * Reads the showcased row of each product, columns in the order of the main table.
     */
    private void getCategoryData() {
        // Rows are picked by category name, not by the id that was sent to the service.
        c = db.getCategoryData(str_griditemname);
        categoryitem_list.clear();
        if (c != null && c.moveToFirst()) {
            do {
                CategoryItemsList item = new CategoryItemsList();
                item.setItemID(c.getString(0));
                item.setItemSerialCode(c.getString(1));
                item.setItemName(c.getString(2));
                item.setItemCategory(c.getString(3));
                item.setItemGroupId(c.getString(4));
                item.setItemSupplierID(c.getString(5));
                item.setItemSupplier(c.getString(6));
                item.setItemGroup(c.getString(7));
                item.setItemRemarks(c.getString(8));
                item.setItemImageURL(c.getString(9));
                item.setItemImageURLSelected(c.getString(10));
                item.setItemSizeType(c.getString(11));
                item.setItemSizeTypeSelected(c.getString(12));
                item.setItemSizeTypeID(c.getString(13));
                item.setItemPerCarton(c.getString(14));
                item.setItemPriceTag(c.getString(15));
                item.setItemProductTag(c.getString(16));
                item.setProductSizeTag(c.getString(17));
                item.setItemDiscountPrice(c.getString(18));
                item.setOfferSize(c.getString(19));
                item.setItemOfferQty(c.getString(20));
                item.setItemAdded(c.getString(21));
                item.setItemApplicablePrice(c.getString(22));
                // Index 23 is skipped; index 24 is the free count that setQuantity writes.
                item.setItemBuyGet(c.getString(24));
                item.setAvailableQTY(c.getString(25));
                categoryitem_list.add(item);
            } while (c.moveToNext());
        }
        c.close();
        showItems();
    }

    private void showItems() {
        // Every call builds a new layout manager and adapter, replacing whatever grid was shown
        // before.
        mRecyclerView = (RecyclerView) findViewById(R.id.category_items_rv);
        mRecyclerView.setHasFixedSize(true);
        // Two cards per row.
        mLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CategoriesItemGridAdapter(context, categoryitem_list);
        mRecyclerView.setAdapter(mAdapter);
        ((CategoriesItemGridAdapter) mAdapter).setOnItemClickListener(new CategoriesItemGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // These fields are what setQuantity uses to find the database row, so they must be
                // set before any case below runs.
                str_serialCODE = categoryitem_list.get(position).getItemSerialCode();
                str_SpinnerSizeType = categoryitem_list.get(position).getItemSizeTypeSelected();
                // The count comes from the database, not from the card, so plus and minus step
                // from the stored value; e.g. 4 stored and plus asks for 5.
                int previous_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);

                switch (v.getId()) {
                    // The add and plus buttons share one case; both ask for one more.
                    case R.id.item_addbutton:
                    case R.id.item_plusbutton:
                        setQuantity(position, previous_addedValue + 1);
                        break;
                    case R.id.item_minusbutton:
                        setQuantity(position, previous_addedValue - 1);
                        break;
                    case R.id.item_edit_quantity:
                        showEditQuantity(position);
                        break;
                    case R.id.rl_sizetype_spinner:
                        showSizes(position);
                        break;
                }
            }
        });
    }

    /**
     * Stores a new quantity for the tapped product's selected size, capped at its stock, and its
     * free count: every full set of "buy" items of a "buy/get" offer earns "get" free items.
     */
    private void setQuantity(int position, int quantity) {
        CategoryItemsList item = categoryitem_list.get(position);
        // getItemSETQTY turns the requested amount into the amount to store, held to the stock;
        // after a successful write the value is read back so the card shows what the database
        // kept, otherwise the returned value is shown.
        int current_addedValue = db.getItemSETQTY(str_serialCODE, str_SpinnerSizeType, quantity);
        if (db.updateAddedQuantityValue(str_serialCODE, str_SpinnerSizeType, "" + current_addedValue)) {
            current_addedValue = db.getAddedQuantityValue(str_serialCODE, str_SpinnerSizeType);
        }

        int i_itemBuyGet = 0;
        String str_OfferQTY = item.getItemOfferQty();
        // No free items when the product has no offer text or nothing is added, which also keeps
        // an empty offer from being split and parsed.
        if (!str_OfferQTY.trim().equalsIgnoreCase("") && current_addedValue > 0) {
            String[] array_BuyGet = str_OfferQTY.split("/");
            // Integer division counts only full sets: offer "3/1" with 7 added gives 7 / 3 = 2
            // sets, so 2 free; with 2 added it gives 0.
            i_itemBuyGet = (current_addedValue / Integer.parseInt(array_BuyGet[0])) * Integer.parseInt(array_BuyGet[1]);
        }
        // The card shows the stored free count, or 0 when the write does not succeed.
        if (db.updateBuyGetValue(str_serialCODE, str_SpinnerSizeType, "" + i_itemBuyGet)) {
            i_itemBuyGet = db.getBuyGetValue(str_serialCODE, str_SpinnerSizeType);
        } else {
            i_itemBuyGet = 0;
        }

        item.setItemAdded("" + current_addedValue);
        item.setItemBuyGet("" + i_itemBuyGet);
        // Only the tapped card is redrawn.
        mAdapter.notifyItemChanged(position);
    }

    private void showEditQuantity(int position) {
        // Kept in a field because the OK listener runs later and must update the card that opened
        // the dialog.
        editposition = position;
        edit_quantity_Dialog = new Dialog(context);
        edit_quantity_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater edit_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the dialog takes it as its content view further down.
        final View edit_quantity_inflater = edit_inflater.inflate(R.layout.edit_quantity_inflater, null, false);

        TextView headerText = (TextView) edit_quantity_inflater.findViewById(R.id.edit_inflater_header);
        final TextInputLayout txtLL_edit = (TextInputLayout) edit_quantity_inflater.findViewById(R.id.edit_input_layout);
        final EditText edit_quantity = (EditText) edit_quantity_inflater.findViewById(R.id.edit_quantity_input_layout);
        Button okButton = (Button) edit_quantity_inflater.findViewById(R.id.edit_inflater_okbtn);
        Button cancelButton = (Button) edit_quantity_inflater.findViewById(R.id.edit_inflater_cancelbtn);
        edit_quantity.requestFocus();
        // Opens the keyboard together with the dialog so the number can be typed at once.
        edit_quantity_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        headerText.setText("" + categoryitem_list.get(position).getItemName());

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_EditedValue = edit_quantity.getText().toString().trim();
                // An empty or non-positive entry keeps the dialog open with an error; a positive
                // one goes through setQuantity, so the stock cap still applies to typed amounts.
                if (str_EditedValue.equalsIgnoreCase("") || Integer.parseInt(str_EditedValue) <= 0) {
                    txtLL_edit.setError("Quantity cannot be <= 0..!!");
                } else {
                    setQuantity(editposition, Integer.parseInt(str_EditedValue));
                    edit_quantity_Dialog.dismiss();
                    // Hides the keyboard again once the dialog is gone, on OK as well as on
                    // cancel.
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
        // A tap outside does not close the dialog; only its buttons or the back key do.
        edit_quantity_Dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Lists the product's sizes; the size picked becomes the showcase of every row of the product,
     * and the card then shows that size's row.
     */
    private void showSizes(int position) {
        spinnerposition = position;
        spinner_list_Dialog = new Dialog(context);
        spinner_list_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View spinner_list_inflater = inflater.inflate(R.layout.spinner_list_inflater, null, false);
        ListView lv_spinner = (ListView) spinner_list_inflater.findViewById(R.id.spinner_listview);
        TextView txt_spinner_header = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header);
        TextView txt_spinner_itemname = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header_itemname);

        // The list rows follow the size array, so the tapped index maps straight to its size text.
        final List<String> spinner_list = Arrays.asList(categoryitem_list.get(position).getItemSizeTypeArray());
        lv_spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, spinner_list));
        txt_spinner_header.setText("Available Sizes for");
        txt_spinner_itemname.setText("" + categoryitem_list.get(position).getItemName());
        spinner_list_Dialog.setContentView(spinner_list_inflater);
        spinner_list_Dialog.show();

        lv_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                String str_size = spinner_list.get(pos);
                CategoryItemsList item = categoryitem_list.get(spinnerposition);
                // The showcase is switched in the database first, so a later getCategoryData keeps
                // the new size; the query then fetches that size's own values.
                db.UpdateRowFields(item.getItemSerialCode(), str_size);
                c = db.getSpinnerSupportItems(item.getItemSerialCode(), str_size);
                // If the size has no row, the card keeps its old values but is still redrawn.
                if (c.moveToFirst()) {
                    item.setItemImageURLSelected(c.getString(0));
                    item.setItemSizeTypeSelected(c.getString(1));
                    item.setItemPerCarton(c.getString(2));
                    item.setItemProductTag(c.getString(3));
                    item.setItemPriceTag(c.getString(4));
                    item.setOfferSize(c.getString(5));
                    item.setItemOfferQty(c.getString(6));
                    // The added count comes from the new size's row, so each size keeps its own
                    // quantity.
                    item.setItemAdded(c.getString(7));
                    item.setItemApplicablePrice(c.getString(8));
                    item.setAvailableQTY(c.getString(9));
                }
                c.close();
                mAdapter.notifyItemChanged(spinnerposition);
                spinner_list_Dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> target;
        switch (item.getItemId()) {
            case android.R.id.home:
                target = MainActivity.class;
                break;
            case R.id.action_cart:
                target = CartItems.class;
                break;
            case R.id.action_view_orders:
                target = OrderDetails.class;
                break;
            case R.id.action_my_grn:
                target = MyGRN.class;
                break;
            case R.id.action_my_rewards:
                target = MyRewards.class;
                break;
            case R.id.action_logout:
                target = LoginActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(context, target);
        // NEW_TASK with CLEAR_TASK empties the task first, so the target becomes the only activity
        // and back from it does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a fresh MainActivity is started as the only activity of
        // a new task.
        super.onBackPressed();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
