/* Part of the backend stand-in (see BackendServer): the Public module's start actions, cities and shops. */
package com.raldero.server;

import com.google.gson.JsonObject;

class Public {
	/** Opens counted per EquipmentID by GetUserNumber. */
	private final JsonObject opens = new JsonObject();

	Public(BackendServer server) {
		server.on("Public", "Start", call -> server.db.get("start"));
		server.on("Public", "GetUserNumber", call -> {
			String device = call.text("EquipmentID");
			opens.addProperty(device, openCount(device) + 1);
			return openCount(device);
		});
		server.on("Public", "GetCityAndShopName", call -> {
			JsonObject reply = server.db.getAsJsonObject("rentRules").deepCopy();
			reply.add("CityList", server.db.get("cities"));
			return reply;
		});
	}

	int openCount(String device) {
		return opens.has(device) ? opens.get(device).getAsInt() : 0;
	}
}
