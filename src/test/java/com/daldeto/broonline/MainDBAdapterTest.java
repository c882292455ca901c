/*
 * Checks MainDBAdapter's rules: item rows keyed by the whole serial code plus size, the added
 * quantity and free count kept per row, stock caps on quantities, and a single selected delivery
 * address. store writes one size of the same sugar item through ChecknUpdate. Calling it again for
 * a size that already exists refreshes that row.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.daldeto.broonline.database.MainDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store's rules that the cart and checkout rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainDBAdapterTest {
    /**
     * Each test instance opens its own adapter on Robolectric's application.
     */
    private final MainDBAdapter db = new MainDBAdapter(RuntimeEnvironment.getApplication()).open();

    /**
     * Fixed arguments for item "SUG-FINE", except for size, price and stock. Size and price each
     * fill several arguments, and stock is the last one.
     */
    private void store(String size, String price, int stock) {
        db.ChecknUpdate("101", "SUG-FINE", "Fine Sugar", "Sugar", "1", "1", "BRO", "Sugar", "", "a.png", "a.png", "1KG/2KG",
                size, "id" + size, "20 packs", price, "", "", price, size, "3/1", 0, price, "1KG", 0, stock);
    }

    @Test
    public void refreshKeepsTheCartButTakesNewPriceAndStock() {
        store("1KG", "3.20", 100);
        store("2KG", "6.00", 5);
        // Puts 4 on the 1KG row and makes 2KG the size the category list shows.
        db.updateAddedQuantityValue("SUG-FINE", "1KG", "4");
        db.UpdateRowFields("SUG-FINE", "2KG");

        // Refreshing 1KG with price 3.50 and stock 2 keeps the added 4, but getItemSETQTY caps it
        // at the new stock of 2. The category still shows one row, on 2KG, and the row's price
        // reads 3.50.
        store("1KG", "3.50", 2);
        assertEquals(4, db.getAddedQuantityValue("SUG-FINE", "1KG"));
        assertEquals(2, db.getItemSETQTY("SUG-FINE", "1KG", 4));
        Cursor shown = db.getCategoryData("Sugar");
        assertEquals(1, shown.getCount());
        shown.moveToFirst();
        assertEquals("2KG", shown.getString(12));
        Cursor row = db.getSpinnerSupportItems("SUG-FINE", "1KG");
        row.moveToFirst();
        assertEquals("3.50", row.getString(4));
    }

    @Test
    public void stockCapsQuantitiesAndOutOfStockGivesNone() {
        store("1KG", "3.20", 5);
        store("2KG", "6.00", 0);
        // The result is the requested quantity capped at stock: 3 of 5 gives 3, 8 of 5 gives 5,
        // and any request against stock 0 gives 0.
        assertEquals(3, db.getItemSETQTY("SUG-FINE", "1KG", 3));
        assertEquals(5, db.getItemSETQTY("SUG-FINE", "1KG", 8));
        assertEquals(0, db.getItemSETQTY("SUG-FINE", "2KG", 1));
    }

    @Test
    public void rowsAreFoundByTheirWholeSerialCodeAndSize() {
        store("1KG", "3.20", 100);
        db.updateAddedQuantityValue("SUG-FINE", "1KG", "4");
        // "SUG" is a prefix of "SUG-FINE" but gets its own row: its added quantity starts at 0
        // while SUG-FINE's stays 4.
        assertTrue(db.ChecknUpdate("100", "SUG", "Sugar Mix", "Sugar", "1", "1", "BRO", "Sugar", "", "m.png", "m.png", "1KG",
                "1KG", "id1KG", "10 packs", "2.00", "", "", "2.00", "", "", 0, "2.00", "1KG", 0, 7));
        assertEquals(0, db.getAddedQuantityValue("SUG", "1KG"));
        assertEquals(4, db.getAddedQuantityValue("SUG-FINE", "1KG"));
        assertEquals(1, db.getRowData("SUG").getCount());

        // An item without an offer still stores its free count against its own size.
        assertTrue(db.updateBuyGetValue("SUG", "1KG", "2"));
        assertEquals(2, db.getBuyGetValue("SUG", "1KG"));
        // The free count set on SUG leaves SUG-FINE with one selected row.
        assertEquals(1, db.getSelectedItemsRowData("SUG-FINE").getCount());
        // insertData with a new code returns true.
        assertTrue(db.insertData("102", "SUG-BROWN", "Brown Sugar", "Sugar", "1", "1", "BRO", "Sugar", "", "b.png", "b.png", "500G",
                "500G", "id500G", "24 packs", "2.50", "", "", "2.50", "", "", 0, "2.50", "500G", 0, 50));
    }

    @Test
    public void onlyOneDeliveryAddressIsSelected() {
        db.insertUserAddresses("7", "Shop", "1 Jalan A", "011", "No");
        db.insertUserAddresses("8", "Store", "2 Jalan B", "012", "No");
        // Nothing is selected yet, so the check for "Yes" is false.
        assertFalse(db.isAddressSelected("Yes"));
        assertTrue(db.updateAddressCheckStatus("7", "Yes"));
        // Selecting 8 after 7 leaves only 8 selected.
        assertTrue(db.updateAddressCheckStatus("8", "Yes"));
        Cursor selected = db.getUserSelectedAddress("Yes");
        assertEquals(1, selected.getCount());
        selected.moveToFirst();
        assertEquals("8", selected.getString(0));
    }
}
