/*
 * Shows a fixed layout under a toolbar whose up arrow closes the screen. onCreate reads
 * contentLayout() once, so a subclass that overrides only that method keeps the same toolbar and
 * back behaviour.
 */
package com.zaltedex.gk_in_hindi_science;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Tells what the app is.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the toolbar inside it.
        setContentView(contentLayout());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The layout of the text this screen shows. */
    protected int contentLayout() {
        return R.layout.about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() returns to the screen that started this one rather than opening another.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
