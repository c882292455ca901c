/*
 * Lets the user enter a delivery address, optionally prefilled by reverse-geocoding the device's
 * latest location fix, and submits it to the server in the background. The location field is
 * shared state: it is seeded from the last known fix, replaced by onLocationChanged, and read by
 * both click listeners. The save listener validates the form, copies the trimmed text into the
 * str_input_* fields and str_ADDRESS, and only then starts WsAyncAddressInsertTask, which reads
 * those same fields on a worker thread. Success and the toolbar's home button both lead back to
 * DeliveryAddresses.
 */
package com.daldeto.broonline.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeto.broonline.R;
import com.daldeto.broonline.service.DownloadDOLs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the LocationListener for updates, so the callbacks below run on the main
 * thread and can update the status view directly.
 */
public class AddNewAddress extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {
    private GoogleApiClient mGoogleApiClient;
    Context context;


    LinearLayout ll_save, ll_typeaddress, ll_autoaddress, ll_use_current_location, ll_location_tryagain;
    TextView txt_location_status;

    /**
     * Loaded once in onCreate from shared preferences, defaulting to "0" and "" when absent, and
     * sent with every address insert.
     */
    String str_userID, str_username;

    ProgressDialog progressdialog;

    SharedPreferences bro_online_prefs;
    SharedPreferences.Editor bro_online_editor;

    TextInputLayout input_layout_lineone, input_layout_linetwo, input_layout_city, input_layout_state, input_layout_autoaddress, input_layout_name, input_layout_contact, input_layout_pincode;
    EditText input_lineone, input_linetwo, input_city, input_state, input_autoaddress, input_name, input_contact, input_pincode;

    String str_input_lineone, str_input_linetwo, str_input_city, str_input_state, str_input_autoaddress, str_input_name, str_input_contact, str_input_pincode;

    String str_AutoType_Status = "Type";

    /*Location*/
    private LocationManager locationManager;
    private String provider;
    Location location;
    /**
     * Coordinates travel as strings; "0","0" is what is sent whenever no fix is held at save time.
     */
    String str_Lat = "0", str_Long = "0", str_Loc_Address = "";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 1;

    String str_ADDRESS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.addaddress_toolbar);
        setSupportActionBar(toolbar);

        bro_online_prefs = context.getSharedPreferences("broonlinemeiji", Context.MODE_PRIVATE);
        bro_online_editor = bro_online_prefs.edit();
        str_userID = bro_online_prefs.getString("userid", "0");
        str_username = bro_online_prefs.getString("username", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


         txt_location_status = (TextView) findViewById(R.id.txt_location_status);
         ll_use_current_location = (LinearLayout) findViewById(R.id.ll_use_current_location);
         ll_typeaddress = (LinearLayout) findViewById(R.id.ll_typeaddress);
         ll_autoaddress = (LinearLayout) findViewById(R.id.ll_autoaddress);
         ll_save = (LinearLayout) findViewById(R.id.ll_save);
         ll_location_tryagain = (LinearLayout) findViewById(R.id.ll_location_tryagain);

         input_layout_pincode = (TextInputLayout) findViewById(R.id.input_layout_pincode);
         input_layout_lineone = (TextInputLayout) findViewById(R.id.input_layout_lineone);
         input_layout_linetwo = (TextInputLayout) findViewById(R.id.input_layout_linetwo);
         input_layout_city = (TextInputLayout) findViewById(R.id.input_layout_city);
         input_layout_state = (TextInputLayout) findViewById(R.id.input_layout_state);
         input_layout_autoaddress = (TextInputLayout) findViewById(R.id.input_layout_autoaddress);
         input_layout_name = (TextInputLayout) findViewById(R.id.input_layout_name);
         input_layout_contact = (TextInputLayout) findViewById(R.id.input_layout_contact);

         input_pincode = (EditText) findViewById(R.id.input_pincode);
         input_lineone = (EditText) findViewById(R.id.input_lineone);
         input_linetwo = (EditText) findViewById(R.id.input_linetwo);
         input_city = (EditText) findViewById(R.id.input_city);
         input_state = (EditText) findViewById(R.id.input_state);
         input_autoaddress = (EditText) findViewById(R.id.input_autoaddress);
         input_name = (EditText) findViewById(R.id.input_name);
         input_contact = (EditText) findViewById(R.id.input_contact);

        // Runtime permission prompts exist only from API 23 on; on older devices location
        // permissions are granted at install, so the checks further down pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }


        ll_use_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // location is null until getLastKnownLocation returns a fix or onLocationChanged
                // delivers one, so tapping before then only resets the coordinates to "0".
                if (location != null)
                {
                    // String concatenation turns the double into text, e.g. 12.9716 becomes
                    // "12.9716".
                    str_Lat = "" + location.getLatitude();
                    str_Long = "" + location.getLongitude();

                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try
                    {
                        // Asks for at most one match, so at most the single best address is used
                        // to fill the form.
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && addresses.size() > 0)
                        {
                            Address address = addresses.get(0);
                            StringBuilder addressinlinebuilder = new StringBuilder();


                            // Only pincode, line one, city and state are filled; line two, name
                            // and contact are left for the user to type.
                            input_pincode.setText(address.getPostalCode());
                            // Moves the cursor to the end of the inserted pincode so further
                            // typing appends.
                            input_pincode.setSelection(input_pincode.getText().length());
                            input_lineone.setText(address.getAddressLine(0));
                            input_city.setText(address.getLocality());
                            input_state.setText(address.getAdminArea());


                        } else
                            str_Loc_Address = "";
                    } catch (NullPointerException e1)
                    {
                        // A failed lookup is only logged; the form keeps whatever text it already
                        // had.
                        Log.v(e1.getClass().getName(), "No data available....." + e1.getMessage());

                    } catch (Exception e)
                    {
                        // Any other failure during lookup, such as an IOException when the
                        // geocoding service is unreachable, is likewise only logged.
                        Log.v(e.getClass().getName(), "##############" + e.getMessage());
                    }

                } else
                {
                    str_Lat = "0";
                    str_Long = "0";
                }
            }
        });






        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Coordinates are re-read at save time, so a fix that arrived after the "use
                // current location" tap is still the one sent.
                if (location != null)
                {
                    str_Lat = "" + location.getLatitude();
                    str_Long = "" + location.getLongitude();
                } else
                {
                    str_Lat = "0";
                    str_Long = "0";
                }


                // Trimming makes a field holding only spaces count as empty in the checks below.
                str_input_pincode = input_pincode.getText().toString().trim();
                str_input_lineone = input_lineone.getText().toString().trim();
                str_input_linetwo = input_linetwo.getText().toString().trim();
                str_input_city = input_city.getText().toString().trim();
                str_input_state = input_state.getText().toString().trim();


                str_input_name = input_name.getText().toString().trim();
                str_input_contact = input_contact.getText().toString().trim();


                // Only the first empty field gets an error per tap; e.g. with pincode "560001"
                // filled and line one blank, only line one is flagged, and city is checked on the
                // next tap.
                if (str_input_pincode.equalsIgnoreCase("")) {
                    input_layout_pincode.setError("Please fill Pincode");
                }
                else if (str_input_lineone.equalsIgnoreCase("")) {
                    input_layout_lineone.setError("Please fill correct address");
                }
                else if (str_input_city.equalsIgnoreCase("")) {
                    input_layout_city.setError("Please fill City");
                }
                else if (str_input_state.equalsIgnoreCase("")) {
                    input_layout_state.setError("Please fill State");
                }
                else if (str_input_name.equalsIgnoreCase("")) {
                    input_layout_name.setError("Please fill Name");
                }
                else if (str_input_contact.equalsIgnoreCase("")) {
                    input_layout_contact.setError("Please fill Contact");
                }
                else
                {
                    // Line two is optional, so an empty second line still yields a trailing comma,
                    // e.g. "12 Main St,".
                    str_ADDRESS = str_input_lineone +"," + str_input_linetwo;

                    // A new task starts on every valid tap; it reads the str_input_* fields
                    // assigned just above.
                    new WsAyncAddressInsertTask().execute();
                }



            }
        });

        /*Location*/
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Creating an empty criteria object
        Criteria criteria = new Criteria();
        // Getting the name of the provider that meets the criteria
        provider = locationManager.getBestProvider(criteria, false);

        // Without fine or coarse location permission, onCreate stops here, so no last fix is read
        // and no updates are registered until the permission is granted. Until then the location
        // stays null and an address saved is sent with "0","0" coordinates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // May return null when the provider has no cached fix; the location then stays null until
        // the first update arrives.
        location = locationManager.getLastKnownLocation(provider);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // Requests an update at most every 400 ms and only after the device moves at least 1
        // metre.
        locationManager.requestLocationUpdates(provider, 400, 1, this);


    }

    /**
     * Collects only the location permissions not yet held and asks for them in one dialog. Returns
     * false when a request was sent and true when both are already granted. For example, with
     * coarse granted but fine denied, the list holds one entry and the dialog asks for fine
     * location only. The answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCoarseLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);



        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissionCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Only grantResults[0] is checked, which is the first permission in the request: fine
            // location when both were asked for, coarse when only coarse was missing.
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(context, "Permission Granted, Now you can access location data",
                            Toast.LENGTH_LONG).show();
                    // onCreate returned before registering, so the updates start here.
                    location = locationManager.getLastKnownLocation(provider);
                    locationManager.requestLocationUpdates(provider, 400, 1, this);



                } else {
                    // On denial nothing is registered, so saves keep sending "0","0" coordinates.
                    Toast.makeText(context, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }

    }

    /*back button touch in tool bar*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            // The home arrow reopens the address list. CLEAR_TOP removes activities stacked above
            // an existing instance of it, and finish() also removes this screen.
            case android.R.id.home:
                Intent i = new Intent(context, DeliveryAddresses.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters this screen from the location updates requested in onCreate or on grant.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /*touch back button in mobile*/
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed() finishes this screen before the list is started again.
        super.onBackPressed();
        Intent i = new Intent(context, DeliveryAddresses.class);
        // NEW_TASK with CLEAR_TASK clears the whole task before DeliveryAddresses starts, so it
        // becomes the only activity in the task.
        i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Storing the fix here is what the click listeners read; each update replaces the previous
        // one.
        this.location = location;
        if (location != null)
        {
            // The status text tells the user a fix is held, so "use current location" will fill
            // the form.
            txt_location_status.setText("Available");
            txt_location_status.setTextColor(Color.BLUE);

        } else
        {
            txt_location_status.setText("Searching..");
            txt_location_status.setTextColor(Color.parseColor("#B0BEC5"));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onResult(@NonNull Status status) {

    }


    /**
     * Runs the insert network call off the main thread. onPreExecute and onPostExecute run on the
     * main thread and share the activity's progressdialog field with it.
     */
    public class WsAyncAddressInsertTask extends AsyncTask<Void, Integer, Void>
    {
        String str_status, str_cartID, str_fCartID;

        @Override
        protected void onPreExecute()
        {
            // The dialog is stored on the activity so onPostExecute can dismiss it.
            progressdialog = ProgressDialog.show(context, "", "Adding address...");
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // addressInsert returns a status string that onPostExecute checks; str_ADDRESS holds
            // both lines joined, not line one alone.
            DownloadDOLs downloadDOLs = new DownloadDOLs(context);
            str_status = downloadDOLs.addressInsert(str_userID, str_input_name, str_ADDRESS,  str_input_city,str_input_state, str_input_pincode, str_input_contact, str_Lat, str_Long, str_username );
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (progressdialog != null && progressdialog.isShowing())
                progressdialog.dismiss();
            // The comparison ignores case, so "SUCCESS" or "success" count as success too; any
            // other value shows the retry toast and leaves the form filled for another attempt.
            if (str_status.equalsIgnoreCase("Success"))
            {
                Toast.makeText(context, "New Address Available..!", Toast.LENGTH_LONG).show();
                Intent i = new Intent(context, DeliveryAddresses.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unlike the toolbar path, finish() is not called here.
                startActivity(i);
            }
            else
                Toast.makeText(context, "Sorry, Try Again..!", Toast.LENGTH_LONG).show();
        }
    }


}
