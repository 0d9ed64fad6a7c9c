/*
 * Wraps calls to the Ctspendpoint service. Each method builds a fresh client through getService
 * and runs one request synchronously, returning its Response or throwing IOException, so callers
 * must run it off Android's main thread. The New variants pass only androidID when they create the
 * request, then set the PC id and, for pushes, the content on the request object before executing
 * it.
 */
package za.co.cysarix.instacopy.web;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

import za.co.cysarix.instacopyweb.ctspendpoint.Ctspendpoint;
import za.co.cysarix.instacopyweb.ctspendpoint.model.Response;

/* Calls to the instacopyweb endpoint. */

public class WebFunctions
{
    public static Response registerDevice(String id) throws IOException
    {
        return getService().registerDevice(id).execute();
    }

    public static Response pushToPC(String pcID, String androidID, String content) throws IOException
    {
        return getService().pushToPC(pcID, androidID, content).execute();
    }

    public static Response pushToPCNew(String pcID, String androidID, String content) throws IOException
    {
        Ctspendpoint.PushToPCPost pPush = getService().pushToPCPost(androidID);

        pPush.setPcID(pcID);
        pPush.setPushString(content);

        return pPush.execute();
    }

    public static Response pushToPCFail(String pcID, String androidID) throws IOException
    {
        return getService().pushToPCFail(pcID, androidID).execute();
    }

    public static Response pushToPCFailNew(String pcID, String androidID) throws IOException
    {
        Ctspendpoint.PushToPCFailPost pFail = getService().pushToPCFailPost(androidID);

        pFail.setPcID(pcID);

        return pFail.execute();
    }

    private static Ctspendpoint getService()
    {
        // A new client using Android's compatible HTTP transport and Gson for JSON is built on
        // every call, so a changed root-URL property takes effect on the next request.
        Ctspendpoint.Builder builder = new Ctspendpoint.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null);

        builder.setApplicationName("za.co.cysarix.instacopy");
        // The relay's root URL; the ctspendpoint.rootUrl setting points the app at another relay.
        builder.setRootUrl(System.getProperty("ctspendpoint.rootUrl", Ctspendpoint.DEFAULT_ROOT_URL));
        return builder.build();
    }
}
