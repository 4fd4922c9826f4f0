// Stand-in for the app's backend: how requests arrive on the wire (query, JSON body, multipart, encrypted fields).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

/** One request as the handlers see it. */
final class Wire {

    /** The key the app's encrypt helper uses: AES/ECB/PKCS5Padding, output Base64. */
    static final String AES_KEY = "dorlatroFssztTec";

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final HttpExchange ex;
    final Map<String, String> query;
    final byte[] body;
    /** The user the Bearer token belongs to, set for endpoints that need one. */
    JsonObject user;
    private JsonObject json;

    Wire(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.query = query(ex.getRequestURI().getRawQuery());
        this.body = ex.getRequestBody().readAllBytes();
    }

    String q(String key) {
        return query.get(key);
    }

    int qi(String key, int def) {
        try {
            return Integer.parseInt(query.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String text() {
        return new String(body, UTF_8);
    }

    /** The body as a JSON object whatever the Content-Type says; empty when it is none. */
    JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(text());
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    String bearer() {
        String authorization = header("Authorization");
        return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7) ? authorization.substring(7).trim() : null;
    }

    /** Multipart form parts by name. */
    Map<String, Part> parts() {
        Map<String, Part> out = new HashMap<>();
        String type = header("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return out;
        }
        for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(headerEnd < 0 ? "" : chunk.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            Matcher filename = FILENAME.matcher(chunk.substring(0, headerEnd));
            String data = chunk.substring(headerEnd + 4, chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length());
            String file = filename.find() ? new String(filename.group(1).getBytes(ISO_8859_1), UTF_8) : null;
            out.put(name.group(1), new Part(file, data.getBytes(ISO_8859_1)));
        }
        return out;
    }

    /** A form part; text parts may come JSON-encoded ("C001"). */
    record Part(String filename, byte[] data) {
        String text() {
            String t = new String(data, UTF_8).trim();
            try {
                return t.startsWith("\"") ? JsonParser.parseString(t).getAsString() : t;
            } catch (RuntimeException e) {
                return t;
            }
        }
    }

    /** Decrypts a value the app encrypted; a value that does not decrypt is taken as plain. */
    static String plain(String v) {
        if (v == null) {
            return null;
        }
        String t = v.trim();
        if (t.isEmpty()) {
            return t;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(US_ASCII), "AES"));
            String decrypted = new String(cipher.doFinal(Base64.getMimeDecoder().decode(t)), UTF_8).trim();
            return decrypted.matches("[\\P{Cntrl}&&[^\\uFFFD]]+") ? decrypted : t;
        } catch (Exception e) {
            return t;
        }
    }

    /** A mobile as digits only (encrypted or plain, spaces and dashes dropped); null when absent. */
    static String mobile(String v) {
        String p = plain(v);
        return p == null || p.isEmpty() ? null : p.replaceAll("[\\s-]", "");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        return m;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
    }
}
