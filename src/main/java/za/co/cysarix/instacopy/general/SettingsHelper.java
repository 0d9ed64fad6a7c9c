/*
 * Reads and writes app settings in two SharedPreferences stores: a private file named
 * InstacopyRegister for registration and app-state values (first run, welcome, content-type
 * upgrade, version, registration success and the GGMID value), and the default preferences for
 * user choices (history size, notification type and the auto-handling actions). Each getter that
 * reads a store passes a fallback used when the key is absent, and setupDefaults writes starting
 * values to both stores. Every setter commits with apply(), so later getters see the new value at
 * once. Action codes are the strings "0" to "3"; notification codes are single letters that
 * GeneralHelp.sendNotification compares with equals.
 */
package za.co.cysarix.instacopy.general;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsHelper
{
    public static final String ACTION_PRIMARY = "0"; // Primary action for this type
    public static final String ACTION_COPY = "1"; // Store copy of this type
    public static final String ACTION_NOTE = "2"; // Store note of this type
    public static final String ACTION_NOTHING = "3"; // Do nothing with this type

    public static final String NOTIFICATION_NONE = "Z"; // No notification is shown
    public static final String NOTIFICATION_TOAST = "T"; // Toast is shown
    public static final String NOTIFICATION_BAR = "N"; // Notification is shown in the notification bar

    /**
     * Of the keys from here to SETTING_SHOW_WELCOME, SETTING_HISTORY_COUNT, SETTING_SHOW_AUTO_BAR
     * and SETTING_NOTIFICATION_TYPE live in the default preferences; the rest live in
     * InstacopyRegister.
     */
    private static final String SETTING_FIRST_RUN = "firstRun";
    private static final String SETTING_CONTENT_TYPE_UPGRADE = "contentTypeUpgradeDone";
    private static final String SETTING_HISTORY_COUNT = "pref_key_history";
    private static final String SETTING_SHOW_AUTO_BAR = "showAutoBar";
    private static final String SETTING_NOTIFICATION_TYPE = "pref_key_notification_type";

    private static final String SETTING_PC_REG_SUCCESS = "PCRegSuccess";
    private static final String SETTING_GCMID = "GGMID";
    private static final String SETTING_SHOW_WELCOME = "SHOW_WELCOME";

    /*
    Auto settings
     */
    private static final String SETTING_AUTO_ALL = "pref_key_auto_all";
    /**
     * All auto keys live in the default preferences; SETTING_AUTO_ALL and SETTING_AUTO_COPY_ALWAYS
     * hold booleans and the others hold ACTION_* codes.
     */
    private static final String SETTING_AUTO_ALL_SETTING = "pref_key_auto_all_setting";
    private static final String SETTING_AUTO_COPY_ALWAYS = "pref_key_auto_copy_always_setting";
    private static final String SETTING_AUTO_WEB = "pref_key_auto_web_setting";
    private static final String SETTING_AUTO_EMAIL = "pref_key_auto_email_setting";
    private static final String SETTING_AUTO_MAP = "pref_key_auto_map_setting";
    private static final String SETTING_AUTO_PHONE = "pref_key_auto_phone_setting";
    private static final String SETTING_AUTO_TEXT = "pref_key_auto_text_setting";

    /**
     * Fetched on each call; the platform keeps one SharedPreferences instance per file name within
     * a process, so repeated calls reuse it.
     */
    private static SharedPreferences getSettings(Context context)
    {
        return context.getSharedPreferences("InstacopyRegister", Context.MODE_PRIVATE);
    }

    /**
     * A separate store from InstacopyRegister; a key written to one is not seen by the other.
     */
    private static SharedPreferences getPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Sets the first-run, welcome and content-type flags and the version in the register store,
     * where their getters read them, then seeds the default preferences. apply()
     * updates memory at once and writes to disk in the background.
     */
    public static void setupDefaults(Context context)
    {
        // Set up default settings that will be present when the user first opens the app after installing it

        SharedPreferences.Editor editor = getSettings(context).edit();
        // The register getters fall back to false, so these three flags read false until this
        // method has run.
        editor.putBoolean(SETTING_FIRST_RUN, true);
        editor.putBoolean(SETTING_CONTENT_TYPE_UPGRADE, true);
        editor.putBoolean(SETTING_SHOW_WELCOME, true);
        // getVersion falls back to 1 when nothing is stored, so a store set up here reads 2 while
        // one never set up reads 1.
        editor.putInt("VERSION", 2);
        // The two stores are edited and applied separately, so the two sets of defaults are not
        // written as one atomic change.
        editor.apply();

        // Setup defaults for preference settings
        editor = getPreferences(context).edit();

        // These puts overwrite existing values, so calling setupDefaults again resets the user's
        // choices; each value matches the fallback its getter uses.
        editor.putInt(SETTING_HISTORY_COUNT, 25);
        editor.putString(SETTING_NOTIFICATION_TYPE, NOTIFICATION_TOAST);
        editor.putBoolean(SETTING_AUTO_ALL, true);
        editor.putBoolean(SETTING_SHOW_AUTO_BAR, true);
        editor.putBoolean(SETTING_AUTO_COPY_ALWAYS, true);

        editor.putString(SETTING_AUTO_ALL_SETTING, ACTION_COPY);
        editor.putString(SETTING_AUTO_WEB, ACTION_PRIMARY);
        editor.putString(SETTING_AUTO_EMAIL, ACTION_PRIMARY);
        editor.putString(SETTING_AUTO_MAP, ACTION_PRIMARY);
        editor.putString(SETTING_AUTO_PHONE, ACTION_PRIMARY);
        editor.putString(SETTING_AUTO_TEXT, ACTION_COPY);
        editor.apply();
    }

    /**
     * Returns null when no value has been stored.
     */
    public static String getGCMID(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getString(SETTING_GCMID, null);
    }

    public static int getVersion(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getInt("VERSION", 1);
    }

    /**
     * Overwrites the version written by setupDefaults.
     */
    public static void setVersion(Context context, int version)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putInt("VERSION", version);
        editor.apply();
    }

    /**
     * A null gcmId removes the key, after which getGCMID returns null again.
     */
    public static void setGCMID(Context context, String gcmId)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putString(SETTING_GCMID, gcmId);
        editor.apply();
    }

    /**
     * Reads false until setPCRegSuccess(true) has been called.
     */
    public static boolean getPCRegSuccess(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getBoolean(SETTING_PC_REG_SUCCESS, false);
    }

    /**
     * Passing false makes getPCRegSuccess read the same as if it had never been set.
     */
    public static void setPCRegSuccess(Context context, boolean regSuccess)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(SETTING_PC_REG_SUCCESS, regSuccess);
        editor.apply();
    }

    /**
     * Falls back to false though setupDefaults stores true, so it reads true only after
     * setupDefaults or setShowWelcome(true) and until setShowWelcome(false).
     */
    public static boolean getShowWelcome(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getBoolean(SETTING_SHOW_WELCOME, false);
    }

    public static void setShowWelcome(Context context, boolean showWelcome)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(SETTING_SHOW_WELCOME, showWelcome);
        editor.apply();
    }

    /**
     * Same pattern: true only after setupDefaults or setFirstRun(true), until setFirstRun(false).
     */
    public static boolean getFirstRun(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getBoolean(SETTING_FIRST_RUN, false);
    }

    public static void setFirstRun(Context context, boolean firstRun)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(SETTING_FIRST_RUN, firstRun);
        editor.apply();
    }

    /**
     * Likewise true only after setupDefaults or setContentTypeUpgrade(true).
     */
    public static boolean getContentTypeUpgrade(Context context)
    {
        SharedPreferences preferences = getSettings(context);
        return preferences.getBoolean(SETTING_CONTENT_TYPE_UPGRADE, false);
    }

    public static void setContentTypeUpgrade(Context context, boolean contentTypeUpgrade)
    {
        SharedPreferences.Editor editor = getSettings(context).edit();
        editor.putBoolean(SETTING_CONTENT_TYPE_UPGRADE, contentTypeUpgrade);
        editor.apply();
    }

    /**
     * Read as an int, falling back to 25, the value setupDefaults writes.
     */
    public static int getHistoryCount(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt(SETTING_HISTORY_COUNT, 25);
    }

    public static boolean getShowAutoBar(Context context)
    {
        return true;
    }

    /**
     * count is unboxed for putInt, so a null count throws.
     */
    public static void setHistoryCount(Context context, Integer count)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(SETTING_HISTORY_COUNT, count);
        editor.apply();
    }

    public static void setShowAutoBar(Context context, boolean showBar)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(SETTING_SHOW_AUTO_BAR, showBar);
        editor.apply();
    }

    /**
     * Falls back to NOTIFICATION_TOAST, the value setupDefaults writes.
     */
    public static String getNotificationType(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_NOTIFICATION_TYPE, NOTIFICATION_TOAST);
    }

    public static void setNotificationType(Context context, String notificationType)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_NOTIFICATION_TYPE, notificationType);
        editor.apply();
    }

    /**
     * Each per-type getter returns an ACTION_* code; web, phone, email and map fall back to
     * ACTION_PRIMARY, text to ACTION_COPY.
     */
    public static String getAutolaunchWeb(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_WEB, ACTION_PRIMARY);
    }

    public static String getAutolaunchPhone(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_PHONE, ACTION_PRIMARY);
    }

    public static String getAutolaunchEmail(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_EMAIL, ACTION_PRIMARY);
    }

    public static String getAutolaunchMap(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_MAP, ACTION_PRIMARY);
    }

    public static String getAutolaunchText(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_TEXT, ACTION_COPY);
    }

    /**
     * Both boolean auto settings fall back to true, matching setupDefaults.
     */
    public static boolean getAutolaunchAll(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(SETTING_AUTO_ALL, true);
    }

    public static boolean getAutolaunchCopyAlways(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(SETTING_AUTO_COPY_ALWAYS, true);
    }

    /**
     * Falls back to ACTION_COPY, as setupDefaults writes.
     */
    public static String getAutolaunchAllSetting(Context context)
    {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(SETTING_AUTO_ALL_SETTING, ACTION_COPY);
    }

    /**
     * The action setters store the string as given, with no check that it is one of the ACTION_*
     * codes.
     */
    public static void setAutolaunchWeb(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_WEB, action);
        editor.apply();
    }

    public static void setAutolaunchPhone(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_PHONE, action);
        editor.apply();
    }

    public static void setAutolaunchEmail(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_EMAIL, action);
        editor.apply();
    }

    public static void setAutolaunchMap(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_MAP, action);
        editor.apply();
    }

    public static void setAutolaunchText(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_TEXT, action);
        editor.apply();
    }

    public static void setAutolaunchCopyAlways(Context context, boolean copyAlways)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(SETTING_AUTO_COPY_ALWAYS, copyAlways);
        editor.apply();
    }

    public static void setAutolaunchAll(Context context, boolean autolaunchAll)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(SETTING_AUTO_ALL, autolaunchAll);
        editor.apply();
    }

    public static void setAutolaunchAllSetting(Context context, String action)
    {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(SETTING_AUTO_ALL_SETTING, action);
        editor.apply();
    }
}
