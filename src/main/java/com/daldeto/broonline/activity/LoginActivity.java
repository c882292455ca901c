/*
 * Collects a username and password, marks the first empty field on its input layout, and otherwise
 * checks the pair through DownloadDOLs in a background AsyncTask. The click handler stores the
 * trimmed values in activity fields, and the task reads them from there. The returned status
 * decides what happens next: "Success" in any case opens MainActivity, null reports a lost
 * connection, and any other text is shown as returned.
 */
package com.daldeto.broonline.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.service.DownloadDOLs;

/**
 * The app's start: a sign-in form. A successful check has already stored the user's preferences,
 * so home opens in a cleared task.
 */
public class LoginActivity extends AppCompatActivity {

    Context context;
    ProgressDialog progressdialog;
    TextInputLayout input_layout_username, input_layout_password;
    EditText input_username, input_password;
    Button btn_login;
    /**
     * The click handler sets these just before the task starts, and doInBackground reads them, so
     * they must be filled before execute is called.
     */
    String str_username, str_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;

        input_layout_username = (TextInputLayout) findViewById(R.id.input_layout_username);
        input_layout_password = (TextInputLayout) findViewById(R.id.input_layout_password);
        input_username = (EditText) findViewById(R.id.input_username);
        input_password = (EditText) findViewById(R.id.input_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty below.
                str_username = input_username.getText().toString().trim();
                str_password = input_password.getText().toString().trim();
                // Earlier errors are cleared on each tap, so only the current check's message
                // shows.
                input_layout_username.setError(null);
                input_layout_password.setError(null);

                // Username is checked first, so with both fields empty only the username error
                // appears and no request is made.
                if (str_username.equalsIgnoreCase("")) {
                    input_layout_username.setError("Please fill Username");
                } else if (str_password.equalsIgnoreCase("")) {
                    input_layout_password.setError("Please fill Password");
                } else {
                    new WsAyncLoginTask().execute();
                }
            }
        });
    }

    public class WsAyncLoginTask extends AsyncTask<Void, Integer, Void> {
        String str_status;

        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(context, "", "Signing in...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            str_status = new DownloadDOLs(context).checkLogin(str_username, str_password);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressdialog.dismiss();
            // The constant is compared first, so a null status falls through to the next branch
            // instead of throwing.
            if ("Success".equalsIgnoreCase(str_status)) {
                Intent intent = new Intent(context, MainActivity.class);
                // Clearing the task also finishes this sign-in screen, so Back from home does not
                // return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (str_status == null) {
                Toast.makeText(context, "Connection to server lost, Try Again..!!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, str_status, Toast.LENGTH_LONG).show();
            }
        }
    }
}
