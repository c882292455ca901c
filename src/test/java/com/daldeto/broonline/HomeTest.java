/*
 * Checks the home screen after sign-in: the category grid and drawer list filled from the service,
 * the user's details and GST rate stored locally, and the screens started by grid taps, menu items
 * and logout. Two more tests break the download, once by stopping the service after sign-in is
 * submitted and once by removing the active network. Each checks the toast and what stays empty.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import com.daldeto.broonline.activity.CategoryItems;
import com.daldeto.broonline.activity.LoginActivity;
import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.broonline.activity.MyRewards;
import com.daldeto.broonline.activity.OrderDetails;
import com.daldeto.broonline.database.MainDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppDriver {

    @Test
    public void homeShowsCategoriesDrawerAndUserAndOpensScreens() {
        MainActivity home = signIn("alice", "alice123");

        RecyclerView grid = home.findViewById(R.id.categories_grid_rv);
        // Three categories in service order: Sugar first and Cooking Oil third.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Sugar", text(row(grid, 0), R.id.category_name));
        assertEquals("Cooking Oil", text(row(grid, 2), R.id.category_name));

        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and idle lets its list lay out before its rows are
        // read.
        idle();
        RecyclerView drawer = home.findViewById(R.id.rv_nav);
        assertEquals(3, drawer.getAdapter().getItemCount());
        assertEquals("Flour", text(row(drawer, 1), R.id.nav_category_name));
        assertEquals("alice", text(home, R.id.slider_profile_name));

        // Sign-in also stored the user's address, with its parts joined by newlines, and the phone
        // number in the main database.
        Cursor user = new MainDBAdapter(app).open().getUserData();
        user.moveToFirst();
        assertEquals("12 Jalan Mawar\nKuala Lumpur, 50000\nWP", user.getString(0));
        assertEquals("0123456789", user.getString(1));
        // The GST rate is stored as the integer 6.
        assertEquals(6, app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE).getInt("gst", 0));

        // Tapping the second grid cell starts CategoryItems with that category's id "2" and name
        // "Flour" as extras.
        clickRow(grid, 1, R.id.category_ll);
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryItems.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("griditemid"));
        assertEquals("Flour", category.getStringExtra("griditemname"));

        menu(home, R.id.action_view_orders);
        assertEquals(OrderDetails.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        menu(home, R.id.action_my_rewards);
        assertEquals(MyRewards.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The logout row leads back to LoginActivity.
        click(home, R.id.ll_row_logout);
        follow(LoginActivity.class);
    }

    @Test
    public void afterAFailedCategoryDownloadTheDrawerOpensEmpty() {
        // Sign-in is submitted but the home screen is not yet taken, so stopping the service now
        // makes only the category download fail.
        submitSignIn("alice", "alice123");
        service.stop();
        MainActivity home = follow(MainActivity.class);
        // The failed download shows "Empty..!!", and the drawer list gets an adapter with no rows.
        assertEquals("Empty..!!", ShadowToast.getTextOfLatestToast());

        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_nav)).getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkNothingIsDownloaded() {
        submitSignIn("alice", "alice123");
        // With no active network, home starts no download: the grid never gets an adapter and no
        // grid rows are stored.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = follow(MainActivity.class);

        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) home.findViewById(R.id.categories_grid_rv)).getAdapter());
        assertEquals(0, new MainDBAdapter(app).open().getGridData().getCount());
    }
}
