package za.co.cysarix.instacopy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import relay.RelayServer;
import za.co.cysarix.instacopy.db.CopiesDataSource;
import za.co.cysarix.instacopy.db.CopyItem;
import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopyweb.ctspendpoint.Ctspendpoint;

/** The device the tests run on: Play services, the relay, cloud messages and the app's screens. */
class Device {
    static RelayServer relay;
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the relay stand-in and points the app at it; AsyncTasks run as soon as started. */
    static void setUp() throws Exception {
        relay = RelayServer.start(0);
        System.setProperty("ctspendpoint.rootUrl", relay.getRootUrl());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Firebase keeps the application it was first given; each test's device has its own.
        FirebaseApp.clearInstancesForTest();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context().getPackageManager()).installPackage(playServices);
        // Pushes come from Play services, which holds the permission CopyReceiver demands.
        shadowOf(context()).grantPermissions("com.google.android.c2dm.permission.SEND");
    }

    /** The state registration leaves: a paired PC. */
    static void register() {
        SettingsHelper.setupDefaults(context());
        SettingsHelper.setVersion(context(), 2);
        SettingsHelper.setPCRegSuccess(context(), true);
    }

    /** Closes the screens a test opened, so no adapter thread of theirs posts into a later test. */
    static void tearDown() {
        for (ActivityController<? extends Activity> screen : screens)
            screen.pause().stop().destroy();
        screens.clear();
        idle();
        relay.stop();
    }

    /** Opens a screen as the system does, from the intent that started it. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** Closes a screen as the system does when the user leaves it or turns the phone. */
    static void close(Activity screen) {
        for (ActivityController<? extends Activity> controller : screens)
            if (controller.get() == screen) {
                screens.remove(controller);
                controller.pause().stop().destroy();
                idle();
                return;
            }
    }

    /** The relay client of a PC: the PC registers with the code the phone shows. */
    static Ctspendpoint pc() {
        return new Ctspendpoint.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
                .setRootUrl(relay.getRootUrl()).build();
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The copies the app has stored, in the data source's order. */
    static List<CopyItem> storedCopies() {
        CopiesDataSource dataSource = new CopiesDataSource(context());
        dataSource.open();
        List<CopyItem> copies = dataSource.getAllCopyItems();
        dataSource.close();
        return copies;
    }

    /** The notification the app shows in the bar; each one replaces the last. */
    static Notification notification() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cloud message as Play services deliver it: an ordered broadcast to CopyReceiver. */
    static void push(String key, String value) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        if (key != null)
            intent.putExtra(key, value);
        context().sendOrderedBroadcast(intent, null);
        idle();
    }

    /** The preferences a settings screen shows in its content frame. */
    static PreferenceFragment preferences(Activity screen) {
        return (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.content_frame1);
    }

    /** Clicks a preference of a settings screen as a tap on its row does. */
    static void clickPreference(PreferenceFragment fragment, String key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++)
            if (rows.getItem(i) == fragment.findPreference(key))
                screen.onItemClick(null, null, i, 0);
        idle();
    }

    /** Builds, shows and returns the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            intent = shadowOf(context()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return launch(type, intent);
    }
}
