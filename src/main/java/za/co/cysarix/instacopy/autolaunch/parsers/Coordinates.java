/*
 * Tells whether a whole string is exactly one latitude,longitude pair in decimal degrees, with
 * latitude within ±90 and longitude within ±180.
 */
package za.co.cysarix.instacopy.autolaunch.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Coordinates {
    // A latitude and a longitude in decimal degrees, separated by a comma: "-33.9249, 18.4241".
    private static final Pattern PAIR = Pattern.compile("([-+]?\\d{1,3}(?:\\.\\d+)?)\\s*,\\s*([-+]?\\d{1,3}(?:\\.\\d+)?)");

    public static boolean parse(String str) {
        Matcher matcher = PAIR.matcher(str);
        if (!matcher.matches())
            return false;

        // The pattern allows up to three digits on both sides, so "123, 45" matches and is
        // rejected only by the range check below.
        double latitude = Double.parseDouble(matcher.group(1));
        double longitude = Double.parseDouble(matcher.group(2));
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
