/*
 * Stand-in for the game's servers (the DJ API server and the sign URL that BizService fetches), which
 * can't be had here: one small HTTP server and one HTTPS server on 127.0.0.1. Runs reach them through
 * the JVM's proxy settings: http.proxyHost / http.proxyPort for plain HTTP, and https.proxyHost /
 * https.proxyPort for the DJ hosts, whose CONNECT tunnels lead to the HTTPS server. Its certificate,
 * made at build time by keytool, names the DJ hosts. Every answer is computed from the posted form; a
 * required field that is missing answers Code 1 with a Msg that names it.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {

	public static final String SIGN_PATH = "/cos/sign";
	/** The key and certificate that the build makes with keytool. */
	public static final String KEYSTORE = "target/gameserver.p12";
	private static final char[] PASSWORD = "gameserver".toCharArray();

	private final HttpServer mServer;
	private final HttpsServer mHttpsServer;
	private final ServerSocket mTunnel;
	private final Map<String, List<Map<String, String>>> mRequests = new ConcurrentHashMap<String, List<Map<String, String>>>();
	private final Map<String, String> mUsers = new ConcurrentHashMap<String, String>();
	private final AtomicInteger mOrders = new AtomicInteger();

	private GameServer() throws IOException, GeneralSecurityException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mHttpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mHttpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		for (final String path : new String[] { "/djapi/init", "/djapi/login", "/djapi/payRequest",
				"/djapi/updateRoleInfo", SIGN_PATH }) {
			HttpHandler handler = new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					serve(path, exchange);
				}
			};
			mServer.createContext(path, handler);
			mHttpsServer.createContext(path, handler);
		}
		mServer.start();
		mHttpsServer.start();
		mTunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						final Socket client = mTunnel.accept();
						new Thread(new Runnable() {
							@Override
							public void run() {
								tunnel(client);
							}
						}).start();
					}
				} catch (IOException closed) {
					// stop() closed the socket.
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	/**
	 * An SSL context whose key and trusted certificate are the build's keystore: the server takes it
	 * for its key, and a client for trusting this server.
	 */
	public static SSLContext sslContext() throws IOException, GeneralSecurityException {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(KEYSTORE);
		try {
			keyStore.load(in, PASSWORD);
		} finally {
			in.close();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keyStore);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return context;
	}

	/** Answers a proxy's CONNECT and joins the client to the HTTPS server, whatever host it names. */
	private void tunnel(Socket client) {
		try {
			InputStream in = client.getInputStream();
			int ends = 0;
			while (ends < 4) {
				int c = in.read();
				if (c < 0) {
					client.close();
					return;
				}
				ends = (c == '\r' || c == '\n') ? ends + 1 : 0;
			}
			final Socket server = new Socket("127.0.0.1", mHttpsServer.getAddress().getPort());
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			new Thread(new Runnable() {
				@Override
				public void run() {
					pipe(server, client);
				}
			}).start();
			pipe(client, server);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				out.flush();
			}
		} catch (IOException closed) {
			// The other side closed.
		} finally {
			try {
				from.close();
				to.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static GameServer start() throws IOException, GeneralSecurityException {
		return new GameServer();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** The port that takes CONNECT for the HTTPS hosts. */
	public int getTunnelPort() {
		return mTunnel.getLocalPort();
	}

	public void stop() {
		mServer.stop(0);
		mHttpsServer.stop(0);
		try {
			mTunnel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The forms posted to a path so far, oldest first. */
	public List<Map<String, String>> requests(String path) {
		List<Map<String, String>> list = mRequests.get(path);
		return list == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<Map<String, String>>(list);
	}

	private void serve(String path, HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
		form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8")));
		mRequests.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()))
				.add(form);
		byte[] body;
		try {
			body = answer(path, form).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> form) throws JSONException {
		JSONObject json = new JSONObject();
		if (path.equals(SIGN_PATH)) {
			String bucket = form.get("bucket");
			if (bucket == null || bucket.isEmpty()) {
				return json.put("code", 1).put("message", "bucket missing");
			}
			String object = bucket + ":" + form.get("path");
			// These signatures are short hash ids, not signatures the COS service could verify.
			// They pass only because the stub COSClient tests a sign just for being non-empty.
			return json.put("code", 0).put("multi_signature", id("multi:" + object + ":" + System.currentTimeMillis()))
					.put("once_signature", id("once:" + object));
		}
		String[] required;
		if (path.endsWith("/init")) {
			required = new String[] { "INIT", "AppId", "ChannelId" };
		} else if (path.endsWith("/login")) {
			required = new String[] { "CREATE_USER", "AppId", "ChannelId", "ChannelUserId", "ChannelToken" };
		} else if (path.endsWith("/payRequest")) {
			required = new String[] { "CREATE_ORDER", "AppId", "UserId", "Amount", "ProductId" };
		} else {
			required = new String[] { "ROLE_REPORT", "AppId", "RoleId", "RoleName", "ZoneId" };
		}
		json.put("TransType", required[0]);
		for (int i = 1; i < required.length; i++) {
			if (form.get(required[i]) == null || form.get(required[i]).isEmpty()) {
				return json.put("Code", 1).put("Msg", required[i] + " missing");
			}
		}
		json.put("Code", 0).put("Msg", "success");
		if (path.endsWith("/init")) {
			String device = form.get("Mac") + ":" + form.get("Model");
			json.put("Imei", orElse(form.get("Imei"), id("imei:" + device)))
					.put("MobileId", orElse(form.get("MobileId"), id("mobile:" + device)));
		} else if (path.endsWith("/login")) {
			String key = form.get("AppId") + ":" + form.get("ChannelId") + ":" + form.get("ChannelUserId");
			String userId = mUsers.computeIfAbsent(key, k -> String.valueOf(100001 + mUsers.size()));
			json.put("UserId", userId).put("Token", id(UUID.randomUUID().toString()));
		} else if (path.endsWith("/payRequest")) {
			if (!mUsers.containsValue(form.get("UserId"))) {
				return json.put("Code", 2).put("Msg", "unknown UserId " + form.get("UserId"));
			}
			if (!form.get("Amount").matches("[1-9][0-9]*")) {
				return json.put("Code", 3).put("Msg", "Amount invalid");
			}
			json.put("OrderId", "DJ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ String.format("%04d", mOrders.incrementAndGet()));
		}
		return json;
	}

	private static String orElse(String value, String other) {
		return value == null || value.isEmpty() ? other : value;
	}

	private static String id(String seed) {
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").substring(0, 16);
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}
}
