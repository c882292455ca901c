/*
 * Loads the current user's GRN list from the web service and saves it in the local GRN table. It
 * then requests details for every row in that table and shows the table contents as a
 * single-column RecyclerView. Control runs from WsAyncGetMyGRNTask to pushToDB to getGRNDetails,
 * which starts one WsAyncGetMyGRNDetailsTask per table row. Each reply is merged into the table by
 * UpdateToDB, and the reply that brings comparecount up to count triggers getOrders and
 * showOrders. The fields count, comparecount, mygrn_list, c and progressdialog are shared across
 * these steps. Tapping a row's expand control opens MyGRNDetails for that row's GRID.
 */
package com.daldeto.broonline.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.MyGRNGridAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.MyGRNList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;

public class MyGRN extends AppCompatActivity {

    Context context;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the downloaded summaries first, and after getOrders the rows read back from the table.
     * The click listener indexes this field by adapter position.
     */
    ArrayList<MyGRNList> mygrn_list = new ArrayList<MyGRNList>();
    /**
     * GRID values read from the table, one per row; getGRNDetails indexes it from 0 to count - 1.
     */
    ArrayList<String> mygrn_grid_list = new ArrayList<String>();
    MainDBAdapter db;
    /**
     * Cursor shared by getGRNDetails and getOrders; each call reassigns it.
     */
    Cursor c;
    /**
     * count is the number of rows in the GRN table. comparecount counts detail responses, empty or
     * not. The list is shown once the two are equal.
     */
    int count = 0;
    int comparecount = 0;
    ProgressDialog progressdialog;
    LinearLayout Empty_Message, ll_myGRN;
    String str_userID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grn);

        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();

        Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.mygrn_toolbar);
        setSupportActionBar(toolbar_actionbar);

        db = new MainDBAdapter(context);
        // Opened once here; every later table call in this activity goes through this adapter.
        db.open();

        Empty_Message = (LinearLayout) findViewById(R.id.mygrn_empty_message);
        ll_myGRN = (LinearLayout) findViewById(R.id.ll_mygrn);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Falls back to "0" when no user id has been saved; the value is sent unchanged with the
        // list request.
        str_userID = bro_online_prefs.getString("userid", "0");

        // Starts the chain; every later step runs from this task's onPostExecute.
        WsAyncGetMyGRNTask my = new WsAyncGetMyGRNTask();
        my.execute();



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task instead of stacking a new
                // one, and finish() removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes this activity; MainActivity then starts in a cleared
        // task, so it is the only screen left.
        super.onBackPressed();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Fetches the GRN summary list off the main thread and hands it to pushToDB.
     */
    public class WsAyncGetMyGRNTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            DownloadDOLs dols = new DownloadDOLs(context);
            // Replaces the field outright; a null reply is handled in onPostExecute.
            mygrn_list = dols.getGRNOrderList(str_userID);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Null and empty replies both take the else branch, so the table is left untouched and
            // no details are requested.
            if (mygrn_list != null && mygrn_list.size() > 0) {
                // This first dialog is closed here; getGRNDetails shows a second one for the
                // details phase.
                progressdialog.dismiss();

                Empty_Message.setVisibility(View.GONE);
                ll_myGRN.setVisibility(View.VISIBLE);


                pushToDB(mygrn_list);

            } else {
                progressdialog.dismiss();
                Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG).show();

                ll_myGRN.setVisibility(View.GONE);
                Empty_Message.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the summaries into the GRN table, then starts the details phase.
     */
    private void pushToDB(ArrayList<MyGRNList> mygrn_list) {
        if (mygrn_list != null && mygrn_list.size() > 0) {

            String grid, grno, noofOrders, noofItems, date;

            try {
                // Must run before the inserts, because getGRNDetails requests details for every
                // row the table then holds, not just the rows added here.
                db.clearGRNDetails();

                for (int i = 0; i < mygrn_list.size(); i++) {
                    grid = mygrn_list.get(i).getGRID();
                    grno = mygrn_list.get(i).getGRNO();
                    noofOrders = mygrn_list.get(i).getNoofOrders();
                    noofItems = mygrn_list.get(i).getNoofItems();
                    date = mygrn_list.get(i).getCreatedDate();

                    // The eight empty strings are placeholders for the detail fields that
                    // UpdateToDB writes once each details reply arrives.
                    db.insertGRNData(grid, grno, noofOrders, noofItems, date, "", "", "", "", "", "", "", "");
                }

                // Reached only if every insert succeeded; an exception skips it and shows the
                // alert instead.
                getGRNDetails();


            } catch (Exception e) {
                new AlertDialog.Builder(context)
                        .setTitle("No Result")
                        .setMessage("DB operation Failed")
                        .setNeutralButton("Ok", null)
                        .show();
            }
        }
    }

    private void getGRNDetails() {
        try {
            mygrn_grid_list.clear();

            // count is set before any details task starts, because each task's onPostExecute
            // compares comparecount against it.
            count = db.getGRNTableCount();

            c = db.getGRNGridColumnData();
            if (c != null && c.moveToFirst()) {
                do {
                    // Column 0 of this cursor is taken as the GRID sent with each details request.
                    mygrn_grid_list.add(c.getString(0));
                } while (c.moveToNext());
            }



            // Dismissed by the details task only once comparecount equals count.
            progressdialog = ProgressDialog.show(context, "", "Loading...");



            // One details request per stored GRN; the last one to return shows the list
            for (int i = 0; i < count; i++) {
                // Example: with count = 3, tasks for entries 0, 1 and 2 start. comparecount then
                // rises 1, 2, 3 as replies arrive, and only the third reply calls getOrders.
                WsAyncGetMyGRNDetailsTask Gdetails = new WsAyncGetMyGRNDetailsTask(mygrn_grid_list.get(i));
                Gdetails.execute();
            }




        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setTitle("No Result")
                    .setMessage("DB operation Failed")
                    .setNeutralButton("Ok", null)
                    .show();
        }

    }


    /**
     * Fetches the details for one GRID and merges them into that GRID's table row.
     */
    public class WsAyncGetMyGRNDetailsTask extends AsyncTask<Void, Integer, Void> {

        String str_GRIDid, Status;
        // Each task keeps its own reply, as several run at once.
        ArrayList<MyGRNList> grn_details;

        public WsAyncGetMyGRNDetailsTask(String str_GRIDid) {
            this.str_GRIDid = str_GRIDid;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            DownloadDOLs dols = new DownloadDOLs(context);
            // The result may be null or empty; both cases are handled in onPostExecute.
            grn_details = dols.getGRNOrderDetails(str_GRIDid);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Every response counts toward count, so one empty or failed request does not hold the
            // list back.
            comparecount++;
            // These visibility changes apply per reply, so one empty reply can show the empty
            // message even when other GRNs have details. The block below resets the views once all
            // replies are in.
            if (grn_details != null && grn_details.size() > 0) {

                Empty_Message.setVisibility(View.GONE);
                ll_myGRN.setVisibility(View.VISIBLE);

                UpdateToDB(grn_details);
            } else {

                Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG).show();

                ll_myGRN.setVisibility(View.GONE);
                Empty_Message.setVisibility(View.VISIBLE);
            }

            // True only after the last expected details response has been counted. The table,
            // which holds every GRN, is then read back and shown.
            if (comparecount == count) {
                // Closes the dialog opened in getGRNDetails. onPostExecute runs on the main
                // thread, so the comparecount increments never interleave.
                progressdialog.dismiss();
                Empty_Message.setVisibility(View.GONE);
                ll_myGRN.setVisibility(View.VISIBLE);
                // Rows whose reply was empty still carry the empty strings inserted by pushToDB.
                getOrders();
            }
        }
    }


    /**
     * Writes each detail entry into the existing row with the same GRID. An entry whose GRID has
     * no row is skipped, not inserted.
     */
    private void UpdateToDB(ArrayList<MyGRNList> mygrn_list) {
        if (mygrn_list != null && mygrn_list.size() > 0) {
            try {
                for (int i = 0; i < mygrn_list.size(); i++) {
                    String grid, prodname, size, qty, reasoncode, reasontype, orderno, grno, collectiondate;

                    grid = mygrn_list.get(i).getGRID();
                    prodname = mygrn_list.get(i).getProductName();
                    size = mygrn_list.get(i).getSize();
                    qty = mygrn_list.get(i).getQuantity();
                    reasoncode = mygrn_list.get(i).getReasonCode();
                    reasontype = mygrn_list.get(i).getReasonType();
                    orderno = mygrn_list.get(i).getOrderNo();
                    // grno here holds the value of getGRStatus, not a GR number.
                    grno = mygrn_list.get(i).getGRStatus();
                    collectiondate = mygrn_list.get(i).getCollectionDate();

                    boolean isOrderExist = db.isGRNIDFieldExist(grid);

                    if (isOrderExist) {
                        db.updateGRNData(grid, prodname, size, qty, reasoncode, reasontype, orderno, grno, collectiondate);
                    }
                }
            } catch (Exception e) {
                // An exception stops the loop, so entries after the failing one are not written;
                // this alert is the only report.
                new AlertDialog.Builder(context)
                        .setTitle("No Result")
                        .setMessage("DB operation Failed")
                        .setNeutralButton("Ok", null)
                        .show();
            }
        }
    }


    /**
     * Rebuilds mygrn_list from every table row and passes it to showOrders.
     */
    private void getOrders() {
        try {
            c = db.getGRNData();

            // Drops the downloaded summaries; from here on the list mirrors the table.
            mygrn_list.clear();
            if (c != null && c.moveToFirst()) {

                do {
                    MyGRNList my = new MyGRNList();

                    // Columns 0-4 fill the same fields, in the same order, that pushToDB passes to
                    // insertGRNData. Columns 5-12 fill the detail fields.
                    my.setGRID(c.getString(0));


                    my.setGRNO(c.getString(1));
                    my.setNoofOrders(c.getString(2));
                    my.setNoofItems(c.getString(3));
                    my.setShowDate(c.getString(4));
                    my.setProductName(c.getString(5));
                    my.setSize(c.getString(6));
                    my.setQuantity(c.getString(7));
                    my.setReasonCode(c.getString(8));
                    my.setReasonType(c.getString(9));
                    my.setOrderNo(c.getString(10));
                    my.setGRStatus(c.getString(11));
                    my.setCollectionDate(c.getString(12));

                    mygrn_list.add(my);

                } while (c.moveToNext());
            }

            // Also runs when the cursor is empty, which gives an adapter with no rows.
            showOrders(mygrn_list);

        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setTitle("No Result")
                    .setMessage("DB operation Failed")
                    .setNeutralButton("Ok", null)
                    .show();
        }
    }

    /**
     * Sets up the RecyclerView on each call; a span count of 1 makes the grid a single column.
     */
    private void showOrders(ArrayList<MyGRNList> mygrn_list) {
        mRecyclerView = (RecyclerView) findViewById(R.id.mygrn_rv);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MyGRNGridAdapter(context, mygrn_list);
        mRecyclerView.setAdapter(mAdapter);

        ((MyGRNGridAdapter) mAdapter).setOnItemClickListener(new MyGRNGridAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                switch (v.getId()) {
                    case R.id.rl_plus_more:


                        // Only taps on the rl_plus_more view open the details screen; taps on
                        // other views fall through the switch.
                        Intent i = new Intent(context, MyGRNDetails.class);
                        // NEW_TASK with CLEAR_TASK clears the current task, so this screen is
                        // removed. MyGRNDetails' Up button starts it again.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Reads the field explicitly, since the parameter shadows it; getOrders
                        // passes the field, so both refer to the same list.
                        i.putExtra("grid", MyGRN.this.mygrn_list.get(position).getGRID());
                        startActivity(i);

                        break;
                }
            }
        });
    }





}
