package za.co.cysarix.instacopy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): Robolectric stands in for the phone. It
 * starts the relay stand-in on localhost, points the app at it, launches InstacopyMain and prints
 * the texts of the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.setUp();
        System.out.println("Relay stand-in: " + Device.relay.getRootUrl());
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        Activity screen = main.isFinishing() ? Device.next(main, InstacopyRegister.class) : main;
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        Device.tearDown();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
