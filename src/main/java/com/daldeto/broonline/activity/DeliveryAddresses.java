/*
 * Downloads the user's addresses in the background, replaces the local address table with them and
 * lists that table, keeping the row ids in a list parallel to the rows shown. Tapping a row marks
 * it selected in the table and in the preferences, then restarts Checkout, whose onCreate reads
 * the selection back. Up and back also lead to Checkout.
 */
package com.daldeto.broonline.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldeto.broonline.R;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.UserAddressesList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;

/**
 * Lists the user's delivery addresses from the service through the local address table. The one
 * tapped becomes the selected address and Checkout opens with it.
 */
public class DeliveryAddresses extends AppCompatActivity {
    Context context;
    MainDBAdapter db;
    Cursor c;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    ProgressDialog progressdialog;
    ListView lv_addresses;
    TextView tv_empty;
    String str_userID;
    ArrayList<UserAddressesList> address_list;
    /**
     * Filled in the same order as the list rows, so a tapped position gives that row's address id.
     */
    ArrayList<String> address_ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_addresses);
        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        db = new MainDBAdapter(context);
        db.open();
        str_userID = bro_online_prefs.getString("userid", "0");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        lv_addresses = (ListView) findViewById(R.id.address_listview);
        tv_empty = (TextView) findViewById(R.id.txt_address_empty);
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without flags, so this screen stays beneath it in the task.
                startActivity(new Intent(context, AddNewAddress.class));
            }
        });
        lv_addresses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "addresshas" is the flag Checkout checks before it looks for a selected address
                // in the table.
                db.updateAddressCheckStatus(address_ids.get(position), "Yes");
                bro_online_editor.putString("addresshas", "Yes").commit();
                openCheckout();
            }
        });

        new WsAyncGetAddressesTask().execute();
    }

    public class WsAyncGetAddressesTask extends AsyncTask<Void, Integer, Void> {
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Loading addresses...");
        }

        protected Void doInBackground(Void... params) {
            address_list = new DownloadDOLs(context).getUserAddresses(str_userID);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            // The table is cleared even when the download fails, so a null answer ends in the
            // empty message.
            db.clearUserAddressesTable();
            if (address_list != null) {
                for (UserAddressesList address : address_list) {
                    // Each address is stored as one line joining street, district, post code and
                    // state, and starts unselected.
                    db.insertUserAddresses(address.getDelAddressID(), address.getDelAddressName(),
                            address.getDelAddress() + ", " + address.getDelDistrict() + ", " + address.getDelPostCode() + ", " + address.getDelState(),
                            address.getDelContactNo(), "No");
                }
            }
            showAddresses();
        }
    }

    private void showAddresses() {
        ArrayList<String> rows = new ArrayList<>();
        address_ids.clear();
        c = db.getUserAllAddress();
        if (c.moveToFirst()) {
            do {
                address_ids.add(c.getString(0));
                // Shows the row's three text columns, one per line.
                rows.add(c.getString(1) + "\n" + c.getString(2) + "\n" + c.getString(3));
            } while (c.moveToNext());
        }
        c.close();
        lv_addresses.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        // The empty message appears only when the table has no rows.
        tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openCheckout() {
        Intent intent = new Intent(context, Checkout.class);
        // Clearing the task makes Checkout start fresh, so its onCreate reads the address just
        // chosen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            openCheckout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openCheckout();
    }
}
