package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the speed-test server and the Firebase Realtime Database, on this machine:
 * GET /download streams DOWNLOAD_BYTES bytes, POST /upload reads the body and answers its length,
 * GET /{path}.json answers that path of stubs/server/database.json ("null" where there is none).
 */
public class StandInServer {
    public static final int DOWNLOAD_BYTES = 8 << 20;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/download")) {
            exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[64 << 10];
                for (int sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) {
                    out.write(chunk, 0, Math.min(chunk.length, DOWNLOAD_BYTES - sent));
                }
            }
            return;
        } else if (path.equals("/upload") && exchange.getRequestMethod().equals("POST")) {
            body = String.valueOf(exchange.getRequestBody().readAllBytes().length).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".json")) {
            Object node;
            try {
                node = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/database.json")), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            for (String key : path.substring(1, path.length() - 5).split("/")) {
                // Only objects are walked in this stub, so a path into a JSON array answers null,
                // whereas the Realtime Database's REST API reaches array elements by index.
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            body = String.valueOf(node).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
