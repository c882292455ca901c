/*
 * Builds the checkout screen from the local cart. getItemizedData sums the lines once,
 * updateRedeem turns the stored reward settings into a discount, and the two together give the
 * payable amount. Reward settings and points are refreshed from the service in the background, and
 * the redeem figures are recomputed when they arrive. An order needs an address, picked on
 * DeliveryAddresses, which reopens this screen, and a delivery date-time. WsAyncPlaceOrderTask
 * then runs the service steps in order, reading the cart and order ids from the shared preferences
 * between steps, and on success empties the cart quantities and opens the order list.
 */
package com.daldeto.broonline.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.ItemizedGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.ItemizedShowList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the cart's lines with their totals, lets the user redeem reward points, choose the
 * delivery address and date-time, and places the order with the service.
 */
public class Checkout extends AppCompatActivity {
    Context context;
    MainDBAdapter db;
    Cursor c;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    ProgressDialog progressdialog;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<ItemizedShowList> itemized_list = new ArrayList<>();
    TextView tv_items, tv_subtotal, tv_gst, tv_total, tv_rewardpoints, tv_discount, tv_payable, tv_address, tv_datetime;
    CheckBox chk_redeem;
    /**
     * Both stay empty until an address and a delivery date-time are chosen, and the place-order
     * button refuses to run while either is empty.
     */
    String str_userid, str_username, str_addressID = "", str_deliveryDateTime = "";
    int i_redeemPoints;
    /**
     * Totals in RM. getItemizedData fills the grand figures and the sale savings, and updateRedeem
     * sets double_Discount.
     */
    double double_GrandSubTotal, double_GrandGSTTotal, double_GrandTotal, double_Discount, double_ItemsDiscount;
    /**
     * Two decimals for every amount shown or sent; e.g. 12.5 becomes "12.50".
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        db = new MainDBAdapter(context);
        db.open();
        str_userid = bro_online_prefs.getString("userid", "0");
        str_username = bro_online_prefs.getString("username", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tv_items = (TextView) findViewById(R.id.txt_checkout_items);
        tv_subtotal = (TextView) findViewById(R.id.txt_checkout_subtotal);
        tv_gst = (TextView) findViewById(R.id.txt_checkout_gst);
        tv_total = (TextView) findViewById(R.id.txt_checkout_total);
        tv_rewardpoints = (TextView) findViewById(R.id.txt_checkout_rewardpoints);
        tv_discount = (TextView) findViewById(R.id.txt_checkout_discount);
        tv_payable = (TextView) findViewById(R.id.txt_checkout_payable);
        tv_address = (TextView) findViewById(R.id.txt_checkout_address);
        tv_datetime = (TextView) findViewById(R.id.txt_delivery_datetime);
        chk_redeem = (CheckBox) findViewById(R.id.chk_redeem);

        // Must run before updateRedeem, whose enable check compares double_GrandTotal with
        // minCartvalue.
        getItemizedData();

        // The saved address is shown only when the preference says one was chosen and the table
        // holds a row marked Yes; otherwise str_addressID stays empty and ordering is blocked.
        if (bro_online_prefs.getString("addresshas", "No").equalsIgnoreCase("Yes") && db.isAddressSelected("Yes")) {
            c = db.getUserSelectedAddress("Yes");
            if (c.moveToFirst()) {
                str_addressID = c.getString(0);
                tv_address.setText(c.getString(1) + "\n" + c.getString(2) + "\n" + c.getString(3));
            }
            c.close();
        }

        findViewById(R.id.btn_select_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliveryAddresses.class);
                // DeliveryAddresses restarts Checkout the same way after a pick, so this screen is
                // rebuilt and reads the newly selected address in onCreate.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        tv_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDeliveryDateTime();
            }
        });

        chk_redeem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking recomputes the discount and payable amount at once.
                updateRedeem();
            }
        });

        findViewById(R.id.btn_place_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_addressID.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please choose a delivery address", Toast.LENGTH_LONG).show();
                } else if (str_deliveryDateTime.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please pick the delivery date and time", Toast.LENGTH_LONG).show();
                } else {
                    new WsAyncPlaceOrderTask().execute();
                }
            }
        });

        // Shows redeem figures from the stored settings right away; the task started next
        // refreshes them from the service and calls updateRedeem again.
        updateRedeem();
        new WsAyncRewardsTask().execute();
    }

    /**
     * Reads the cart's lines into ItemizedShowList and adds up subtotal, SST and total the way
     * ItemizedGridAdapter works out each line.
     */
    private void getItemizedData() {
        // "gst" is a whole percentage, divided by 100 below; 0 when no value is stored.
        int i_GST = bro_online_prefs.getInt("gst", 0);
        c = db.getItemizedCartItems();
        itemized_list.clear();
        if (c != null && c.moveToFirst()) {
            do {
                ItemizedShowList line = new ItemizedShowList();
                line.setProductName(c.getString(0));
                line.setProductCategory(c.getString(1));
                line.setSize(c.getString(2));
                line.setDiscountCheck(c.getString(3));
                line.setOfferCheck(c.getString(4));
                line.setStrikeOffPrice(c.getString(5));
                line.setBuyGetQuantity(c.getString(6));
                line.setUnitPrice(c.getString(7));
                line.setQuantity(c.getString(8));
                line.setGST(i_GST);
                itemized_list.add(line);

                double double_priceTag = Double.parseDouble(line.getUnitPrice());
                // E.g. unit 10.00, quantity 2 and gst 6 add 20.00 to the subtotal and 1.20 to the
                // tax.
                double_GrandSubTotal += double_priceTag * line.getQuantity();
                double_GrandGSTTotal += (double_priceTag * line.getQuantity() * i_GST) / 100;
                if (line.getDiscountCheck().equalsIgnoreCase("Sale")) {
                    // Sale savings are the per-unit difference times quantity: strike-off 12.00,
                    // unit 10.00, quantity 2 add 4.00.
                    double_ItemsDiscount += (Double.parseDouble(line.getStrikeOffPrice()) - double_priceTag) * line.getQuantity();
                }
            } while (c.moveToNext());
        }
        // Tax is added on top of the subtotal; the redeem discount is only taken off in the
        // payable amount.
        double_GrandTotal = double_GrandSubTotal + double_GrandGSTTotal;

        tv_items.setText(itemized_list.size() + " Items");
        tv_subtotal.setText(twoDForm.format(double_GrandSubTotal) + " RM");
        tv_gst.setText(twoDForm.format(double_GrandGSTTotal) + " RM");
        tv_total.setText(twoDForm.format(double_GrandTotal) + " RM");

        mRecyclerView = (RecyclerView) findViewById(R.id.itemized_rv);
        mLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ItemizedGridAdapter(context, itemized_list);
        mRecyclerView.setAdapter(mAdapter);
        // The list gives up nested scrolling, so it does not scroll on its own inside the page.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Points may be redeemed once the total reaches minCartvalue: whole blocks of redeempoint
     * points, at most maxrewardpoint and at most what the user holds, each block worth
     * redeemvalue RM off the payable amount.
     */
    private void updateRedeem() {
        int i_userPoints = bro_online_prefs.getInt("userrewardpoints", 0);
        int i_redeemPoint = bro_online_prefs.getInt("redeempoint", 0);
        float f_redeemValue = bro_online_prefs.getFloat("redeemvalue", 0);
        // The ceiling is the smaller of the per-order maximum and the user's balance.
        int i_allowedPoints = Math.min(bro_online_prefs.getInt("maxrewardpoint", 0), i_userPoints);
        if (i_redeemPoint > 0) {
            // Rounds down to whole blocks: 450 allowed points with redeempoint 100 become 400. A
            // redeempoint of 0 skips this so nothing is divided by zero.
            i_allowedPoints = (i_allowedPoints / i_redeemPoint) * i_redeemPoint;
        }
        // Enabled only with a positive block size, at least one full block and a total at or above
        // minCartvalue; it must be set before the next line reads isEnabled.
        chk_redeem.setEnabled(i_redeemPoint > 0 && i_allowedPoints > 0 && double_GrandTotal >= bro_online_prefs.getFloat("minCartvalue", 0));

        // A disabled box redeems nothing, even if it was checked before.
        i_redeemPoints = chk_redeem.isEnabled() && chk_redeem.isChecked() ? i_allowedPoints : 0;
        // Whole blocks times the block value: 500 points with redeempoint 100 and redeemvalue 5
        // give 5 × 5.00 = 25.00 RM off.
        double_Discount = i_redeemPoint > 0 ? (i_redeemPoints / i_redeemPoint) * f_redeemValue : 0;

        tv_rewardpoints.setText("" + i_userPoints);
        tv_discount.setText(twoDForm.format(double_Discount) + " RM");
        tv_payable.setText(twoDForm.format(double_GrandTotal - double_Discount) + " RM");
    }

    private void pickDeliveryDateTime() {
        final Calendar calendar = Calendar.getInstance();
        // Both pickers start at the current date and time, and the time picker opens only after a
        // date is set.
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // DatePicker months count from 0, hence month + 1, so month 2, day 5 at
                        // 14:07 is stored as "-03-05 14:07" after the year; Locale.US keeps Latin
                        // digits, and the picker uses a 24-hour clock.
                        str_deliveryDateTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                        tv_datetime.setText(str_deliveryDateTime);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public class WsAyncRewardsTask extends AsyncTask<Void, Integer, Void> {
        protected Void doInBackground(Void... params) {
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            // Only the service calls run here; onPostExecute picks up their effect by re-reading
            // the preferences through updateRedeem.
            downloadDOLs.getRewardSettings();
            downloadDOLs.getRewardPoints(str_userid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            updateRedeem();
        }
    }

    /**
     * Creates the cart, sends each cart line (the first one creates the order, whose id the later
     * ones send), confirms the order with the discount and points redeemed, then sends the
     * delivery date-time. It stops at the first step that does not answer "Success".
     */
    public class WsAyncPlaceOrderTask extends AsyncTask<Void, Integer, Void> {
        String str_status;

        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Placing order...");
        }

        protected Void doInBackground(Void... params) {
            // Sends the line count, total, redeem discount, payable amount and sale savings, each
            // as two-decimal text.
            str_status = new DownloadDOLs(context).createCart("" + itemized_list.size(), twoDForm.format(double_GrandTotal),
                    twoDForm.format(double_Discount), twoDForm.format(double_GrandTotal - double_Discount), twoDForm.format(double_ItemsDiscount));
            if (!"Success".equalsIgnoreCase(str_status)) {
                return null;
            }
            // The order id is reset to "0" before the lines, so the first line asks for a new
            // order instead of reusing one left from an earlier order.
            bro_online_editor.putString("order_id", "0").commit();
            Cursor cart = db.getCartItems();
            if (cart.moveToFirst()) {
                do {
                    // Per-line sale saving, (price tag − applicable price) × added quantity, e.g.
                    // (10.00 − 8.00) × 3 = 6.00; lines not tagged Sale send 0.
                    double double_lineDiscount = cart.getString(16).equalsIgnoreCase("Sale") ? (Double.parseDouble(cart.getString(15)) - Double.parseDouble(cart.getString(22))) * cart.getInt(21) : 0;
                    // The cart and order ids are re-read from the preferences on each pass, so an
                    // id stored by an earlier call reaches the next line.
                    str_status = new DownloadDOLs(context).itemInsert(cart.getString(0), cart.getString(13), cart.getString(21), cart.getString(22), str_userid,
                            bro_online_prefs.getString("cart_id", ""), bro_online_prefs.getString("fcart_id", ""), bro_online_prefs.getString("order_id", "0"),
                            twoDForm.format(double_lineDiscount), str_addressID);
                } while ("Success".equalsIgnoreCase(str_status) && cart.moveToNext());
            }
            cart.close();
            // With an empty cart no line is sent and str_status still holds createCart's answer,
            // so the task goes on to confirmation.
            if (!"Success".equalsIgnoreCase(str_status)) {
                return null;
            }
            String str_orderID = bro_online_prefs.getString("order_id", "0");
            str_status = new DownloadDOLs(context).orderConfirm(str_userid, bro_online_prefs.getString("cart_id", ""), str_orderID, twoDForm.format(double_Discount), "" + i_redeemPoints);
            if ("Success".equalsIgnoreCase(str_status)) {
                // The date-time is sent only after confirmation succeeds; whichever step ran last
                // decides what onPostExecute shows.
                str_status = new DownloadDOLs(context).shippingDateTime(str_orderID, str_deliveryDateTime, str_username);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            if ("Success".equalsIgnoreCase(str_status)) {
                Cursor cart = db.getCartItems();
                if (cart.moveToFirst()) {
                    do {
                        // Each ordered line's added quantity goes back to 0, keyed by serial code
                        // and selected size, so the cart screens show it empty.
                        db.updateAddedQuantityValue(cart.getString(1), cart.getString(12), "0");
                    } while (cart.moveToNext());
                }
                cart.close();
                Toast.makeText(context, "Order Placed: " + bro_online_prefs.getString("order_no", ""), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, OrderDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                // Any step that did not answer Success ends here, and the cart quantities are left
                // unchanged.
                Toast.makeText(context, "Sorry, Try Again..!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> target;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up leads back to the cart, the same place the back key leads.
                target = CartItems.class;
                break;
            case R.id.action_home:
                target = MainActivity.class;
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
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context, CartItems.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
