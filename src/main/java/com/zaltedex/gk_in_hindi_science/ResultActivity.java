/*
 * Shows the outcome of one finished quiz: it reads the marks and answer counts from the launching
 * intent, turns the marks into a percentage of 30 with a grade and a remark, stores that
 * percentage in the quizscore table and fills the result views. Meanwhile it loads a banner ad
 * and, asynchronously, an interstitial ad. The continue button goes through openNextScreen, which
 * shows the interstitial when one has loaded and otherwise opens the quiz list.
 * ResultInterstitialCallback calls openNextScreen again once the ad is closed. The database opened
 * in onCreate stays open until onDestroy.
 */
package com.zaltedex.gk_in_hindi_science;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import helper.AlertTextHelper;

import database.DatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ResultActivity extends AppCompatActivity {


    /**
     * Filled from intent extras in onCreate. quizId is passed on unchanged to every screen opened
     * from here, and quizId + 1 is the stored row key.
     */
    public int quizId, marks, attempted, wrong, correct;
    public SQLiteDatabase db;
    public AlertTextHelper adManager;

    /**
     * Null until the asynchronous load succeeds. It is reset to null on load failure, and by
     * ResultInterstitialCallback once the ad is shown; openNextScreen branches on it.
     */
    public InterstitialAd int_ad;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adManager = new AlertTextHelper(this);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adManager.loadBannerAd(this, adContainer, getResources().getString(R.string.ad_unit_id));


       // Sends one UX/click/submit event each time onCreate runs.
       Tracker mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("click")
                        .setLabel("submit")
                        .build());



        // Extra m goes to quizId, marks to marks, and qa, qw and qr to attempted, wrong and
        // correct; an absent int extra reads as 0.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            quizId = extras.getInt("m");
            marks = extras.getInt("marks");
            attempted = extras.getInt("qa");
            wrong = extras.getInt("qw");
            // Flips the sign of the passed value before display, so a passed -3 shows as 3 and a
            // passed 3 shows as -3.
            wrong = wrong * -1;
            correct = extras.getInt("qr");

        }

        // Percentage of the maximum of 30 marks
        int showScore = marks * 100 / 30;
        // Opens the bundled database by file name; the same handle is reused for the score update
        // and closed in onDestroy.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "science2020_28072021.sqlite");
        db = databaseHelper.openDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(questions._id)/10 AS mik FROM questions", null);
        cursor.moveToFirst();
        int totalquiz = cursor.getInt(0);
        cursor.close();
        // quizId + 1 is both the quizscore row that is updated and the number in the title, so
        // quizId 0 writes row 1 and shows "Quiz -1".
        int qid = quizId + 1;
        ContentValues cvresult = new ContentValues();
        cvresult.put("score", showScore);
        // Only the score column of the matching row changes; if no row has that _id nothing is
        // written, yet the toast below still reports the save.
        db.update("quizscore", cvresult, "_id=" + qid, null);
        Toast tresult = Toast.makeText(getApplicationContext(), "Result saved !", Toast.LENGTH_LONG);
        tresult.show();
        String grade = "";
        String comment = " ";
        // showScore comes from integer division, so 14 marks give 1400 / 30 = 46 (C), 24 give 80
        // (B+), 28 give 93 (A) and 29 give 96 (A+); only 30 marks reach the final else with 100
        // (A++).
        if (showScore < 50f) {
            comment = "Need of improvement !";
            grade = "C";
        } else if (showScore >= 50 && showScore < 70f) {
            comment = "Good effort !";
            grade = "B";
        } else if (showScore >= 70 && showScore < 90f) {
            comment = "Very good effort !";
            grade = "B+";
        } else if (showScore >= 90 && showScore < 95f) {
            comment = "Best effort!";
            grade = "A";
        } else if (showScore >= 95 && showScore < 99f) {
            comment = "Amazing..keep it up !";
            grade = "A+";
        } else {
            comment = "Wow...Excellent!";
            grade = "A++";
        }
        getSupportActionBar().setTitle("Result : Quiz -" + qid);
        TextView text = (TextView) findViewById(R.id.opta);
        text.setText(showScore + "%");
        TextView text1 = (TextView) findViewById(R.id.textView3);
        text1.setText(comment);

        TextView text2 = (TextView) findViewById(R.id.optb);
        text2.setText("Total Qu. : 10");
        TextView text3 = (TextView) findViewById(R.id.optc);
        text3.setText("Attempted  : " + attempted);
        TextView text4 = (TextView) findViewById(R.id.optd);
        text4.setText("Correct Ans. : " + correct);
        TextView text5 = (TextView) findViewById(R.id.button61);
        text5.setText("Wrong Ans: " + wrong);
        TextView text6 = (TextView) findViewById(R.id.button62);
        text6.setText("Score : " + marks + " / 30 [" + grade + "]");

        // Continue does not navigate directly, because openNextScreen may show the interstitial
        // first.
        Button b1 = (Button) findViewById(R.id.btn1);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openNextScreen();
            }
        });
        // Starts QuestionActivity again with the same quizId, so the same quiz is taken again.
        Button b2 = (Button) findViewById(R.id.button2);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), QuestionActivity.class);
                i.putExtra("m", quizId);
                startActivity(i);
            }
        });
        // The load finishes asynchronously. Until onAdLoaded runs, int_ad is null and continue
        // goes straight to the quiz list.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(this,getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {



            @Override
            public void onAdLoaded(InterstitialAd ad) {
                int_ad =  ad;
                // The callback holds this activity so that closing the ad can call openNextScreen.
                int_ad.setFullScreenContentCallback(new ResultInterstitialCallback(ResultActivity.this));
            }

            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                int_ad = null;
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu offers a store search for the publisher's apps, a feedback email through a
        // chooser, the about screen, and the up arrow, which opens the quiz list with quizId
        // instead of finishing. A missing store or mail app is caught and reported as a toast.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.apps:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:" + "example_publisher"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.contact:
                intent = new Intent(Intent.ACTION_SEND);
                // message/rfc822 limits the chooser to apps that handle email; the address comes
                // from a string resource.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ResultActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case android.R.id.home:
                Intent i = new Intent(this, QuizListActivity.class);
                i.putExtra("m", quizId);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When an ad is ready it is shown, and navigation waits for ResultInterstitialCallback. That
     * callback calls back here after int_ad has been cleared on showing, so the second call takes
     * the else branch.
     */
    public void openNextScreen() {
        if (int_ad != null) {
            int_ad.show(this);
        } else {
            Intent i = new Intent(ResultActivity.this, QuizListActivity.class);
            i.putExtra("m", quizId);
            startActivity(i);
        }
    }


    /**
     * Takes a View so it fits a layout android:onClick handler. Unlike the other routes, it opens
     * the quiz list without the m extra.
     */
    public void gohome(View v) {
        Intent i = new Intent(ResultActivity.this, QuizListActivity.class);
        startActivity(i);
    }

    /**
     * Opens QuestionsActivity with the same quizId; this is a different class from the
     * QuestionActivity started by the retake button.
     */
    public void goreview(View v) {
        Intent i = new Intent(ResultActivity.this, QuestionsActivity.class);
        i.putExtra("m", quizId);
        startActivity(i);
    }

    /**
     * Back opens the quiz list with quizId instead of using the default behaviour. super is not
     * called, so this activity is not finished here.
     */
    public void onBackPressed() {
        Intent i = new Intent(ResultActivity.this, QuizListActivity.class);
        i.putExtra("m", quizId);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mainmenu) {
        getMenuInflater().inflate(R.menu.menu_main, mainmenu);
        return true;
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
        // Closes the database opened in onCreate; nothing earlier in this class closes it.
        db.close();
        super.onDestroy();
    }
}
