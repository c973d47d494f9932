/*
 * Removes every character that is not a letter or a digit from typed or pasted text.
 */
package app.chat.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and digits into a private room id.
 */
public class RoomIdFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++)
            if (Character.isLetterOrDigit(source.charAt(i)))
                sb.append(source.charAt(i));
        // Under the InputFilter contract, returning null keeps the input unchanged. Otherwise the
        // filtered text replaces it, so pasting ab-1 inserts ab1.
        return sb.length() == end - start ? null : sb;
    }
}
