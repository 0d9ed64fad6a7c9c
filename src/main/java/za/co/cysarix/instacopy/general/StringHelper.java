/*
 * Looks up localized strings from the app's resources, one static getter per resource. Each result
 * follows the given context's current locale and configuration. getVersionText instead reads the
 * installed package's version name from the PackageManager.
 */
package za.co.cysarix.instacopy.general;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import za.co.cysarix.instacopy.R;

public class StringHelper
{
    /**
     * Also used as the notification channel name in GeneralHelp.notificationBuilder.
     */
    public static String getAppName(Context context)
    {
        return context.getResources().getString(R.string.app_name);
    }

    public static String getErrorHeader(Context context)
    {
        return context.getResources().getString(R.string.text_error_header);
    }
    /**
     * This header and the content below make up the notification textCopied posts when incoming
     * data cannot be parsed.
     */
    public static String getTextUpdateHeader(Context context)
    {
        return context.getResources().getString(R.string.text_update_header);
    }

    public static String getTextUpdateContent(Context context)
    {
        return context.getResources().getString(R.string.text_update_content);
    }

    /**
     * Header for paste notifications from GeneralHelp.textPasted.
     */
    public static String getPasteSuccess(Context context)
    {
        return context.getResources().getString(R.string.text_paste_success);
    }

    /**
     * Header for paste failures; the content text below is used only when textPasteFailed gets a
     * null error.
     */
    public static String getPasteFailedHeader(Context context)
    {
        return context.getResources().getString(R.string.text_paste_failed_header);
    }

    public static String getPasteFailedContent(Context context)
    {
        return context.getResources().getString(R.string.text_paste_failed_content);
    }

    public static String getCopySuccess(Context context)
    {
        return context.getResources().getString(R.string.text_copy_success);
    }

    /**
     * The four unit getters return suffixes that parseDateString appends straight after a number,
     * such as 5 followed by the second text.
     */
    public static String getDay(Context context)
    {
        return context.getResources().getString(R.string.text_day);
    }

    public static String getHour(Context context)
    {
        return context.getResources().getString(R.string.text_hour);
    }

    public static String getMinute(Context context)
    {
        return context.getResources().getString(R.string.text_minute);
    }

    public static String getSecond(Context context)
    {
        return context.getResources().getString(R.string.text_second);
    }

    public static String getAgo(Context context)
    {
        return context.getResources().getString(R.string.text_ago);
    }

    /**
     * These error getters only look up text; no check of the conditions they describe happens
     * here.
     */
    public static String getNoPlayservices(Context context)
    {
        return context.getResources().getString(R.string.text_no_play_services);
    }

    public static String getServiceNotAvailable(Context context)
    {
        return context.getResources().getString(R.string.text_service_not_available);
    }

    public static String getRegisterError(Context context)
    {
        return context.getResources().getString(R.string.text_register_error);
    }

    public static String getRegisterServerError(Context context)
    {
        return context.getResources().getString(R.string.text_register_server_error);
    }

    public static String getOpenInBrowser(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_browser);
    }

    public static String getOpenInEmail(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_email);
    }

    public static String getOpenInMap(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_maps);
    }

    public static String getOpenInPhone(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_phone);
    }

    public static String getOpenInNote(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_note);
    }

    /**
     * Reads the text_open_in_clipboard resource.
     */
    public static String getAddedClipboard(Context context)
    {
        return context.getResources().getString(R.string.text_open_in_clipboard);
    }

    public static String getTextReceived(Context context)
    {
        return context.getResources().getString(R.string.text_received);
    }

    /**
     * Reads welcomeText; getWelcomeContent reads noCopiesWelcomeText and getEmptyHeader reads
     * nothingText.
     */
    public static String getWelcomeHeader(Context context)
    {
        return context.getResources().getString(R.string.welcomeText);
    }

    public static String getWelcomeContent(Context context)
    {
        return context.getResources().getString(R.string.noCopiesWelcomeText);
    }

    public static String getEmptyHeader(Context context)
    {
        return context.getResources().getString(R.string.nothingText);
    }

    /**
     * Looks up this app's own package with flags 0 and returns its versionName, which is null if
     * the package declares none; callers must still handle the checked exception.
     */
    public static String getVersionText(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return pinfo.versionName;
    }
}
