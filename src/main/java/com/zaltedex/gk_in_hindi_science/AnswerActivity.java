/*
 * Shows the graded result of one quiz question and carries the running score forward. onCreate
 * reads the question position and score totals from the intent extras. It counts the rows in the
 * questions table to turn the quiz and question number into a row offset, loads that one row and
 * decodes its Base64 text. It marks the chosen option wrong and the right option correct, updates
 * the score, and sets up buttons that pass the totals on to the next QuestionActivity or to
 * ResultActivity. Back and home both return to QuizListActivity for the same quiz.
 */
package com.zaltedex.gk_in_hindi_science;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import database.DatabaseHelper;

import helper.AlertTextHelper;

import java.io.UnsupportedEncodingException;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnswerActivity extends AppCompatActivity {
	public SQLiteDatabase database;
	/**
	 * The score totals arrive in the extras and are updated once in onCreate, before any button
	 * can forward them; questionNo counts from zero within a quiz.
	 */
	public int questionNo,quizId,marks,attemptedCount,wrongCount,rightCount,questionId;
	public String questionText, optionA, optionB, optionC, optionD,correctAnswer,userAnswer;
	public int questionCount,questionOffset;
	public AlertTextHelper adHelper;
	public FrameLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.onequestion);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}

		this.adHelper = new AlertTextHelper(this);
		this.adContainer = findViewById(R.id.ad_view_container);

		this.adHelper.loadBannerAd(this, this.adContainer, getResources().getString(R.string.ad_unit_id) );

		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		Tracker tracker = analytics.newTracker(R.xml.tracker_config);

		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
		eventBuilder.setCategory("UX");
		eventBuilder.setAction("click");
		eventBuilder.setLabel("submit");
		// Sends the same UX/click/submit event each time the activity is created, which also
		// happens when the activity is recreated after a configuration change.
		tracker.send(eventBuilder.build());


		if(getIntent() != null ){
			Bundle extras = getIntent().getExtras();
			questionNo = extras.getInt("quno");
			quizId = extras.getInt("m");
			marks = extras.getInt("marks");
			attemptedCount = extras.getInt("qa");
			wrongCount = extras.getInt("qw");
			rightCount = extras.getInt("qr");
			// The "yourans" extra has to be present, because later code calls equals directly on
			// userAnswer and would throw on null.
			userAnswer = extras.getString("yourans");
		}else{
			questionNo = 5;
		}
		// GETTING DATA FROM DATABASE
		DatabaseHelper databaseHelper = new DatabaseHelper(this, "science2020_28072021.sqlite");
		database = databaseHelper.openDatabase();
		// COUNT returns a single row, so the loop runs once and keeps that value as the table
		// size.
		Cursor cursorqs = database.rawQuery("select COUNT(questions._id) FROM questions", null); //for pagination
		cursorqs.moveToFirst();
		while (!cursorqs.isAfterLast()) {
			questionCount = cursorqs.getInt(0);
			cursorqs.moveToNext();
		}
		cursorqs.close();
		// Each quiz covers a block of ten rows counted back from the end of the table. With 100
		// questions, quizId 0 and questionNo 3 give (10 - 1 - 0) * 10 + 3 = 93, and quizId 9
		// starts at row 0. Integer division drops any remainder, so with 105 rows the last five
		// rows are never reached this way.
		questionOffset = ((questionCount/10 - 1) - quizId) * 10;
		questionOffset = questionOffset + questionNo;

		final TextView questionView = findViewById(R.id.newq);
		final TextView optionAview = findViewById(R.id.opta);
		final TextView optionBview = findViewById(R.id.optb);
		final TextView optionCview = findViewById(R.id.optc);
		final TextView optionDview = findViewById(R.id.optd);

		final TextView textMarkA = findViewById(R.id.textView);
		final TextView textMarkB = findViewById(R.id.textView5);
		final TextView textMarkC = findViewById(R.id.textView6);
		final TextView textMarkD = findViewById(R.id.textView7);

		//PAGINATION
		Cursor cursor = database.rawQuery("SELECT * FROM questions  LIMIT 1 OFFSET " + questionOffset, null);
		// Because of LIMIT 1 this loop runs at most once. If the offset is past the last row it
		// does not run at all: the views stay empty, questionId stays 0 and correctAnswer stays
		// null, so the answer is scored as wrong.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// One-based number for display; questionNo itself is zero-based.
			final int dqno = questionNo + 1;
			questionId = cursor.getInt(0);
			questionText = cursor.getString(1);
			optionA = cursor.getString(2);
			optionB = cursor.getString(3);
			optionC = cursor.getString(4);
			optionD = cursor.getString(5);
			correctAnswer = cursor.getString(6);

			// The question and options are stored as Base64 of UTF-8 text, and only the question
			// is trimmed before decoding. UTF-8 is always supported by Java, so the catch is not
			// expected to run.
			questionText = questionText.trim();
			byte[] dataqs = android.util.Base64.decode(questionText, android.util.Base64.DEFAULT);
			byte[] dataoa = android.util.Base64.decode(optionA, android.util.Base64.DEFAULT);
			byte[] dataob = android.util.Base64.decode(optionB, android.util.Base64.DEFAULT);
			byte[] dataoc = android.util.Base64.decode(optionC, android.util.Base64.DEFAULT);
			byte[] dataod = android.util.Base64.decode(optionD, android.util.Base64.DEFAULT);

			try {
				questionText = new String(dataqs, "UTF-8");
				optionA = new String(dataoa, "UTF-8");
				optionB = new String(dataob, "UTF-8");
				optionC = new String(dataoc, "UTF-8");
				optionD = new String(dataod, "UTF-8");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Button btnshare = findViewById(R.id.buttonshare);
			// The listener reads the fields at click time, so it shares the decoded question and
			// options together with the answer letter.
			btnshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareintent = new Intent(Intent.ACTION_SEND);
				shareintent.setType("text/plain");
				shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				shareintent.putExtra(Intent.EXTRA_TEXT, questionText + "\nA. " + optionA + "\nB. " + optionB + "\nC. " + optionC + "\nD. " + optionD+ "\nAns. " + correctAnswer + "\n\nFrom 20-20 RPSC GK App. \n https://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(shareintent, "Share Question with...."));
			}
		});

			// SET DATA FROM DATABASE
			questionView.setText(Html.fromHtml(dqno + ". " + questionText));
			// Only the question above goes through Html.fromHtml, so markup in it is rendered
			// while the option text is set as plain text.
			optionAview.setText(optionA);
			optionBview.setText(optionB);
			optionCview.setText(optionC);
			optionDview.setText(optionD);

			// If selected Ans is wrong then show wrong
			if (!correctAnswer.equals(userAnswer)) {
				if (userAnswer.equals("a")) {
					optionAview.setVisibility(View.VISIBLE);
					textMarkA.setVisibility(View.VISIBLE);
					optionAview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
				} else if (userAnswer.equals("b")) {
					optionBview.setVisibility(View.VISIBLE);
					textMarkB.setVisibility(View.VISIBLE);
					optionBview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);

				} else if (userAnswer.equals("c")) {
					optionCview.setVisibility(View.VISIBLE);
					textMarkC.setVisibility(View.VISIBLE);
					optionCview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
				} else if (userAnswer.equals("d")) {
					optionDview.setVisibility(View.VISIBLE);
					textMarkD.setVisibility(View.VISIBLE);
					optionDview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
				}
			}
			//Show correct answer
			if (correctAnswer.equals("a")) {
				optionAview.setVisibility(View.VISIBLE);
				textMarkA.setVisibility(View.VISIBLE);
				optionAview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);

			} else if (correctAnswer.equals("b")) {
				optionBview.setVisibility(View.VISIBLE);
				textMarkB.setVisibility(View.VISIBLE);
				optionBview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);

			} else if (correctAnswer.equals("c")) {
				optionCview.setVisibility(View.VISIBLE);
				textMarkC.setVisibility(View.VISIBLE);
				optionCview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
			} else if (correctAnswer.equals("d")) {
				optionDview.setVisibility(View.VISIBLE);
				textMarkD.setVisibility(View.VISIBLE);
				optionDview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
			}
			cursor.moveToNext();
		}
		cursor.close();

		//CALCULATE MARKS
		attemptedCount += 1;
		// A right answer adds 3 marks and a wrong one takes away 1, so marks 6 with a wrong answer
		// become 5. This runs before any click can happen, so both buttons forward the updated
		// totals.
		if(userAnswer.equals(correctAnswer)) {
			marks += 3;
			rightCount += 1;
		}else{
			marks -= 1;
			wrongCount -= 1;
		}


		final Button btnnext = findViewById(R.id.btn1);
		btnnext.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				// Advances questionNo by one and copies the quiz and totals; the user's answer is
				// not forwarded.
				Intent intent = new Intent(getBaseContext(), QuestionActivity.class);
				intent.putExtra("quno",questionNo+1);
				intent.putExtra("m",quizId);
				intent.putExtra("marks",marks);
				intent.putExtra("qa",attemptedCount);
				intent.putExtra("qw",wrongCount);
				intent.putExtra("qr",rightCount);
				startActivity(intent);
				}
		});

		// Captures the id read from the row for the report mail; it is 0 when no row was found.
		final int finalQuestionId = questionId;
		Button btnreport = findViewById(R.id.report);
		btnreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to email apps; if none can handle it,
				// the toast is shown instead.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL , new String[]{getString(R.string.email)});
				i.putExtra(Intent.EXTRA_SUBJECT, "Report Question from " + getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT   , "I report Question Number " + finalQuestionId);
				try {
					startActivity(Intent.createChooser(i, "Report Question"));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(AnswerActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); }
			}
		});

		final Button btnresult = findViewById(R.id.button7);
		btnresult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result screen receives the totals but no question number.
				Intent intent = new Intent(getBaseContext(), ResultActivity.class);
				intent.putExtra("m",quizId);
				intent.putExtra("marks",marks);
				intent.putExtra("qa",attemptedCount);
				intent.putExtra("qw",wrongCount);
				intent.putExtra("qr",rightCount);
				startActivity(intent);
			}
		});


		// Index 9 is the tenth and last question of a quiz, so the next button is hidden and the
		// result button takes its place.
		if (questionNo == 9) {
			btnnext.setVisibility(View.GONE);
			btnresult.setVisibility(View.VISIBLE);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	//Opitions for menu
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			
			case android.R.id.home:

				// Up navigation opens the quiz list for the same quiz instead of finishing this
				// screen.
				Intent intent = new Intent(this, QuizListActivity.class);
				intent.putExtra("m",quizId);
				startActivity(intent);
				// Take appropriate action for each action item click
				return true;
			case R.id.about:
				Intent intentabout = new Intent(this, AboutActivity.class);
				startActivity(intentabout);
				// Take appropriate action for each action item click
				return true;

			case R.id.apps:
				Intent appsitent = new Intent(Intent.ACTION_VIEW);
				// The market: scheme needs an installed store app; without one, startActivity
				// throws and the toast is shown.
				appsitent.setData(Uri.parse("market://search?q=pub:example_publisher"));
				try {
					startActivity(appsitent);
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(AnswerActivity.this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
				}
				// Take appropriate action for each action item click
				return true;
 
			case R.id.contact:
			    // Prefilled feedback mail to the address in the email string resource.
			    Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL , new String[]{getString(R.string.email)});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
				emailIntent.putExtra(Intent.EXTRA_TEXT   , "Please write your feedback here.......");
				try {
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				}
				catch (android.content.ActivityNotFoundException ex) {
					 Toast.makeText(AnswerActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); }
				// Take appropriate action for each action item click
				return true;
 
			default:
				// If we got here, the user's action was not recognized.
				// Invoke the superclass to handle it.
				return super.onOptionsItemSelected(item);
 
		}
}

	@Override public void onBackPressed() {
		// Back does the same as the home button: it starts the quiz list for this quiz and skips
		// the default finish.
		Intent intent = new Intent(this, QuizListActivity.class);
		intent.putExtra("m",quizId);
		startActivity(intent);
	}

	@Override public void onResume() {
		super.onResume();
	}
	
	@Override public void onPause() {
		super.onPause();
	}
	
	@Override public void onDestroy() {
		super.onDestroy();

	}
}
