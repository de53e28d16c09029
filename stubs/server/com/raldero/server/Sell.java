/* Part of the backend stand-in (see BackendServer): selling one's car, the form's lists and the appointments. */
package com.raldero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Sell {
	/** The appointments, newest first; each row as CustomerSellOrderList lists it, with the CustomerPhone it belongs to. */
	private final List<JsonObject> orders = new ArrayList<>();
	private final JsonObject lists = new JsonObject();

	Sell(BackendServer server) {
		JsonObject sell = server.db.getAsJsonObject("sell");
		lists.add("CommonQuestionList", sell.get("CommonQuestionList"));
		lists.add("CarKMList", sell.get("CarKMList"));
		lists.add("CityList", server.cityNames());
		lists.add("CarLicenseCityList", sell.get("CarLicenseCityList"));
		server.on("Sell", "SellCarIndex", call -> lists);
		server.on("Sell", "SubmitSellCarOrder", call -> {
			String phone = call.text("CustomerPhone");
			if (!call.text("Token").isEmpty()) {
				phone = server.account.member(call).get("CustomerPhone").getAsString();
			} else if (!phone.matches("1\\d{10}")) {
				throw new BackendServer.Refusal("400", "请输入正确手机号");
			} else if (call.text("CustomerName").isEmpty()) {
				throw new BackendServer.Refusal("400", "请输入您的姓名");
			}
			if (call.text("CarType").isEmpty()) {
				throw new BackendServer.Refusal("400", "请输入您的车型");
			}
			if (call.text("CarLicenceDate").isEmpty()) {
				throw new BackendServer.Refusal("400", "请选择上牌时间");
			}
			JsonObject order = new JsonObject();
			order.addProperty("CustomerPhone", phone);
			order.addProperty("CarStyle", call.text("CarType"));
			order.addProperty("CustomerCity", name("CityList", "City", call.text("CustomerCity"), "请选择所在城市"));
			order.addProperty("CarLicenceAddress",
					name("CarLicenseCityList", "CarLicenseCity", call.text("CarLicenceAddress"), "请选择车牌归属地"));
			order.addProperty("CarLicenceDate", call.text("CarLicenceDate"));
			order.addProperty("CarKMID", name("CarKMList", "CarKM", call.text("CarKMID"), "请选择行驶里程"));
			order.addProperty("CarSellType", "待联络");
			orders.add(0, order);
			return new JsonObject();
		});
		server.on("My", "CustomerSellOrderList", call -> {
			JsonObject reply = new JsonObject();
			reply.add("CustomerSellOrderList", call.page(of(server.account.member(call))));
			return reply;
		});
	}

	/** The name that the list's entry with this ID shows (keys <prefix>ID, <prefix>Name); refused when none has it. */
	private String name(String list, String prefix, String id, String refusal) throws BackendServer.Refusal {
		for (JsonElement entry : lists.getAsJsonArray(list)) {
			if (entry.getAsJsonObject().get(prefix + "ID").getAsString().equals(id)) {
				return entry.getAsJsonObject().get(prefix + "Name").getAsString();
			}
		}
		throw new BackendServer.Refusal("400", refusal);
	}

	/** The member's sell orders, newest first. */
	List<JsonObject> of(JsonObject member) {
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject order : orders) {
			if (order.get("CustomerPhone").getAsString().equals(member.get("CustomerPhone").getAsString())) {
				mine.add(order);
			}
		}
		return mine;
	}
}
