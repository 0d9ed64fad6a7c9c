/*
 * Drives the registration screen end to end under Robolectric against a local relay. Each test
 * starts from Device.setUp, launches InstacopyMain on a fresh install and follows it to
 * InstacopyRegister, then presses Go and reads the shown code. It then plays the PC's part by
 * registering that code with the relay through Device.pc(). Failures come from stopping the relay,
 * dropping the network, removing the Play services package, or swapping in a scripted HttpServer
 * whose answers each test queues. Device.tearDown runs after every test.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import za.co.cysarix.instacopy.general.SettingsHelper;
import za.co.cysarix.instacopyweb.ctspendpoint.model.Response;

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

    /**
     * On a fresh install InstacopyMain finishes itself and starts the registration screen, which
     * Device.next picks up; the isFinishing check fails the test if main stayed open.
     */
    private static InstacopyRegister firstLaunch() {
        InstacopyMain main = Device.launch(InstacopyMain.class, null);
        assertTrue(main.isFinishing());
        return Device.next(main, InstacopyRegister.class);
    }

    /**
     * Returns the code text after Device.idle() has run, so the registration the click starts has
     * finished; when registration fails the text stays empty.
     */
    private static String pressGo(InstacopyRegister register) {
        register.findViewById(R.id.register_btnGo).performClick();
        Device.idle();
        return text(register, R.id.register_textTempDeviceID);
    }

    /** What the PC does with the code the phone shows: it registers with the relay. */
    private static Response registerPC(String shownCode) throws Exception {
        // The code goes back exactly as displayed, e.g. "ABCD - 1234" with spaces and dash, so
        // these tests also check that the relay accepts the displayed form.
        return Device.pc().registerPC(shownCode).execute();
    }

    @Test
    public void firstLaunchWritesDefaultsAndOpensWelcome() {
        InstacopyRegister register = firstLaunch();

        assertEquals("Welcome to Alt-C", text(register, R.id.register_txtWelcomeHeader));
        assertTrue(register.findViewById(R.id.register_btnGo).isShown());
        // On first launch the app bar is hidden; compare the settings path, where the action bar
        // gets a title.
        assertEquals(View.GONE, register.findViewById(R.id.register_appbar).getVisibility());
        // First launch writes these defaults: toast notifications, a history of 25 copies, and
        // both the welcome and the content-type-upgrade flags on.
        assertEquals(SettingsHelper.NOTIFICATION_TOAST, SettingsHelper.getNotificationType(register));
        assertEquals(25, SettingsHelper.getHistoryCount(register));
        assertTrue(SettingsHelper.getShowWelcome(register));
        assertTrue(SettingsHelper.getContentTypeUpgrade(register));
    }

    @Test
    public void goShowsTheCodeTheRelayMade() throws Exception {
        InstacopyRegister register = firstLaunch();
        String code = pressGo(register);

        // Passing the code as the message makes a failed match print the actual text; a code is
        // two groups of four uppercase letters or digits joined by " - ".
        assertTrue(code, code.matches("[A-Z0-9]{4} - [A-Z0-9]{4}"));
        // Success flips the ViewFlipper to the done view.
        assertEquals(R.id.register_doneView, ((ViewFlipper) register.findViewById(R.id.view_flipper)).getCurrentView().getId());
        assertNotNull(SettingsHelper.getGCMID(register));
        // A response code of 0 for the PC's registration shows the relay knows the code the phone
        // displays.
        assertEquals(0, (int) registerPC(code).getResponseCode());
    }

    @Test
    public void relayErrorShowsMessageAndRetryRegistersAgain() throws Exception {
        InstacopyRegister register = firstLaunch();
        // The URL is saved before stopping so the test can later prove the retry reaches a
        // different server.
        String liveRelay = Device.relay.getRootUrl();
        Device.relay.stop();

        // With the relay down no code is shown; instead the generic register error and the Home
        // retry button appear.
        assertEquals("", pressGo(register));
        assertEquals(register.getString(R.string.text_register_error), text(register, R.id.register_txtErrors));
        assertTrue(register.findViewById(R.id.register_txtErrors).isShown());
        View retry = register.findViewById(R.id.register_btnHomeRetry);
        assertTrue(retry.isShown());

        // A replacement relay starts on port 0 and ctspendpoint.rootUrl is pointed at it; the
        // assert that the URL differs rules out the retry succeeding against the stopped one.
        Device.relay = relay.RelayServer.start(0);
        System.setProperty("ctspendpoint.rootUrl", Device.relay.getRootUrl());
        assertNotEquals(liveRelay, Device.relay.getRootUrl());
        retry.performClick();
        Device.idle();

        // After a successful retry the error text is hidden again.
        assertFalse(register.findViewById(R.id.register_txtErrors).isShown());
        assertTrue(text(register, R.id.register_textTempDeviceID).matches("[A-Z0-9]{4} - [A-Z0-9]{4}"));
    }

    @Test
    public void offlineGoShowsTheServiceErrorAndRetry() {
        ConnectivityManager network = (ConnectivityManager) Device.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, FirebaseMessaging.getToken cannot make a token and its task
        // fails with SERVICE_NOT_AVAILABLE, which the screen reports as
        // text_service_not_available.
        shadowOf(network).setActiveNetworkInfo(null);
        InstacopyRegister register = firstLaunch();

        assertEquals("", pressGo(register));
        assertEquals(register.getString(R.string.text_service_not_available), text(register, R.id.register_txtErrors));
        // The progress bar must be hidden again once the failure is shown.
        assertFalse(register.findViewById(R.id.pBarLoad).isShown());
        assertTrue(register.findViewById(R.id.register_btnHomeRetry).isShown());
    }

    @Test
    public void doneRetryFetchesANewCode() throws Exception {
        InstacopyRegister register = firstLaunch();
        String first = pressGo(register);

        // register_btnRetry on the done view, unlike register_btnHomeRetry on the error path, asks
        // for a fresh code after a success.
        register.findViewById(R.id.register_btnRetry).performClick();
        Device.idle();
        String second = text(register, R.id.register_textTempDeviceID);

        assertTrue(second.matches("[A-Z0-9]{4} - [A-Z0-9]{4}"));
        // The second code must differ from the first and must itself be live at the relay.
        assertNotEquals(first, second);
        assertEquals(0, (int) registerPC(second).getResponseCode());
    }

    @Test
    public void withoutPlayServicesItsOwnMessageShows() {
        // Removing com.google.android.gms makes
        // GooglePlayServicesUtil.isGooglePlayServicesAvailable return SERVICE_MISSING, which
        // counts as user-recoverable, so the dialog from getErrorDialog shows as well as the text;
        // no Go press is needed because the check happens on launch.
        shadowOf(Device.context().getPackageManager()).deletePackage("com.google.android.gms");
        InstacopyRegister register = firstLaunch();

        assertEquals(register.getString(R.string.text_no_play_services), text(register, R.id.register_txtErrors));
        assertTrue(register.findViewById(R.id.register_txtErrors).isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pairedPcOpensMainWhichWelcomesOnce() throws Exception {
        InstacopyRegister register = firstLaunch();
        // The PC registers the shown code before the push, in the order real use needs.
        registerPC(pressGo(register));

        // The push carrying PCRegSuccess=true ends registration: the test expects it to record
        // success, finish the screen, show the connected toast and open InstacopyMain.
        Device.push("PCRegSuccess", "true");

        assertTrue(SettingsHelper.getPCRegSuccess(register));
        assertTrue(register.isFinishing());
        assertEquals("Alt-C: PC Connected to device: Copy away!", ShadowToast.getTextOfLatestToast());
        InstacopyMain main = Device.next(register, InstacopyMain.class);
        // Main shows the welcome text on its first open after pairing.
        assertEquals(register.getString(R.string.welcomeText), ((TextView) main.findViewById(R.id.main_txtNoCopies)).getText().toString());
        assertTrue(main.findViewById(R.id.main_viewNoCopies).isShown());

        // A second launch shows nothingText instead, so the welcome appears only once.
        InstacopyMain again = Device.launch(InstacopyMain.class, null);
        assertEquals(register.getString(R.string.nothingText), ((TextView) again.findViewById(R.id.main_txtNoCopies)).getText().toString());
    }

    @Test
    public void extraCodeFromSettingsLoadsAtOnceAndClosesWhenPaired() {
        Device.register();
        SettingsActivity settings = Device.launch(SettingsActivity.class, null);
        Device.clickPreference(Device.preferences(settings), "pref_key_get_code");

        // Opened from the settings entry pref_key_get_code, the screen titles its action bar
        // label_get_sync_code and shows a code without Go being pressed.
        InstacopyRegister register = Device.next(settings, InstacopyRegister.class);
        assertEquals(register.getString(R.string.label_get_sync_code), register.getSupportActionBar().getTitle().toString());
        assertTrue(text(register, R.id.register_textTempDeviceID).matches("[A-Z0-9]{4} - [A-Z0-9]{4}"));

        Device.push("PCRegSuccess", "true");
        assertTrue(register.isFinishing());
        // On this path success only closes the screen; no InstacopyMain is started.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** A relay that answers each registration from a script, counting the calls. */
    private static HttpServer scriptedRelay(int[] calls, String... answers) throws Exception {
        Deque<String> script = new ArrayDeque<>(Arrays.asList(answers));
        // Port 0 lets the system pick a free loopback port, which is read back when the root URL
        // is set.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // calls is a one-element array so the handler lambda can increment it and the test can
            // read the total afterwards.
            calls[0]++;
            // Answers are taken in order until one is left, which then answers every later call;
            // e.g. answers A, A, B serve A, A, B, B and so on.
            byte[] body = (script.size() > 1 ? script.poll() : script.peek()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The HTTP status is always 200; a failure is signalled only by responseCode inside
            // the JSON body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The context "/" matches every path, so any request under this root URL gets the script.
        System.setProperty("ctspendpoint.rootUrl", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    @Test
    public void registrationRetriesThenShowsTheMatchingMessage() throws Exception {
        int[] calls = {0};
        // Each case pairs a failing relay answer with the string resource the screen should show:
        // SERVICE_NOT_AVAILABLE gives text_service_not_available, another text such as Bad token
        // gives text_register_error, and no response text gives text_register_server_error.
        String[][] cases = {
                {"{\"responseCode\":1,\"response\":\"SERVICE_NOT_AVAILABLE\"}", "text_service_not_available"},
                {"{\"responseCode\":1,\"response\":\"Bad token\"}", "text_register_error"},
                {"{\"responseCode\":1}", "text_register_server_error"}};
        for (String[] c : cases) {
            // The counter is reset and a new server started for each case; its root URL replaces
            // the previous one in ctspendpoint.rootUrl.
            calls[0] = 0;
            HttpServer server = scriptedRelay(calls, c[0]);
            InstacopyRegister register = firstLaunch();
            pressGo(register);
            server.stop(0);

            // With one failing answer repeated, the screen tries five times in all before showing
            // the message.
            assertEquals(5, calls[0]);
            // getIdentifier turns the resource name from the table into its id.
            int message = register.getResources().getIdentifier(c[1], "string", register.getPackageName());
            assertEquals(register.getString(message), text(register, R.id.register_txtErrors));
        }

        calls[0] = 0;
        // Two failures followed by a success: registration stops retrying at the third call.
        HttpServer server = scriptedRelay(calls, "{\"responseCode\":1,\"response\":\"x\"}",
                "{\"responseCode\":1,\"response\":\"x\"}", "{\"responseCode\":0,\"response\":\"WXYZ6789QQ\"}");
        String code = pressGo(firstLaunch());
        server.stop(0);
        assertEquals(3, calls[0]);
        // The relay's response "WXYZ6789QQ" is shown as its first eight characters in two groups
        // of four, "WXYZ - 6789", and the rest is dropped.
        assertEquals("WXYZ - 6789", code);
    }
}
