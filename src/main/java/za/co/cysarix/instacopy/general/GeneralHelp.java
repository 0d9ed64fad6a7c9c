/*
 * Static helpers that turn transfer and paste results into user feedback and read or write the
 * system clipboard. Received copy data enters through textCopied, which either hands the parsed
 * text to NewCopyTask or, when parsing fails, posts an update notification. Paste outcomes go
 * through textPasted and textPasteFailed to sendNotification, which trims the text and, per
 * SettingsHelper, shows a toast, a bar notification or nothing. Both notification paths build
 * through notificationBuilder so a channel exists first, and both post with id 0, so a newer
 * notification replaces the previous one.
 */
package za.co.cysarix.instacopy.general;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.app.NotificationCompat;

import com.google.android.material.internal.NavigationMenu;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.cysarix.instacopy.InstacopyMain;
import za.co.cysarix.instacopy.R;
import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.db.NewCopyTask;
import za.co.cysarix.instacopy.web.CopyString;

public class GeneralHelp
{
    private static final Log log = LogFactory.getLog(GeneralHelp.class);
    /**
     * Channel id for every notification built here; notificationBuilder creates the channel and
     * passes this id to the builder.
     */
    private static final String NOTIFICATION_CHANNEL = "notifications";

    // Copied data is received as a JSON string
    public static void textCopied(Context context, String copiedData)
    {
        // Assigned only inside the try; the catch always returns, so it is set whenever the task
        // line is reached.
        CopyString copyString;

        // If the string is not copy data, show an update notification that links to the store
        try
        {
            // Any exception from parsing, not only malformed JSON, takes the update path below.
            copyString = CopyString.getFromJson(copiedData);
        }
        catch (Exception ex)
        {
            // Implicit view intent on the store's web address, so the system picks whichever app
            // can open it.
            Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
            openPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=za.co.cysarix.instacopy"));

            PendingIntent storePending;

            // From API 31 a PendingIntent must declare its mutability; it is immutable, so no other
            // app can fill in this implicit intent. Older versions get FLAG_UPDATE_CURRENT instead.
            if (Build.VERSION.SDK_INT >= 31)
                storePending = PendingIntent.getActivity(context, 0, openPlayStore, PendingIntent.FLAG_IMMUTABLE);
            else
                storePending = PendingIntent.getActivity(context, 0, openPlayStore, PendingIntent.FLAG_UPDATE_CURRENT);

            // Built through notificationBuilder so the channel exists before posting on API 26 and
            // later.
            Notification nstore = notificationBuilder(context)
                    .setContentTitle(StringHelper.getTextUpdateHeader(context))
                    .setContentText(StringHelper.getTextUpdateContent(context))
                    .setSmallIcon(R.drawable.notification)
                    .setContentIntent(storePending).build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Remove notification when clicked
            nstore.flags |= Notification.FLAG_AUTO_CANCEL;
            // sendNotificationToBar also uses id 0, so this replaces any paste notification still
            // showing, and the reverse.
            notificationManager.notify(0, nstore);
            // Unparseable data never reaches NewCopyTask.
            return;
        }

        // Run the copy task in the background
        new NewCopyTask(context).execute(new CopiesDataSource(context), copyString.text, CopyItem.COPY_DIRECTION_TO_DEVICE, copyString.sender, copyString.receiver, context);
    }

    /**
     * Shows the pasted text under the localized paste-success header, subject to the user's
     * notification setting.
     */
    public static void textPasted(Context context, String text)
    {
        sendNotification(context, StringHelper.getPasteSuccess(context), text);
    }

    /**
     * A null error is replaced by the generic localized failure text; any other message is shown
     * as given.
     */
    public static void textPasteFailed(Context context, String error)
    {
        if (error == null)
            error = StringHelper.getPasteFailedContent(context);

        sendNotification(context, StringHelper.getPasteFailedHeader(context), error);
    }

    /**
     * Reads the setting on every call, so a change takes effect at once. text must not be null,
     * since its length is read. A stored value other than the three known codes matches neither
     * branch at the end and shows nothing.
     */
    public static void sendNotification(Context context, String type, String text)
    {
        String notificationSetting = SettingsHelper.getNotificationType(context);

        if (notificationSetting.equals(SettingsHelper.NOTIFICATION_NONE))
            return;

        // Size to validate against
        int sizeValidate = 70;

        // A toast carries the header, ': ' and the text in one string, while the bar puts the
        // header in the title; toasts keep 60 characters instead of 70.
        if (notificationSetting.equals(SettingsHelper.NOTIFICATION_TOAST))
            sizeValidate = 60;

        // Example: a 100-character text with the toast setting keeps characters 0 to 59 and gains
        // '...', 63 characters in all; a 40-character text is kept whole with no suffix.
        String shortText = text.substring(0, Math.min(sizeValidate, text.length()));

        if (text.length() > sizeValidate)
            shortText = shortText + "...";

        if (notificationSetting.equals(SettingsHelper.NOTIFICATION_TOAST))
            sendNotificationToast(context, type + ": " + shortText);
        else if (notificationSetting.equals(SettingsHelper.NOTIFICATION_BAR))
            sendNotificationToBar(context, type, shortText);
    }

    /**
     * Tapping the notification opens InstacopyMain; the auto-cancel flag removes it after the tap.
     */
    private static void sendNotificationToBar(Context context, String type, String text)
    {
        Intent openMain = new Intent(context, InstacopyMain.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openMain, PendingIntent.FLAG_MUTABLE);

        Notification n =  notificationBuilder(context).setContentTitle(type)
                .setContentText(text).setSmallIcon(R.drawable.notification)
                .setContentIntent(contentIntent).build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Remove copy notification when clicked
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, n);
    }

    /**
     * From API 26 a notification is shown only on a channel that the app has created. Creating a
     * channel that exists already changes nothing.
     */
    private static NotificationCompat.Builder notificationBuilder(Context context)
    {
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is named after the app and uses default importance.
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    StringHelper.getAppName(context), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Below API 26 the compat builder ignores the channel id.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
    }

    private static void sendNotificationToast(Context context, String text)
    {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the primary clip with plain text; INSTACOPY is the clip's label, not its content.
     */
    public static void copyText(Context context, String text)
    {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("INSTACOPY", text);

        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns the current primary clip, which is null when the clipboard holds nothing.
     */
    public static ClipData getClipData(Context context)
    {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        return clipboard.getPrimaryClip();
    }

    /**
     * Formats the gap between now and copyTime as one number plus a localized unit, using only the
     * largest nonzero unit; a null time gives an empty string.
     */
    public static String parseDateString(Date copyTime, Context context)
    {
        if (copyTime == null)
            return "";

        Long currentTime = Calendar.getInstance().getTime().getTime();
        Long copyTimeLong = copyTime.getTime();
        // abs makes a copyTime in the future format the same as one equally far in the past.
        Long timeDiff = Math.abs(currentTime - copyTimeLong);

        // Example: a gap of 3,725,000 ms gives day 0, hour 1, minute 2, second 5, so the result is
        // 1 followed by the hour suffix; 90,061,000 ms gives day 1 and the day suffix.
        Long day = (timeDiff / (1000 * 60 * 60 * 24));
        Long hour = (timeDiff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        Long minute = ((timeDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        Long second = (((timeDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        String timeResult = "";

        if (day >= 1)
            timeResult = day + StringHelper.getDay(context);
        else if (hour >= 1)
            timeResult = hour + StringHelper.getHour(context);
        else if (minute >= 1)
            timeResult = minute + StringHelper.getMinute(context);
        else
        {
            // A gap under one second still shows as 1, so the text never reads 0.
            if (second < 1)
                second = 1L;

            // No separator is inserted, so any space between number and unit must come from the
            // string resource.
            timeResult = second + StringHelper.getSecond(context);
        }

        return timeResult;
    }

    /**
     * Sets the task label, icon and color shown among recent tasks and colors the status bar.
     * These calls need API 21 or later and no version check is made here, so callers must make it.
     */
    public static void SetupLollipopWindow(Activity activity)
    {
        // Do Lollipop specific theming
        Bitmap iconClip = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_pop);
        ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(
                "Alt-C", iconClip, 0xFF00AADA);
        activity.setTaskDescription(description);
        activity.getWindow().setStatusBarColor(0xFF00AADA);
    }

    /**
     * Inflates menuLayout into a new menu, routes item selections to callback and shows it as a
     * popup anchored to anchorView with icons forced visible.
     */
    public static void createMenu(int menuLayout, View anchorView, MenuBuilder.Callback callback)
    {
        // The anchor's context is used for the menu, inflater and popup, so they follow that
        // view's theme.
        Context wrapper = anchorView.getContext();
        MenuBuilder menuBuilder = new NavigationMenu(wrapper);
        menuBuilder.setCallback(callback);

        MenuInflater inflater = new SupportMenuInflater(wrapper);
        inflater.inflate(menuLayout, menuBuilder);

        MenuPopupHelper popup = new MenuPopupHelper(wrapper, menuBuilder, anchorView);
        popup.setForceShowIcon(true);
        popup.show();
    }
}
