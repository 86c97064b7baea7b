// Stand-in for the app's backend (and the SMS code service): a local server on 127.0.0.1 that the
// JVM's proxy setting points the app's fake hosts at; https arrives as CONNECT and is tunnelled to
// an in-process TLS server whose certificate is made at run time.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {
	static Api api;
	private static KeyStore keys;
	private static SSLContext client;
	private HttpServer http;
	private HttpsServer https;
	private ServerSocket front;

	/** Starts a fresh stand-in (data reloaded) on a free port of 127.0.0.1. */
	public static BackendServer start() throws Exception {
		BackendServer b = new BackendServer();
		api = new Api();
		InetSocketAddress lo = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
		b.http = HttpServer.create(lo, 50);
		b.http.createContext("/", api);
		b.http.start();
		b.https = HttpsServer.create(lo, 50);
		b.https.setHttpsConfigurator(new HttpsConfigurator(server()));
		b.https.createContext("/", api);
		b.https.start();
		b.front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (!b.front.isClosed()) {
				try {
					Socket s = b.front.accept();
					daemon(() -> b.serve(s));
				} catch (IOException e) {
					return;
				}
			}
		});
		return b;
	}

	public int getPort() {
		return front.getLocalPort();
	}

	public void stop() {
		try {
			front.close();
		} catch (IOException e) {
		}
		http.stop(0);
		https.stop(0);
	}

	/** Points the JVM's http and https proxy at the stand-in and makes https trust its certificate. */
	public static void useAsProxy(int port) throws Exception {
		for (String s : new String[] { "http", "https" }) {
			System.setProperty(s + ".proxyHost", "127.0.0.1");
			System.setProperty(s + ".proxyPort", String.valueOf(port));
		}
		System.setProperty("http.nonProxyHosts", "");
		trust();
	}

	/** Makes HttpsURLConnection (and the default SSLContext) trust the run-time certificate. */
	public static synchronized void trust() throws Exception {
		if (client == null) {
			KeyStore t = KeyStore.getInstance("PKCS12");
			t.load(null, null);
			t.setCertificateEntry("backend", keystore().getCertificate("backend"));
			TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			f.init(t);
			client = SSLContext.getInstance("TLS");
			client.init(null, f.getTrustManagers(), null);
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
		SSLContext.setDefault(client);
	}

	// Test hooks: the stand-in's state.
	public static String lastCode(String phone) {
		String[] c = api.codes.get(phone);
		return c == null ? null : c[0];
	}

	/** The user row (points, password, img_url ...) of a login id (phone). */
	public static JSONObject user(String login_id) {
		return api.byLogin(login_id);
	}

	/** The user's collects as "TYPE:id", oldest first. */
	public static List<String> collects(String user_id) {
		List<String> l = new java.util.ArrayList<String>();
		for (JSONObject c : api.collects)
			if (api.s(c, "user_id").equals(user_id))
				l.add(api.s(c, "type") + ":" + api.s(c, "id"));
		return l;
	}

	/** Stores a collect of the user, as collect/save does. */
	public static void collect(String user_id, String type, String id) {
		api.collects.add(Api.o("user_id", user_id, "type", type, "id", id));
	}

	/** The app version getUserId answers (mobileV): newest (also its number), oldest still usable, file name. */
	public static void version(String mv_id, String later_mv_id, String version_name) {
		api.mobileV = Api.o("mv_id", mv_id, "version_num", mv_id, "later_mv_id", later_mv_id, "version_name", version_name, "version_note", "新版本");
	}

	/** The paths that got a password over plain http. */
	public static List<String> cleartextPasswords() {
		return api.cleartext;
	}

	public static String lastFeedback() {
		return api.feedback.isEmpty() ? null : api.feedback.get(api.feedback.size() - 1);
	}

	public static JSONObject score(String user_id) {
		return api.scores.get(user_id);
	}

	/** The questionnaire answer string saved for the user. */
	public static String answers(String user_id) {
		return api.answers.get(user_id);
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			InputStream in = c.getInputStream();
			String line = line(in);
			Socket to;
			if (line.startsWith("CONNECT ")) {
				while (line(in).trim().length() > 0)
					;
				c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				to = new Socket("127.0.0.1", https.getAddress().getPort());
			} else {
				to = new Socket("127.0.0.1", http.getAddress().getPort());
				to.getOutputStream().write((line + "\n").getBytes(StandardCharsets.ISO_8859_1));
			}
			try (Socket t = to) {
				daemon(() -> pipe(in, t));
				pipe(t.getInputStream(), c);
			}
		} catch (IOException e) {
		}
	}

	private static void pipe(InputStream in, Socket to) {
		byte[] b = new byte[8192];
		try {
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			to.shutdownOutput();
		} catch (IOException e) {
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) >= 0 && c != '\n';)
			b.write(c);
		return b.toString("ISO-8859-1");
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "backend");
		t.setDaemon(true);
		t.start();
	}

	private static SSLContext server() throws Exception {
		KeyManagerFactory f = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		f.init(keystore(), "backend".toCharArray());
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(f.getKeyManagers(), null, null);
		return c;
	}

	private static synchronized KeyStore keystore() throws Exception {
		if (keys == null) {
			File dir = java.nio.file.Files.createTempDirectory("backend").toFile();
			File f = new File(dir, "keys.p12");
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
					"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=mid.ucpaas.com",
					"-ext", "san=dns:mid.ucpaas.com,dns:www.app.example,dns:www.app-server.example,dns:www.studyapp.example,dns:www.app-host.example,"
					+ "dns:www.server.example,dns:www.studyhub.example,dns:localhost", "-storetype", "PKCS12",
					"-keystore", f.getPath(), "-storepass", "backend", "-keypass", "backend").redirectErrorStream(true).start();
			p.getInputStream().readAllBytes();
			if (p.waitFor() != 0)
				throw new IOException("keytool failed");
			keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(f)) {
				keys.load(in, "backend".toCharArray());
			}
			f.delete();
			dir.delete();
		}
		return keys;
	}
}
