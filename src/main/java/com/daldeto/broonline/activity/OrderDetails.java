/*
 * Shows the signed-in user's orders and, when one is tapped, hands that order's items to the
 * Summary screen. onCreate reads "userid" from the "broonlinemeiji" preferences and starts
 * WsAyncGetOrderViewTask, whose result fills a one-column RecyclerView or, when there are no
 * orders, the empty message. Tapping an order card stores its status under "orderstatus", keeps
 * its discount and payable amount, and starts WsAyncGetOrderViewItemsTask. That task's items are
 * written to the local summary table, and Summary is launched with the two amounts as extras. Both
 * tasks use the same progress dialog field, and the back and up actions reset "orderstatus" before
 * returning to MainActivity.
 */
package com.daldeto.broonline.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.OrderViewGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.OrderView;
import com.daldeto.broonline.model.OrderViewItemList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;

public class OrderDetails extends AppCompatActivity{
    
    /**
     * Shared by both async tasks: each onPreExecute overwrites it, and the matching onPostExecute
     * dismisses whatever it holds at that moment.
     */
    ProgressDialog progressdialog;
    String str_userID;
    /**
     * Replaced as a whole by WsAyncGetOrderViewTask on its background thread and read back on the
     * UI thread. It can be null after a failed fetch, and item clicks index into it by adapter
     * position.
     */
    ArrayList<OrderView> orderview_list=new ArrayList<OrderView>();
    /**
     * Set by WsAyncGetOrderViewItemsTask for the tapped order; a null or empty result is treated
     * as a failed fetch.
     */
    ArrayList<OrderViewItemList> orderviewItems_list=new ArrayList<>();
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    Context context;
    MainDBAdapter db;
    Cursor c;
    Button btn_StartShopping;
    RelativeLayout rl_Order_View_rv;
    LinearLayout Empty_Message;
    CardView cardView_delivery_datetime;
    /**
     * Taken from the tapped order row before its items are fetched, then forwarded to Summary as
     * the "totaldiscount" and "totalpayableamount" extras.
     */
    String str_Discount,str_PayableAmount;
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
    
        context=this;
        // Summary opens the same preference file; this screen reads "userid" from it and writes
        // "orderstatus" to it.
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.order_details_toolbar);
        setSupportActionBar(toolbar);
        
        db = new MainDBAdapter(context);
        // The database must be open before pushtoSummaryDBTable writes the tapped order's items.
        db.open();
    
        // Getting user id
        str_userID=bro_online_prefs.getString("userid","0");
        
        
        // view details
        Empty_Message=(LinearLayout)findViewById(R.id.order_view_empty_message);
        rl_Order_View_rv = (RelativeLayout)findViewById(R.id.rl_order_view_rv);
    
        btn_StartShopping=(Button)findViewById(R.id.btn_orderview_startshopping);
        btn_StartShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startshopping = new Intent(OrderDetails.this.context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK discards this screen and everything under it, so
                // pressing back from the main screen does not return here.
                startshopping.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startshopping);
            }
        });


        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        
        //call webservice to get order view details
        new WsAyncGetOrderViewTask().execute();
        
        
        
        
    } //end of main onCreate function
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
    
                // Resets the status stored by an earlier order tap before leaving for the main
                // screen.
                bro_online_editor.putString("orderstatus", "").commit();
                Intent mainintent = new Intent(context, MainActivity.class);
                // CLEAR_TOP reuses a MainActivity already in the task and drops the screens above
                // it; finish() then removes this screen in any case.
                mainintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainintent);
                finish();
                
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public void onBackPressed() {
        // super finishes this screen first; the status reset and a fresh MainActivity task follow,
        // so back never lands on whatever sat below this screen.
        super.onBackPressed();
        
        bro_online_editor.putString("orderstatus", "").commit();
    
        Intent orderintent = new Intent(context, MainActivity.class);
        orderintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(orderintent);

    }
    
    //<editor-fold desc="order view recyclerview">
    private void showOrders(ArrayList<OrderView> view)
    {
        // Runs once per successful list fetch. It builds a new adapter over the passed list, which
        // is the same object as orderview_list, so click positions index both.
        mRecyclerView = (RecyclerView) findViewById(R.id.order_view_rv);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(context,1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OrderViewGridAdapter(context,view);
        mRecyclerView.setAdapter(mAdapter);
        
        // Must come after setAdapter because it reads the new adapter's item count; with zero
        // orders the list is hidden and the empty message is shown.
        checkAdapterIsEmpty();
        
        ((OrderViewGridAdapter) mAdapter).setOnItemClickListener(new OrderViewGridAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // Captured on every click, before the id check, so the amounts from the last
                // tapped row are the ones pushtoSummaryDBTable forwards.
                str_Discount=orderview_list.get(position).getDiscount();
                str_PayableAmount=orderview_list.get(position).getPayablePrice();
                // Only a tap on the card itself starts the item fetch; taps on other views in the
                // row still update the two amounts above.
                if(v.getId()==R.id.card_orderview) {
                    bro_online_editor.putString("orderstatus", orderview_list.get(position).getOrderStatus()).commit();
                    //call webservice for the order items
                    new WsAyncGetOrderViewItemsTask(orderview_list.get(position).getOrderID()).execute();
                }
            }
        });
        
    }
    
    private void checkAdapterIsEmpty() { //this function is called when it has to display an empty adapter when there is no data
        // Example: three orders give a count of 3, so the list is shown and the message hidden; a
        // count of zero reverses both.
        if(mAdapter.getItemCount()!=0) {
            Empty_Message.setVisibility(View.GONE);
            rl_Order_View_rv.setVisibility(View.VISIBLE);
        }
        else
        {
            rl_Order_View_rv.setVisibility(View.GONE);
            Empty_Message.setVisibility(View.VISIBLE);
        }
    } //end of "checkAdapterIsEmpty" function
    //</editor-fold>
    
    private void pushtoSummaryDBTable(ArrayList<OrderViewItemList> itemList)
    {
        // Clear the summary table
        db.clearSummaryDetails();
        
        // Each variable holds one field of the current item. Their order matches the argument
        // order of insertSummaryData and the column indexes 0 to 12 that Summary.getCartData reads
        // back.
        String orderid,orderno,brand,productname,productcategory,sizeofproduct,quantity,unitprice,gst,productid,sid,orderdelivertime,returnedquantity;
        
        int i=0;
        
        try {
            //Adding order details to offline database
            for (i = 0; i < itemList.size(); i++) {
                orderid = itemList.get(i).getOrderID();
                orderno = itemList.get(i).getOrderNo();
                brand = itemList.get(i).getBrand();
                productname = itemList.get(i).getProductName();
                productcategory = itemList.get(i).getProductType();
                sizeofproduct = itemList.get(i).getProductSize();
                quantity = itemList.get(i).getProductQuantity();
                unitprice = itemList.get(i).getUnitPrice();
                gst = itemList.get(i).getGSTCalculated();
                productid = itemList.get(i).getProductID();
                sid = itemList.get(i).getPSID();
                orderdelivertime = itemList.get(i).getOrderDeliveryTime();
                returnedquantity = itemList.get(i).getReturned();
                // Adding item to sqlite
                db.insertSummaryData(orderid,orderno,brand,productname,productcategory,sizeofproduct,quantity,unitprice,gst,productid,sid,orderdelivertime,returnedquantity);
            }
            
            // Navigate to Summary Activity
            Intent sumintent = new Intent(getApplicationContext(), Summary.class);
            // Both amounts come from the order row captured in onItemClick, not from the items
            // written above.
            sumintent.putExtra("totaldiscount",str_Discount);
            sumintent.putExtra("totalpayableamount",str_PayableAmount);
            // Starting from the application context needs NEW_TASK. CLEAR_TASK also removes this
            // screen, so leaving Summary re-creates OrderDetails and reloads the list.
            sumintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getApplication().startActivity(sumintent);
        }
        catch (Exception e)
        {
            //showing alert message for exception
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed")
                    .setNeutralButton("Ok", null).show();
        }
        
    } // end of pushtoSummaryDBTable function
    
    
    
    
    /*Web service to get the order view details of the user*/
    public class WsAyncGetOrderViewTask extends AsyncTask<Void, Integer, Void> {
        
        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background call; the activity context is used
            // because a dialog needs one.
            progressdialog = ProgressDialog.show(context, "","Loading...");
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            
            // Runs off the UI thread. The result goes straight into the shared field that
            // onPostExecute reads, so nothing is returned through AsyncTask.
            orderview_list = new DownloadDOLs(context).getOrderViewDetails(str_userID);
            
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            // A null result is treated as a lost connection. An empty list is shown, and
            // checkAdapterIsEmpty then shows the empty message.
            if(orderview_list!=null)
            {
                // Display the order view rv list
                
                showOrders(orderview_list);
                
                
            }
            else
            {
                // On failure the whole task is replaced with MainActivity, and this screen is not
                // kept.
                Toast.makeText(getApplicationContext(),"Connection to server lost, Try Again..!!", Toast.LENGTH_LONG).show();
                Intent summintent = new Intent(getApplicationContext(), MainActivity.class);
                summintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(summintent);
            }
            
        }
    }
    //end of async task
    
    /*Web service to get the order items based on the order id selected by the user*/
    public class WsAyncGetOrderViewItemsTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The order whose items are fetched; it is fixed at construction, so each tap runs its own
         * task for its own order.
         */
        String str_orderID;
        public WsAyncGetOrderViewItemsTask(String orderid) {
            this.str_orderID=orderid;
        }
        
        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "","Loading...");
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread; onPostExecute reads the shared field after this returns.
            orderviewItems_list = new DownloadDOLs(context).getOrderViewItems(str_orderID); //to get the details from online
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            // A non-null but empty list is handled like a failure, so an order with no items never
            // opens Summary.
            if(orderviewItems_list!=null && orderviewItems_list.size()>0) {
                //Add the details into the offline db
                pushtoSummaryDBTable(orderviewItems_list);
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Connection to server lost, Try Again..!!", Toast.LENGTH_LONG).show();
                // Restarting OrderDetails with CLEAR_TASK re-creates this screen, which fetches
                // the order list again from the start.
                Intent summintent = new Intent(getApplicationContext(), OrderDetails.class);
                summintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(summintent);
            }
            
        }
    }
    //end of async task
    
    
    
    
    
}
