package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's own HTTP server (see README), on the data file that the chat SDK
 * stand-in reads too: /login by the project token in the "authToken" header, /card by cardId,
 * /uid by imId.
 */
public class AppServer {

    public static JSONObject data() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("wildfire.data", "stubs/data.json"))), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts the server on a free port and gives its address.
     */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String key = path.equals("/login") ? exchange.getRequestHeaders().getFirst("authToken") : body.getString(path.equals("/card") ? "cardId" : "imId");
            JSONObject table = data().getJSONObject(path.substring(1));
            Object result = table == null ? null : table.get(key);
            JSONObject reply = new JSONObject();
            reply.put("code", result == null ? 404 : 0);
            reply.put("message", result == null ? "unknown " + key : "success");
            reply.put("result", result);
            byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
