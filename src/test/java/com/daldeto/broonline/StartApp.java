package com.daldeto.broonline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldeto.broonline.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, kept out of the test run: starts the service replacement on
 * loopback, points the app at it, launches LoginActivity in its host and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppDriver {

    @Test
    public void showSignIn() {
        LoginActivity screen = start();
        System.out.println("Service: " + service.url());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "" + (text.getHint() == null ? "" : text.getHint());
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
