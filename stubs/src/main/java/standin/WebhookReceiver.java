// Stand-in for a Discord webhook, which cannot be reached from here.
package standin;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listens on a loopback port (0 picks a free one), answers 204 to each post, prints and keeps its content. */
public final class WebhookReceiver {
    private final HttpServer server;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public WebhookReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String content = JsonParser.parseString(body).getAsJsonObject().get("content").getAsString();
            received.add(content);
            System.out.println("[Discord] " + content);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println("Discord webhook stand-in on port " + new WebhookReceiver(Integer.parseInt(args[0])).getPort());
    }
}
