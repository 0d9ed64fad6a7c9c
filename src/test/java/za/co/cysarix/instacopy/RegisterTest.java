package za.co.cysarix.instacopy;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import za.co.cysarix.instacopy.general.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    private static String text(InstacopyRegister screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchOpensWelcome() {
        InstacopyMain main = Robolectric.buildActivity(InstacopyMain.class).setup().get();
        assertTrue(main.isFinishing());
        InstacopyRegister register = Device.next(main, InstacopyRegister.class);
        assertEquals("Welcome to Alt-C", text(register, R.id.register_txtWelcomeHeader));
        assertEquals(SettingsHelper.NOTIFICATION_TOAST, SettingsHelper.getNotificationType(register));
        assertTrue(SettingsHelper.getShowWelcome(register));

        register.findViewById(R.id.register_btnGo).performClick();
        Device.idle();
        ViewFlipper flipper = register.findViewById(R.id.view_flipper);
        assertEquals(R.id.register_doneView, flipper.getCurrentView().getId());
        assertTrue(text(register, R.id.register_textTempDeviceID).matches("[A-Z0-9]{4} - [A-Z0-9]{4}"));
    }
}
