/*
 * Shows the detail lines of one GRN, whose GRID arrives in the "grid" intent extra from MyGRN. A
 * single background task fetches the lines from the web service. Its onPostExecute either fills
 * the order-number header and a single-column RecyclerView or shows a toast for an empty result.
 */
package com.daldeto.broonline.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.MyGRNDetailsGridAdapter;
import com.daldeto.broonline.model.MyGRNDetailsList;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;

public class MyGRNDetails extends AppCompatActivity {

    Context context;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Replaced by the task's result, which may be null.
     */
    ArrayList<MyGRNDetailsList> mygrn_deatilslist = new ArrayList<MyGRNDetailsList>();
    ProgressDialog progressdialog;
    String str_GRID;
    TextView txt_mygrndetails_orderno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grndetails);


        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();

        Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.mygrndetails_toolbar);
        setSupportActionBar(toolbar_actionbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent i = getIntent();
        // Null if the extra is absent; it is sent unchanged with the details request.
        str_GRID = i.getStringExtra("grid");
        txt_mygrndetails_orderno = (TextView) findViewById(R.id.txt_mygrndetails_orderno);

        WsAyncGetMyGRNDeatilsTask muDeatails = new WsAyncGetMyGRNDeatilsTask();
        muDeatails.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                // Up goes back to MyGRN, which runs its whole loading chain again when created;
                // the back key below goes to MainActivity instead.
                Intent intent = new Intent(context, MyGRN.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes this screen; MainActivity then starts in a cleared task.
        super.onBackPressed();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    public class WsAyncGetMyGRNDeatilsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // Shown before the request; both branches of onPostExecute dismiss it.
            progressdialog = ProgressDialog.show(context, "", "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            DownloadDOLs dols = new DownloadDOLs(context);
            mygrn_deatilslist = dols.getGRNOrderDetailsLoop(str_GRID);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Null and empty results both take the else branch.
            if (mygrn_deatilslist != null && mygrn_deatilslist.size() > 0) {
                progressdialog.dismiss();

                // The header shows only the first line's order number, prefixed with "#".
                txt_mygrndetails_orderno.setText("#"+mygrn_deatilslist.get(0).getOrderNo());
                mRecyclerView = (RecyclerView) findViewById(R.id.mygrndetails_rv);
                mRecyclerView.setHasFixedSize(true);

                mLayoutManager = new GridLayoutManager(context, 1);
                mRecyclerView.setLayoutManager(mLayoutManager);
                // The adapter gets the whole list; the RecyclerView is set up only on this branch.
                mAdapter = new MyGRNDetailsGridAdapter(context, mygrn_deatilslist);
                mRecyclerView.setAdapter(mAdapter);

            } else {
                progressdialog.dismiss();
                // Here the list is left unset and only a toast appears; this screen has no
                // empty-state view to toggle.
                Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
