/*
 * Walks one cart through the UI. Two sizes of the same product are added from the category screen.
 * The cart screen then changes quantities, starts checkout and removes lines until the cart is
 * empty. The assertions check both the rows shown and what the local database holds.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldeto.broonline.activity.CartItems;
import com.daldeto.broonline.activity.CategoryItems;
import com.daldeto.broonline.activity.Checkout;
import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.database.MainDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppDriver {

    @Test
    public void changesAndEmptiesTheCart() {
        CategoryItems items = openCategory(signIn("alice", "alice123"), 0);
        RecyclerView products = items.findViewById(R.id.category_items_rv);
        clickRow(products, 0, R.id.item_addbutton);
        clickRow(products, 0, R.id.rl_sizetype_spinner);
        pick(1);
        clickRow(products, 0, R.id.item_edit_quantity);
        editQuantity("5", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        menu(items, R.id.action_cart);
        // The cart now holds two lines: the 1KG size with one unit and the 2KG size with five.
        CartItems cart = follow(CartItems.class);

        RecyclerView lines = cart.findViewById(R.id.cart_item_rv);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Fine Sugar", text(row(lines, 0), R.id.txt_cart_item_name));
        assertEquals("2KG", text(row(lines, 1), R.id.txt_cart_item_size));

        // Plus on the 2KG line leaves it at 5, the stock for that size.
        clickRow(lines, 1, R.id.item_plusbutton);
        assertEquals("5", text(row(lines, 1), R.id.item_edit_quantity));

        clickRow(lines, 0, R.id.item_edit_quantity);
        editQuantity("7", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        // Seven under the buy-3-get-1 offer gives 7 / 3 = 2 free, which is shown on the row and
        // stored for that line.
        assertEquals("+ 2 Free", text(row(lines, 0), R.id.txt_cart_item_free));
        assertEquals(2, new MainDBAdapter(app).open().getBuyGetValue("SUG-FINE", "1KG"));

        click(cart, R.id.btn_checkout_order);
        // The checkout start is only checked, not followed; with no saved address, the flag is
        // stored as "No".
        assertEquals(Checkout.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("No", app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE).getString("addresshas", null));

        clickRow(lines, 1, R.id.img_trash);
        assertEquals(1, lines.getAdapter().getItemCount());
        clickRow(lines, 0, R.id.item_edit_quantity);
        editQuantity("1", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        // At quantity 1, minus removes the line instead of leaving it at 0, which empties the list
        // and clears the badge count.
        clickRow(lines, 0, R.id.item_minusbutton);
        assertEquals(0, lines.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_message).getVisibility());
        assertEquals(0, new MainDBAdapter(app).open().getBadgeCount());

        click(cart, R.id.btn_startshopping);
        follow(MainActivity.class);
    }
}
