package za.co.cysarix.instacopy.autolaunch.parsers;

import android.util.Patterns;

public class EmailAddress {
    public static boolean parse(String str) {
        // The whole text must be one address; text that merely contains one does not count.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }
}
