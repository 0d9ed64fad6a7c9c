package za.co.cysarix.instacopy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import relay.RelayServer;

/** The device the tests run on: Play services, the relay, cloud messages and the app's screens. */
class Device {
    static RelayServer relay;

    /** Starts the relay stand-in and points the app at it; AsyncTasks run as soon as started. */
    static void setUp() throws Exception {
        relay = RelayServer.start(0);
        System.setProperty("ctspendpoint.rootUrl", relay.getRootUrl());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context().getPackageManager()).installPackage(playServices);
    }

    static void tearDown() {
        relay.stop();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cloud message as Play services deliver it: an ordered broadcast to CopyReceiver. */
    static void push(String key, String value) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        if (key != null)
            intent.putExtra(key, value);
        context().sendOrderedBroadcast(intent, "com.google.android.c2dm.permission.SEND");
        idle();
    }

    /** Builds, shows and returns the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            intent = shadowOf((android.app.Application) context()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
