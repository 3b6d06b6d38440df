/*
 * Checks the result screen for a finished quiz at m = 1 with ten attempted, five right and five
 * wrong, changing only the marks. It reads the texts shown, the grade on both sides of each grade
 * change, and the saved score as the quiz list shows it. It also follows the screens that the
 * buttons and the interstitial lead to.
 */
package com.zaltedex.gk_in_hindi_science;

import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.opened;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.byText;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.next;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.open;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    static ResultActivity result(int marks) {
        // qw is passed as -5 and shown as five wrong answers, matching the negative count the
        // answer screen keeps.
        return open(ResultActivity.class, "m", 1, "marks", marks, "qa", 10, "qw", -5, "qr", 5);
    }

    @Test
    public void resultShowsTheScoreAndSavesItForTheQuizList() {
        ResultActivity result = result(15);
        // The title counts quizzes from one, so m 1 reads as Quiz -2.
        assertEquals("Result : Quiz -2", result.getActionBar().getTitle());
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.opta, R.id.textView3, R.id.optb, R.id.optc, R.id.optd, R.id.button61, R.id.button62}) {
            shown.append(text(result.findViewById(id))).append('|');
        }
        // 15 marks out of a possible 30 gives 50%, shown with the message "Good effort !" and
        // grade B.
        assertEquals("50%|Good effort !|Total Qu. : 10|Attempted  : 10|Correct Ans. : 5|Wrong Ans: 5|Score : 15 / 30 [B]|",
                shown.toString());
        assertEquals("Result saved !", ShadowToast.getTextOfLatestToast());
        // A newly opened list reads the saved percentage on the row for quiz m = 1, position 1.
        assertEquals("Quiz - 2    Score : 50%", open(QuizListActivity.class).quizList.getItemAtPosition(1));
    }

    @Test
    public void gradesChangeAtTheirBounds() {
        // marks 14..30 give 46, 50, 66, 70, 86, 90, 93, 96 and 100 per cent
        int[] marks = {14, 15, 20, 21, 26, 27, 28, 29, 30};
        // Neighbouring marks bracket each change. C stays below 50%, and B holds from 50% to 66%.
        // B+ covers 70% to 86%, A covers 90% and 93%, and A+ is 96%. A++ appears only at 100%.
        String[] grades = {"C", "B", "B", "B+", "B+", "A", "A", "A+", "A++"};
        for (int i = 0; i < marks.length; i++) {
            assertEquals("Score : " + marks[i] + " / 30 [" + grades[i] + "]", text(result(marks[i]).findViewById(R.id.button62)));
        }
    }

    @Test
    public void buttonsAndTheInterstitialLeadOn() {
        // Opened as the last answer of quiz 1 opens it; the stand-in has filled the interstitial.
        AnswerActivity last = open(AnswerActivity.class, "m", 1, "quno", 9, "yourans", "a", "marks", 5, "qa", 9, "qw", -4, "qr", 5);
        last.findViewById(R.id.button7).performClick();
        // The result screen is built from the intent the last answer started, so it gets exactly
        // the counters that screen computed.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, opened(ResultActivity.class, last)).setup().get();
        assertNotNull(result.int_ad);
        // Quiz List shows the ad first (its callback clears int_ad), then opens the list once it is dismissed.
        result.findViewById(R.id.btn1).performClick();
        assertNull(result.int_ad);
        assertEquals(1, opened(QuizListActivity.class, result).getIntExtra("m", -1));
        // Only one list start is queued, so the dismissal opened the list once.
        assertNull(next(result));
        // button2 goes back to the question screen of the same quiz.
        result.findViewById(R.id.button2).performClick();
        assertEquals(1, opened(QuestionActivity.class, result).getIntExtra("m", -1));
        // Home leads to the quiz list, not the main screen.
        byText(result, "Home").performClick();
        opened(QuizListActivity.class, result);
        byText(result, "Review").performClick();
        assertEquals(1, opened(QuestionsActivity.class, result).getIntExtra("m", -1));

        // No button left an intent behind unpopped.
        assertNull(next(result));
    }
}
