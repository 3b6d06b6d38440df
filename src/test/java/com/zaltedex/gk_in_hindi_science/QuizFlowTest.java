/*
 * Drives the quiz screens end to end and checks each screen's views and the intent it starts
 * against rows read straight from the bundled question database. Helpers build a screen from
 * key/value extras, pop the next started intent (plain, from a chooser, or checked against an
 * expected class) and summarise the counters an intent carries. Each test is therefore a chain of
 * click, pop intent, compare. Started intents queue per activity, so every click that starts
 * something must be popped in order before the next one is checked. An answer picked in a test is
 * written to the database and read back within that same test.
 */
package com.zaltedex.gk_in_hindi_science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.gk_in_hindi_science.alerts.AlertListActivity;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

/** Home, quiz list, question, answer and review, on the prepackaged database (35 rows: 3 quizzes). */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Extras come as alternating key and value. Integer values become int extras and every other
     * value is cast to String, so an odd count or another value type throws. setup() takes the
     * screen through create, start, resume and visible, so its views are in place when it returns.
     */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Pops the oldest intent the activity started, or returns null when none is left; a second
        // call returns the next intent, not the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent a chooser started by the screen offers. */
    static Intent chosen(Activity activity) {
        // Pops the chooser intent itself, so the wrapped intent can be read only once per click.
        return next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The next screen the activity started, which must be the given one. */
    static Intent opened(Class<?> screen, Activity activity) {
        Intent intent = next(activity);
        // A click that started nothing gives a null intent here, and the test fails with a
        // NullPointerException instead of an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static View byText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
        // the first match in tree order is returned; with no match, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The row's decoded question and options, its answer and the answer given. */
    static String[] row(int id) {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication(), "science2020_28072021.sqlite").openDatabase()
                .rawQuery("SELECT question, opta, optb, optc, optd, answer, yourans FROM questions WHERE _id = ?",
                        new String[]{String.valueOf(id)});
        // moveToFirst is not checked, so an id with no row makes getString throw.
        cursor.moveToFirst();
        String[] row = new String[7];
        for (int i = 0; i < 7; i++) {
            // Columns 0 to 4 (the question and four options) are stored as Base64; the MIME
            // decoder tolerates line breaks, and trim drops the surrounding whitespace. Columns 5
            // and 6 hold the answer letter and the letter given, and are returned as stored.
            row[i] = i < 5 ? new String(Base64.getMimeDecoder().decode(cursor.getString(i).trim()), StandardCharsets.UTF_8)
                    : cursor.getString(i);
        }
        cursor.close();
        return row;
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackTwiceExits() {
        MainActivity home = open(MainActivity.class);
        byText(home, "Quiz").performClick();
        opened(QuizListActivity.class, home);
        byText(home, "Alerts").performClick();
        opened(AlertListActivity.class, home);
        byText(home, "Contact").performClick();
        opened(ContactActivity.class, home);
        byText(home, "More Apps").performClick();
        assertEquals("market://search?q=pub:example_publisher", next(home).getDataString());
        byText(home, "Share App").performClick();
        assertTrue(chosen(home).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        byText(home, "Feedback").performClick();
        assertEquals("feedback@example.com", chosen(home).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // After checkActivities(true), starting an intent that nothing resolves throws, so the
        // mail and store buttons fall back to their toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        byText(home, "Feedback").performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        byText(home, "More Apps").performClick();
        assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        assertEquals("Press again to exit !", ShadowToast.getTextOfLatestToast());
        // Idling two seconds lets the first press's window run out, so the next press only warns
        // again; the third press comes straight after it and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void quizListHasOneRowPerFullBlockAndOpensItsFirstQuestion() {
        QuizListActivity list = open(QuizListActivity.class, "m", 2);
        // 35 rows in blocks of ten give three full blocks, so three rows; the five leftover rows
        // get none. Labels count from one, so position 2 reads "Quiz - 3", and the score is 0%
        // because nothing has been saved yet.
        assertEquals(3, list.quizList.getCount());
        assertEquals("Quiz - 3    Score : 0%", list.quizList.getItemAtPosition(2));
        // Opened at quiz m: with room for one row, that row is the one shown.
        ActivityController<QuizListActivity> third = Robolectric.buildActivity(QuizListActivity.class,
                new Intent(list, QuizListActivity.class).putExtra("m", 2)).create();
        // The height is set after create and before start, so layout sees a one-pixel list when
        // the screen scrolls to m.
        third.get().quizList.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        assertEquals(2, third.start().resume().visible().get().quizList.getFirstVisiblePosition());
        shadowOf(list.quizList).performItemClick(1);
        // Position 1 opens quiz m = 1 at question 0 and carries no score counters, so those read
        // -9.
        assertEquals("0 1 -9 -9 -9 -9", counters(opened(QuestionActivity.class, list)));
    }

    @Test
    public void questionShowsItsRowAndPickingStoresTheLetterAndOpensTheAnswer() {
        // Quizzes are blocks of ten counted from the end: quiz 0 is rows 21..30.
        QuestionActivity question = open(QuestionActivity.class, "m", 0, "quno", 0, "marks", 5, "qa", 2, "qw", -1, "qr", 2);
        // With m 0 and quno 0 the screen shows row 21 under the heading "1.", which is quno plus
        // one.
        String[] row = row(21);
        assertEquals("1. " + row[0], text(question.findViewById(R.id.newq)));
        int[] options = {R.id.opta, R.id.optb, R.id.optc, R.id.optd};
        for (int i = 0; i < 4; i++) {
            assertEquals(row[i + 1], text(question.findViewById(options[i])));
        }
        // The letter is written to the row before the answer screen opens. The counters pass
        // through unchanged ("0 0 5 2 -1 2"), so picking alone does not score.
        question.findViewById(R.id.optc).performClick();
        assertEquals("c", row(21)[6]);
        Intent answer = opened(AnswerActivity.class, question);
        assertEquals("c", answer.getStringExtra("yourans"));
        assertEquals("0 0 5 2 -1 2", counters(answer));

        // btn1 moves to quno + 1 with the counters unchanged.
        question.findViewById(R.id.btn1).performClick();
        assertEquals("1 0 5 2 -1 2", counters(next(question)));
        question.findViewById(R.id.buttonshare).performClick();
        // Shared text puts the question first, then each option on its own line, lettered A to D.
        assertTrue(chosen(question).getStringExtra(Intent.EXTRA_TEXT).startsWith(row[0] + "\nA. " + row[1] + "\nB. "));
        question.findViewById(R.id.report).performClick();
        // The report quotes the database _id, 21, not the question's number within the quiz.
        assertEquals("I report Question Number 21", chosen(question).getStringExtra(Intent.EXTRA_TEXT));

        // quno 9 is the last of ten questions, so btn1 is hidden and button7 leads to the result.
        QuestionActivity tenth = open(QuestionActivity.class, "m", 0, "quno", 9);
        assertEquals(View.GONE, tenth.findViewById(R.id.btn1).getVisibility());
        tenth.findViewById(R.id.button7).performClick();
        opened(ResultActivity.class, tenth);
    }

    /** quno, m, marks and the attempted, wrong and right counters an intent carries (-9: none). */
    static String counters(Intent intent) {
        // Keys are read in a fixed order and joined by single spaces. An intent with only quno 1
        // and m 0 reads "1 0 -9 -9 -9 -9".
        StringBuilder out = new StringBuilder();
        for (String key : new String[]{"quno", "m", "marks", "qa", "qw", "qr"}) {
            out.append(out.length() == 0 ? "" : " ").append(intent.getIntExtra(key, -9));
        }
        return out.toString();
    }

    static Object mark(Activity screen, int option) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the mark drawn
        // at the right of the option. The shadow reports the resource that drawable was created
        // from.
        return shadowOf(((TextView) screen.findViewById(option)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void answerMarksWrongAndRightAndCarriesTheCounters() {
        // Row 21 (quiz 0, question 0) has answer a; row 30 (question 9) has answer b.
        AnswerActivity wrong = open(AnswerActivity.class, "m", 0, "quno", 0, "yourans", "c", "marks", 5, "qa", 2, "qw", -1, "qr", 2);
        assertEquals(R.drawable.ic_wrong, mark(wrong, R.id.optc));
        assertEquals(R.drawable.ic_right, mark(wrong, R.id.opta));
        assertEquals(null, ((TextView) wrong.findViewById(R.id.optb)).getCompoundDrawables()[2]);
        wrong.findViewById(R.id.btn1).performClick();
        // A wrong pick takes marks from 5 to 4 and qa from 2 to 3, and lowers qw from -1 to -2
        // while qr stays 2. Wrong answers are counted downward in qw.
        assertEquals("1 0 4 3 -2 2", counters(opened(QuestionActivity.class, wrong)));

        AnswerActivity right = open(AnswerActivity.class, "m", 0, "quno", 9, "yourans", "b", "marks", 5, "qa", 2, "qw", -1, "qr", 2);
        assertEquals(R.drawable.ic_right, mark(right, R.id.optb));
        assertEquals(View.GONE, right.findViewById(R.id.btn1).getVisibility());
        right.findViewById(R.id.button7).performClick();
        // A right pick takes marks from 5 to 8 (+3) and qa and qr to 3, with qw unchanged. The
        // result intent carries no quno.
        assertEquals("-9 0 8 3 -1 3", counters(opened(ResultActivity.class, right)));
    }

    @Test
    public void reviewListsTheQuizWithTheAnswerGivenAndATapOpensThatQuestion() {
        // Picking c first gives the review row an answer to show.
        open(QuestionActivity.class, "m", 0, "quno", 0).findViewById(R.id.optc).performClick();
        QuestionsActivity review = open(QuestionsActivity.class, "m", 0);
        ListView list = review.questionList;
        // The review lists one row per question of the block.
        assertEquals(10, list.getCount());
        String[] row = row(21);
        View first = list.getChildAt(0);
        assertEquals("1. " + row[0], text(first.findViewById(R.id.newq)));
        // The answer line shows the letter of the correct option, then that option's decoded text.
        assertEquals("Ans. a. " + row[1], text(first.findViewById(R.id.answer)));
        assertEquals("Your Ans. c", text(first.findViewById(R.id.yourans)));
        shadowOf(list).performItemClick(3);
        // Tapping position 3 opens question quno 3 of quiz 0, with no counters.
        assertEquals("3 0 -9 -9 -9 -9", counters(opened(QuestionActivity.class, review)));
    }
}
