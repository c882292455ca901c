/*
 * Shows the user's reward points: a total with its last-update date, plus a list broken down by
 * order. One background task makes two web-service calls in turn. onPostExecute then decides what
 * to show from the per-order result alone, and uses the totals only when that list has entries.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.adapter.MyRewardsGridAdapter;
import com.daldeto.broonline.model.MyRewardPointsList;
import com.daldeto.broonline.model.MyRewardPointsListByOrder;
import com.daldeto.broonline.service.DownloadDOLs;

import java.util.ArrayList;

public class MyRewards extends AppCompatActivity {

    Context context;
    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Totals list; only its first entry is ever read.
     */
    ArrayList<MyRewardPointsList> myreward_list = new ArrayList<MyRewardPointsList>();
    /**
     * Per-order list; it alone decides whether the content or the empty message is shown.
     */
    ArrayList<MyRewardPointsListByOrder> myreward_list_by_order = new ArrayList<MyRewardPointsListByOrder>();
    ProgressDialog progressdialog;
    LinearLayout Empty_Message, ll_myrewards;
    TextView tv_reward_userrewards,tv_reward_lastupdated;
    String str_userID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rewards);
        context = this;
        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();

        Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.myrewards_toolbar);
        setSupportActionBar(toolbar_actionbar);

        Empty_Message = (LinearLayout) findViewById(R.id.myrewards_empty_message);
        ll_myrewards = (LinearLayout) findViewById(R.id.ll_myrewards);

        tv_reward_userrewards = (TextView) findViewById(R.id.txt_reward_userrewards);
        tv_reward_lastupdated = (TextView) findViewById(R.id.txt_reward_lastupdated);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Defaults to "0" when no user id is stored; both requests receive the same value.
        str_userID = bro_online_prefs.getString("userid", "0");

        WsAyncGetMyRewardsTask my = new WsAyncGetMyRewardsTask();
        my.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task, and finish() removes this
                // screen.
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


    public class WsAyncGetMyRewardsTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // Shown before both requests; both branches of onPostExecute dismiss it.
            progressdialog = ProgressDialog.show(context, "", "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            DownloadDOLs dols = new DownloadDOLs(context);
            // Both requests run one after the other on the same background thread, and either one
            // may return null.
            myreward_list = dols.getUserRewardPoints(str_userID);
            // A second DownloadDOLs instance is created for this call; the first one is not
            // reused.
            myreward_list_by_order = new DownloadDOLs(context).getUserRewardPointsByOrder(str_userID);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // A totals reply with no per-order entries still leads to the empty state, because
            // only this list is checked here.
            if (myreward_list_by_order != null && myreward_list_by_order.size() > 0) {
                progressdialog.dismiss();

                Empty_Message.setVisibility(View.GONE);
                ll_myrewards.setVisibility(View.VISIBLE);

                // Only the first entry of myreward_list is displayed. Any further entries are
                // ignored, and without one the totals stay blank.
                if (myreward_list != null && myreward_list.size() > 0) {
                    tv_reward_userrewards.setText(myreward_list.get(0).getRewardPoints());
                    tv_reward_lastupdated.setText(myreward_list.get(0).getLastUpdateDate());
                }

                // Set up only on this branch, as a single column from a span count of 1.
                mRecyclerView = (RecyclerView) findViewById(R.id.myrewards_rv);
                mRecyclerView.setHasFixedSize(true);

                mLayoutManager = new GridLayoutManager(context, 1);
                mRecyclerView.setLayoutManager(mLayoutManager);
                // The adapter shows the per-order list; the totals go only to the two text views
                // above.
                mAdapter = new MyRewardsGridAdapter(context, myreward_list_by_order);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                progressdialog.dismiss();
                // Both null and empty per-order results land here; the totals text views are left
                // unchanged.
                Toast.makeText(getApplicationContext(), "Empty..!!", Toast.LENGTH_LONG).show();

                ll_myrewards.setVisibility(View.GONE);
                Empty_Message.setVisibility(View.VISIBLE);
            }
        }
    }
}
