/*
 * Drives the order screens with alice's data: the order list, the summary of a delivered order
 * with its return area, a pending order without one, and the return-items screen. The return
 * screen's checks on checkbox, quantity and reason pickers are exercised one by one. The last test
 * reads back through DownloadDOLs what the return sent and how the order line changed.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.activity.OrderDetails;
import com.daldeto.broonline.activity.ReturnItems;
import com.daldeto.broonline.activity.Summary;
import com.daldeto.broonline.model.MyGRNDetailsList;
import com.daldeto.broonline.model.MyGRNList;
import com.daldeto.broonline.service.DownloadDOLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppDriver {

    /**
     * Each call signs in again and opens the order list.
     */
    private RecyclerView orders() {
        menu(signIn("alice", "alice123"), R.id.action_view_orders);
        return follow(OrderDetails.class).findViewById(R.id.order_view_rv);
    }

    /**
     * Tapping a row's card opens the Summary of that order.
     */
    private Summary summaryOf(RecyclerView orders, int position) {
        clickRow(orders, position, R.id.card_orderview);
        return follow(Summary.class);
    }

    @Test
    public void listsOrdersAndSummarisesTheDeliveredOne() {
        RecyclerView orders = orders();
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("SO0001", text(row(orders, 0), R.id.txt_order_view_orderno));
        assertEquals("Order Delivered", text(row(orders, 0), R.id.txt_order_view_statusintext));
        assertEquals("Pending", text(row(orders, 1), R.id.txt_order_view_statusintext));
        assertEquals("2 Items", text(row(orders, 0), R.id.txt_order_view_itemcount) + " " + text(row(orders, 0), R.id.txt_order_view_itemcounttext));
        // Count and word are separate views, and the word is singular for 1.
        assertEquals("1 Item", text(row(orders, 1), R.id.txt_order_view_itemcount) + " " + text(row(orders, 1), R.id.txt_order_view_itemcounttext));

        Summary summary = summaryOf(orders, 0);
        assertEquals(2, ((RecyclerView) summary.findViewById(R.id.itemsummary_rv)).getAdapter().getItemCount());
        // 24.80 plus 1.49 gives 26.29. The 1.49 is 6% of 24.80 (1.488) rounded.
        assertEquals("2 Items | 26.29 RM", text(summary, R.id.txt_item_summary_value));
        assertEquals("24.80 RM", text(summary, R.id.txt_subtotal_calc));
        assertEquals("1.49 RM", text(summary, R.id.txt_gst_calc));
        assertEquals("0.00 RM", text(summary, R.id.txt_reward_discount));
        assertEquals("SO0001", text(summary, R.id.txt_summary_orderno));
        assertEquals("12 Jalan Mawar\nKuala Lumpur, 50000\nWP", text(summary, R.id.txt_summary_delivery_address));
        assertEquals("0123456789", text(summary, R.id.txt_summary_delivery_phone));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.ll_grn).getVisibility());
    }

    @Test
    public void pendingOrderHasNoReturnButton() {
        Summary summary = summaryOf(orders(), 1);
        assertEquals(View.GONE, summary.findViewById(R.id.ll_grn).getVisibility());
        // Opening a summary stores the order status in preferences. Going home leaves an empty
        // string there, not a missing key, since the null default is not returned.
        assertEquals("Pending", app.getSharedPreferences("broonlinemeiji", 0).getString("orderstatus", ""));
        menu(summary, R.id.action_home);
        assertEquals("", app.getSharedPreferences("broonlinemeiji", 0).getString("orderstatus", null));
    }

    @Test
    public void aFailedReturnUploadLeavesTheScreenUsable() {
        // Checks the second line, then stops the service so the upload fails. The screen keeps its
        // lines and closes its dialog.
        click(summaryOf(orders(), 0), R.id.btn_return_items);
        ReturnItems returns = follow(ReturnItems.class);
        RecyclerView lines = returns.findViewById(R.id.returnitems_rv);
        clickRow(lines, 1, R.id.chk_returnrow);
        service.stop();
        click(returns, R.id.btn_return_confirm);
        assertEquals("Server too BUSY, Try Again..!!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Fine Sugar", text(row(lines, 0), R.id.txt_productname_returnrow));
    }

    @Test
    public void withoutOrdersTheUserGoesHome() {
        menu(signIn("bob", "bob123"), R.id.action_view_orders);
        follow(OrderDetails.class);
        // bob has no orders, so the screen shows the connection message and returns to
        // MainActivity.
        assertEquals("Connection to server lost, Try Again..!!", ShadowToast.getTextOfLatestToast());
        follow(MainActivity.class);
    }

    @Test
    public void returnsPartOfADeliveredLine() {
        click(summaryOf(orders(), 0), R.id.btn_return_items);
        ReturnItems returns = follow(ReturnItems.class);
        RecyclerView lines = returns.findViewById(R.id.returnitems_rv);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Each line starts at its delivered quantity, 5 and 1, which is also the most that can be
        // returned.
        assertEquals("5", text(row(lines, 0), R.id.item_edit_quantity_returnrow));
        assertEquals("1", text(row(lines, 1), R.id.item_edit_quantity_returnrow));

        click(returns, R.id.btn_return_confirm);
        // Confirming with nothing checked is refused.
        assertEquals("CheckList Empty..!!", ShadowToast.getTextOfLatestToast());
        clickRow(lines, 0, R.id.item_minusbutton_returnrow);
        // The quantity buttons act only on a checked row.
        assertEquals("Please Check First", ShadowToast.getTextOfLatestToast());

        clickRow(lines, 0, R.id.chk_returnrow);
        clickRow(lines, 0, R.id.item_plusbutton_returnrow);
        // Plus at the maximum of 5 is refused with the limit message.
        assertEquals("Value should be <= 5", ShadowToast.getTextOfLatestToast());
        clickRow(lines, 0, R.id.item_edit_quantity_returnrow);
        // The edit dialog rejects 9 with an error and stays open. 3 is accepted, and minus then
        // gives 2.
        editQuantity("9", R.id.ret_edit_quantity_input_layout, R.id.ret_edit_inflater_okbtn);
        assertEquals("Value should be <= 5", ((TextInputLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ret_edit_input_layout)).getError().toString());
        editQuantity("3", R.id.ret_edit_quantity_input_layout, R.id.ret_edit_inflater_okbtn);
        clickRow(lines, 0, R.id.item_minusbutton_returnrow);
        assertEquals("2", text(row(lines, 0), R.id.item_edit_quantity_returnrow));
        clickRow(lines, 0, R.id.txt_spinner_code_returnrow);
        // Option 0 of the code picker and option 1 of the type picker. The code shows as
        // "Damaged", and the type is read back as "Replacement" below.
        pick(0);
        clickRow(lines, 0, R.id.txt_spinner_type_returnrow);
        pick(1);
        assertEquals("Damaged", text(row(lines, 0), R.id.txt_spinner_code_returnrow));
        // A checked line with a code and type is accepted, and the screen returns to the order
        // list.
        click(returns, R.id.btn_return_confirm);
        follow(OrderDetails.class);

        DownloadDOLs service = new DownloadDOLs(app);
        // Two GRNs now exist; the new one is at index 1.
        ArrayList<MyGRNList> goodsReturns = service.getGRNOrderList("1");
        assertEquals(2, goodsReturns.size());
        MyGRNDetailsList returned = service.getGRNOrderDetailsLoop(goodsReturns.get(1).getGRID()).get(0);
        assertEquals("Fine Sugar 1KG 2 Damaged Replacement SO0001", returned.getProductName() + " " + returned.getSize() + " "
                + returned.getQuantity() + " " + returned.getReasonCode() + " " + returned.getReasonType() + " " + returned.getOrderNo());
        // The first order line's returned count reads 3 after this return.
        assertEquals("3", service.getOrderViewItems("1").get(0).getReturned());
    }
}
