/*
 * Drives the first category's screen and checks how adds, edits, plus, minus and size changes land
 * in the local cart table, one line per product and size. Going back home then checks the cart
 * icon in the options menu.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldeto.broonline.activity.CategoryItems;
import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.database.MainDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryItemsTest extends AppDriver {

    @Test
    public void fillsTheCartFromACategory() {
        CategoryItems items = openCategory(signIn("alice", "alice123"), 0);
        assertEquals("Sugar", text(items, R.id.txt_category_name));
        RecyclerView list = items.findViewById(R.id.category_items_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Fine Sugar", text(row(list, 0), R.id.item_name));
        assertEquals("Buy 3 Get 1", text(row(list, 0), R.id.txt_buy_get));
        // The second product shows a struck-out price beside its lower current price.
        assertEquals("2.50 RM", text(row(list, 1), R.id.item_pricetag_strikeoff));
        assertEquals("2.00 RM", text(row(list, 1), R.id.item_pricetag));

        // Fine Sugar 1KG: add one, then edit to 7; the 3/1 offer gives 2 free.
        clickRow(list, 0, R.id.item_addbutton);
        clickRow(list, 0, R.id.item_edit_quantity);
        editQuantity("7", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        assertEquals("7", text(row(list, 0), R.id.item_edit_quantity));

        // Fine Sugar 2KG has 5 in stock: 9 stops at 5, and plus stays there.
        clickRow(list, 0, R.id.rl_sizetype_spinner);
        pick(1);
        assertEquals("2KG", text(row(list, 0), R.id.item_sizetype_spinner));
        // Each size is its own cart line, so switching to 2KG shows that size's count, 0, not the
        // 1KG count.
        assertEquals("0", text(row(list, 0), R.id.item_edit_quantity));
        clickRow(list, 0, R.id.item_edit_quantity);
        editQuantity("9", R.id.edit_quantity_input_layout, R.id.edit_inflater_okbtn);
        clickRow(list, 0, R.id.item_plusbutton);
        assertEquals("5", text(row(list, 0), R.id.item_edit_quantity));

        // Brown Sugar 500G: two, then one back; its 1KG is out of stock.
        clickRow(list, 1, R.id.item_addbutton);
        clickRow(list, 1, R.id.item_plusbutton);
        clickRow(list, 1, R.id.item_plusbutton);
        // Add gives 1, the two plus taps give 3, and minus brings it back to 2.
        clickRow(list, 1, R.id.item_minusbutton);
        clickRow(list, 1, R.id.rl_sizetype_spinner);
        pick(1);
        // The switch to 1KG picks the out-of-stock size, so the row shows its message and no line
        // is added for it.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_outofstock_message).getVisibility());

        Cursor cart = new MainDBAdapter(app).open().getCartItems();
        assertEquals(3, cart.getCount());
        StringBuilder lines = new StringBuilder();
        while (cart.moveToNext()) {
            // Reads each cart row's product code, size, quantity and free count by column index,
            // so all rows can be compared as one string.
            lines.append(cart.getString(1)).append(' ').append(cart.getString(12)).append(" x").append(cart.getString(21))
                    .append(" free ").append(cart.getString(24)).append(';');
        }
        // Three lines: 1KG at 7 with 2 free, 2KG capped at 5, and brown 500G at 2, with nothing
        // for the out-of-stock size.
        assertEquals("SUG-FINE 1KG x7 free 2;SUG-FINE 2KG x5 free 0;SUG-BROWN 500G x2 free 0;", lines.toString());

        items.onBackPressed();
        MainActivity home = follow(MainActivity.class);
        // Checks the home menu's cart icon once the cart has lines; a LayerDrawable is expected
        // rather than a plain drawable.
        assertTrue(optionsMenu(home).findItem(R.id.action_cart).getIcon() instanceof LayerDrawable);
    }
}
