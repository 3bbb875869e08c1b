/*
 * Stand-in for the app's server: upload storage (what Qiniu is to the app). api/qiniu/uptoken hands
 * out an upload token in Qiniu's form (ak:sign:base64(policy)); the Qiniu Android SDK posts the file
 * here as its upload host (form upload to "/", or mkblk/bput/mkfile above 4 MB); stored files are
 * served at domain + "/" + key.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import server.AppServer.ApiError;
import server.AppServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Keeps issued upload tokens and half-built blocks in static concurrent maps shared by all
 * requests. upload takes only a token from upToken whose deadline has not passed, then writes the
 * finished file under AppServer.storeDir, where serve and fileOfUrl read it back by key.
 */
class Storage {

    private static final long TOKEN_LIFE = 3600 * 1000L;
    /** Upload token -> its deadline (ms). */
    private static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Resumable-upload block context -> the block's bytes so far. */
    private static final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    static String domain() {
        return AppServer.baseUrl() + "files";
    }

    static Map<String, Object> upToken() {
        long deadline = System.currentTimeMillis() + TOKEN_LIFE;
        String policy = "{\"scope\":\"app-server\",\"deadline\":" + deadline / 1000 + "}";
        // Qiniu puts an HMAC-SHA1 signature of the encoded policy in this middle part. Here it is
        // a random UUID, and upload only looks the whole token up in the map.
        String token = "app-server:" + UUID.randomUUID() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, deadline);
        Map<String, Object> t = new HashMap<>();
        t.put("qtoken", token);
        t.put("domain", domain());
        t.put("file_path", "upload/");
        t.put("expires", deadline / 1000);
        return t;
    }

    static File file(String key) {
        return AppServer.storeDir.resolve(key).toFile();
    }

    static void put(String key, byte[] data) throws IOException {
        File f = file(key);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** The stored file behind a URL this server handed out (domain + "/" + key). */
    static File fileOfUrl(String url) {
        String prefix = domain() + "/";
        if (url == null || !url.startsWith(prefix) || !file(url.substring(prefix.length())).isFile()) {
            throw new ApiError(404, "file not found: " + url);
        }
        return file(url.substring(prefix.length()));
    }

    static void serve(HttpExchange ex, String key) throws IOException {
        File f = file(key);
        if (!f.isFile()) {
            AppServer.answer(ex, 404, new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        AppServer.answer(ex, 200, Files.readAllBytes(f.toPath()));
    }

    /** Qiniu's upload host: form upload ("/") and the resumable mkblk / bput / mkfile steps. */
    static void upload(HttpExchange ex, Req r, String path) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Map<String, byte[]> parts = path.equals("/") ? r.parts() : null;
        String auth = r.header("Authorization");
        String token = parts != null ? text(parts.get("token")) : auth == null ? null : auth.replaceFirst("^UpToken ", "");
        Long deadline = token == null ? null : tokens.get(token);
        JsonObject answer = new JsonObject();
        if (deadline == null || deadline < System.currentTimeMillis()) {
            answer.addProperty("error", "invalid upload token");
            AppServer.answer(ex, 401, answer);
            return;
        }
        String[] seg = path.split("/");
        if (parts != null || path.startsWith("/mkfile/")) {
            byte[] data;
            String key;
            if (parts != null) {
                data = parts.get("file");
                key = text(parts.get("key"));
            } else {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                    blocks.remove(ctx).writeTo(all);
                }
                data = all.toByteArray();
                key = null;
                for (int i = 3; i + 1 < seg.length; i += 2) {
                    if (seg[i].equals("key")) {
                        key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                    }
                }
            }
            put(key, data);
            answer.addProperty("key", key);
            // Qiniu answers with its own etag, which is URL-safe Base64. This stub gives the hex
            // SHA-1 of the whole file.
            answer.addProperty("hash", hash(data));
        } else {
            // mkblk/<blockSize> starts a block, bput/<ctx>/<offset> adds a chunk to it
            String ctx = path.startsWith("/mkblk/") ? UUID.randomUUID().toString() : seg[2];
            if (path.startsWith("/mkblk/")) {
                blocks.put(ctx, new ByteArrayOutputStream());
            }
            ByteArrayOutputStream block = blocks.get(ctx);
            block.write(r.body);
            CRC32 crc = new CRC32();
            crc.update(r.body);
            answer.addProperty("ctx", ctx);
            answer.addProperty("crc32", crc.getValue());
            answer.addProperty("offset", block.size());
            answer.addProperty("host", AppServer.baseUrl().replaceFirst("/$", ""));
        }
        AppServer.answer(ex, 200, answer);
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static String hash(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
