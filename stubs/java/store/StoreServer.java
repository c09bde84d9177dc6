// Stand-in for the store's web server: serves the files of a folder over http (port 80) and https
// (port 443) on this machine, with the certificate made at build time (the test JVM's trust store).
package store;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StoreServer {
	public static final List<String> requests = new CopyOnWriteArrayList<String>();
	private static HttpServer[] servers = {};

	public static void start(final Path folder) throws Exception {
		requests.clear();
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		InetAddress here = InetAddress.getLoopbackAddress();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(here, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		servers = new HttpServer[] {HttpServer.create(new InetSocketAddress(here, 80), 0), https};
		for (HttpServer server : servers) {
			server.createContext("/", exchange -> {
				requests.add(exchange.getRequestURI().getPath());
				Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
				if (Files.isRegularFile(file)) {
					byte[] body = Files.readAllBytes(file);
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			});
			server.start();
		}
	}
	public static void stop() {
		for (HttpServer server : servers)
			server.stop(0);
		servers = new HttpServer[0];
	}
}
