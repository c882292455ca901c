/*
 * Places orders end to end. One helper signs in, adds Palm Oil and Corn Oil from the third
 * category and opens checkout; another fills the delivery date and time through the two picker
 * dialogs. The first test picks a saved address, redeems points, places the order, and reads the
 * order, its lines and the point balance back from the service. The second test leaves the address
 * empty and checks that nothing was sent and the cart is kept.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.daldeto.broonline.activity.CartItems;
import com.daldeto.broonline.activity.CategoryItems;
import com.daldeto.broonline.activity.Checkout;
import com.daldeto.broonline.activity.DeliveryAddresses;
import com.daldeto.broonline.activity.OrderDetails;
import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.model.OrderView;
import com.daldeto.broonline.model.OrderViewItemList;
import com.daldeto.broonline.service.DownloadDOLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppDriver {

    /** Ten Palm Oil 1L and two Corn Oil 1L, then the cart's checkout. */
    private Checkout checkoutTwoLines() {
        // Position 2 is the third category, whose first two products are Palm Oil and Corn Oil.
        CategoryItems items = openCategory(signIn("alice", "alice123"), 2);
        RecyclerView products = items.findViewById(R.id.category_items_rv);
        clickRow(products, 0, R.id.item_addbutton);
        clickRow(products, 0, R.id.item_edit_quantity);
        editQuantity("10", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        clickRow(products, 1, R.id.item_addbutton);
        clickRow(products, 1, R.id.item_plusbutton);
        menu(items, R.id.action_cart);
        CartItems cart = follow(CartItems.class);
        click(cart, R.id.btn_checkout_order);
        return follow(Checkout.class);
    }

    private static void pickDeliveryDateTime(Checkout checkout) {
        click(checkout, R.id.txt_delivery_datetime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 11 is the twelfth month, which the order line
        // stores as 12.
        date.updateDate(2026, 11, 24);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute are given in 24-hour form and come back as 10:30 on the order line.
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void placesTheOrderWithAddressDateTimeAndPoints() {
        // Saves an address under id "1" through the service before sign-in, so the address list
        // has an entry to pick.
        new DownloadDOLs(app).addressInsert("1", "Alice Mart", "12 Jalan Mawar,", "Kuala Lumpur", "WP", "50000", "0123456789", "0", "0", "alice");
        Checkout checkout = checkoutTwoLines();
        assertEquals(2, ((RecyclerView) checkout.findViewById(R.id.itemized_rv)).getAdapter().getItemCount());
        assertEquals("76.80 RM", text(checkout, R.id.txt_checkout_subtotal));
        // The total is 4.61 above the 76.80 subtotal; the payable amount later is this total less
        // the discount.
        assertEquals("81.41 RM", text(checkout, R.id.txt_checkout_total));
        assertEquals("600", text(checkout, R.id.txt_checkout_rewardpoints));

        click(checkout, R.id.btn_select_address);
        DeliveryAddresses addresses = follow(DeliveryAddresses.class);
        shadowOf((ListView) addresses.findViewById(R.id.address_listview)).performItemClick(0);
        idle();
        checkout = follow(Checkout.class);
        // Picking the address returns to a new Checkout, which shows the chosen name and street
        // lines.
        assertTrue(text(checkout, R.id.txt_checkout_address).startsWith("Alice Mart\n12 Jalan Mawar,"));

        pickDeliveryDateTime(checkout);
        click(checkout, R.id.chk_redeem);
        assertEquals("25.00 RM", text(checkout, R.id.txt_checkout_discount));
        // The 81.41 total less the 25.00 redemption discount gives 56.41.
        assertEquals("56.41 RM", text(checkout, R.id.txt_checkout_payable));
        click(checkout, R.id.btn_place_order);
        follow(OrderDetails.class);

        String orderNo = app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE).getString("order_no", "");
        OrderView placed = null;
        for (OrderView order : new DownloadDOLs(app).getOrderViewDetails("1")) {
            // Keeps the last order whose number matches the one the app saved after placing it.
            placed = order.getOrderNo().equals(orderNo) ? order : placed;
        }
        assertEquals("2", placed.getNoofItems());
        assertEquals("25.00", placed.getDiscount());
        assertEquals("56.41", placed.getPayablePrice());
        ArrayList<OrderViewItemList> lines = new DownloadDOLs(app).getOrderViewItems(placed.getOrderID());
        assertEquals("Palm Oil 10 2026-12-24 10:30", lines.get(0).getProductName() + " " + lines.get(0).getProductQuantity() + " " + lines.get(0).getOrderDeliveryTime());
        assertEquals("Corn Oil 2", lines.get(1).getProductName() + " " + lines.get(1).getProductQuantity());
        // The expected balance works out to 105: the 600 shown before redeeming, less 500, plus 5.
        assertEquals(600 - 500 + 5, new DownloadDOLs(app).getRewardPoints("1"));
        // Placing the order empties the local cart.
        assertEquals(0, new MainDBAdapter(app).open().getBadgeCount());
    }

    @Test
    public void withoutAnAddressNoOrderIsSent() {
        Checkout checkout = checkoutTwoLines();
        pickDeliveryDateTime(checkout);
        click(checkout, R.id.btn_place_order);
        // The address check stops the order before any request is sent or new screen opens.
        assertEquals("Please choose a delivery address", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The service still lists 2 orders for id "1", and the local cart still holds both lines.
        assertEquals(2, new DownloadDOLs(app).getOrderViewDetails("1").size());
        assertEquals(2, new MainDBAdapter(app).open().getBadgeCount());
    }
}
