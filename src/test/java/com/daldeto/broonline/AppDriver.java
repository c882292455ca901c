package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.daldeto.broonline.activity.CategoryItems;
import com.daldeto.broonline.activity.LoginActivity;
import com.daldeto.broonline.activity.MainActivity;
import com.daldeto.stubservice.ProductsService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app from its start under Robolectric against the service replacement, started on a
 * free loopback port for each test. AsyncTasks run at once; their results land when the main
 * looper idles.
 */
public abstract class AppDriver {
    protected ProductsService service;
    protected Context app;

    @Before
    public void startService() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service = ProductsService.start(0);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE).edit().putString("service_url", service.url()).commit();
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the app asked for last, as the system would; system requests such as permissions are passed over. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next.getComponent() != null ? next : intent;
        }
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected LoginActivity start() {
        return launch(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void submitSignIn(String user, String password) {
        LoginActivity login = start();
        type(login, R.id.input_username, user);
        type(login, R.id.input_password, password);
        click(login, R.id.btn_login);
    }

    protected MainActivity signIn(String user, String password) {
        submitSignIn(user, password);
        return follow(MainActivity.class);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row view at a position, laid out so that clicks reach it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle();
    }

    /** The screen's options menu, as its onCreateOptionsMenu builds it. */
    protected static Menu optionsMenu(Activity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Taps a menu item: its own click listener first, else the screen's onOptionsItemSelected. */
    /** Picks an entry of the list dialog shown last. */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_listview);
        shadowOf(list).performItemClick(position);
        idle();
    }

    /** Types a quantity into the edit dialog shown last and presses OK. */
    protected static void editQuantity(String quantity, int field, int ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(field)).setText(quantity);
        dialog.findViewById(ok).performClick();
        idle();
    }

    /** Adds to the cart through the category screen, as a user does. */
    protected CategoryItems openCategory(MainActivity home, int position) {
        clickRow((RecyclerView) home.findViewById(R.id.categories_grid_rv), position, R.id.category_ll);
        return follow(CategoryItems.class);
    }

    protected static void menu(Activity activity, int id) {
        MenuItemImpl item = (MenuItemImpl) optionsMenu(activity).findItem(id);
        if (!item.invoke()) {
            activity.onOptionsItemSelected(item);
        }
        idle();
    }
}
