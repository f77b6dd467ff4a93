/*
 * Stand-in for the payment server, which can't be had here: a JDK HTTP server on 127.0.0.1 with a
 * free port. A verify POST (action=...) is answered with a JSON object of the posted fields and a
 * "status": "success" for action finish, "failure" for any other (cancelTxn, failTxn). Any other
 * POST, such as txnStatus=updateGpayStatus, is answered with its posted fields, GPayMessage
 * among them.
 */
package paymentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentServerStub implements AutoCloseable {
    private final HttpServer server;

    public PaymentServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = new JSONObject();
        try {
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                reply.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            if (reply.has("action")) {
                reply.put("status", "finish".equals(reply.getString("action")) ? "success" : "failure");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
