/*
 * Reports whether text could be a phone number for the device's current region.
 */
package za.co.cysarix.instacopy.autolaunch.parsers;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumber {
    public static boolean parse(String str, Context context) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        // The region comes from the configuration locale, so the same text can pass on one device
        // and fail on another.
        String userCountry = context.getResources().getConfiguration().locale.getCountry();
        return phoneNumberUtil.isPossibleNumber(str, userCountry);
    }
}
