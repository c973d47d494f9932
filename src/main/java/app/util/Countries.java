package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries a player can give in the online profile, by ISO code.
 */
public class Countries {
    public static List<String> codes() {
        List<String> codes = new ArrayList<String>();
        for (String code : Locale.getISOCountries())
            codes.add(code.toUpperCase());
        return codes;
    }

    public static String getName(String code) {
        return new Locale("", code == null ? "" : code).getDisplayCountry();
    }

    public static boolean isUnknown(String code) {
        return code == null || !codes().contains(code.toUpperCase());
    }
}
