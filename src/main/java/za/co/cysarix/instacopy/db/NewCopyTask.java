/*
 * Stores a new copy off the main thread, then acts on it according to the autolaunch settings.
 * doInBackground classifies the text, inserts it through a CopiesDataSource and posts a
 * CopyAddedEvent; onPostExecute then hands the saved item to handleCopyItem on the main thread.
 * The handlers use either one setting for every type or one setting per detected type. Each path
 * ends in a clipboard copy, a notification, or an intent to a browser, maps, dialler, email or
 * share target. Every launch posts a notification before starting its activity.
 */
package za.co.cysarix.instacopy.db;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.greenrobot.eventbus.EventBus;

import za.co.cysarix.instacopy.autolaunch.TextType;
import za.co.cysarix.instacopy.events.CopyAddedEvent;
import za.co.cysarix.instacopy.general.GeneralHelp;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopy.general.StringHelper;

public class NewCopyTask extends AsyncTask<Object, String, CopyItem> {

    Context ctx;

    public NewCopyTask(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected CopyItem doInBackground(Object... params) {
        CopiesDataSource ds = (CopiesDataSource) params[0];
        String copyContent = params[1].toString();
        int copyDirection = Integer.parseInt(params[2].toString());
        String copySender = params[3].toString();
        String copyReceiver = params[4].toString();

        // The data source is closed afterwards even if it was already open on entry, so a caller
        // that shares it must reopen it.
        if (!ds.isOpen()) ds.open();
        // Empty content skips detection and is stored as plain text.
        CopyItem copyItem = ds.createCopy(copyContent, copyDirection, !copyContent.isEmpty() ? TextType.determineTextType(copyContent, ctx) : TextType.TYPE_PLAIN_TEXT, copySender, copyReceiver);
        ds.close();

        // The event is posted from the background thread, before the launch handling runs.
        EventBus.getDefault().post(new CopyAddedEvent(copyItem));

        return copyItem;
    }

    @Override
    protected void onPostExecute(CopyItem result) {
        handleCopyItem(result, ctx);
    }

    /**
     * When autolaunch-all is on, one setting applies to every item and goes through the
     * non-primary path, where only note or copy does more than notify. Otherwise the detected type
     * chooses which setting to read. Only ActivityNotFoundException is caught and turned into an
     * error notification; other exceptions from the handlers propagate.
     */
    public static void handleCopyItem(CopyItem item, Context context) {
        boolean autoAll = SettingsHelper.getAutolaunchAll(context);

        try {
            if (autoAll) {
                String actionAll = SettingsHelper.getAutolaunchAllSetting(context);
                handleNonPrimaryActions(true, actionAll, item.getContent(), context);
            } else {
                // Any code other than the four below, including plain text or an unknown value,
                // falls through to the text setting.
                int contentType = item.getContentType();
                boolean isURL = contentType == TextType.TYPE_URL;
                boolean isMap = contentType == TextType.TYPE_GEOLOCATION;
                boolean isEmail = contentType == TextType.TYPE_EMAIL;
                boolean isPhone = contentType == TextType.TYPE_PHONE_CONTACT;

                // pick relevant setting
                String actionSetting =
                        isURL ? SettingsHelper.getAutolaunchWeb(context) :
                        isMap ? SettingsHelper.getAutolaunchMap(context) :
                        isEmail ? SettingsHelper.getAutolaunchEmail(context) :
                        isPhone ? SettingsHelper.getAutolaunchPhone(context) :
                                SettingsHelper.getAutolaunchText(context);

                // Passing false keeps copy-always active if this setting leads to the non-primary
                // path.
                handlePrimaryActions(false, contentType, actionSetting, item.getContent(), context);
            }
        } catch (ActivityNotFoundException e) {
            GeneralHelp.sendNotification(context, StringHelper.getErrorHeader(context), e.getMessage());
        }
    }

    /**
     * ACTION_PRIMARY means the primary action for the type; any other value is handled as a
     * non-primary action. Copy-always runs before the launch, so the clipboard is filled even if
     * startActivity throws. Plain text has no case, so ACTION_PRIMARY for text does no more than
     * that optional copy.
     */
    private static void handlePrimaryActions(boolean isAutolaunchAll, int contentType, String actionSetting, String copyContent, Context context) {
        if (!actionSetting.equals(SettingsHelper.ACTION_PRIMARY)) {
            handleNonPrimaryActions(isAutolaunchAll, actionSetting, copyContent, context);
            return;
        } else {
            boolean copyAlways = SettingsHelper.getAutolaunchCopyAlways(context);
            if (copyAlways)
                copyToClipboard(copyContent, context, false);

            switch (contentType) {
                case TextType.TYPE_EMAIL:
                    openInEmail(copyContent, context);
                    break;
                case TextType.TYPE_PHONE_CONTACT:
                    openInDialler(copyContent, context);
                    break;
                case TextType.TYPE_GEOLOCATION:
                    openInMaps(copyContent, context);
                    break;
                case TextType.TYPE_URL:
                    openInBrowser(copyContent, context);
                    break;
            }
        }
    }

    /**
     * ACTION_NOTE shares to a note. ACTION_COPY copies with a notification and returns, so
     * copy-always does not copy the same text again. Anything else only notifies. Copy-always is
     * skipped in autolaunch-all mode.
     */
    private static void handleNonPrimaryActions(boolean isAutolaunchAll, String action, String copyContent, Context context) {
        switch (action) {
            case SettingsHelper.ACTION_NOTE:
                openNewNote(copyContent, context);
                break;
            case SettingsHelper.ACTION_COPY:
                copyToClipboard(copyContent, context, true);
                return;
            default:
                doNothing(copyContent, context);
                break;
        }

        if (!isAutolaunchAll) {
            boolean copyAlways = SettingsHelper.getAutolaunchCopyAlways(context);
            if (copyAlways)
                copyToClipboard(copyContent, context, false);
        }
    }

    /**
     * Unlike handlePrimaryActions, this reads no settings and never copies, and a plain-text or
     * unknown type opens a share as a note.
     */
    public static void launchPrimaryAction(String copyContent, int contentType, Context context) {
        switch (contentType) {
            case TextType.TYPE_EMAIL:
                openInEmail(copyContent, context);
                break;
            case TextType.TYPE_PHONE_CONTACT:
                openInDialler(copyContent, context);
                break;
            case TextType.TYPE_GEOLOCATION:
                openInMaps(copyContent, context);
                break;
            case TextType.TYPE_URL:
                openInBrowser(copyContent, context);
                break;
            default:
                openNewNote(copyContent, context);
                break;
        }
    }

    /**
     * The raw text becomes the intent data with no encoding; items typed as URLs by detection have
     * passed the http or https check in WebAddress.
     */
    private static void openInBrowser(String str, Context context) {
        // The notification goes out before startActivity, so it still appears when no app can take
        // the intent and the exception is then reported.
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getOpenInBrowser(context));

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(str));
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // Activity, which the passed context may be.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
    }

    private static void openInMaps(String str, Context context) {
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getOpenInMap(context));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // The text is encoded as the map search query, so a '#' or '&' in it stays part of it.
        mapIntent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(str)));
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mapIntent);
    }

    private static void openInDialler(String str, Context context) {
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getOpenInPhone(context));

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + str));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }

    private static void openInEmail(String str, Context context) {
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getOpenInEmail(context));

        // The text is the single EXTRA_EMAIL recipient, and the message/rfc822 type restricts
        // resolution to apps that declare handling of email messages.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {str});
        emailIntent.setType("message/rfc822");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(emailIntent);
    }

    private static void openNewNote(String str, Context context) {
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getOpenInNote(context));

        // Sharing as text/plain lets any app that accepts shared text receive it, not only note
        // apps.
        Intent noteIntent = new Intent(Intent.ACTION_SEND);
        noteIntent.putExtra(Intent.EXTRA_TEXT, str);
        noteIntent.setType("text/plain");
        noteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(noteIntent);
    }

    /**
     * With doNotify, the notification shows the clipboard message followed by a space and the full
     * text; the copy happens either way.
     */
    public static void copyToClipboard(String str, Context context, boolean doNotify) {
        if (doNotify)
            GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getAddedClipboard(context) + " " + str);
        GeneralHelp.copyText(context, str);
    }

    /**
     * Sends only a notification with the received-text message and the content; nothing is
     * launched or copied.
     */
    private static void doNothing(String str, Context context) {
        GeneralHelp.sendNotification(context, StringHelper.getAppName(context), StringHelper.getTextReceived(context) + " " + str);
    }

}
