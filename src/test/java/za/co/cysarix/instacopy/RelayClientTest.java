/*
 * Checks the generated relay client. It first checks the URL path and query that each request type
 * builds under the relay root, then runs a full exchange through WebFunctions and the PC-side
 * client against the relay Device.setUp provides. The exchange depends on its order: the device
 * registers, the PC registers with the returned code and receives its id, and only then do pushes
 * to that PC succeed.
 */
package za.co.cysarix.instacopy;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.cysarix.instacopy.web.WebFunctions;
import za.co.cysarix.instacopyweb.ctspendpoint.Ctspendpoint;
import za.co.cysarix.instacopyweb.ctspendpoint.CtspendpointRequest;
import za.co.cysarix.instacopyweb.ctspendpoint.model.Response;

@RunWith(RobolectricTestRunner.class)
public class RelayClientTest {
    /**
     * The client a PC would use, taken from Device.pc() after the relay is up.
     */
    private Ctspendpoint client;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        client = Device.pc();
    }

    @After
    public void tearDown() {
        Device.tearDown();
    }

    private String url(CtspendpointRequest<?> request) {
        // Strips the relay root so only the part after it, e.g.
        // "ctspendpoint/v1/registerPC/ABCD1234", is compared.
        return request.buildHttpRequestUrl().build().substring(Device.relay.getRootUrl().length());
    }

    @Test
    public void everyRequestBuildsItsUrl() throws Exception {
        String v1 = "ctspendpoint/v1/";
        // Path parameters are percent-encoded, with a space becoming %20.
        assertEquals(v1 + "registerDevice/dev%201", url(client.registerDevice("dev 1")));
        assertEquals(v1 + "registerPC/ABCD1234", url(client.registerPC("ABCD1234")));
        assertEquals(v1 + "pushToDevice/dev/hi%20there", url(client.pushToDevice("dev", "hi there")));
        // Values given through setters become query parameters rather than path segments.
        assertEquals(v1 + "startPushToPC/pc/dev?pcName=Desk", url(client.startPushToPC("pc", "dev").setPcName("Desk")));
        assertEquals(v1 + "pushToPC/pc/dev/text", url(client.pushToPC("pc", "dev", "text")));
        assertEquals(v1 + "pushToPCPost/dev?pcID=pc&pushString=a%20b", url(client.pushToPCPost("dev").setPcID("pc").setPushString("a b")));
        assertEquals(v1 + "pushToPCFail/pc/dev", url(client.pushToPCFail("pc", "dev")));
        assertEquals(v1 + "pushToPCFailPost/dev?pcID=pc", url(client.pushToPCFailPost("dev").setPcID("pc")));
        try {
            // A null required path parameter fails with NullPointerException when the request is
            // created, before anything is sent.
            client.registerDevice(null);
            fail("gcmID is required");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void webFunctionsCallTheRelayAndReadItsResponse() throws Exception {
        Response registered = WebFunctions.registerDevice("dev");
        assertEquals(Response.CODE_SUCCESS, (int) registered.getResponseCode());
        // Before any PC has registered with this device's code, pushToPC is refused with
        // CODE_FAIL_DEVICE_NOT_REGISTERED.
        assertEquals(Response.CODE_FAIL_DEVICE_NOT_REGISTERED, (int) WebFunctions.pushToPC("pc", "dev", "text").getResponseCode());

        // The response text of registerDevice is the code a phone would show; registering the PC
        // with it returns the PC's id as its response text.
        String pcID = client.registerPC(registered.getResponse()).execute().getResponse();
        assertEquals(Response.CODE_SUCCESS, (int) client.startPushToPC(pcID, "dev").execute().getResponseCode());
        assertEquals(Response.CODE_SUCCESS, (int) client.pushToDevice("dev", "from PC").execute().getResponseCode());
        assertEquals(Response.CODE_SUCCESS, (int) WebFunctions.pushToPC(pcID, "dev", "text").getResponseCode());
        assertEquals(Response.CODE_SUCCESS, (int) WebFunctions.pushToPCNew(pcID, "dev", "text").getResponseCode());
        assertEquals(Response.CODE_SUCCESS, (int) WebFunctions.pushToPCFail(pcID, "dev").getResponseCode());
        assertEquals(Response.CODE_SUCCESS, (int) WebFunctions.pushToPCFailNew(pcID, "dev").getResponseCode());
    }
}
