/*
 * Stand-in for the relay server (Ctspendpoint v1), whose host can't be had here: a small HTTP
 * server on localhost serving the eight POST methods with their path segments and query
 * parameters, answering Response JSON. It keeps devices, their sync codes and the PCs paired with
 * them in memory, and can't push cloud messages to a device. It prints one line for each call.
 * Run: java -cp target/classes:<gson jar> relay.RelayServer [port]
 */
package relay;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RelayServer {
    // Response's CODE_ values
    static final int CODE_SUCCESS = 0;
    static final int CODE_FAIL_BAD_REQUEST = 2;
    static final int CODE_FAIL_DEVICE_NOT_REGISTERED = 3;

    private static final String SERVICE_PATH = "/_ah/api/ctspendpoint/v1/";

    /** Each method's path segments, then the query parameters it requires. */
    private static final Map<String, String[][]> METHODS = new HashMap<>();

    static {
        METHODS.put("registerDevice", new String[][] {{"gcmID"}, {}});
        METHODS.put("registerPC", new String[][] {{"code"}, {}});
        METHODS.put("pushToDevice", new String[][] {{"gcmID", "pushString"}, {}});
        METHODS.put("startPushToPC", new String[][] {{"pcID", "gcmID"}, {}});
        METHODS.put("pushToPC", new String[][] {{"pcID", "gcmID", "pushString"}, {}});
        METHODS.put("pushToPCPost", new String[][] {{"gcmID"}, {"pcID", "pushString"}});
        METHODS.put("pushToPCFail", new String[][] {{"pcID", "gcmID"}, {}});
        METHODS.put("pushToPCFailPost", new String[][] {{"gcmID"}, {"pcID"}});
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codeToDevice = new HashMap<>();
    private final Map<String, String> pcToDevice = new HashMap<>();

    private RelayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SERVICE_PATH, this::handle);
        server.start();
    }

    /** Starts the relay on the given port, 0 for any free one. */
    public static RelayServer start(int port) throws IOException {
        return new RelayServer(port);
    }

    /** The root URL that the app's ctspendpoint.rootUrl setting takes. */
    public String getRootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/_ah/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RelayServer relay = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Relay listening: " + relay.getRootUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getRawPath().substring(SERVICE_PATH.length()).split("/", -1);
        String method = segments[0];
        String[][] names = METHODS.get(method);
        String[] answer;

        if (!"POST".equals(exchange.getRequestMethod()) || names == null) {
            answer = fail(CODE_FAIL_BAD_REQUEST, "Unknown method");
        } else {
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < names[0].length && i + 1 < segments.length; i++)
                params.put(names[0][i], decode(segments[i + 1]));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    params.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
                }
            }
            answer = call(method, params, names);
            System.out.println(method + " " + params + " -> " + answer[0] + " " + answer[1]);
        }

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("responseCode", Integer.parseInt(answer[0]));
        json.put("response", answer[1]);
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String[] call(String method, Map<String, String> params, String[][] names) {
        for (String[] group : names)
            for (String name : group)
                if (params.get(name) == null || params.get(name).isEmpty())
                    return fail(CODE_FAIL_BAD_REQUEST, "Missing parameter " + name);

        String device = params.get("gcmID");
        switch (method) {
            case "registerDevice":
                // A device that registers again gets a new code; the old one stops working.
                codeToDevice.values().remove(device);
                String code;
                do {
                    code = newCode(8);
                } while (codeToDevice.containsKey(code));
                codeToDevice.put(code, device);
                return ok(code);
            case "registerPC":
                // The PC's user types the code as the app shows it, "ABCD - 1234".
                String pairedDevice = codeToDevice.remove(params.get("code").replaceAll("[^A-Za-z0-9]", "").toUpperCase());
                if (pairedDevice == null)
                    return fail(CODE_FAIL_DEVICE_NOT_REGISTERED, "Unknown code");
                String pcID = newCode(16);
                pcToDevice.put(pcID, pairedDevice);
                return ok(pcID);
            case "pushToDevice":
                if (!pcToDevice.containsValue(device))
                    return fail(CODE_FAIL_DEVICE_NOT_REGISTERED, "Device not registered");
                return ok("Pushed");
            default:
                // The PC methods need the PC paired with this device.
                if (!device.equals(pcToDevice.get(params.get("pcID"))))
                    return fail(CODE_FAIL_DEVICE_NOT_REGISTERED, "Device not registered");
                return ok(method.startsWith("pushToPCFail") ? "Failure sent" : "Pushed");
        }
    }

    private String newCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++)
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return code.toString();
    }

    private static String[] ok(String response) {
        return new String[] {String.valueOf(CODE_SUCCESS), response};
    }

    private static String[] fail(int code, String response) {
        return new String[] {String.valueOf(code), response};
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
