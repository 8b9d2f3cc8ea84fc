/*
 * Stand-in for the user app's back end, which this service calls at otp.user.base.url and
 * main.base.url. It serves only the four calls the service makes, prints every SMS and push
 * notification it would send, and keeps the OTP codes it hands out in memory.
 *
 * Run: java stubs/UserAppBackend.java [port]   (default port 8090)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserAppBackend {

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/otp/send/", UserAppBackend::sendOtp);
        server.createContext("/otp/signup/verify/", UserAppBackend::verifyOtp);
        server.createContext("/toToken", UserAppBackend::toToken);
        server.createContext("/sendNotif", UserAppBackend::sendNotif);
        server.start();
        System.out.println("User app back end stand-in on port " + port);
    }

    // POST /otp/send/{number}
    private static void sendOtp(HttpExchange ex) throws IOException {
        String number = ex.getRequestURI().getPath().substring("/otp/send/".length());
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(number, code);
        System.out.println("SMS to " + number + ": Your verification code is " + code);
        reply(ex, 200, "text/plain", "OTP sent to " + number);
    }

    // POST /otp/signup/verify/{number}/{otp} with the sign-up fields as a JSON object
    private static void verifyOtp(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/otp/signup/verify/".length()).split("/");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (parts.length != 2) {
            reply(ex, 404, "application/json", "{\"matched\":false,\"message\":\"Expected /otp/signup/verify/{number}/{otp}\"}");
            return;
        }
        String number = parts[0];
        boolean matched = parts[1].equals(codes.get(number));
        String answer;
        if (matched) {
            codes.remove(number);
            answer = "{\"matched\":true,\"message\":\"OTP verified for " + escape(number) + "\",\"user\":"
                    + (body.isEmpty() ? "{}" : body) + "}";
        } else {
            answer = "{\"matched\":false,\"message\":\"OTP does not match for " + escape(number) + "\"}";
        }
        System.out.println("Verify " + number + ": " + (matched ? "matched" : "no match"));
        reply(ex, 200, "application/json", answer);
    }

    // POST /toToken?token&title&body[&imageUrl][&sound] with the data map as JSON
    private static void toToken(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String data = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("PUSH to " + q.get("token") + ": " + q.get("title") + " | " + q.get("body")
                + (q.containsKey("imageUrl") ? " | image " + q.get("imageUrl") : "")
                + (q.containsKey("sound") ? " | sound " + q.get("sound") : "")
                + " | data " + data);
        reply(ex, 200, "text/plain", "Notification sent to " + q.get("token"));
    }

    // GET /sendNotif?mobileNo&title&body
    private static void sendNotif(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String mobile = q.get("mobileNo");
        System.out.println("SMS to " + mobile + ": " + q.get("title") + " - " + q.get("body"));
        boolean ok = mobile != null && !mobile.isEmpty();
        reply(ex, 200, "application/json", "{\"status\":\"" + (ok ? "sent" : "failed") + "\",\"message\":\""
                + escape(ok ? "SMS sent to " + mobile : "No mobile number given") + "\"}");
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
