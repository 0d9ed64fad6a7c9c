/*
 * Accepts text only when it parses as both a URL and a URI and its scheme is http or https in any
 * letter case; an ftp address or a bare host name with no scheme returns false.
 */
package za.co.cysarix.instacopy.autolaunch.parsers;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class WebAddress {
    public static boolean parse(String str) {
        try
        {
            URL url = new URL(str);
            new URI(str);
            String protocol = url.getProtocol();
            return "http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol);
        }
        catch (MalformedURLException ignored) { }
        catch (URISyntaxException e) { }

        return false;
    }
}
