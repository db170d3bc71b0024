// Stand-in for a webhook service (Discord, Slack): listens on loopback, prints the body of each POST it gets
// and answers with the status it was told (204, as Discord does, or an error status).
package standin.webhook;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebhookReceiver implements AutoCloseable {
	public final List<String> bodies = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	/**
	 * @param port 0 for any free port
	 */
	public WebhookReceiver(int port, int status) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			bodies.add(body);
			System.out.println("[webhook :" + getPort() + "] " + exchange.getRequestMethod() + " " + body + " -> " + status);
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
