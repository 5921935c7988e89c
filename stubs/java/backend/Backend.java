// Stand-in for the app's own server (the API behind http.BaseLoader, the version file, the token,
// the uploads and the uploaded files). Not the real server: a small JDK-only HTTP server on
// 127.0.0.1 that answers each path with the JSON file of the same name under stubs/backend/
// ("{backend}" in a file becomes this server's address; a call whose answer depends on what is
// asked, such as a setting's key, answers stubs/backend/<Call>/<value>.json when the request
// names "<value>"), keeps uploaded files in memory and
// serves them under /files/ (with the pictures of stubs/backend/files/), and answers any other
// path with a plain 404. The data folder may be moved with the system property
// fitting.backend.data.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    /** The app's one setting: where its server is (FittingUserHttpUtil reads it). */
    public static final String PROPERTY = "fitting.backend";
    public static final int DEFAULT_PORT = 18080;

    private static Backend started;

    private final HttpServer server;
    private final String base;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts the stand-in once and points the setting at it; returns its address. It takes the
     * setting's port when that is free (classes that read the setting before keep working),
     * else any free port.
     */
    public static synchronized String start() throws IOException {
        if (started == null) {
            try {
                started = new Backend(java.net.URI.create(System.getProperty(PROPERTY, "http://127.0.0.1:" + DEFAULT_PORT + "/")).getPort());
            } catch (java.net.BindException e) {
                started = new Backend(0);
            }
            System.setProperty(PROPERTY, started.base + "/");
        }
        return started.base + "/";
    }

    /** The README's start command: serves on the setting's port (default 18080) until stopped. */
    public static void main(String[] args) throws IOException {
        String url = System.getProperty(PROPERTY, "http://127.0.0.1:" + DEFAULT_PORT + "/");
        Backend backend = new Backend(java.net.URI.create(url).getPort());
        System.out.println("backend stand-in on " + backend.base + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                upload(exchange, body);
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] file = files.get(name);
                Path stored = data().resolve("files").resolve(name).normalize();
                if (file == null && stored.startsWith(data()) && Files.isRegularFile(stored)) {
                    file = Files.readAllBytes(stored);
                }
                send(exchange, file == null ? 404 : 200, "application/octet-stream",
                        file == null ? "no such file".getBytes(StandardCharsets.UTF_8) : file);
            } else {
                Path data = data();
                Path file = answerFor(data.resolve(path.endsWith(".json") ? path.substring(1) : path.substring(1) + ".json").normalize(), body);
                if (path.length() > 1 && file.startsWith(data) && Files.isRegularFile(file)) {
                    String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{backend}", base);
                    send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static Path answerFor(Path file, byte[] body) throws IOException {
        Path answers = Paths.get(file.toString().replaceFirst("\\.json$", ""));
        if (Files.isDirectory(answers)) {
            String request = new String(body, StandardCharsets.UTF_8);
            try (java.util.stream.Stream<Path> each = Files.list(answers)) {
                for (Path answer : (Iterable<Path>) each::iterator) {
                    if (request.contains("\"" + answer.getFileName().toString().replaceFirst("\\.json$", "") + "\"")) {
                        return answer;
                    }
                }
            }
        }
        return file;
    }

    private static Path data() {
        return Paths.get(System.getProperty("fitting.backend.data", "stubs/backend")).toAbsolutePath().normalize();
    }

    /** A form upload (multipart, fields "key", "token", "file"): keeps the file, answers its key. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int boundaryIndex = type == null ? -1 : type.indexOf("boundary=");
        if (boundaryIndex < 0) {
            send(exchange, 400, "text/plain", "multipart form expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(boundaryIndex + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = new byte[0];
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (head.contains("name=\"key\"")) {
                key = value;
            } else if (head.contains("name=\"file\"")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (key == null || key.isEmpty()) {
            key = UUID.randomUUID().toString();
        }
        files.put(key, file);
        String json = "{\"key\":\"" + key + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(file)) + "\"}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
