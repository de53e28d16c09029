/*
 * The backend stand-in: a small in-process HTTP server in place of the company's backend, which
 * cannot be had. It answers POST <any host>/ClientsInterface/<Module>/Data.aspx?Action=<Action>
 * with the {"Code","Description","Data"} envelope, keeps what customers do in memory (seeded from
 * stubs/server/data.json), serves the update file under /download/, answers a page (.html, .aspx)
 * with a small HTML page that names it and every other GET with a plain placeholder picture.
 * Run alone: see README.md.
 */
package com.raldero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	/** One action: reads the request, changes the state, gives the reply's Data. */
	public interface Action {
		Object handle(Call call) throws Refusal;
	}

	/** A refused request: its code and the Description the app shows. */
	public static class Refusal extends Exception {
		final String code;

		public Refusal(String code, String description) {
			super(description);
			this.code = code;
		}
	}

	private static final Pattern ROUTE = Pattern.compile("/ClientsInterface/(\\w+)/Data\\.aspx");
	/** The update file CheckVersion points at: a stand-in, not an installable package. */
	private static final byte[] UPDATE_FILE = "Raldero update".getBytes(StandardCharsets.UTF_8);
	static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final HttpServer http;
	private final Map<String, Action> actions = new HashMap<>();
	/** The state: the data file, then everything the customers add. */
	final JsonObject db;
	final String address;
	final Public publicActions;
	final Account account;
	final UsedCars usedCars;
	final Sell sell;
	final Mine mine;

	public BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		String seed = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
		db = JsonParser.parseString(seed.replace("{host}", address)).getAsJsonObject();
		publicActions = new Public(this);
		account = new Account(this);
		new Maps(this);
		new Orders(this);
		sell = new Sell(this);
		usedCars = new UsedCars(this);
		new NewCars(this);
		mine = new Mine(this);
		new Rent(this);
		new Home(this);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool());
	}

	public BackendServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The address the app's raldero.server setting takes, ending in "/". */
	public String getAddress() {
		return address;
	}

	/** How often GetUserNumber counted the device's first open. */
	public synchronized int openCount(String device) {
		return publicActions.openCount(device);
	}

	/** The SMS code GetValidation last sent to the phone for the template ("Register", "FindPwd"). */
	public synchronized String smsCode(String phone, String template) {
		return account.codes.get(phone + "/" + template);
	}

	/** The row of the data file's list whose key holds the value; null when none does. */
	JsonObject find(String list, String key, String value) {
		for (JsonElement row : db.getAsJsonArray(list)) {
			if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The shop with the id, from the cities' shop lists; null when none has it. */
	JsonObject shop(String id) {
		for (JsonElement city : db.getAsJsonArray("cities")) {
			for (JsonElement shop : city.getAsJsonObject().getAsJsonArray("ShopList")) {
				if (shop.getAsJsonObject().get("ShopID").getAsString().equals(id)) {
					return shop.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** The cities as option lists name them: CityID and CityName. */
	JsonArray cityNames() {
		JsonArray cities = new JsonArray();
		for (JsonElement city : db.getAsJsonArray("cities")) {
			JsonObject entry = new JsonObject();
			entry.add("CityID", city.getAsJsonObject().get("CityID"));
			entry.add("CityName", city.getAsJsonObject().get("CityName"));
			cities.add(entry);
		}
		return cities;
	}

	/** A short- or long-term fee by its id; null when none has it. */
	JsonObject fee(String id) {
		JsonObject fee = find("shortFees", "FeeID", id);
		return fee != null || !db.has("longFees") ? fee : find("longFees", "FeeID", id);
	}

	/** What the members sent as feedback, in order. */
	public synchronized List<String> feedback() {
		return new ArrayList<>(mine.feedback);
	}

	void on(String module, String action, Action handler) {
		actions.put(module + "/" + action, handler);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Matcher route = ROUTE.matcher(path);
			if (route.matches()) {
				String query = String.valueOf(exchange.getRequestURI().getQuery());
				String action = query.replaceFirst(".*Action=([^&]*).*", "$1");
				reply(exchange, 200, "application/json; charset=utf-8", envelope(route.group(1), action,
						readBody(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/download/")) {
				reply(exchange, 200, "application/vnd.android.package-archive", UPDATE_FILE);
			} else if (path.endsWith(".html") || path.endsWith(".aspx")) {
				String page = path.substring(path.lastIndexOf('/') + 1);
				reply(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + page + "</title></head><body><h1>"
						+ page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				reply(exchange, 200, "image/png", Placeholder.png());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String envelope(String module, String action, JsonObject body) {
		JsonObject reply = new JsonObject();
		Action handler = actions.get(module + "/" + action);
		try {
			if (handler == null) {
				throw new Refusal("404", "未知的接口 " + module + "/" + action);
			}
			Object data;
			synchronized (this) {
				data = handler.handle(new Call(this, body));
			}
			reply.addProperty("Code", "200");
			reply.addProperty("Description", "成功");
			reply.add("Data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
		} catch (Refusal refusal) {
			reply.addProperty("Code", refusal.code);
			reply.addProperty("Description", refusal.getMessage());
			reply.add("Data", new JsonObject());
		}
		return reply.toString();
	}

	private static JsonObject readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		String text = bytes.toString(StandardCharsets.UTF_8).trim();
		return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("Backend stand-in at " + server.getAddress());
	}
}
