/*
 * Checks each outcome of LoginActivity. A good sign-in stores the user's id, name and email in the
 * "broonlinemeiji" preferences. A wrong password or an unreachable service shows a toast and
 * starts no activity, and a wrong password stores no id. An empty password is caught on the form
 * itself.
 */
package com.daldeto.broonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;

import com.daldeto.broonline.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppDriver {

    @Test
    public void signsInAndStoresTheUser() {
        signIn("alice", "alice123");
        SharedPreferences prefs = app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("userid", null));
        assertEquals("alice", prefs.getString("username", null));
        assertEquals("alice@example.com", prefs.getString("useremailid", null));
    }

    @Test
    public void wrongPasswordStaysOnTheFormWithTheMessage() {
        submitSignIn("alice", "nope");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // No started activity means the form stays on screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(app.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE).getString("userid", null));
    }

    @Test
    public void unreachableServiceKeepsTheForm() {
        service.stop();
        submitSignIn("alice", "alice123");
        assertEquals("Connection to server lost, Try Again..!!", ShadowToast.getTextOfLatestToast());
        // The toast is the same connection message the orders screen shows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsTheFieldErrorAndSendsNothing() {
        LoginActivity login = start();
        type(login, R.id.input_username, "alice");
        click(login, R.id.btn_login);
        assertEquals("Please fill Password", ((TextInputLayout) login.findViewById(R.id.input_layout_password)).getError().toString());
        // No dialog was ever shown, so the missing password stops the form before any request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
