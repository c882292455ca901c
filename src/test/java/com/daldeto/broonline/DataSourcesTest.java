/*
 * Checks two local data sources: the drawer menu map built from string-array resources, and the
 * item store kept by ModifyDBAdapter. The map test compares the key order with the group array and
 * checks the contents of two groups. The store test has MainDBAdapter create the database first,
 * then inserts, queries and clears rows.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.daldeto.broonline.database.MainDBAdapter;
import com.daldeto.broonline.database.ModifyDBAdapter;
import com.daldeto.broonline.datasource.ExpandableListDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {
    /**
     * Robolectric's application context, used by both tests for resources and database files.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerGroupsFollowTheirArrays() {
        Map<String, List<String>> groups = ExpandableListDataSource.getData(app);
        // The key order must equal the resource array order, so the map has to keep insertion
        // order.
        assertArrayEquals(app.getResources().getStringArray(R.array.drawableGroup), groups.keySet().toArray());
        assertEquals(7, groups.size());
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.categorythree)), groups.get("Cooking Oil"));
        assertEquals(Collections.singletonList("Logout"), groups.get("Account"));
    }

    @Test
    public void localItemStoreWorksAfterTheMainAdapterMadeTheFile() {
        // Opening and closing the main adapter once creates the database file that the item store
        // then opens.
        new MainDBAdapter(app).open().close();
        ModifyDBAdapter store = new ModifyDBAdapter(app).open();
        assertTrue(store.insertData("SUG-FINE", "Fine Sugar", "veg", "a.png", "1KG", "3.20", "2"));
        assertTrue(store.insertData("FLR-WHEAT", "Wheat Flour", "veg", "b.png", "5KG", "12.50", "1"));
        // A second insert with an existing code returns false, and the count of 2 below shows that
        // no row was added.
        assertFalse(store.insertData("SUG-FINE", "Other", "veg", "c.png", "2KG", "6.00", "1"));

        assertEquals(2, store.getAllData().getCount());
        // Searching "wheat" finds "Wheat Flour", so a lower-case term matches a capitalised name.
        Cursor byName = store.getSearchData("wheat");
        byName.moveToFirst();
        assertEquals("FLR-WHEAT", byName.getString(0));
        Cursor byCode = store.getRowData("SUG-FINE");
        byCode.moveToFirst();
        assertEquals("Fine Sugar", byCode.getString(1));
        // Lookup by code takes the whole code: the prefix "SUG-F" finds nothing.
        assertEquals(0, store.getRowData("SUG-F").getCount());

        // clearOrders removes every row, including both items inserted above.
        store.clearOrders();
        assertEquals(0, store.getAllData().getCount());
    }
}
