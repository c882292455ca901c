/*
 * Checks the GRN list, its detail screen and the reward-point screen, all reached from the home
 * menu with the service's data for alice and bob. One test collects the AsyncTasks that MyGRN
 * starts instead of running them, then runs them one at a time and stops the service between two
 * detail lookups. The reward test places an order through DownloadDOLs and reopens the screen to
 * see the new total and a new per-order row.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.activity.MyGRN;
import com.daldeto.broonline.activity.MyGRNDetails;
import com.daldeto.broonline.activity.MyRewards;
import com.daldeto.broonline.service.DownloadDOLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrnRewardsTest extends AppDriver {

    @Test
    public void listsReturnsAndOpensTheirLines() {
        menu(signIn("alice", "alice123"), R.id.action_my_grn);
        MyGRN grns = follow(MyGRN.class);
        RecyclerView list = grns.findViewById(R.id.mygrn_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        View grn = row(list, 0);
        // One row's GRN number, order number, item count and status, joined with spaces.
        assertEquals("#GRN0001 #SO0001 2 Approved", text(grn, R.id.txt_grn_no) + " " + text(grn, R.id.txt_grn_orderno) + " "
                + text(grn, R.id.txt_order_items_count) + " " + text(grn, R.id.txt_mygrndetails_status));

        // The row's "plus more" area opens the details of that GRN.
        clickRow(list, 0, R.id.rl_plus_more);
        MyGRNDetails details = follow(MyGRNDetails.class);
        assertEquals("#SO0001", text(details, R.id.txt_mygrndetails_orderno));
        RecyclerView lines = details.findViewById(R.id.mygrndetails_rv);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Wheat Flour", text(row(lines, 0), R.id.txt_mygrndetails_productname));
        // The reason text joins the reason code and reason type with " | ".
        assertEquals("Expired | Refund", text(row(lines, 1), R.id.txt_mygrndetails_reason));
    }

    @Test
    public void eachReturnKeepsItsOwnDetailsAndOneFailedLookupStillShowsTheList() {
        MainActivity home = signIn("alice", "alice123");
        // Adds a second return for alice, so the list holds two GRNs and needs two detail lookups.
        assertEquals("Success", new DownloadDOLs(app).returnItemInsert("1", "alice", "1", "0", "101", "1011", "1", "3", "2", "1"));
        // The detail lookups run side by side; the second one meets a lost connection.
        List<Runnable> waiting = new ArrayList<>();
        // Each AsyncTask started from here on is queued in waiting, so the test decides when and
        // in what order each one runs.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        menu(home, R.id.action_my_grn);
        MyGRN grns = follow(MyGRN.class);
        // The first task is the list fetch. Running it and idling lets the screen start one detail
        // lookup per GRN, and the size check confirms there are two.
        waiting.remove(0).run();
        idle();
        assertEquals(2, waiting.size());
        waiting.remove(0).run();
        // Stopping the service after the first lookup and before the second makes only the second
        // lookup fail.
        service.stop();
        waiting.remove(0).run();
        idle();

        // The progress dialog is closed and the list is shown with both rows. The first row keeps
        // its own order number and status.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, grns.findViewById(R.id.ll_mygrn).getVisibility());
        RecyclerView list = grns.findViewById(R.id.mygrn_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("#SO0001 Approved", text(row(list, 0), R.id.txt_grn_orderno) + " " + text(row(list, 0), R.id.txt_mygrndetails_status));
    }

    @Test
    public void userWithoutReturnsOrPointsSeesEmptyMessages() {
        MainActivity home = signIn("bob", "bob123");
        menu(home, R.id.action_my_grn);
        // bob has no returns and no points, so both screens show their empty messages.
        assertEquals(View.VISIBLE, follow(MyGRN.class).findViewById(R.id.mygrn_empty_message).getVisibility());
        menu(home, R.id.action_my_rewards);
        assertEquals(View.VISIBLE, follow(MyRewards.class).findViewById(R.id.myrewards_empty_message).getVisibility());
    }

    @Test
    public void rewardPointsFollowOrders() {
        MainActivity home = signIn("alice", "alice123");
        menu(home, R.id.action_my_rewards);
        MyRewards rewards = follow(MyRewards.class);
        // Before the new order: 600 points, the time of the last update, and one per-order row.
        assertEquals("600", text(rewards, R.id.txt_reward_userrewards));
        assertEquals("01 Dec 2026 10:30", text(rewards, R.id.txt_reward_lastupdated));
        assertEquals(1, ((RecyclerView) rewards.findViewById(R.id.myrewards_rv)).getAdapter().getItemCount());

        // An order of 59.00 RM plus SST, with 100 points (5 RM) redeemed, earns 5 points.
        DownloadDOLs service = new DownloadDOLs(app);
        // 62.54 is 59.00 plus 6% (3.54), and 57.54 is that amount less the 5.00 redeemed. Ten
        // units at 5.90 make the 59.00.
        service.createCart("1", "62.54", "5.00", "57.54", "0.00");
        String cart = app.getSharedPreferences("broonlinemeiji", 0).getString("cart_id", "");
        service.itemInsert("301", "3011", "10", "5.90", "1", cart, "FC" + cart, "0", "0.00", "");
        String order = app.getSharedPreferences("broonlinemeiji", 0).getString("order_id", "");
        assertEquals("Success", service.orderConfirm("1", cart, order, "5.00", "100"));

        menu(home, R.id.action_my_rewards);
        rewards = follow(MyRewards.class);
        // 600 less 100 redeemed plus 5 earned gives 505. The new order's row shows 5 earned and
        // 100 redeemed.
        assertEquals("505", text(rewards, R.id.txt_reward_userrewards));
        RecyclerView byOrder = rewards.findViewById(R.id.myrewards_rv);
        assertEquals(2, byOrder.getAdapter().getItemCount());
        assertEquals("5 100", text(row(byOrder, 1), R.id.txt_reward_rewardpoints) + " " + text(row(byOrder, 1), R.id.txt_reward_redeempoints));
    }
}
