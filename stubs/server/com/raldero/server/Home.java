/* Part of the backend stand-in (see BackendServer): the home page's banner, ticker and hotline, and the promotions. */
package com.raldero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Home {

	Home(BackendServer server) {
		server.on("Public", "Index", call -> server.db.get("index"));
		server.on("SystemEvent", "EventList", call -> {
			List<JsonElement> events = new ArrayList<>();
			server.db.getAsJsonArray("events").forEach(events::add);
			JsonObject reply = new JsonObject();
			reply.add("EventList", call.page(events));
			return reply;
		});
	}
}
