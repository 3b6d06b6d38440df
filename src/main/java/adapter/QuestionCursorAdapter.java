package adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.gk_in_hindi_science.R;

import java.nio.charset.StandardCharsets;

/**
 * One row of a quiz under review: its number and question, the correct option and the answer
 * given ("-" when none). Question and options are stored as Base64 of UTF-8 text.
 */
public class QuestionCursorAdapter extends ResourceCursorAdapter {

    public QuestionCursorAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, layout, cursor, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String question = decode(cursor.getString(1).trim());
        String answer = cursor.getString(6);
        String given = cursor.getString(7);
        ((TextView) view.findViewById(R.id.newq)).setText((cursor.getPosition() + 1) + ". " + Html.fromHtml(question));
        ((TextView) view.findViewById(R.id.answer)).setText("Ans. " + answer + ". " + decode(cursor.getString(2 + "abcd".indexOf(answer))));
        boolean answered = given != null && given.length() == 1 && "abcd".contains(given);
        ((TextView) view.findViewById(R.id.yourans)).setText("Your Ans. " + (answered ? given : "-"));
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
