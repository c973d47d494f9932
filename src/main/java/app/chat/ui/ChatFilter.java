/*
 * Accepts chat text that has a non-blank character and contains none of the listed words.
 */
package app.chat.ui;

/**
 * Checks chat text before it is sent or shown.
 */
public class ChatFilter {
    public static final String[] badWords = new String[]{};

    /**
     * The text is lowercased before matching, and it must not be null; isAllowed ensures that by
     * checking isValid first.
     */
    public static boolean containsBadWord(String text) {
        for (String word : badWords)
            if (text.toLowerCase().contains(word))
                return true;
        return false;
    }

    public static boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isAllowed(String text) {
        return isValid(text) && !containsBadWord(text);
    }
}
