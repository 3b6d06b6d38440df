/*
 * Shows one multiple-choice question from a local SQLite quiz database and records the reader's
 * chosen option. onCreate reads several values from the launching intent: the group index, the
 * zero-based question number and the marks and three counters. It then counts the rows of the
 * questions table and turns group and number into a row offset. It loads that single row,
 * Base64-decodes its text and four options as UTF-8, and fills the views. An option tap stores its
 * letter in the row's yourans column and opens AnswerActivity. The next and result buttons open
 * this activity or ResultActivity, and all three carry the group and counters unchanged. The
 * database stays open from onCreate until onDestroy because the option handlers write to it after
 * onCreate returns.
 */
package com.zaltedex.gk_in_hindi_science;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import database.DatabaseHelper;
import helper.AlertTextHelper;

import java.io.UnsupportedEncodingException;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class QuestionActivity extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy; the option click handlers update it after
     * onCreate has returned, so it has to stay open in between.
     */
    public SQLiteDatabase SQLITEDATABASE;
    /**
     * Group of ten questions, taken from the "m" extra; group 0 maps to the last full block of ten
     * rows, as the offset calculation below shows.
     */
    public int groupIndex=0;
    public int questionNumber;
    /**
     * marks and the three counters arrive through the "marks", "qa", "qw" and "qr" extras and are
     * passed on untouched by every navigation in this class; questionIndex is the row offset,
     * totalQuestions the row count and questionId the _id of the shown row.
     */
    public int marks,wrongCount,rightCount,attemptedCount,questionIndex,totalQuestions,questionId;
    /**
     * Hold the decoded question and option text after the load loop; the share handler reads these
     * fields when tapped, so it sends whatever the last loaded row held.
     */
    public String questionText,optionA,optionB,optionC,optionD;
    public FrameLayout adContainer;
    public AlertTextHelper adsLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onequestion);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adsLoader=new AlertTextHelper(this);
        adContainer=findViewById(R.id.ad_view_container);
        adsLoader.loadBannerAd(this,adContainer,getResources().getString(
                R.string.ad_unit_id
        ));

        // Sends one analytics event with category UX, action click and label submit each time this
        // screen is created.
        Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
        HitBuilders.EventBuilder eventBuilder= new HitBuilders.EventBuilder();
        eventBuilder.setCategory("UX");
        eventBuilder.setAction("click");
        eventBuilder.setLabel("submit");
        mTracker.send(eventBuilder.build());

        // Without an intent the number falls back to 1; with one, any key that is absent reads as
        // 0, since getInt returns 0 for a missing int.
        if(getIntent()!=null) {
            Bundle extras = getIntent().getExtras();
            groupIndex=extras.getInt("m");
            questionNumber=extras.getInt("quno");
            marks=extras.getInt("marks");
            attemptedCount=extras.getInt("qa");
            wrongCount=extras.getInt("qw");
            rightCount=extras.getInt("qr");
        }
        else{
            questionNumber=1;
        }

        // Opens the bundled database through DatabaseHelper and keeps the handle in the field so
        // the click handlers and onDestroy can use it later.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "science2020_28072021.sqlite");
        SQLITEDATABASE = databaseHelper.openDatabase();
        String countQuery = "select COUNT(questions._id) FROM questions";
        Cursor cursor1=SQLITEDATABASE.rawQuery(countQuery,null);
        cursor1.moveToFirst();
        // COUNT returns exactly one row, so this loop runs once and leaves the row count in
        // totalQuestions.
        while(!cursor1.isAfterLast()){
            totalQuestions =cursor1.getInt(0);
            cursor1.moveToNext();
        }
        cursor1.close();

        // Maps group and number to a zero-based row offset, counting groups from the end of the
        // table. With 100 rows, group 0 and number 3 give (100/10 - 1 - 0)*10 + 3 = 93, and group
        // 9 starts at offset 0. Integer division drops a partial block, so with 105 rows group 0
        // still starts at 90. QuestionsActivity builds its list page with the same formula, so a
        // list position and this offset point at the same row.
        questionIndex=(((totalQuestions/10)-1 - groupIndex)*10) + questionNumber;

        final TextView newQuestion=(TextView)findViewById(R.id.newq);
        final TextView optiona=(TextView)findViewById(R.id.opta);
        final TextView optionb=(TextView)findViewById(R.id.optb);
        final TextView optionc=(TextView)findViewById(R.id.optc);
        final TextView optiond=(TextView)findViewById(R.id.optd);

        Button rep=(Button)findViewById(R.id.report);

        String qrr = "SELECT * FROM questions ";
        // LIMIT 1 selects only the row at that offset; when the offset is past the end the cursor
        // is empty, the loop body never runs and no text or listener is set.
        qrr=qrr+" LIMIT 1 OFFSET "+questionIndex;

        Cursor cursor2=SQLITEDATABASE.rawQuery(qrr,null);
        cursor2.moveToFirst();
        while(!cursor2.isAfterLast()){
            // quno is zero-based like a list position, so it is shown one higher: number 0 appears
            // as "1. ".
            int displayNumber=questionNumber + 1;
            // Columns are read by position: 0 is the id, 1 the question, 2 to 5 options A to D.
            questionId =cursor2.getInt(0);
            questionText=cursor2.getString(1);
            optionA=cursor2.getString(2);
            optionB=cursor2.getString(3);
            optionC=cursor2.getString(4);
            optionD=cursor2.getString(5);

            // Question and options are stored Base64-encoded; only the question is trimmed before
            // decoding.
            questionText=questionText.trim();
            byte[] data1 = Base64.decode(questionText, Base64.DEFAULT);
            byte[] data2 = Base64.decode(optionA, Base64.DEFAULT);
            byte[] data3 = Base64.decode(optionB, Base64.DEFAULT);
            byte[] data4 = Base64.decode(optionC, Base64.DEFAULT);
            byte[] data5 = Base64.decode(optionD, Base64.DEFAULT);
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run; if it did, the remaining fields would keep their encoded text.
            try {
                questionText = new String(data1, "UTF-8");
                optionA = new String(data2, "UTF-8");
                optionB = new String(data3, "UTF-8");
                optionC = new String(data4, "UTF-8");
                optionD = new String(data5, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Only the question text goes through Html.fromHtml; the options are shown as decoded,
            // without HTML rendering.
            newQuestion.setText(displayNumber + ". " + Html.fromHtml(questionText));

            optiona.setText(optionA);
            optionb.setText(optionB);
            optionc.setText(optionC);
            optiond.setText(optionD);

            //Share
            Button share=(Button)findViewById(R.id.buttonshare);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text uses the decoded strings as they are, so any HTML markup in
                    // the question is sent unrendered.
                    intent.putExtra(Intent.EXTRA_TEXT,
                            questionText+"\nA. "+optionA+"\nB. "+optionB+"\nC. "+optionC+"\nD. "+optionD+"\n\nFrom "+getString(R.string.app_name)+". \n https://play.google.com/store/apps/details?id="+getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Question with...."));
                }
            });
            //End share

            final ContentValues values=new ContentValues();
            // Sets yourans to "0" for this row each time it is shown, clearing an earlier choice
            // before a tap writes a, b, c or d.
            values.put("yourans","0");
            SQLITEDATABASE.update("questions",values, "_id=" + questionId,null);

            // The four option handlers differ only in the letter: each writes it to yourans for
            // this row, then passes it to AnswerActivity as the "yourans" extra together with the
            // same number, group and counters.
            optiona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentValues a=new ContentValues();
                    a.put("yourans","a");
                    SQLITEDATABASE.update("questions",a, "_id=" + questionId,null);
                    final Intent intent=new Intent(getBaseContext(),AnswerActivity.class);
                    intent.putExtra("yourans","a");
                    intent.putExtra("quno",questionNumber);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });
            optionb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentValues a=new ContentValues();
                    a.put("yourans","b");
                    SQLITEDATABASE.update("questions",a, "_id=" + questionId,null);
                    final Intent intent=new Intent(getBaseContext(),AnswerActivity.class);
                    intent.putExtra("yourans","b");
                    intent.putExtra("quno",questionNumber);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });
            optionc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentValues a=new ContentValues();
                    a.put("yourans","c");
                    SQLITEDATABASE.update("questions",a, "_id=" + questionId,null);
                    final Intent intent=new Intent(getBaseContext(),AnswerActivity.class);
                    intent.putExtra("yourans","c");
                    intent.putExtra("quno",questionNumber);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });
            optiond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentValues a=new ContentValues();
                    a.put("yourans","d");
                    SQLITEDATABASE.update("questions",a, "_id=" + questionId,null);
                    final Intent intent=new Intent(getBaseContext(),AnswerActivity.class);
                    intent.putExtra("yourans","d");
                    intent.putExtra("quno",questionNumber);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });

            // Copies the id into a final local for the report handler; the option handlers instead
            // read the questionId field when tapped.
            final int pno =questionId;

            rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportFunc(pno);
                }
            });

            Button btn=(Button)findViewById(R.id.btn1);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent=new Intent(getBaseContext(),QuestionActivity.class);
                    // Reopens this activity with the next zero-based number and the same group, so
                    // the computed offset moves one row forward.
                    intent.putExtra("quno",questionNumber+1);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });
            Button rs=(Button)findViewById(R.id.button7);
            rs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent=new Intent(getBaseContext(),ResultActivity.class);
                    intent.putExtra("m",groupIndex);
                    intent.putExtra("marks",marks);
                    intent.putExtra("qa",attemptedCount);
                    intent.putExtra("qw",wrongCount);
                    intent.putExtra("qr",rightCount);
                    startActivity(intent);
                }
            });
            // Number 9 is the tenth and last question of a group, so the next button is hidden and
            // the result button shown in its place.
            if(questionNumber==9){
                btn.setVisibility(View.GONE);
                rs.setVisibility(View.VISIBLE);
            }

            cursor2.moveToNext();
        }
        cursor2.close();
    }

    // Opens an e-mail chooser to report the question with the given id
    void reportFunc(int idd){
        // idd is the row's _id from the table, not the number displayed before the question.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report Question from " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "I report Question Number " + idd);
        try {
            startActivity(Intent.createChooser(intent, "Report Question"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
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
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            // Up arrow: NEW_TASK with CLEAR_TASK removes the task's existing activities before the
            // quiz list opens for the same group.
            case android.R.id.home:
                Intent intent1 = new Intent(this, QuizListActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent1.putExtra("m", groupIndex);
                startActivity(intent1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {

        // Back opens the quiz list for the current group on top of the existing stack, without
        // clearing it and without calling super, so this activity is not finished here.
        Intent intent1 = new Intent(this, QuizListActivity.class);
        intent1.putExtra("m", groupIndex);
        startActivity(intent1);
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
        // Closes the database handle opened in onCreate and kept open for the option handlers.
        SQLITEDATABASE.close();
        super.onDestroy();
    }
}
