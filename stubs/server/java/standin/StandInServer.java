/*
 * Stand-in for the app's server (https://203.0.113.10/api/v1/... and 203.0.113.1), which can't be
 * had. The app reaches it through the JVM's http(s).proxyHost/proxyPort, both pointed at one port:
 * an https request arrives as CONNECT and is tunnelled to a TLS server whose certificate
 * (target/standin.p12, made once with the JDK's keytool) names those two addresses; a plain one
 * arrives with an absolute URI. It routes on the path and query and ignores the host. It keeps the shop's
 * data in memory, loaded fresh from stubs/server/seed.json at each start, and serves the pictures
 * in stubs/server/img and the deal pictures uploaded to it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer implements HttpHandler {

	private static final Path SEED = Paths.get("stubs/server/seed.json");
	private static final Path IMG = Paths.get("stubs/server/img");
	private static final Path KEYS = Paths.get("target/standin.p12");
	private static final String PASS = "standin";
	private static final String API = "/api/v1/";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final Gson gson = new Gson();
	private final JsonObject data;
	private final Set<String> tokens = new HashSet<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final List<String> plainCalls = new ArrayList<>();
	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket front;
	private final SSLContext ssl;
	private int nextId = 100;

	private StandInServer(int port) throws IOException, GeneralSecurityException {
		data = JsonParser.parseString(new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
		// 种子订单带的是天数，启动时换成日期，这样 ?today=true 哪天都能取到当日订单
		for (JsonElement order : data.getAsJsonArray("orders")) {
			JsonObject o = order.getAsJsonObject();
			o.addProperty("created_at", LocalDate.now().minusDays(o.remove("day").getAsInt()) + " 10:00:00");
		}
		ssl = ssl();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
		secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
		secure.createContext("/", this);
		secure.start();
		front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		daemon(this::accept);
	}

	/** Starts on 127.0.0.1 at the port (0: any free one) with the seed state. */
	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return front.getLocalPort();
	}

	public void stop() {
		try {
			front.close();
		} catch (IOException ignored) {
		}
		server.stop(0);
		secure.stop(0);
	}

	/** The API calls that came in over plain HTTP, where a password or token could be read on the way. */
	public synchronized List<String> plainCalls() {
		return new ArrayList<>(plainCalls);
	}

	/** Has a test answer in this server's place, as a gateway in front of it might. */
	public void answerWith(HttpHandler gateway) {
		for (HttpServer s : new HttpServer[]{server, secure}) {
			s.removeContext("/");
			s.createContext("/", gateway);
		}
	}

	/** Points this JVM's HTTP and HTTPS proxies here and has its HTTPS connections trust this server. */
	public void pointHere() {
		for (String scheme : new String[]{"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
	}

	/** The key and certificate for 203.0.113.10 and 203.0.113.1, made on first use and kept. */
	private static synchronized SSLContext ssl() throws IOException, GeneralSecurityException {
		if (!Files.exists(KEYS)) {
			Files.createDirectories(KEYS.getParent());
			try {
				new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
						"-genkeypair", "-alias", "standin", "-keyalg", "EC", "-dname", "CN=standin",
						"-ext", "SAN=IP:203.0.113.10,IP:203.0.113.1", "-validity", "3650",
						"-storetype", "PKCS12", "-keystore", KEYS.toString(), "-storepass", PASS)
						.inheritIO().start().waitFor();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(KEYS)) {
			keys.load(in, PASS.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASS.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return context;
	}

	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				daemon(() -> forward(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** A CONNECT request is tunnelled to the TLS server; any other request goes on to the plain one. */
	private void forward(Socket client) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			String line = line(in);
			boolean connect = line.startsWith("CONNECT ");
			try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), (connect ? secure : server).getAddress().getPort())) {
				if (connect) {
					while (!line(in).isEmpty()) {
						// the rest of the CONNECT request's header
					}
					c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				} else {
					backend.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
				}
				daemon(() -> pipe(in, backend));
				pipe(backend.getInputStream(), c);
			}
		} catch (IOException ignored) {
			// the app or the server closed the connection
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
			if (b != '\r') {
				line.write(b);
			}
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	/** Copies until the input ends, then closes the other end for writing. */
	private static void pipe(InputStream in, Socket to) {
		try {
			OutputStream out = to.getOutputStream();
			in.transferTo(out);
			to.shutdownOutput();
		} catch (IOException ignored) {
			// the other direction closed the sockets
		}
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
	}

	/** The live state: account, orders, comments, deals, vip_scheme, vip_users, feedbacks... */
	public JsonObject data() {
		return data;
	}

	public static void main(String[] args) {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server on 127.0.0.1:" + s.port());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(API)) {
				if (!(ex instanceof HttpsExchange)) {
					plainCalls.add(path);
				}
				api(ex, ex.getRequestMethod() + " " + path.substring(API.length()), query(ex.getRequestURI().getRawQuery()));
			} else if ("GET".equals(ex.getRequestMethod())) {
				picture(ex, path);
			} else {
				send(ex, 404, error("not found"));
			}
		} catch (RuntimeException e) {
			send(ex, 400, error(e.toString()));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String call, Map<String, String> q) throws IOException {
		JsonElement parsed = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
		JsonObject account = data.getAsJsonObject("account");
		if (call.equals("POST businessman/login.json")) {
			if (!account.get("name").getAsString().equals(text(body, "name"))) {
				send(ex, 404, error("not exist"));
			} else if (!account.get("password").getAsString().equals(text(body, "password"))) {
				send(ex, 401, error("password error"));
			} else {
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				ex.getResponseHeaders().set("access-token", token);
				send(ex, 200, profile(account));
			}
			return;
		}
		if (call.equals("GET joinus.json")) {
			send(ex, 200, data.get("joinus"));
			return;
		}
		if (!tokens.contains(ex.getRequestHeaders().getFirst("access-token"))) {
			send(ex, 401, error("invalid token"));
			return;
		}
		JsonArray orders = data.getAsJsonArray("orders");
		JsonObject scheme = data.getAsJsonObject("vip_scheme");
		switch (call) {
			case "PUT businessman/password.json":
				account.addProperty("password", text(body, "password"));
				send(ex, 200, profile(account));
				return;
			case "PUT businessman/busy.json":
				for (String key : new String[]{"busy", "wash_busy"}) {
					if (body.has(key)) {
						account.addProperty(key, body.get(key).getAsString());
					}
				}
				JsonObject busy = new JsonObject();
				busy.add("busy", account.get("busy"));
				busy.add("wash_busy", account.get("wash_busy"));
				send(ex, 200, busy);
				return;
			case "GET order_for_businessman/orders.json":
				String today = LocalDate.now().toString();
				send(ex, 200, filter(orders, o -> !"true".equals(q.get("today")) || o.get("created_at").getAsString().startsWith(today)));
				return;
			case "GET order_for_businessman/count.json":
				// read=unread 数未读的，read=read 数已读的，不带则数全部
				count(ex, filter(orders, o -> q.get("read") == null || (o.get("read").getAsBoolean() ? "read" : "unread").equals(q.get("read"))));
				return;
			case "POST order_for_businessman/read.json":
				for (JsonElement o : orders) {
					o.getAsJsonObject().addProperty("read", true);
				}
				send(ex, 200, orders);
				return;
			case "GET order_for_businessman/qrcode_scan.json":
				JsonArray found = filter(orders, o -> o.get("order_no").getAsString().equals(q.get("order_no")));
				String status = found.isEmpty() ? null : found.get(0).getAsJsonObject().get("status").getAsString();
				if (status == null) {
					send(ex, 404, error("该订单不存在"));
				} else if (status.equals("unpaid")) {
					send(ex, 422, error("订单还未支付"));
				} else if (!status.equals("uncompleted")) {
					send(ex, 422, error("订单已经确认过，不能再次确认!"));
				} else {
					found.get(0).getAsJsonObject().addProperty("status", "uncomment");
					send(ex, 200, found.get(0));
				}
				return;
			case "GET comment_for_businessman.json":
				send(ex, 200, filter(data.getAsJsonArray("comments"), c -> q.get("is_read") == null || c.get("is_read").getAsString().equals(q.get("is_read"))));
				return;
			case "GET comment_for_businessman/unread_count.json":
				count(ex, filter(data.getAsJsonArray("comments"), c -> !c.get("is_read").getAsBoolean()));
				return;
			case "GET jianpianyi_for_businessman.json":
				send(ex, 200, filter(data.getAsJsonArray("deals"), d -> q.get("condition") == null || d.get("condition").getAsString().equals(q.get("condition"))));
				return;
			case "POST jianpianyi_for_businessman.json":
				createDeal(ex, body);
				return;
			case "POST jianpianyi_for_businessman/resend.json":
				JsonArray past = filter(data.getAsJsonArray("deals"), d -> d.get("condition").getAsString().equals("history") && d.get("id").getAsString().equals(text(body, "jianpianyi_id")));
				if (past.isEmpty()) {
					send(ex, 404, error("not exist"));
					return;
				}
				past.get(0).getAsJsonObject().addProperty("condition", "success");
				send(ex, 200, past.get(0));
				return;
			case "GET product_for_businessman.json":
				send(ex, 200, data.get("products"));
				return;
			case "GET businessman/notifications.json":
				send(ex, 200, data.get("notifications"));
				return;
			case "GET businessman/clearing_order.json":
				send(ex, 200, data.get("clearing"));
				return;
			case "POST feedback/businessman":
				JsonObject feedback = new JsonObject();
				feedback.addProperty("description", text(body, "description"));
				feedback.addProperty("created_at", LocalDateTime.now().format(TIME));
				data.getAsJsonArray("feedbacks").add(feedback);
				send(ex, 201, feedback);
				return;
			case "GET vip_for_businessman/vip_users.json":
				send(ex, 200, filter(data.getAsJsonArray("vip_users"), u -> u.get("vip").getAsBoolean() != "false".equals(q.get("vip"))));
				return;
			case "POST vip_for_businessman.json":
				scheme.addProperty("joined", true);
				send(ex, 200, id(scheme));
				return;
			case "POST vip_for_businessman/exit.json":
				if (!scheme.get("joined").getAsBoolean()) {
					send(ex, 422, error("not a vip shop"));
					return;
				}
				scheme.addProperty("joined", false);
				send(ex, 200, id(scheme));
				return;
			default:
				send(ex, 404, error("not found"));
		}
	}

	/** A live deal from {name, original_price, price, amount, images_attributes: [{image: data URI}]}. */
	private void createDeal(HttpExchange ex, JsonObject body) throws IOException {
		JsonObject deal = new JsonObject();
		deal.addProperty("id", String.valueOf(nextId++));
		deal.addProperty("condition", "success");
		deal.addProperty("distance", "0km");
		for (String key : new String[]{"name", "price", "original_price", "amount"}) {
			deal.addProperty(key, text(body, key));
		}
		JsonArray images = new JsonArray();
		JsonArray attributes = body.has("images_attributes") ? body.getAsJsonArray("images_attributes") : new JsonArray();
		for (int i = 0; i < attributes.size(); i++) {
			String uri = text(attributes.get(i).getAsJsonObject(), "image");
			String path = "/uploads/jianpianyi/" + deal.get("id").getAsString() + "_" + i + ".jpg";
			uploads.put(path, Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(',') + 1)));
			JsonObject image = new JsonObject();
			image.addProperty("medium_url", path);
			images.add(image);
		}
		deal.add("images", images);
		data.getAsJsonArray("deals").add(deal);
		send(ex, 201, deal);
	}

	/** An uploaded deal picture, or the file in stubs/server/img named as the path's last part. */
	private void picture(HttpExchange ex, String path) throws IOException {
		byte[] bytes = uploads.get(path);
		Path file = IMG.resolve(path.substring(path.lastIndexOf('/') + 1));
		if (bytes == null && Files.isRegularFile(file)) {
			bytes = Files.readAllBytes(file);
		}
		if (bytes == null) {
			send(ex, 404, error("not found"));
			return;
		}
		ex.getResponseHeaders().set("Content-Type", bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
		JsonArray kept = new JsonArray();
		for (JsonElement item : items) {
			if (keep.test(item.getAsJsonObject())) {
				kept.add(item);
			}
		}
		return kept;
	}

	private void count(HttpExchange ex, JsonArray items) throws IOException {
		JsonObject count = new JsonObject();
		count.addProperty("count", String.valueOf(items.size()));
		send(ex, 200, count);
	}

	private static JsonObject profile(JsonObject account) {
		JsonObject profile = new JsonObject();
		for (String key : new String[]{"name", "phone", "busy", "wash_busy"}) {
			profile.add(key, account.get(key));
		}
		return profile;
	}

	private static JsonObject id(JsonObject scheme) {
		JsonObject id = new JsonObject();
		id.add("id", scheme.get("id"));
		return id;
	}

	private static String text(JsonObject body, String key) {
		return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
	}

	private static JsonObject error(String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error", message);
		return error;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}
}
