/*
 * Calls DownloadDOLs directly against the test service to check how failures come back. It covers
 * three cases: refusals sent by the service, a service stopped before any call, and one stopped
 * after calls that succeeded. Depending on the method, a failure is the service's message, "Fail",
 * null or 0. Some calls store ids in the "broonlinemeiji" preferences, and later calls in the same
 * test read them from there.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldeto.broonline.service.DownloadDOLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service client's failure branches, against the service replacement. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDOLsTest extends AppDriver {

    /**
     * The preferences file where the client keeps userid, cart_id and order_id.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
    }

    @Test
    public void serviceRefusalsComeBackAsFailures() {
        DownloadDOLs client = new DownloadDOLs(app);
        // An unknown user gets the service's own message back, and no userid is stored.
        assertEquals("Unknown user", client.checkLogin("carol", "x"));
        assertNull(prefs().getString("userid", null));
        assertEquals(0, client.getGST("99"));
        assertNull(client.getUserDetails("99"));
        assertNull(client.getUserAddresses("2"));
        assertNull(client.getCategoryItemsInfo("9", "1"));
        // Inserting into cart id "404", which was never created, fails.
        assertEquals("Fail", client.itemInsert("301", "3011", "1", "5.90", "1", "404", "FC404", "0", "0.00", ""));

        // createCart stores cart_id for the item insert. order_id is read only after that insert,
        // and the confirm asks for 700 points, which the service refuses with its own message.
        client.createCart("1", "6.25", "0.00", "6.25", "0.00");
        String cart = prefs().getString("cart_id", "");
        assertEquals("Success", client.itemInsert("301", "3011", "1", "5.90", "1", cart, "FC" + cart, "0", "0.00", ""));
        String order = prefs().getString("order_id", "");
        assertEquals("Not enough reward points", client.orderConfirm("1", cart, order, "35.00", "700"));
        assertEquals("Fail", client.returnItemInsert("1", "alice", "1", "0", "301", "3011", "1", "1", "1", order));
    }

    @Test
    public void unreachableServiceGivesNothing() {
        // With the service stopped before any call, each method returns its failure value: null, 0
        // or "Fail".
        service.stop();
        DownloadDOLs client = new DownloadDOLs(app);
        assertNull(client.checkLogin("alice", "alice123"));
        assertNull(client.getCategoryInfo());
        assertNull(client.getOrderViewDetails("1"));
        assertEquals(0, client.getRewardPoints("1"));
        assertEquals("Fail", client.createCart("1", "1.00", "0.00", "1.00", "0.00"));
    }

    @Test
    public void aFailedCallAfterASuccessIsReportedAsAFailure() {
        DownloadDOLs client = new DownloadDOLs(app);
        assertEquals("Success", client.checkLogin("alice", "alice123"));
        assertEquals("Success", client.createCart("1", "6.25", "0.00", "6.25", "0.00"));
        String cart = prefs().getString("cart_id", "");
        assertEquals("Success", client.itemInsert("301", "3011", "1", "5.90", "1", cart, "FC" + cart, "0", "0.00", ""));
        // After the stop, each call fails on its own, and none returns an earlier success.
        service.stop();
        assertNull(client.checkLogin("alice", "alice123"));
        assertEquals("Fail", client.createCart("1", "6.25", "0.00", "6.25", "0.00"));
        assertEquals("Fail", client.itemInsert("301", "3011", "1", "5.90", "1", cart, "FC" + cart, "0", "0.00", ""));
        assertEquals("Fail", client.orderConfirm("1", cart, prefs().getString("order_id", ""), "0.00", "0"));
    }
}
