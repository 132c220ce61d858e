/*
 * Stand-in for the Telco web sites, which can't be reached from these machines.
 * Start it from the project root:  java stubs/TelcoSite.java
 * It serves the pages under stubs/site/ as text/html: stubs/site/telco.example over HTTP on
 * 127.0.0.1:8080 and over HTTPS on 127.0.0.1:8443, stubs/site/telco-net.example over HTTPS on
 * 127.0.0.1:8444. stubs/chromium maps the Telco host names to these ports. A POST is answered
 * like a GET of its path; a path with no file answers 404. The HTTPS key is a self-signed one,
 * made with keytool under target/ when none is there.
 */
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TelcoSite {

	static final char[] STORE_PASSWORD = "telco-site".toCharArray();

	public static void main(String[] args) throws Exception {
		//send each page's body with its headers: a body held back ~40 ms by Nagle's algorithm let ChromeDriver read a title before it arrived
		System.setProperty("sun.net.httpserver.nodelay", "true");
		SSLContext ssl = sslContext(Path.of("target", "telco-site.p12"));
		serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0), "telco.example");
		serve(httpsServer(8443, ssl), "telco.example");
		serve(httpsServer(8444, ssl), "telco-net.example");
		System.out.println("Telco stand-in: http 8080 and https 8443 (telco.example), https 8444 (telco-net.example)");
	}

	static HttpsServer httpsServer(int port, SSLContext ssl) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		return server;
	}

	static void serve(HttpServer server, String site) {
		Path root = Path.of("stubs", "site", site);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isDirectory(file)) {
				file = file.resolve("index.html");
			}
			boolean found = Files.isRegularFile(file);
			byte[] body = found ? Files.readAllBytes(file) : "<title>Not Found</title>".getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.setExecutor(Executors.newCachedThreadPool());	//a connection that sends nothing must not hold up the others
		server.start();
	}

	static SSLContext sslContext(Path keyStore) throws Exception {
		if (!Files.exists(keyStore)) {
			Files.createDirectories(keyStore.getParent());
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-keystore", keyStore.toString(), "-storetype", "PKCS12",
					"-storepass", new String(STORE_PASSWORD), "-alias", "telco", "-keyalg", "RSA",
					"-dname", "CN=telco.example", "-validity", "3650").inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IllegalStateException("keytool could not make " + keyStore);
			}
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore.toFile())) {
			store.load(in, STORE_PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, STORE_PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		return ssl;
	}
}
