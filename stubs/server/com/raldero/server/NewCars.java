/* Part of the backend stand-in (see BackendServer): new cars, their versions, details and test-drive points. */
package com.raldero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NewCars {
	private final BackendServer server;

	NewCars(BackendServer server) {
		this.server = server;
		server.on("Buy", "StoreNewCarList", call -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement item : server.db.getAsJsonArray("newCars")) {
				JsonObject model = item.getAsJsonObject();
				JsonObject row = copy(model, "CarTypeID", "CarBrand", "CarType", "CarUrl", "IsSuperBenefit", "IsEvent");
				row.add("CarFixedPrice", lowest(model, "CarFixedPrice"));
				row.add("CarLoanPrice", lowest(model, "CarLoanPrice"));
				rows.add(row);
			}
			JsonObject reply = new JsonObject();
			reply.add("StoreNewCarList", call.page(rows));
			return reply;
		});
		server.on("Buy", "StoreNewCarTypeList", call -> {
			JsonObject model = server.find("newCars", "CarTypeID", call.text("CarTypeID"));
			if (model == null) {
				throw new BackendServer.Refusal("400", "车型不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement style : model.getAsJsonArray("Styles")) {
				rows.add(version(model, style.getAsJsonObject()));
			}
			JsonObject reply = new JsonObject();
			reply.add("StoreNewCarTypeList", call.page(rows));
			return reply;
		});
		server.on("Buy", "StoreNewCarDetail", call -> {
			JsonObject[] found = style(call.text("CarStyleID"));
			JsonObject detail = version(found[0], found[1]);
			detail.add("CarShopPhone", server.shop(found[1].get("ShopID").getAsString()).get("ShopPhone"));
			detail.add("CarConfigs", found[1].get("CarConfigs"));
			return detail;
		});
		server.on("Buy", "StoreNewCarPoint", call -> {
			JsonObject reply = new JsonObject();
			reply.add("StoreNewCarPointList", style(call.text("CarStyleID"))[0].get("Points"));
			return reply;
		});
	}

	/** A version as StoreNewCarTypeList lists it: its model's brand, type and picture, its own style and prices. */
	private static JsonObject version(JsonObject model, JsonObject style) {
		JsonObject row = copy(style, "CarStyleID", "CarStyle", "CarFixedPrice", "CarLoanPrice", "CarDownPayment");
		row.add("CarBrand", model.get("CarBrand"));
		row.add("CarType", model.get("CarType"));
		row.add("CarImgUrl", model.get("CarUrl"));
		return row;
	}

	/** The model and its version with the CarStyleID. */
	private JsonObject[] style(String id) throws BackendServer.Refusal {
		for (JsonElement model : server.db.getAsJsonArray("newCars")) {
			for (JsonElement style : model.getAsJsonObject().getAsJsonArray("Styles")) {
				if (style.getAsJsonObject().get("CarStyleID").getAsString().equals(id)) {
					return new JsonObject[] { model.getAsJsonObject(), style.getAsJsonObject() };
				}
			}
		}
		throw new BackendServer.Refusal("400", "车款不存在");
	}

	/** The model's lowest price of the key among its versions ("from" price). */
	private static JsonElement lowest(JsonObject model, String key) {
		JsonElement low = null;
		for (JsonElement style : model.getAsJsonArray("Styles")) {
			JsonElement price = style.getAsJsonObject().get(key);
			if (low == null || price.getAsDouble() < low.getAsDouble()) {
				low = price;
			}
		}
		return low;
	}

	private static JsonObject copy(JsonObject from, String... keys) {
		JsonObject row = new JsonObject();
		for (String key : keys) {
			row.add(key, from.get(key));
		}
		return row;
	}
}
