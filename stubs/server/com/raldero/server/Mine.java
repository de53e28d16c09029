/* Part of the backend stand-in (see BackendServer): the member's summary, coupons, messages, feedback, settings and the app version. */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

class Mine {
	/** Feedback as the members sent it. */
	final List<String> feedback = new ArrayList<>();
	private int nextMessage = 1;

	Mine(BackendServer server) {
		server.on("My", "MyIndex", call -> {
			JsonObject member = server.account.member(call);
			int shortOrders = 0;
			for (JsonElement order : Orders.orders(member)) {
				shortOrders += order.getAsJsonObject().get("IsShort").getAsString().equals("1") ? 1 : 0;
			}
			int unused = 0;
			for (JsonElement coupon : Coupons.of(member)) {
				unused += coupon.getAsJsonObject().get("IsUse").getAsString().equals("1") ? 1 : 0;
			}
			JsonObject index = new JsonObject();
			index.add("CustomerPhone", member.get("CustomerPhone"));
			index.addProperty("CustomerRentShortOrderCount", String.valueOf(shortOrders));
			index.addProperty("CustomerRentLongOrderCount", String.valueOf(Orders.orders(member).size() - shortOrders));
			index.addProperty("CustomerCollectCount", String.valueOf(collects(server, member).size()));
			index.addProperty("CustomerDiscoutCount", String.valueOf(unused));
			index.addProperty("CustomerLookOrderCount",
					String.valueOf(server.usedCars.looks.getOrDefault(phone(member), List.of()).size()));
			index.addProperty("CustomerSellOrderCount", String.valueOf(server.sell.of(member).size()));
			return index;
		});
		server.on("My", "CustomerCollectList", call -> {
			JsonObject reply = new JsonObject();
			reply.add("CustomerCollectList", call.page(collects(server, server.account.member(call))));
			return reply;
		});
		server.on("My", "CustomerDiscountList", call -> {
			JsonObject reply = new JsonObject();
			reply.add("DiscountList", call.page(Coupons.of(server.account.member(call))));
			return reply;
		});
		server.on("My", "CustomerSystemMessage", call -> {
			List<JsonElement> messages = new ArrayList<>();
			messages(server.account.member(call)).forEach(messages::add);
			Collections.reverse(messages);
			JsonObject reply = new JsonObject();
			reply.add("CustomerSystemMessageList", call.page(messages));
			return reply;
		});
		server.on("My", "CustomerFeedBack", call -> {
			server.account.member(call);
			if (call.text("Suggest").trim().isEmpty()) {
				throw new BackendServer.Refusal("400", "请输入意见内容");
			}
			feedback.add(call.text("Suggest"));
			return new JsonObject();
		});
		server.on("My", "PushMessageSet", call -> {
			server.account.member(call).addProperty("IsPushMessage", call.text("IsPushMessage"));
			return new JsonObject();
		});
		server.on("My", "CheckVersion", call -> server.db.get("version"));
	}

	private static String phone(JsonObject member) {
		return member.get("CustomerPhone").getAsString();
	}

	/** The used cars the member keeps as favourites, newest first. */
	private static List<JsonObject> collects(BackendServer server, JsonObject member) {
		List<JsonObject> cars = new ArrayList<>();
		for (String id : server.usedCars.collects.getOrDefault(phone(member), Set.of())) {
			JsonObject car = server.usedCars.cars.get(id).deepCopy();
			car.addProperty("IsNewCar", "0");
			cars.add(0, car);
		}
		return cars;
	}

	/** The coupons the data file gives each new member. */
	static void welcome(BackendServer server, JsonObject member) {
		for (JsonElement gift : server.db.getAsJsonArray("couponGifts")) {
			Coupons.of(member).add(gift.deepCopy());
		}
	}

	static JsonArray messages(JsonObject member) {
		if (!member.has("messages")) {
			member.add("messages", new JsonArray());
		}
		return member.getAsJsonArray("messages");
	}

	/** Keeps a system message for the member, dated now. */
	void tell(JsonObject member, String text) {
		JsonObject message = new JsonObject();
		message.addProperty("SystemMessageID", String.valueOf(nextMessage++));
		message.addProperty("SystemMessageTxt", text);
		message.addProperty("SystemMessageDate",
				LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		message.addProperty("IsRead", "0");
		messages(member).add(message);
	}
}
