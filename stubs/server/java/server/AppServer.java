/*
 * Stand-in for the app's server (the whole of it): started on loopback, it answers the paths of
 * app.api.PdfApiService in the envelope {"code":200,"msg":"ok","data":...} (401 = token unknown or
 * expired), the Qiniu upload the app's FileUploader makes, and the stored files. This class holds the
 * start/stop API, the routing, the request helpers and the small endpoints (init info, policies, ad
 * reports, translation). Own code, written from the app's callers.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer http;
    private static String baseUrl;
    private static JsonObject initInfo;
    static Path storeDir;
    /** The ad reports taken by ad/ecpm, oldest first. */
    public static final List<JsonObject> adReports = Collections.synchronizedList(new ArrayList<JsonObject>());

    /** Starts on loopback at the given port (0 = any free port) and returns the base URL, "http://<loopback>:PORT/". */
    public static synchronized String start(int port) throws IOException {
        if (http != null) {
            return baseUrl;
        }
        storeDir = Files.createTempDirectory("app-server-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", AppServer::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        baseUrl = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        initInfo = new JsonParser().parse(text("initinfo.json").replace("${base}", baseUrl)).getAsJsonObject();
        Storage.put("update/app-update.apk", bytes("app-update.apk"));
        Storage.put("banner/banner.png", bytes("banner.png"));
        Vip.load();
        return baseUrl;
    }

    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** Start command: optional first argument = port (default 0, any free port). */
    public static void main(String[] args) throws IOException {
        System.out.println("App server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Test hook: the init info offers version versionCode (update dialog when it is above 1). */
    public static void offerUpdate(int versionCode) {
        initInfo.getAsJsonObject("version_info").addProperty("version_code", versionCode);
    }

    /** Test hook: the only way an order becomes paid. */
    public static void markPaid(String orderId) {
        Vip.markPaid(orderId);
    }

    public static String lastOrderId() {
        return Vip.lastOrderId;
    }

    public static String phoneCode(String phone) {
        return Accounts.codes.get(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            if (path.startsWith("/files/")) {
                Storage.serve(ex, path.substring("/files/".length()));
                return;
            }
            if ("/".equals(path) || path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/")) {
                Storage.upload(ex, r, path);
                return;
            }
            Object data;
            switch (path) {
                case "/api/scan/device": data = Accounts.device(r); break;
                case "/api/sendphonecode": data = Accounts.sendCode(r); break;
                case "/api/scan/loginphone": data = Accounts.loginPhone(r); break;
                case "/api/scan/loginthird": data = Accounts.loginThird(r); break;
                case "/api/scan/logout": data = Accounts.logout(r); break;
                case "/api/scan/cancelmember": data = Accounts.cancel(r); break;
                case "/api/scan/center":
                case "/api/scan/vipop":
                case "/api/scan/adinspire": data = Accounts.current(r); break;
                case "/api/initinfo": data = initInfo; break;
                case "/api/qiniu/uptoken": data = Storage.upToken(); break;
                case "/api/market/basicocr":
                case "/api/market/hwocr": data = Ocr.text(r); break;
                case "/api/market/tableocr": data = Ocr.table(r); break;
                case "/api/market/translate": data = translate(r); break;
                case "/release/v1/convert": data = Conversions.imagesToPdf(r); break;
                case "/release/v1/pdf2doc": data = Conversions.pdfToWord(r); break;
                case "/release/v1/query": data = Conversions.query(r); break;
                case "/api/scan/product": data = Vip.products; break;
                case "/api/scan/buy": data = Vip.buy(r); break;
                case "/api/scan/orderstatus": data = Vip.orderStatus(r); break;
                case "/ad/ecpm": data = adReport(r); break;
                case "/policy/info": data = policy(r); break;
                default: throw new ApiError(404, "no such path: " + path);
            }
            answer(ex, 200, envelope(200, "ok", data));
        } catch (ApiError e) {
            answer(ex, 200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, 200, envelope(500, String.valueOf(e), null));
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static void answer(HttpExchange ex, int status, JsonElement json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        answer(ex, status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Nothing is translated, unlike a real translation service. Translated is the source text
     * after the target language in brackets, and WordCount is its length in chars, so "hello" to
     * "zh" gives "[zh] hello" and "5".
     */
    private static AliTranslation translate(Req r) {
        JsonObject q = r.json();
        String text = q.get("SourceText").getAsString();
        AliTranslation t = new AliTranslation();
        t.Translated = "[" + q.get("TargetLanguage").getAsString() + "] " + text;
        t.WordCount = String.valueOf(text.length());
        return t;
    }

    static class AliTranslation {
        String Translated;
        String WordCount;
    }

    private static String adReport(Req r) {
        JsonObject report = r.json();
        adReports.add(report);
        System.out.println("[app server] ad report " + report);
        return "ok";
    }

    private static Map<String, String> policy(Req r) throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("/server-data/policy-" + r.param("type_id") + ".html");
        if (in == null) {
            throw new ApiError(404, "no policy " + r.param("type_id"));
        }
        Map<String, String> p = new HashMap<>();
        p.put("content", new String(read(in), StandardCharsets.UTF_8));
        return p;
    }

    static byte[] bytes(String dataFile) throws IOException {
        return read(AppServer.class.getResourceAsStream("/server-data/" + dataFile));
    }

    static String text(String dataFile) throws IOException {
        return new String(bytes(dataFile), StandardCharsets.UTF_8);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** An answer with a non-200 envelope code. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: headers, query and form/JSON/multipart body. */
    static class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = read(ex.getRequestBody());
            decode(ex.getRequestURI().getRawQuery());
            if (String.valueOf(header("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void decode(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                params.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        JsonObject json() {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** Multipart form parts by name (Qiniu's form upload). */
        Map<String, byte[]> parts() {
            String type = header("Content-Type");
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new HashMap<>();
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, start + boundary.length);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] value = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                parts.put(name, value);
                start = next;
            }
            return parts;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
