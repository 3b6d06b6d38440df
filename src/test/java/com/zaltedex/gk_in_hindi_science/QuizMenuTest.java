/*
 * Checks the shared options menu and the Up and back routes of the four quiz screens, each opened
 * at quiz m = 1, then the About and Contact screens. Every quiz screen goes through the same
 * sequence of menu picks, Up and back, and each started intent is popped in that order. The
 * expected flags for Up and back differ by screen and sit in arrays indexed like the screens
 * array. Once activity resolution is checked, the store intent no longer resolves and each screen
 * shows its toast instead.
 */
package com.zaltedex.gk_in_hindi_science;

import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.opened;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.byText;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.chosen;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.next;
import static com.zaltedex.gk_in_hindi_science.QuizFlowTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu of the quiz screens, their Up and back routes, and the About and Contact screens. */
@RunWith(RobolectricTestRunner.class)
public class QuizMenuTest {
    /**
     * Starts the target in a new task and empties the task first, so the target becomes its root.
     */
    static final int CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    static void assertList(int flags, Activity screen) {
        Intent intent = opened(QuizListActivity.class, screen);
        assertEquals(1, intent.getIntExtra("m", -1));
        // getFlags is compared whole, so any extra flag fails the check.
        assertEquals(flags, intent.getFlags());
    }

    /** Picks the item from the menu the screen put in its toolbar. */
    static void pick(Activity screen, int item) {
        // performIdentifierAction returns false when the item is missing or unhandled, which fails
        // the assertTrue.
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
    }

    @Test
    public void quizScreensMenuUpAndBack() {
        Activity[] screens = {open(QuestionActivity.class, "m", 1), open(AnswerActivity.class, "m", 1, "yourans", "a"),
                open(ResultActivity.class, "m", 1), open(QuestionsActivity.class, "m", 1)};
        // Only Up from the question screen clears the task, and only back from the review screen
        // does, without animation; every other route starts the list with no flags.
        int[] upFlags = {CLEAR, 0, 0, 0};
        int[] backFlags = {0, 0, 0, CLEAR | Intent.FLAG_ACTIVITY_NO_ANIMATION};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            pick(screen, R.id.about);
            opened(AboutActivity.class, screen);
            pick(screen, R.id.apps);
            assertEquals("market://search?q=pub:example_publisher", next(screen).getDataString());
            pick(screen, R.id.contact);
            // Contact is sent through a chooser with the mail MIME type.
            assertEquals("message/rfc822", chosen(screen).getType());
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertList(upFlags[i], screen);
            screen.onBackPressed();
            assertList(backFlags[i], screen);
        }
        // All four screens share one application, so switching resolution checks on once covers
        // each of them.
        shadowOf(screens[0].getApplication()).checkActivities(true);
        for (Activity screen : screens) {
            pick(screen, R.id.apps);
            assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
        }
        QuizListActivity list = open(QuizListActivity.class);
        shadowOf(list).clickMenuItem(android.R.id.home);
        // Up from the quiz list leads back to the home screen.
        opened(MainActivity.class, list);
    }

    @Test
    public void aboutAndContactShowTheirTextAndUpCloses() {
        AboutActivity about = open(AboutActivity.class);
        // byText throws when no view contains the string, so the call itself is the assertion.
        byText(about, about.getString(R.string.about_text));
        ContactActivity contact = open(ContactActivity.class);
        byText(contact, contact.getString(R.string.contact_text));
        shadowOf(contact).clickMenuItem(android.R.id.home);
        // Up on Contact finishes the screen instead of starting another one.
        assertTrue(contact.isFinishing());
    }
}
