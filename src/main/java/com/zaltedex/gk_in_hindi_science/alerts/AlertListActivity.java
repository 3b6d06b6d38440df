/*
 * Lists the alerts stored in a bundled SQLite database and, when it holds too few, requests alerts
 * from a remote API over Retrofit. onCreate opens the database, binds an AlertCursorAdapter to a
 * cursor over the alerts table, decides from the row count, a preference and the network state
 * whether to fetch, and attaches an AlertsObserver to the view model's LiveData. The database
 * handle is closed at the end of onCreate, while the cursor stays open for the list until
 * onDestroy closes it. Back and Up both start MainActivity in a fresh task.
 */
package com.zaltedex.gk_in_hindi_science.alerts;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import helper.AlertTextHelper;

import com.zaltedex.gk_in_hindi_science.MainActivity;
import com.zaltedex.gk_in_hindi_science.R;
import com.zaltedex.gk_in_hindi_science.retrofitapi.ApiInterface;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;

import app.alert.AlertCursorAdapter;
import alert.AlertItem;
import app.alert.AlertListItemClickListener;
import alert.AlertViewModel;
import alert.AlertsCallback;
import alert.AlertsObserver;

import database.DatabaseHelper;

import network.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlertListActivity extends AppCompatActivity {

    /**
     * Row count of the alerts table, read once in onCreate; it decides whether the empty-state box
     * shows and whether a fetch starts.
     */
    public int alertCount;

    public AlertTextHelper prefs;
    public FrameLayout adContainer;
    public RelativeLayout relativeLayout;

    public ProgressBar progressBar;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onBackPressed() {
        // Besides finishing through super, this starts MainActivity with NEW_TASK and CLEAR_TASK,
        // so the back stack is replaced by a fresh MainActivity instead of returning to whatever
        // launched this screen.
        super.onBackPressed();
        Intent intent = new Intent(AlertListActivity.this, MainActivity.class);
        // Set the flags
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Start the activity
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincategory);

        setSupportActionBar((Toolbar) findViewById(R.id.view));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(getResources().getString(R.string.notifications));
        }

        prefs = new AlertTextHelper(AlertListActivity.this);

        // Resets this preference to an empty string every time the screen is created.
        prefs.savePreference("catnewdata100", "");

        // Opened by file name through DatabaseHelper; the handle is closed at the end of onCreate
        // once the cursor and adapter are set up.
        SQLiteDatabase mydatabase = new DatabaseHelper(AlertListActivity.this, "science2020_28072021.sqlite").openDatabase();

        adContainer = findViewById(R.id.ad_view_container);

        prefs.loadBannerAd(AlertListActivity.this , adContainer, getString(R.string.ad_unit_id));
        relativeLayout = findViewById(R.id.relativelayout);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);

//        for fetch data using local database
        ListView listView = (ListView) findViewById(R.id.listView1);
        // The adapter keeps this cursor for the life of the list, so it is closed in onDestroy
        // rather than here.
        Cursor cursor = mydatabase.rawQuery("SELECT * FROM alerts", null);

        listView.setAdapter(new AlertCursorAdapter(AlertListActivity.this, R.layout.alertlone, cursor, 0));

        // Rows fill the list from the bottom edge upward, so the last rows of the query sit at the
        // bottom.
        listView.setStackFromBottom(true);
        alertCount = cursor.getCount();

        LinearLayout nullbox = (LinearLayout) findViewById(R.id.nullbox);
        // Count 0 always tries a fetch; count 1 fetches only when the "alertsadded" preference is
        // not "yes"; 2 or more skips all of this and hides the empty-state box.
        if(alertCount <= 1){
            if(alertCount < 1 || !prefs.getPreference("alertsadded").equals("yes")){
                // Offline, an indefinite snackbar asks for a connection and no request is made.
                if(!prefs.isNetworkAvailable()){
                    Snackbar.make(relativeLayout, "Connect your Internet to add Content!", Snackbar.LENGTH_INDEFINITE).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);

                    String PACKAGE_NAME;
                    // Falls back to an empty string so convertText always receives a non-null
                    // name.
                    if(getApplication().getPackageName()!=null) {
                        PACKAGE_NAME = getApplication().getPackageName();
                    }
                    else
                        PACKAGE_NAME = "";
                    AlertViewModel alertviewModel =
                        new AlertViewModel();
                    String convertedName = prefs.convertText(PACKAGE_NAME);

                    // The LiveData is created and the request sent only when the view model has
                    // none yet; the observer below is attached either way.
                    if (alertviewModel.alerts == null) {
                        alertviewModel.alerts = new MutableLiveData<>();
                        new GsonBuilder().setLenient().create();
                        // create the shared Retrofit client on first use
                        if (RetrofitClient.retrofit == null) {
                            // Stored in RetrofitClient's static field, so later screens reuse this
                            // client instead of building another.
                            RetrofitClient.retrofit = new Retrofit.Builder()
                                    .baseUrl(RetrofitClient.baseUrl)
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .build();
                        }

                        final ApiInterface jsonPlaceHolderApi = RetrofitClient.retrofit.create(ApiInterface.class);

                        // below line is use to make an api call.
                        Call<List<AlertItem>> call = jsonPlaceHolderApi.getAlertsData("c2FoaW1l", convertedName);

                        Log.d("MIK call", call.request().url().toString());

                        // Runs asynchronously; AlertsCallback receives the view model, and
                        // onCreate continues without waiting for the response.
                        call.enqueue(new AlertsCallback(alertviewModel));
                    }

                    // onChanged method will be called whenever data will be changed in ViewModel.
                    alertviewModel.alerts.observe(AlertListActivity.this, new AlertsObserver(this));
                }
            }
            // Shown whenever the count is 0 or 1, including while a fetch is still in progress.
            nullbox.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.notext);
            textView.setText(R.string.no_alert_add);
        } else {
            nullbox.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AlertListItemClickListener(AlertListActivity.this));
        mydatabase.close();
    }

    /**
     * Closes the cursor kept by the list's adapter before the activity is torn down; this cast
     * works only while the list's adapter is the AlertCursorAdapter set in onCreate.
     */
    @Override
    public void onDestroy() {
        ((AlertCursorAdapter) ((ListView) findViewById(R.id.listView1)).getAdapter()).getCursor().close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Same task-clearing navigation as onBackPressed, applied to the action bar's Up
                // button.
                Intent intent = new Intent(AlertListActivity.this, MainActivity.class);
                // Set the flags
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Start the activity
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so returning true shows an options menu with no items.
        getMenuInflater();
        return true;
    }
}
