/*
 * Stand-in for the RalvoZo stats server behind stats.example and errorlog.example (port 18044):
 * a small JDK HTTPS server that prints each posted record with its path and answers 200. It serves the
 * key of the default SSLContext: the build makes target/stats.p12 for stats.example and errorlog.example.
 * Start it with: java -Djavax.net.ssl.keyStore=target/stats.p12 -Djavax.net.ssl.keyStorePassword=stats.example
 *   -cp target/classes stats.StatsServer
 */
package stats;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class StatsServer {
	public static final int PORT = 18044;
	/** Each record received, as "path body". */
	public static final List<String> RECORDS = new CopyOnWriteArrayList<String>();

	public static HttpServer start() throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			String record = exchange.getRequestURI().getPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(record);
			RECORDS.add(record);
			byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stats server on port " + PORT);
	}
}
