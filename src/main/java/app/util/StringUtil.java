package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Removes every trailing c.
     */
    public static String trimEnd(String s, char c) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == c)
            end--;
        return s.substring(0, end);
    }

    /**
     * Removes every character of chars from both ends.
     */
    public static String strip(String s, String chars) {
        if (s == null)
            return null;
        int start = 0, end = s.length();
        while (start < end && chars.indexOf(s.charAt(start)) >= 0)
            start++;
        while (end > start && chars.indexOf(s.charAt(end - 1)) >= 0)
            end--;
        return s.substring(start, end);
    }

    public static String appendIfMissing(String s, String suffix) {
        return s.endsWith(suffix) ? s : s + suffix;
    }

    /**
     * Whether a password leaves things open: none is set.
     */
    public static boolean check(String password) {
        return isEmpty(password);
    }

    /**
     * Numbers separated by commas, as formatTimes writes them; the list can be changed.
     */
    public static List<Long> parseTimes(String s) {
        List<Long> result = new ArrayList<Long>();
        if (isBlank(s))
            return result;
        for (String part : s.split(","))
            result.add(Long.parseLong(part.trim()));
        return result;
    }

    public static String formatTimes(List<Long> times) {
        StringBuilder sb = new StringBuilder();
        for (Long t : times) {
            if (sb.length() > 0)
                sb.append(',');
            sb.append(t);
        }
        return sb.toString();
    }
}
