/*
 * Shows one order's items and totals from the local summary table that OrderDetails filled, and
 * lets a delivered order start a return. onCreate reads the "totaldiscount" extra and the
 * "orderstatus" preference, loads the delivery address and phone from the user table, and wires
 * the views and the two tab toggles. It then calls getCartData, which builds the SummaryShowList
 * rows, sums prices and tax, fills the text views and sets up the item RecyclerView. The return
 * button copies each row that still has quantity left to return into the return table and opens
 * ReturnItems. The menu, up and back handlers all clear "orderstatus" before leaving.
 */
package com.daldeto.broonline.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.SummaryGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.SummaryShowList;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Summary extends AppCompatActivity{
    
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    
    Button btn_return_items;
    Context context;
    MainDBAdapter db;
    Cursor c;
    
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    
    private MenuItem logoutItem;
    private MenuItem homeItem;
    
    /**
     * Filled by getCartData and read again by the return button, so the rows copied for a return
     * are the rows on screen.
     */
    ArrayList<SummaryShowList> summaryShow_list=new ArrayList<>();
    String str_itemPriceTag,str_orderNo;
    /**
     * i_addedValue holds the quantity of the row being summed; i_itemGST is read only to pick the
     * tax label.
     */
    int i_addedValue,i_itemGST;
    double double_priceTag,double_itemSubTotal,double_itemGST,double_itemTotal;
    /**
     * Running totals that start at zero for each activity instance. getCartData adds to them
     * without resetting them, and onCreate calls it once.
     */
    double double_GrandSubTotal=0,double_GrandGSTTotal=0,double_GrandTotal=0;
    
    TextView tv_item_summary_value;
    TextView tv_payment_summary_value;
    LinearLayout ll_ItemSummary,ll_PaymentSummary,ll_PaymentSummaryLayout,ll_grn;
    RelativeLayout rl_ItemSummaryLayout;
    
    TextView tv_summary_delivery_address,tv_summary_delivery_phone,tv_summary_orderno,tv_summary_invoiceno,tv_order_items,tv_subtotal_calc,tv_gst,tv_gst_calc,tv_reward_discount,tv_total_calc;
    String str_deliveryAddress,str_ContactNo;
    /**
     * str_Discount comes from the launching intent and is shown as text without being parsed;
     * str_orderStatus decides whether the return section is visible.
     */
    String str_userid,str_Discount,str_PayableAmount,str_orderStatus;

    /**
     * The pattern "#.00" always keeps two decimals and adds no integer digit: 12.5 becomes "12.50"
     * and 0.5 becomes ".50".
     */
    DecimalFormat twoDForm;
    
    ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
    
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.summary_toolbar);
        setSupportActionBar(toolbar);
    
        // Getting the value from shared preference
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        // The editor is used only to clear "orderstatus" when leaving this screen.
        bro_online_editor = bro_online_prefs.edit();
    
        // sqlite
        db = new MainDBAdapter(context);
        db.open();
    
        //Get the payable amount and discount
        Intent intent = getIntent();
        // Null if Summary is started without these extras; the discount then shows as "null RM"
        // through string concatenation.
        str_Discount = intent.getStringExtra("totaldiscount");
        str_PayableAmount = intent.getStringExtra("totalpayableamount");
        
        // Written by OrderDetails when an order card is tapped; the empty default hides the return
        // section.
        str_orderStatus=bro_online_prefs.getString("orderstatus", "");
        
        twoDForm = new DecimalFormat("#.00");
        
        str_userid=bro_online_prefs.getString("userid","4"); //get the user id from sharedpreference
        // Runs before the views are looked up because it only stores the address and phone;
        // getCartData puts them into the text views later.
        gatherDeliveryDetailstoShow();
    
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        
        
    
        ll_grn=(LinearLayout)findViewById(R.id.ll_grn);
        ll_ItemSummary=(LinearLayout)findViewById(R.id.ll_itemsummary);
        ll_PaymentSummary=(LinearLayout)findViewById(R.id.ll_paymentsummary);
        ll_PaymentSummaryLayout=(LinearLayout)findViewById(R.id.ll_paymentsummary_details);
        rl_ItemSummaryLayout=(RelativeLayout)findViewById(R.id.ll_itemsummary_details);
        
        // Marks the payment tab as current, so the click handlers below start from this state and
        // a first tap on that tab only shows the toast.
        ll_PaymentSummary.setSelected(true);
    
        tv_item_summary_value=(TextView)findViewById(R.id.txt_item_summary_value);
        tv_payment_summary_value=(TextView)findViewById(R.id.txt_payment_summary_value);
        
        tv_summary_delivery_address=(TextView)findViewById(R.id.txt_summary_delivery_address);
        tv_summary_delivery_phone=(TextView)findViewById(R.id.txt_summary_delivery_phone);
        tv_summary_orderno=(TextView)findViewById(R.id.txt_summary_orderno);
        tv_summary_invoiceno=(TextView)findViewById(R.id.txt_summary_invoiceno);
        tv_order_items=(TextView)findViewById(R.id.txt_order_items);
        tv_subtotal_calc=(TextView)findViewById(R.id.txt_subtotal_calc);
        tv_gst=(TextView)findViewById(R.id.txt_gst);
        tv_gst_calc=(TextView)findViewById(R.id.txt_gst_calc);
        tv_reward_discount=(TextView)findViewById(R.id.txt_reward_discount);
        tv_total_calc=(TextView)findViewById(R.id.txt_total_calc);
    
        btn_return_items=(Button)findViewById(R.id.btn_return_items);
        
        // show the return section only for delivered orders
        if(str_orderStatus.equalsIgnoreCase("Order Delivered"))
        {
            // Only this status text, in any letter case, reveals the return section.
            ll_grn.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_grn.setVisibility(View.GONE);
        }
        
        
        //on return items button click
        btn_return_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                int i = 0;
                // Empties the return table so that it holds only this order's rows. This call sits
                // outside the try block, so an exception from it is not turned into the alert
                // below.
                db.clearReturnDetails();
                try {
                    
                    for (i = 0; i < summaryShow_list.size(); i++)
                    {
                        String str_order = summaryShow_list.get(i).getOrderID();
                        String str_orderNo = summaryShow_list.get(i).getOrderNo();
                        String str_brand = summaryShow_list.get(i).getBrand();
                        String str_orderItem = summaryShow_list.get(i).getProductName();
                        String str_productid = summaryShow_list.get(i).getProductID();
                        String str_productsize = summaryShow_list.get(i).getSize();
                        String str_sid = summaryShow_list.get(i).getSID();
                        String str_orderquantity = ""+summaryShow_list.get(i).getQuantity();
                        String str_returnedquantity = ""+summaryShow_list.get(i).getReturnedQuantity();
                        // Example: ordered 3 and already returned 1 gives "2"; a fully returned
                        // row gives "0" and is skipped by the check below.
                        String str_returnableQuantity = ""+(summaryShow_list.get(i).getQuantity() - summaryShow_list.get(i).getReturnedQuantity());
                        if(!str_returnableQuantity.equalsIgnoreCase("0")){
                        db.insertReturnData(str_order, str_orderNo, str_brand, str_orderItem, str_productid, str_productsize, str_sid, str_orderquantity, str_returnedquantity, str_returnableQuantity, "0", "", "0", "", "0", "No");
                        }
                    }
                    
                    // Navigate to Return Items Activity
                    Intent summintent = new Intent(getApplicationContext(), ReturnItems.class);
                    // Starting from the application context needs NEW_TASK; CLEAR_TASK removes
                    // this screen from the back stack.
                    summintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplication().startActivity(summintent);
                }
                
                catch (Exception e)
                {
                    //showing alert message for exception
                    new AlertDialog.Builder(context).setTitle("No Result")
                            .setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
                }
            }//end of on btn_return click
        });
        
        
        //on item summary click
        ll_ItemSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag marks the current tab; a second tap on the current tab only
                // shows a toast.
                if (ll_ItemSummary.isSelected()) {
                    Toast.makeText(Summary.this.context, "Already Selected", Toast.LENGTH_SHORT).show();
                } else {
                    // Both flags change together, so exactly one tab is selected after any tap
                    // that switches tabs.
                    ll_ItemSummary.setSelected(true);
                    ll_PaymentSummary.setSelected(false);
                    
                    //show only item details
                    ll_PaymentSummaryLayout.setVisibility(View.GONE);
                    rl_ItemSummaryLayout.setVisibility(View.VISIBLE);
                    
                }
            }
        });
    
        
        //on payment summary click
        ll_PaymentSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
                if (ll_PaymentSummary.isSelected()) {
                    Toast.makeText(Summary.this.context, "Already Selected", Toast.LENGTH_SHORT).show();
                } else {
                    ll_ItemSummary.setSelected(false);
                    ll_PaymentSummary.setSelected(true);
    
                    // show only payment details
                    rl_ItemSummaryLayout.setVisibility(View.GONE);
                    ll_PaymentSummaryLayout.setVisibility(View.VISIBLE);
                }
            }
        });


    
        //show cart details
        getCartData();
    }
    
    
    
    private void gatherDeliveryDetailstoShow() {
        // get the user details
    
        try
        {
            // The loop keeps only the last row's address and phone from columns 0 and 1. With no
            // rows or a null cursor, both fields stay null and the text views are later set to
            // null.
            c=db.getUserData();
        
            if (c != null && c.moveToFirst()) {
                do {
                    str_deliveryAddress=c.getString(0);
                    str_ContactNo=c.getString(1);
                
                } while (c.moveToNext());
            }
        }
        catch (Exception e)
        {
            //showing alert message for exception
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("Error Occured")
                    .setNeutralButton("Ok", null).show();
        } // end of catch
    }

    /**
     * Rebuilds summaryShow_list from summary columns 0 to 12. For each row it adds unit price
     * times quantity to the subtotal, the row's stored tax amount to the tax total, and both to
     * the grand total. Example: quantity 2 at "3.50" with tax "0.42" adds 7.00, 0.42 and 7.42. If
     * a price or tax value fails to parse, the catch shows a dialog and every view set after that
     * point is left unset.
     */
    private void getCartData() {
        try {
            
            c = db.getSummaryData();
    
            // Cleared before refilling so that rows are not duplicated; the running totals are not
            // reset here.
            summaryShow_list.clear();
        
            if (c != null && c.moveToFirst()) {
                do {
                    SummaryShowList summaryshowlist = new SummaryShowList();
                    summaryshowlist.setOrderID(c.getString(0));
                    summaryshowlist.setOrderNo(c.getString(1));
                    summaryshowlist.setBrand(c.getString(2));
                    summaryshowlist.setProductName(c.getString(3));
                    summaryshowlist.setProductCategory(c.getString(4));
                    summaryshowlist.setSize(c.getString(5));
                    summaryshowlist.setQuantity(c.getString(6));
                    summaryshowlist.setUnitPrice(c.getString(7));
                    summaryshowlist.setGST(c.getString(8));
                    summaryshowlist.setProductID(c.getString(9));
                    summaryshowlist.setSID(c.getString(10));
                    summaryshowlist.setDeliveryTime(c.getString(11));
                    summaryshowlist.setReturnedQuantity(c.getString(12));
                
                    summaryShow_list.add(summaryshowlist);
                
                } while (c.moveToNext());
            }
    
            //find all related values
            for (int i = 0; i < summaryShow_list.size(); i++) {
            
                //Item Added value
                i_addedValue = summaryShow_list.get(i).getQuantity();
                //price tag
                str_itemPriceTag = summaryShow_list.get(i).getUnitPrice();
                //order number
                str_orderNo = summaryShow_list.get(i).getOrderNo();
    
                // Price and tax are stored as strings. parseDouble throws NumberFormatException on
                // empty or non-numeric text, and the catch below turns that into the error dialog.
                double_priceTag = Double.parseDouble(str_itemPriceTag);
                double_itemSubTotal = double_priceTag * (i_addedValue);
                double_GrandSubTotal += double_itemSubTotal;
    
                // The stored tax is added as an amount for the whole row, not applied as a rate to
                // the price.
                double_itemGST = Double.parseDouble(summaryShow_list.get(i).getGST());
                double_GrandGSTTotal += double_itemGST;
    
                //item current total
                double_itemTotal = (double_priceTag * i_addedValue) + double_itemGST;
                double_GrandTotal += double_itemTotal;
            }//for
    
            //item summary
            tv_item_summary_value.setText(summaryShow_list.size() + " Items | " + twoDForm.format(double_GrandTotal) + " RM");
            tv_payment_summary_value.setText(summaryShow_list.size() + " Items | " + twoDForm.format(double_GrandTotal)+ " RM");
            tv_order_items.setText(summaryShow_list.size() + " Items");
            tv_subtotal_calc.setText(twoDForm.format(double_GrandSubTotal) + " RM");
            // With i_itemGST at 0 the label is just "SST"; any other value is added to the label
            // as a percentage.
            if(i_itemGST==0){tv_gst.setText("SST"); }else {tv_gst.setText("SST ("+ i_itemGST + "%)");}
            tv_gst_calc.setText(twoDForm.format(double_GrandGSTTotal) + " RM");
            // Shown exactly as passed in; the totals above are computed without it.
            tv_reward_discount.setText(str_Discount + " RM");
            tv_total_calc.setText(twoDForm.format(double_GrandTotal) + " RM");
    
    
            //delivery details
            tv_summary_delivery_address.setText(str_deliveryAddress);
            tv_summary_delivery_phone.setText(str_ContactNo);
            // After the loop, str_orderNo holds the last row's order number, and it fills both the
            // order field and the invoice field.
            tv_summary_orderno.setText(str_orderNo);
            tv_summary_invoiceno.setText(str_orderNo);

            //Display the cart details in recyclerview
            showOrders(summaryShow_list);
        }
        catch (Exception e)
        {
            //showing alert message for exception
            new android.support.v7.app.AlertDialog.Builder(context).setTitle("No Result")
                    .setMessage("Error Occured").setNeutralButton("Ok", null).show();
        } // end of catch
        
    } //end of getcartData function
    
    //toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
    
        // Both items must exist in menu_cart; findItem returns null otherwise, and the listener
        // calls below would throw.
        logoutItem = menu.findItem(R.id.action_logout);
        homeItem = menu.findItem(R.id.action_home);
        
    
        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
    
            @Override
            public boolean onMenuItemClick(MenuItem item) {
            
                // To clear the stored order status
                bro_online_editor.putString("orderstatus", "").commit();
            
                // Logging out replaces the whole task with LoginActivity; this handler clears only
                // the order status from the preferences.
                Intent in = new Intent(Summary.this.context, LoginActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(in);
                return true;
            }
    
        });
        
        homeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // To clear the stored order status
                bro_online_editor.putString("orderstatus", "").commit();
                Intent in = new Intent(Summary.this.context, MainActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(in);
                return true;
            }
            
        });
    
        // Returning true makes the menu appear.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    
        switch (item.getItemId()) {
            case android.R.id.home:
                
                bro_online_editor.putString("orderstatus", "").commit();
                // Up goes back to the order list rather than the main screen, and re-creating
                // OrderDetails fetches the orders again.
                Intent mainintent = new Intent(context, OrderDetails.class);
                mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainintent);
                finish();
            
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public void onBackPressed() {
        // super finishes this screen first; the status reset and a fresh OrderDetails task follow.
        super.onBackPressed();
    
        bro_online_editor.putString("orderstatus", "").commit();
        
        Intent summintent = new Intent(context, OrderDetails.class);
        summintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(summintent);
       }
    
    //<editor-fold desc="cart grid view">
    private void showOrders(ArrayList<SummaryShowList> products_info)
    {
        // Receives the same list object as summaryShow_list, so the rows shown are the rows the
        // return button copies.
        mRecyclerView = (RecyclerView) findViewById(R.id.itemsummary_rv);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(context,1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SummaryGridAdapter(context,products_info);
        mRecyclerView.setAdapter(mAdapter);
        ((SummaryGridAdapter) mAdapter).setOnItemClickListener(new SummaryGridAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                v.getId();
            }
        });
        
    }
    
    //</editor-fold>

   
}
