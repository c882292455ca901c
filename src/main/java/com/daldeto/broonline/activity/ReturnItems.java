/*
 * Screen where the user picks items from an order to return, sets how many of each, and gives each
 * a reason code and a return type before uploading them. On creation two background tasks download
 * the code and type lists and store them in local tables; once the types are stored, the return
 * rows are read from the local database into returnsShow_list and shown in a RecyclerView. Each
 * tap on a row first writes the change to the database and then reads the stored value back into
 * the in-memory row before redrawing it, so the screen mirrors the database. The handlers share
 * the tapped row's product and size in fields. Confirm reloads only the checked rows and uploads
 * them one by one, stopping at the first answer that is not "Success".
 */
package com.daldeto.broonline.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.ReturnAdapter;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.ReturnCodes;
import com.daldeto.broonline.model.ReturnTypes;
import com.daldeto.broonline.model.ReturnsShowList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;
import java.util.List;

/**
 * All database access goes through the single MainDBAdapter opened in onCreate; the click handlers
 * and the upload task's background thread use the same instance.
 */
public class ReturnItems extends AppCompatActivity {

    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds a ReturnAdapter; showOrders builds a new one on every call and wraps the same
     * returnsShow_list object.
     */
    RecyclerView.Adapter mAdapter;
    /**
     * Rows on screen, refilled by getCartData; the confirm handler replaces its contents with the
     * checked rows only, and the upload task iterates over whatever it then holds.
     */
    ArrayList<ReturnsShowList> returnsShow_list = new ArrayList<>();
    /**
     * Replaced by the download result in WsAyncGetReturnCodesTask, later cleared and refilled from
     * the local table each time the reason code picker opens.
     */
    ArrayList<ReturnCodes> returncodes_list = new ArrayList<>();
    /**
     * Same life cycle as returncodes_list, but for return types and the type picker.
     */
    ArrayList<ReturnTypes> returntypes_list = new ArrayList<>();
    /**
     * Shared by the types loader and the upload task; each one shows a new dialog into this field
     * and dismisses it in onPostExecute.
     */
    ProgressDialog progressdialog;
    Context context;
    /**
     * Cursor reused by every query in this class; each new query overwrites the reference.
     */
    Cursor c;
    MainDBAdapter db;
    String str_sizeType,str_checkStatus;
    /**
     * str_productID and str_sizeType are set from the tapped row on every click and act as the
     * (product, size) key for all reads and writes in the handlers, including dialog callbacks
     * that run later.
     */
    String str_productID, str_reasonCode, str_reasonType, str_reasonCodeID, str_reasonTypeID;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    Dialog edit_quantity_Dialog, spinner_list_Dialog;
    /**
     * previous_addedValue is the stored return quantity read at the start of each click;
     * current_addedValue is the candidate or read-back quantity.
     */
    int current_addedValue;
    int previous_addedValue = 0;
    /**
     * Only maxValue is left uninitialised here; it is recomputed from the row before each check.
     * minValue stays 0 and is an exclusive lower bound, so a quantity must be at least 1.
     */
    int maxValue, minValue = 0;
    /**
     * Row indexes saved when a dialog opens so its callbacks redraw the row that opened it.
     */
    int editposition, spinnerposition;
    private MenuItem logoutItem, homeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_items);
        context=this;
        setSupportActionBar((Toolbar) findViewById(R.id.returnitems_toolbar));

        // Holds userid, username and ret_grid read by the upload task, and the orderstatus key
        // cleared by the menu items.
        bro_online_prefs=context.getSharedPreferences("broonlinemeiji", MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        db=new MainDBAdapter(context);
        // Opened once here; every later method assumes db is open.
        db.open();

        //Shows the Up button in the ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Both downloads start here. The rows are shown only after the types task stores its
        // result, so the list stays empty until WsAyncGetReturnTypesTask succeeds. With the
        // platform's default serial executor, the codes download runs first.
        new WsAyncGetReturnCodesTask().execute();
        new WsAyncGetReturnTypesTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        // Both ids come from menu_cart, which this screen inflates as its menu.
        logoutItem = menu.findItem(R.id.action_logout);
        homeItem = menu.findItem(R.id.action_home);

        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // orderstatus is cleared before leaving; commit writes synchronously, so the value
                // is saved before the next screen starts.
                bro_online_editor.putString("orderstatus", "").commit();
                Intent logout = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed because the activity is started from the application context;
                // CLEAR_TASK drops this screen and everything under it.
                logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(logout);
                return true;
            }
        });

        homeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Same clearing as logout, but lands on MainActivity with a fresh task.
                bro_online_editor.putString("orderstatus", "").commit();
                Intent home = new Intent(context, MainActivity.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(home);
                return true;
            }
        });

        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow opens Summary and then finishes this screen, so it does not stay on the
            // back stack.
            case android.R.id.home: {
                //Finish current Activity and go to SUMMARY PAGE - BACK
                Intent back = new Intent(context, Summary.class);
                startActivity(back);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and Summary is then started explicitly, so
        // Back and Up both lead to Summary.
        super.onBackPressed();
        Intent back = new Intent(context, Summary.class);
        startActivity(back);
    }

    /**
     * Replaces the local return code table with the downloaded list. The clear runs outside the
     * try, so an exception there propagates. An insert failure stops the loop, leaving the rows
     * written so far, and shows an alert.
     */
    private void pushtoReturnCodesDBTable(ArrayList<ReturnCodes> returncodes_list) {
        //clear items in table
        db.clearReturnCodeDetails();
        try {
            for (int i = 0; i < returncodes_list.size(); i++) {
                //for ReturnCodes
                String rcid = returncodes_list.get(i).getRCID();
                String reasoncode = returncodes_list.get(i).getReasonCode();
                //Insert Data
                db.insertReturnCodeData(rcid, reasoncode);
            }

        } catch (Exception e) {
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
        }
    }

    /**
     * Replaces the local return type table and then loads the rows to display. If an insert
     * throws, getCartData is skipped and the list is never shown.
     */
    private void pushtoReturnTypesDBTable(ArrayList<ReturnTypes> returntypes_list) {
        //clear items in table
        db.clearReturnTypeDetails();
        try {
            for (int i = 0; i < returntypes_list.size(); i++) {
                String rtid = returntypes_list.get(i).getRTID();
                String returntype = returntypes_list.get(i).getReturnType();
                //Insert Data
                db.insertReturnTypeData(rtid, returntype);
            }
            // The row list is built only here at start-up, so the type table is filled before any
            // type picker can open.
            getCartData();
        } catch (Exception e) {
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("DB operation Failed").setNeutralButton("Ok", null).show();
        }
    }

    /**
     * Rebuilds returnsShow_list from every row of the return table and hands it to showOrders. A
     * null or empty cursor yields an empty list, but showOrders still runs, so the confirm and
     * cancel buttons get their listeners either way.
     */
    private void getCartData() {
        try {
            c = db.getReturnData();
            db.getReturnItemsTableCount();
            returnsShow_list.clear();
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        ReturnsShowList cart = new ReturnsShowList();
                        // Column indexes 0 to 15 must follow the column order of the query in
                        // getReturnData; the confirm handler reads getReturnCheckedData with the
                        // same mapping.
                        cart.setOrderID(c.getString(0));
                        cart.setOrderNo(c.getString(1));
                        cart.setBrand(c.getString(2));
                        cart.setProductName(c.getString(3));
                        cart.setProductID(c.getString(4));
                        cart.setSize(c.getString(5));
                        cart.setSizeID(c.getString(6));
                        cart.setQuantity(c.getString(7));
                        cart.setReturnedQuantity(c.getString(8));
                        cart.setCheckedQuantity(c.getString(9));
                        cart.setGRID(c.getString(10));
                        cart.setCode(c.getString(11));
                        cart.setCodeID(c.getString(12));
                        cart.setType(c.getString(13));
                        cart.setTypeID(c.getString(14));
                        cart.setCheckStatus(c.getString(15));

                        returnsShow_list.add(cart);
                    } while (c.moveToNext());
                }
            }
            showOrders(returnsShow_list);
        } catch (Exception e) {
            new AlertDialog.Builder(context).setTitle("No Result").setMessage("Error Occured").setNeutralButton("Ok", null).show();
        }
    }

    /**
     * Sets up the RecyclerView with a new adapter each time it is called. GridLayoutManager with a
     * span count of 1 lays rows out in a single column. The confirm and cancel listeners are
     * attached here too, replacing any set by an earlier call.
     */
    private void showOrders(final ArrayList<ReturnsShowList> returnsShow_list) {
        mRecyclerView = (RecyclerView) findViewById(R.id.returnitems_rv);
        // Row content changes never resize the RecyclerView itself, so layout passes can be
        // skipped.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ReturnAdapter(context, returnsShow_list);
        mRecyclerView.setAdapter(mAdapter);

        ((ReturnAdapter) mAdapter).setOnItemClickListener(new ReturnAdapter
                .MyClickListener() {
            @Override
            public void onItemClick(final int position, View v) {

                str_productID=returnsShow_list.get(position).getProductID();
                str_sizeType=returnsShow_list.get(position).getSize();
                // The stored quantity is read from the database before dispatching, so plus and
                // minus start from the saved value, not from the list object.
                previous_addedValue=db.getReturnQuantityValue(str_productID,str_sizeType);
                // The adapter reports which child view inside the row was tapped; its id picks the
                // action.
                switch (v.getId()) {
                    // Writes "No" or "Yes" as the check status, depending on whether the row is
                    // selected, then reads the stored value back into the row. The confirm handler
                    // later queries for rows whose status is "Yes".
                    case R.id.chk_returnrow: {
                        if (!returnsShow_list.get(position).isSelected()) {
                            boolean isCheckStatusUpdated = db.updateCheckValue(str_productID, str_sizeType, "No");
                            if (isCheckStatusUpdated) {
                                str_checkStatus = db.getCheckValue(str_productID,str_sizeType);
                            }
                            returnsShow_list.get(position).setCheckStatus(str_checkStatus);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            boolean isCheckStatusUpdated = db.updateCheckValue(str_productID, str_sizeType, "Yes");
                            if (isCheckStatusUpdated) {
                                str_checkStatus = db.getCheckValue(str_productID,str_sizeType);
                            }
                            returnsShow_list.get(position).setCheckStatus(str_checkStatus);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                    // Opens a dialog to type a quantity directly, but only for selected rows;
                    // editposition pins the row for the OK callback.
                    case R.id.item_edit_quantity_returnrow: {
                        if (returnsShow_list.get(position).isSelected()) {
                            editposition = position;
                            edit_quantity_Dialog = new Dialog(context);
                            edit_quantity_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater laytInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View edit_quantity_inflater = laytInflater.inflate(R.layout.return_edit_quantity_inflater, null, false);
                            TextView txt_edit_header = (TextView) edit_quantity_inflater.findViewById(R.id.ret_edit_inflater_header);
                            final TextInputLayout txtLL_edit = (TextInputLayout) edit_quantity_inflater.findViewById(R.id.ret_edit_input_layout);
                            final EditText edit_quantity = (EditText) edit_quantity_inflater.findViewById(R.id.ret_edit_quantity_input_layout);
                            Button okbtn = (Button) edit_quantity_inflater.findViewById(R.id.ret_edit_inflater_okbtn);
                            Button cancelbtn = (Button) edit_quantity_inflater.findViewById(R.id.ret_edit_inflater_cancelbtn);
                            edit_quantity.requestFocus();

                            // Asks for the keyboard to show with the dialog, so the focused field
                            // can be typed into at once.
                            edit_quantity_Dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                            txt_edit_header.setText("" + returnsShow_list.get(editposition).getProductName());

                            okbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Upper limit is the ordered quantity minus what was already
                                    // returned, e.g. 10 ordered and 3 returned allows up to 7.
                                    maxValue = returnsShow_list.get(editposition).getQuantity()-returnsShow_list.get(editposition).getReturnedQuantity();
                                    String str_edit_quantity = edit_quantity.getText().toString().trim();
                                    // Rejects empty text and "0" through "0000" with an error on
                                    // the input layout, leaving the dialog open.
                                    if (str_edit_quantity.equalsIgnoreCase("") || str_edit_quantity.equalsIgnoreCase("0") || str_edit_quantity.equalsIgnoreCase("00") || str_edit_quantity.equalsIgnoreCase("000") || str_edit_quantity.equalsIgnoreCase("0000")) {
                                        txtLL_edit.setError("Quantity cannot be <= 0..!!");
                                    } else {
                                        final int enteredValue = Integer.parseInt(str_edit_quantity);
                                        // With maxValue 7, typing 8 shows "Value should be <= 7"
                                        // and keeps the dialog open; 7 or less is saved.
                                        if (enteredValue > maxValue) {
                                            txtLL_edit.setError("Value should be <= " + maxValue);
                                        } else {

                                            // The trimmed text is stored as typed; the value shown
                                            // is then the one read back from the database.
                                            boolean isQuanitityUpdated = db.updateReturnQuantityValue(str_productID, str_sizeType, "" + str_edit_quantity);
                                            if (isQuanitityUpdated) {
                                                current_addedValue = db.getReturnQuantityValue(str_productID,str_sizeType);
                                            }
                                            returnsShow_list.get(editposition).setCheckedQuantity("" + current_addedValue);
                                            mAdapter.notifyItemChanged(editposition);
                                            edit_quantity_Dialog.dismiss();
                                            // Hides the keyboard once the dialog is gone so it
                                            // does not stay over the list.
                                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                        }
                                    }
                                }
                            });
                            cancelbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    edit_quantity_Dialog.dismiss();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                }
                            });
                            edit_quantity_Dialog.setContentView(edit_quantity_inflater);
                            edit_quantity_Dialog.show();
                            // Taps outside the dialog do not close it; only the OK and Cancel
                            // buttons or Back do.
                            edit_quantity_Dialog.setCanceledOnTouchOutside(false);
                        } else {
                            Toast.makeText(context, "Please Check First", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    // Adds one to the stored quantity within (minValue, maxValue]. With stored 6
                    // and maxValue 7, 7 is saved; with stored 7, the candidate 8 is rejected with
                    // a toast.
                    case R.id.item_plusbutton_returnrow: {
                        current_addedValue = previous_addedValue + 1;
                        if (returnsShow_list.get(position).isSelected()) {
                            maxValue = returnsShow_list.get(position).getQuantity()-returnsShow_list.get(position).getReturnedQuantity();
                            if (current_addedValue <= minValue) {
                                Toast.makeText(context, "Value Can't be 0..!!", Toast.LENGTH_SHORT).show();
                            } else if (current_addedValue > maxValue) {
                                Toast.makeText(context, "Value should be <= " + maxValue, Toast.LENGTH_SHORT).show();
                            } else {

                                boolean isQuanitityUpdated = db.updateReturnQuantityValue(str_productID, str_sizeType, +current_addedValue + "");
                                if (isQuanitityUpdated) {
                                    current_addedValue = db.getReturnQuantityValue(str_productID,str_sizeType);
                                }
                                returnsShow_list.get(position).setCheckedQuantity("" + current_addedValue);
                                mAdapter.notifyItemChanged(position);

                            }
                        } else {
                            Toast.makeText(context, "Please Check First", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    // Subtracts one under the same bounds. Stored 2 becomes 1, but stored 1 gives
                    // 0, which is <= minValue and rejected, so the minus button never takes a
                    // quantity below 1.
                    case R.id.item_minusbutton_returnrow: {
                        current_addedValue = previous_addedValue - 1;
                        if (returnsShow_list.get(position).isSelected()) {
                            maxValue = returnsShow_list.get(position).getQuantity()-returnsShow_list.get(position).getReturnedQuantity();
                            if (current_addedValue <= minValue) {
                                Toast.makeText(context, "Value Can't be 0..!!", Toast.LENGTH_SHORT).show();
                            } else if (current_addedValue > maxValue) {
                                Toast.makeText(context, "Value should be <= " + maxValue, Toast.LENGTH_SHORT).show();
                            } else {

                                boolean isQuanitityUpdated = db.updateReturnQuantityValue(str_productID, str_sizeType, +current_addedValue + "");
                                if (isQuanitityUpdated) {
                                    current_addedValue = db.getReturnQuantityValue(str_productID,str_sizeType);
                                }
                                returnsShow_list.get(position).setCheckedQuantity("" + current_addedValue);
                                mAdapter.notifyItemChanged(position);

                            }
                        } else {
                            Toast.makeText(context, "Please Check First", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    // Picker for reason codes, shown only for selected rows. It reloads the codes
                    // from the local table each time it opens and lists their names.
                    case R.id.txt_spinner_code_returnrow: {
                        if (returnsShow_list.get(position).isSelected()) {
                            spinnerposition = position;
                            spinner_list_Dialog = new Dialog(context);
                            spinner_list_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater laytInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View spinner_list_inflater = laytInflater.inflate(R.layout.spinner_list_inflater, null, false);
                            ListView lv_spinner = (ListView) spinner_list_inflater.findViewById(R.id.spinner_listview);
                            TextView txt_spinner_header = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header);
                            TextView txt_spinner_itemname = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header_itemname);

                            try {
                                c = db.getReturnCodeData();
                                returncodes_list.clear();
                                if (c != null) {
                                    if (c.moveToFirst()) {
                                        do {
                                            ReturnCodes cart = new ReturnCodes();
                                            cart.setRCID(c.getString(0));
                                            cart.setReasonCode(c.getString(1));
                                            returncodes_list.add(cart);

                                        } while (c.moveToNext());
                                    }
                                }
                            } catch (Exception e) {
                                new AlertDialog.Builder(context).setTitle("No Result").setMessage("Error Occured").setNeutralButton("Ok", null).show();

                            }
                            final List<String> spinner_list = new ArrayList<String>();
                            for (int i = 0; i < returncodes_list.size(); i++) {
                                spinner_list.add(returncodes_list.get(i).getReasonCode());
                            }
                            // The list shows only the names; the matching id is looked up from the
                            // database by name when one is picked.
                            lv_spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, spinner_list));

                            txt_spinner_header.setText("Available Reason Codes for");
                            txt_spinner_itemname.setText("" + returnsShow_list.get(spinnerposition).getProductName());
                            spinner_list_Dialog.setContentView(spinner_list_inflater);
                            spinner_list_Dialog.show();

                            lv_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    // Clears the highlight from every visible child and greys the
                                    // tapped one, just before the dialog closes.
                                    for (int j = 0; j < parent.getChildCount(); j++)
                                        parent.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
                                    view.setBackgroundColor(Color.LTGRAY);
                                    str_reasonCode = spinner_list.get(pos) + "";
                                    str_reasonCodeID = db.getReasonCodeID(spinner_list.get(pos));
                                    // Saves both the name and its id for the row, then reads both
                                    // back so the row shows what was stored.
                                    boolean isReasonCodeUpdated = db.updateReasonCodeValue(str_productID, str_sizeType, str_reasonCode + "", str_reasonCodeID);
                                    if (isReasonCodeUpdated) {
                                        str_reasonCode = db.getReasonCodeValue(str_productID,str_sizeType);
                                        str_reasonCodeID = db.getReasonCodeIDValue(str_productID,str_sizeType);
                                    }
                                    returnsShow_list.get(spinnerposition).setCode(str_reasonCode);
                                    returnsShow_list.get(spinnerposition).setCodeID(str_reasonCodeID);
                                    mAdapter.notifyItemChanged(spinnerposition);
                                    spinner_list_Dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "Please Check First", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    // Picker for return types; it follows the reason code picker step for step,
                    // using the return type table and its lookups.
                    case R.id.txt_spinner_type_returnrow: {
                        if (returnsShow_list.get(position).isSelected()) {
                            spinnerposition = position;
                            spinner_list_Dialog = new Dialog(context);
                            spinner_list_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater laytInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View spinner_list_inflater = laytInflater.inflate(R.layout.spinner_list_inflater, null, false);
                            ListView lv_spinner = (ListView) spinner_list_inflater.findViewById(R.id.spinner_listview);
                            TextView txt_spinner_header = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header);
                            TextView txt_spinner_itemname = (TextView) spinner_list_inflater.findViewById(R.id.spinner_inflater_header_itemname);

                            try {
                                c = db.getReturnTypeData();
                                returntypes_list.clear();
                                if (c != null) {
                                    if (c.moveToFirst()) {
                                        do {
                                            ReturnTypes types = new ReturnTypes();
                                            types.setRTID(c.getString(0));
                                            types.setReturnType(c.getString(1));
                                            returntypes_list.add(types);
                                        } while (c.moveToNext());
                                    }
                                }
                            } catch (Exception e) {
                                new AlertDialog.Builder(context).setTitle("No Result").setMessage("Error Occured").setNeutralButton("Ok", null).show();
                            }
                            final List<String> spinner_list = new ArrayList<String>();
                            for (int i = 0; i < returntypes_list.size(); i++) {
                                spinner_list.add(returntypes_list.get(i).getReturnType());
                            }
                            lv_spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, spinner_list));

                            txt_spinner_header.setText("Available Reason Types for");
                            txt_spinner_itemname.setText("" + returnsShow_list.get(spinnerposition).getProductName());
                            spinner_list_Dialog.setContentView(spinner_list_inflater);
                            spinner_list_Dialog.show();

                            lv_spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    // Same highlight reset as the reason code picker.
                                    for (int j = 0; j < parent.getChildCount(); j++)
                                        parent.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
                                    view.setBackgroundColor(Color.LTGRAY);
                                    str_reasonType = spinner_list.get(pos) + "";
                                    str_reasonTypeID = db.getReturnTypeID(spinner_list.get(pos));
                                    // Stores the type name and its looked-up id, then reads both
                                    // back into the row.
                                    boolean isReasonTypeUpdated = db.updateReturnTypeValue(str_productID, str_sizeType, str_reasonType + "", str_reasonTypeID);
                                    if (isReasonTypeUpdated) {
                                        str_reasonType = db.getReturnTypeValue(str_productID,str_sizeType);
                                        str_reasonTypeID = db.getReturnTypeIDValue(str_productID,str_sizeType);
                                    }
                                    returnsShow_list.get(spinnerposition).setType(str_reasonType);
                                    returnsShow_list.get(spinnerposition).setTypeID(str_reasonTypeID);
                                    mAdapter.notifyItemChanged(spinnerposition);
                                    spinner_list_Dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "Please Check First", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        });

        // Uploads only rows whose check status is "Yes". With none, a toast is shown and nothing
        // changes; otherwise the shown list is replaced with the checked rows and the upload
        // starts.
        findViewById(R.id.btn_return_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    c = db.getReturnCheckedData("Yes");
                    // The count decides whether to upload; the rows themselves come from the
                    // cursor fetched just above.
                    int count = db.getReturnCheckedDataTableCount("Yes");
                    if (count < 1) {
                        Toast.makeText(context, "CheckList Empty..!!", Toast.LENGTH_SHORT).show();
                    } else {
                        returnsShow_list.clear();
                        if (c != null) {
                            if (c.moveToFirst()) {
                                do {
                                    ReturnsShowList cart = new ReturnsShowList();
                                    cart.setOrderID(c.getString(0));
                                    cart.setOrderNo(c.getString(1));
                                    cart.setBrand(c.getString(2));
                                    cart.setProductName(c.getString(3));
                                    cart.setProductID(c.getString(4));
                                    cart.setSize(c.getString(5));
                                    cart.setSizeID(c.getString(6));
                                    cart.setQuantity(c.getString(7));
                                    cart.setReturnedQuantity(c.getString(8));
                                    cart.setCheckedQuantity(c.getString(9));
                                    cart.setGRID(c.getString(10));
                                    cart.setCode(c.getString(11));
                                    cart.setCodeID(c.getString(12));
                                    cart.setType(c.getString(13));
                                    cart.setTypeID(c.getString(14));
                                    cart.setCheckStatus(c.getString(15));

                                    returnsShow_list.add(cart);
                                } while (c.moveToNext());
                            }
                        }
                        // The upload task iterates returnsShow_list, which now holds only the
                        // checked rows.
                        new WsAyncReturnItemsTask().execute();
                    }
                } catch (Exception e) {
                    new AlertDialog.Builder(context).setTitle("No Result").setMessage("Error Occured").setNeutralButton("Ok", null).show();
                }

            }
        });

        // Leaves for OrderDetails in a fresh task without uploading; stored choices stay in the
        // local table.
        findViewById(R.id.btn_return_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Go to ORDER DETAILS PAGE
                Intent orderdetails = new Intent(getApplicationContext(), OrderDetails.class);
                orderdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(orderdetails);
            }
        });
    }

    /**
     * Sends each row in returnsShow_list to the server in one call per row. str_status holds the
     * last answer and decides what onPostExecute does.
     */
    public class WsAyncReturnItemsTask extends AsyncTask<Void, Integer, Void> {
        String str_fCartID, str_cartID, str_status;

        @Override
        protected void onPreExecute() {
            //Show upload progress dialog
            progressdialog = ProgressDialog.show(context, "", "Uploading Items...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
                //Upload Returned Items
            for (int i = 0; i < returnsShow_list.size(); i++) {
                String userid = bro_online_prefs.getString("userid", "");
                String username = bro_online_prefs.getString("username", "");
                // The same total number of checked rows is sent with every item, queried from the
                // database on each pass.
                String checkedcount = ""+db.getReturnCheckedDataTableCount("Yes");
                // Falls back to "0" when no ret_grid has been saved.
                String grid = bro_online_prefs.getString("ret_grid", "0");
                String productid = returnsShow_list.get(i).getProductID();
                String sizeid = returnsShow_list.get(i).getSizeID();
                // Sends the quantity chosen for return, not the ordered quantity.
                String quantity = ""+returnsShow_list.get(i).getCheckedQuantity();
                String codeid = returnsShow_list.get(i).getCodeID();
                String typeid = returnsShow_list.get(i).getTypeID();
                String orderid = returnsShow_list.get(i).getOrderID();

                //get status String from returnItemInsert
                str_status = new DownloadDOLs(context).returnItemInsert(userid, username, checkedcount, grid, productid, sizeid, quantity, codeid, typeid, orderid);
                // Stops at the first item that is not accepted, so that status is the one reported.
                if (!"Success".equalsIgnoreCase(str_status)) {
                    break;
                }
            }
            return null;
        }

        @Override
            protected void onPostExecute(Void aVoid) {
            // If the list was empty, no call ran and str_status is null;
            // "Success".equalsIgnoreCase(null) is false, so that case takes the failure branch.
            progressdialog.dismiss();
            if("Success".equalsIgnoreCase(str_status)) {
                Toast.makeText(context, "Items Returned", Toast.LENGTH_SHORT).show();
                // On success, the return table is left as it is and the user is sent to
                // OrderDetails in a fresh task.
                Intent orderdetails = new Intent(getApplicationContext(), OrderDetails.class);
                orderdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(orderdetails);
            } else {
                    Toast.makeText(context, "Server too BUSY, Try Again..!!", Toast.LENGTH_SHORT).show();
                    // The confirm handler left only the checked rows in the adapter's list; reload them all.
                    getCartData();
            }

        }
    }

    /**
     * Downloads the return types and then triggers the first load of the rows. This is the only
     * start-up task that shows a progress dialog.
     */
    public class WsAyncGetReturnTypesTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            //Show loading progress dialog
            progressdialog = ProgressDialog.show(context, "", "Loading...");
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Replaces the field with the downloaded list, which may be null.
            returntypes_list = new DownloadDOLs(context).getReturnTypes();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressdialog.dismiss();
            // A null and an empty list both count as failure. The user is sent to OrderDetails
            // because the rows are shown only after a successful types load.
            if (returntypes_list != null && returntypes_list.size() > 0) {
                pushtoReturnTypesDBTable(returntypes_list);
            } else {
                Toast.makeText(getApplicationContext(), "Connection to server lost, Try Again..!!", Toast.LENGTH_LONG).show();
                Intent orderdetails = new Intent(getApplicationContext(), OrderDetails.class);
                orderdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(orderdetails);
            }
        }
    }

    /**
     * Downloads the return codes without a progress dialog; the types task's dialog covers the
     * screen meanwhile.
     */
    public class WsAyncGetReturnCodesTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The result replaces returncodes_list; onPostExecute reads it on the UI thread.
            returncodes_list = new DownloadDOLs(context).getReturnCodes();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Failure also leaves for OrderDetails. If both downloads fail, each task shows its
            // own toast and starts OrderDetails.
            if (returncodes_list != null && returncodes_list.size() > 0) {
                pushtoReturnCodesDBTable(returncodes_list);
            } else {
                Toast.makeText(getApplicationContext(), "Connection to server lost, Try Again..!!", Toast.LENGTH_LONG).show();
                Intent orderdetails = new Intent(getApplicationContext(), OrderDetails.class);
                orderdetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplication().startActivity(orderdetails);
            }
        }
    }
}
