/* Part of the backend stand-in (see BackendServer): the shop nearest a point chosen on the map. */
package com.raldero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Maps {

	Maps(BackendServer server) {
		server.on("Public", "GetShopIDByLocation", call -> {
			double longitude = degrees(call, "Longitude");
			double latitude = degrees(call, "Latitude");
			String nearest = null;
			double best = Double.MAX_VALUE;
			for (JsonElement city : server.db.getAsJsonArray("cities")) {
				for (JsonElement item : city.getAsJsonObject().getAsJsonArray("ShopList")) {
					JsonObject shop = item.getAsJsonObject();
					// Degrees of longitude shrink with the latitude; near enough for choosing a shop.
					double dx = (shop.get("Longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
					double dy = shop.get("Latitude").getAsDouble() - latitude;
					if (dx * dx + dy * dy < best) {
						best = dx * dx + dy * dy;
						nearest = shop.get("ShopID").getAsString();
					}
				}
			}
			if (nearest == null) {
				throw new BackendServer.Refusal("400", "附近没有门店");
			}
			JsonObject data = new JsonObject();
			data.addProperty("ShopID", nearest);
			return data;
		});
	}

	private static double degrees(Call call, String key) throws BackendServer.Refusal {
		try {
			return Double.parseDouble(call.text(key));
		} catch (NumberFormatException e) {
			throw new BackendServer.Refusal("400", "请在地图上选择位置");
		}
	}
}
