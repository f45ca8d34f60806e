// Stand-in for the app's version server, which can't be had here: answers the update check with
// the published version for the request's "type" (2 is Android), read from a JSON data file on
// every request. Run: server.VersionService PORT DATA_FILE
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VersionService {
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/version/selcetByIsIosOrAndriod", exchange -> {
            String type = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("type").getAsString();
            JsonElement version = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject().get(type);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", version == null ? 404 : 200);
            answer.addProperty("message", version == null ? "no version for type " + type : "success");
            answer.add("data", version);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("version service on 127.0.0.1:" + args[0] + ", data " + args[1]);
    }
}
