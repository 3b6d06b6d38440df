/*
 * Lists one group of ten questions from the local SQLite quiz database and opens the selected one
 * in QuestionActivity. onCreate takes the group from the "m" extra and counts the rows in the
 * questions table. It computes the page offset with the formula QuestionActivity uses for a single
 * row and hands a cursor over those ten rows to QuestionCursorAdapter. A tap passes the group and
 * the zero-based list position as "quno", which QuestionActivity adds to the same offset to reach
 * the same row. The cursor is closed in onDestroy through the adapter.
 */
package com.zaltedex.gk_in_hindi_science;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import adapter.QuestionCursorAdapter;
import database.DatabaseHelper;
import helper.AlertTextHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class QuestionsActivity extends AppCompatActivity {
    public FrameLayout adContainer;
    public AlertTextHelper adsLoader;
    public SQLiteDatabase SQLITEDATABASE;
    public ListView questionList;
    /**
     * groupIndex picks the block of ten, pageOffset is that block's first row, totalQuestions the
     * table's row count.
     */
    public int groupIndex,pageOffset,totalQuestions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizcategory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adsLoader=new AlertTextHelper(this);
        adContainer=findViewById(R.id.ad_view_container);
        adsLoader.loadBannerAd(this,adContainer,getResources().getString(R.string.ad_unit_id
        ));

        Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
        HitBuilders.EventBuilder eventBuilder= new HitBuilders.EventBuilder();
        eventBuilder.setCategory("UX");
        eventBuilder.setAction("click");
        eventBuilder.setLabel("submit");
        mTracker.send(eventBuilder.build());

        Bundle extras = getIntent().getExtras();

        // A missing "m" extra means group 0, the last full block of the table.
        if(getIntent().hasExtra("m"))
            groupIndex   = extras.getInt("m");
        else{
            groupIndex   = 0;
        }

        List<String> questionState = new ArrayList<String>();

        DatabaseHelper databaseHelper = new DatabaseHelper(this, "science2020_28072021.sqlite");
        SQLITEDATABASE = databaseHelper.openDatabase();

        String countQuery = "select COUNT(questions._id) FROM questions";
        Cursor cursor1=SQLITEDATABASE.rawQuery(countQuery,null);
        cursor1.moveToFirst();
        // COUNT yields a single row, so this loop runs once.
        while(!cursor1.isAfterLast()){
            totalQuestions =cursor1.getInt(0);
            cursor1.moveToNext();
        }
        cursor1.close();

        // Same mapping as in QuestionActivity without the question number: 200 rows and group 2
        // give (20 - 1 - 2)*10 = 170, so the list shows rows 170 to 179.
        pageOffset=((totalQuestions/10)-1 - groupIndex)*10;

        questionList = (ListView)findViewById(R.id.listView1);
        String countQuery5 = "SELECT * FROM questions ";
        // If fewer than ten rows remain after the offset, the page is shorter and positions run
        // only up to the last row present.
        countQuery5=countQuery5+" LIMIT 10 OFFSET "+pageOffset;

        Cursor cursor5=SQLITEDATABASE.rawQuery(countQuery5,null);

        // The adapter keeps this cursor from here on; onDestroy reaches it again through
        // getAdapter to close it.
        QuestionCursorAdapter adapter = new QuestionCursorAdapter(this, R.layout.quone, cursor5, 0);
        questionList.setAdapter(adapter);

        questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                final Intent intent = new Intent(QuestionsActivity.this, QuestionActivity.class);
                // Only group and position are sent; marks and the counters are absent, so
                // QuestionActivity reads them as 0 and starts a new tally.
                intent.putExtra("m", groupIndex).putExtra("quno", position);
                startActivity(intent);
            }
        });
        SQLITEDATABASE.close();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.about: {
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            }
            case R.id.apps:
                Intent intentApp = new Intent(Intent.ACTION_VIEW);
                final String myAccount = "pub:example_publisher";
                intentApp.setData(Uri.parse("market://search?q=" + myAccount));
                try {
                    startActivity(intentApp);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.contact:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.email) });
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name)
                );
                intent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            case android.R.id.home:
                // Unlike back, the up arrow here opens the quiz list on top of the current stack
                // without clearing it.
                Intent intent1 = new Intent(this, QuizListActivity.class);
                intent1.putExtra("m", groupIndex);
                startActivity(intent1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // back to the quiz list in a fresh task
        Intent intent = new Intent(this,QuizListActivity.class);
        intent.putExtra("m", groupIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NO_ANIMATION suppresses the window transition for this switch back to the list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

    }
    @Override
    public void onDestroy() {
        ((QuestionCursorAdapter) questionList.getAdapter()).getCursor().close();
        super.onDestroy();
    }
}
