/*
 * Everything is built once in onCreate. The banner ad loads first; then the quiz count comes from
 * the question count, each score comes from its own query, and the strings fill a plain ListView.
 * A tapped row's position goes on as extra "m", with question index 0, to QuestionActivity. The up
 * button starts MainActivity instead of finishing.
 */
package com.zaltedex.gk_in_hindi_science;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import database.DatabaseHelper;
import helper.AlertTextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quizzes, one per full block of ten questions, each with its saved score. A row opens
 * that quiz at its first question; the list opens scrolled to the quiz given as extra "m".
 */
public class QuizListActivity extends AppCompatActivity {
    public FrameLayout adContainer;
    public AlertTextHelper adsLoader;
    public ListView quizList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizcategory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.quiz_list));
        }
        adsLoader = new AlertTextHelper(this);
        adContainer = findViewById(R.id.ad_view_container);
        adsLoader.loadBannerAd(this, adContainer, getString(R.string.ad_unit_id));

        SQLiteDatabase db = new DatabaseHelper(this, "science2020_28072021.sqlite").openDatabase();
        // Integer division drops a partial block: 25 questions give 2 quizzes, and fewer than 10
        // give no rows at all.
        Cursor count = db.rawQuery("SELECT COUNT(_id)/10 FROM questions", null);
        count.moveToFirst();
        int totalQuiz = count.getInt(0);
        count.close();
        // quizscore counts quizzes from 1, as ResultActivity saves them.
        List<String> rows = new ArrayList<>();
        for (int quiz = 1; quiz <= totalQuiz; quiz++) {
            Cursor score = db.rawQuery("SELECT score FROM quizscore WHERE _id = ?", new String[]{String.valueOf(quiz)});
            // A quiz with no saved row in quizscore shows 0%.
            rows.add("Quiz - " + quiz + "    Score : " + (score.moveToFirst() ? score.getInt(0) : 0) + "%");
            score.close();
        }
        // The rows are plain strings, so the database can be closed before the adapter is set and
        // nothing reads it afterwards.
        db.close();

        quizList = findViewById(R.id.listView1);
        quizList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Without the extra, the list starts at row 0.
        quizList.setSelection(getIntent().getIntExtra("m", 0));
        quizList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, QuestionActivity.class);
            // position counts rows from 0, so the row labelled "Quiz - 1" sends 0.
            intent.putExtra("m", position);
            intent.putExtra("quno", 0);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The intent carries no flags, so how MainActivity is reached depends on its launch
            // settings.
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
