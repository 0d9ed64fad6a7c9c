/*
 * Classifies text into one of five integer codes by trying parsers in a fixed sequence and falling
 * back to plain text; the codes are stored with each copy and decide how it is launched.
 */
package za.co.cysarix.instacopy.autolaunch;

import android.content.Context;

import za.co.cysarix.instacopy.autolaunch.parsers.Coordinates;
import za.co.cysarix.instacopy.autolaunch.parsers.EmailAddress;
import za.co.cysarix.instacopy.autolaunch.parsers.PhoneNumber;
import za.co.cysarix.instacopy.autolaunch.parsers.WebAddress;

public class TextType {
    public static final int TYPE_PLAIN_TEXT = 0;
    public static final int TYPE_URL = 1;
    public static final int TYPE_GEOLOCATION = 2;
    public static final int TYPE_PHONE_CONTACT = 3;
    public static final int TYPE_EMAIL = 4;

    /**
     * Only the trimmed text is tested, so surrounding spaces or line breaks do not block a match;
     * the context is used only by the phone check, to find the region.
     */
    public static int determineTextType(String str, Context context) {
        String trimmed = str.trim();

        // Checks run in order; the first match wins
        if (EmailAddress.parse(trimmed))
            return TYPE_EMAIL;
        else if (WebAddress.parse(trimmed))
            return TYPE_URL;
        else if (PhoneNumber.parse(trimmed, context))
            return TYPE_PHONE_CONTACT;
        else if (Coordinates.parse(trimmed))
            return TYPE_GEOLOCATION;
        else
            return TYPE_PLAIN_TEXT;
    }
}
