/*
 * Drives the delivery-address flow from the cart through checkout and the address list to the
 * add-address form, then back to checkout with the saved address chosen. FixedGeocoder replaces
 * the device geocoder, so the location test knows which values the form should fill in. A separate
 * test follows the form's location listener from permission grant to teardown. A rejected save
 * with a blank pincode is checked against the service, which must still hold no address for the
 * user.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ListView;

import com.daldeto.broonline.activity.AddNewAddress;
import com.daldeto.broonline.activity.CartItems;
import com.daldeto.broonline.activity.Checkout;
import com.daldeto.broonline.activity.DeliveryAddresses;
import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.service.DownloadDOLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Installs FixedGeocoder as the Geocoder shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeliveryAddressesTest.FixedGeocoder.class)
public class DeliveryAddressesTest extends AppDriver {

    /** The device's geocoder: every position resolves to one known address. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static so that a test can set it before the form opens and the shadow instance can read
         * it. It is null until currentLocationFillsTheForm assigns it.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address);
        }
    }

    /**
     * Signs in as alice and goes home, cart, checkout, address list, form. The visible empty
     * message asserts that alice starts with no saved addresses, which the first test relies on
     * when it reads item 0 of the list.
     */
    private AddNewAddress openAddNewAddress() {
        MainActivity home = signIn("alice", "alice123");
        menu(home, R.id.action_cart);
        click(follow(CartItems.class), R.id.btn_checkout_order);
        click(follow(Checkout.class), R.id.btn_select_address);
        DeliveryAddresses addresses = follow(DeliveryAddresses.class);
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.txt_address_empty).getVisibility());
        click(addresses, R.id.btn_add_address);
        return follow(AddNewAddress.class);
    }

    @Test
    public void addsAnAddressAndChoosesItForCheckout() {
        AddNewAddress form = openAddNewAddress();
        type(form, R.id.input_lineone, "3 Jalan Kenanga");
        type(form, R.id.input_city, "Ipoh");
        type(form, R.id.input_state, "Perak");
        type(form, R.id.input_name, "Alice Warehouse");
        type(form, R.id.input_contact, "0121112222");
        click(form, R.id.ll_save);
        // With every field but the pincode filled, saving shows only the pincode error. The null
        // from the service shows that user "1" still has no stored address.
        assertEquals("Please fill Pincode", ((TextInputLayout) form.findViewById(R.id.input_layout_pincode)).getError().toString());
        assertNull(new DownloadDOLs(app).getUserAddresses("1"));

        type(form, R.id.input_pincode, "30000");
        click(form, R.id.ll_save);
        DeliveryAddresses addresses = follow(DeliveryAddresses.class);
        ListView list = addresses.findViewById(R.id.address_listview);
        // The row text is the name, the joined address with city, pincode and state, and the
        // contact number, each separated by a newline.
        assertEquals("Alice Warehouse\n3 Jalan Kenanga,, Ipoh, 30000, Perak\n0121112222", list.getAdapter().getItem(0));
        // Tapping the row selects the address. idle runs the queued work before the checkout
        // screen is taken.
        shadowOf(list).performItemClick(0);
        idle();
        Checkout checkout = follow(Checkout.class);
        assertTrue(text(checkout, R.id.txt_checkout_address).startsWith("Alice Warehouse\n"));
    }

    @Test
    public void locationUpdatesStartWhenGrantedAndStopWhenTheFormCloses() {
        // Builds the form alone, without a sign-in. setup() takes it through create, start and
        // resume.
        ActivityController<AddNewAddress> form = Robolectric.buildActivity(AddNewAddress.class).setup();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // No listener is registered while the location permissions are not granted.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The permissions are granted in the shadow application and also passed as granted results
        // to the callback. Request code 1 is the value this test passes.
        shadowOf((Application) app).grantPermissions(asked);
        form.get().onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After the grant, the activity itself is the single registered listener.
        assertEquals(Collections.singletonList(form.get()), locations.getLocationUpdateListeners());
        // Pausing, stopping and destroying the form must unregister it, which the empty list
        // afterwards confirms.
        form.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void currentLocationFillsTheForm() {
        // Permissions are granted before the form opens, so it can register for updates right
        // away.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The address every lookup returns. The four fields set here are the four fields checked
        // on the form at the end.
        FixedGeocoder.address = new Address(Locale.US);
        FixedGeocoder.address.setPostalCode("41200");
        FixedGeocoder.address.setAddressLine(0, "9 Jalan Teratai");
        FixedGeocoder.address.setLocality("Klang");
        FixedGeocoder.address.setAdminArea("Selangor");
        AddNewAddress form = openAddNewAddress();

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The best provider under default criteria, not limited to enabled ones. The simulated fix
        // below is sent through it.
        String provider = locations.getBestProvider(new Criteria(), false);
        Location here = new Location(provider);
        here.setLatitude(3.04);
        here.setLongitude(101.45);
        shadowOf(locations).simulateLocation(provider, here);
        // idle lets the listener's posted work run before the status text is read.
        idle();
        assertEquals("Available", text(form, R.id.txt_location_status));

        click(form, R.id.ll_use_current_location);
        assertEquals("41200", text(form, R.id.input_pincode));
        assertEquals("9 Jalan Teratai", text(form, R.id.input_lineone));
        assertEquals("Klang", text(form, R.id.input_city));
        assertEquals("Selangor", text(form, R.id.input_state));
    }
}
