/* Part of the backend stand-in (see BackendServer): rental orders, placed, listed, shown and cancelled. */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Orders {
	private static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private final BackendServer server;
	private int nextOrder = 1000;

	Orders(BackendServer server) {
		this.server = server;
		server.on("Rent", "SubmitShortOrder", this::submit);
		server.on("My", "CustomerRentOrderSelect", call -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement order : orders(server.account.member(call))) {
				JsonObject o = order.getAsJsonObject();
				String state = call.text("CarRentType");
				if (o.get("IsShort").getAsString().equals(call.text("CarType"))
						&& (state.isEmpty() || state.equals("0") || state.equals(o.get("CarRentType").getAsString()))) {
					rows.add(o);
				}
			}
			Collections.reverse(rows);
			JsonObject reply = new JsonObject();
			reply.add("CustomerRentOrderList", call.page(rows));
			return reply;
		});
		server.on("My", "CustomerRentDetail", call -> detail(order(call)));
		server.on("My", "CustomerRentCancel", call -> {
			JsonObject order = order(call);
			if (!order.get("CarRentType").getAsString().equals("1")) {
				throw new BackendServer.Refusal("400", "该订单不能取消");
			}
			order.addProperty("CarRentType", "4");
			server.mine.tell(server.account.member(call), "订单" + order.get("OrderID").getAsString() + "已取消");
			return new JsonObject();
		});
	}

	static JsonArray orders(JsonObject member) {
		if (!member.has("orders")) {
			member.add("orders", new JsonArray());
		}
		return member.getAsJsonArray("orders");
	}

	private JsonObject order(Call call) throws BackendServer.Refusal {
		for (JsonElement order : orders(server.account.member(call))) {
			if (order.getAsJsonObject().get("OrderID").getAsString().equals(call.text("OrderID"))) {
				return order.getAsJsonObject();
			}
		}
		throw new BackendServer.Refusal("400", "订单不存在");
	}

	/** Keeps the order with its bill: the rent, each fee named in FeeList, the coupon, the deposit. */
	private Object submit(Call call) throws BackendServer.Refusal {
		JsonObject member = server.account.member(call);
		if (member.get("CustomerName").getAsString().isEmpty() || member.get("CustomerPaperNo").getAsString().isEmpty()) {
			throw new BackendServer.Refusal("342", "请先完善个人资料");
		}
		JsonObject car = server.find("rentCars", "CarRentID", call.text("CarRentID"));
		JsonObject fetchShop = server.shop(call.text("GetCarShopID"));
		JsonObject returnShop = server.shop(call.text("ReturnCarShopID"));
		if (car == null || fetchShop == null || returnShop == null) {
			throw new BackendServer.Refusal("400", "车辆或门店不存在");
		}
		if (call.text("GetCarDate").isEmpty() || call.text("ReturnCarDate").isEmpty()) {
			throw new BackendServer.Refusal("400", "请选择取车和还车时间");
		}
		int days = Integer.parseInt(call.text("CarRentDays"));
		JsonArray bill = new JsonArray();
		int total = line(bill, "0", "车辆租金", car.get("CarRent").getAsInt(), days);
		if (call.body.has("FeeList") && call.body.get("FeeList").isJsonArray()) {
			for (JsonElement id : call.body.getAsJsonArray("FeeList")) {
				JsonObject fee = server.fee(id.getAsString());
				if (fee != null) {
					total += line(bill, id.getAsString(), fee.get("FeeName").getAsString(), fee.get("FeePrice").getAsInt(),
							"1".equals(fee.get("Unit").getAsString()) ? days : 1);
				}
			}
		}
		JsonObject coupon = Coupons.use(member, call.text("CouponsID"));
		if (coupon != null) {
			total += line(bill, "0", "优惠券", -coupon.get("DiscountPrice").getAsInt(), 1);
		}
		line(bill, "0", "押金", car.get("CarPreAuthFee").getAsInt(), 1);
		line(bill, "0", "费用合计", total, 1);

		JsonObject order = new JsonObject();
		order.addProperty("OrderID", String.valueOf(nextOrder++));
		order.addProperty("IsShort", call.text("IsShort"));
		order.addProperty("CarRentType", "1");
		for (String key : new String[] { "CarRentID", "CarTypeID", "CarImgUrl", "CarL", "CarBrand", "CarType", "CarBody",
				"CarGearBox", "CarSeat", "CarPreAuthFee" }) {
			order.add(key, car.get(key));
		}
		order.add("CarLicence", car.get("CarLicense"));
		order.addProperty("CarPrice", String.valueOf(total));
		order.addProperty("TotalPrice", String.valueOf(total));
		order.addProperty("CarDays", String.valueOf(days));
		for (String key : new String[] { "GetCarDate", "ReturnCarDate", "GetCarShopID", "ReturnCarShopID", "SendCarAddress",
				"GetCarAddress", "CarBillName", "CarBillSendAddress", "CouponsID" }) {
			order.addProperty(key, call.text(key));
		}
		order.add("MustList", bill);
		orders(member).add(order);
		server.mine.tell(member, "订单" + order.get("OrderID").getAsString() + "已提交，请按时取车");
		JsonObject reply = new JsonObject();
		reply.add("OrderID", order.get("OrderID"));
		return reply;
	}

	private static int line(JsonArray bill, String id, String name, int price, int number) {
		JsonObject row = new JsonObject();
		row.addProperty("FeeID", id);
		row.addProperty("FeeName", name);
		row.addProperty("FeePrice", String.valueOf(price));
		row.addProperty("Number", String.valueOf(number));
		row.addProperty("SubtotalPrice", String.valueOf(price * number));
		bill.add(row);
		return price * number;
	}

	private JsonObject detail(JsonObject order) {
		JsonObject fetch = server.shop(order.get("GetCarShopID").getAsString());
		JsonObject back = server.shop(order.get("ReturnCarShopID").getAsString());
		JsonObject detail = new JsonObject();
		describe(order, detail);
		detail.add("CarImageUrl", order.get("CarImgUrl"));
		for (String key : new String[] { "CarRentType", "SendCarAddress", "GetCarAddress", "CarBillName",
				"CarBillSendAddress", "CarPreAuthFee", "TotalPrice", "MustList" }) {
			detail.add(key, order.get(key));
		}
		detail.add("CarRentDays", order.get("CarDays"));
		detail.add("FetchCarShop", fetch.get("ShopName"));
		detail.add("FetchCarShoprAddress", fetch.get("ShopAddress"));
		detail.add("FetchCarLongitude", fetch.get("Longitude"));
		detail.add("FetchCarLatitude", fetch.get("Latitude"));
		detail.add("ReturnCarShop", back.get("ShopName"));
		detail.add("ReturnCarShopAddress", back.get("ShopAddress"));
		detail.add("ReturnCarLongitude", back.get("Longitude"));
		detail.add("ReturnCarLatitude", back.get("Latitude"));
		when(detail, "Fetch", order.get("GetCarDate").getAsString());
		when(detail, "Return", order.get("ReturnCarDate").getAsString());
		return detail;
	}

	/** The car's title (brand and type) and its detail line, from a car or an order. */
	static void describe(JsonObject car, JsonObject into) {
		into.addProperty("CarTitle", car.get("CarBrand").getAsString() + car.get("CarType").getAsString());
		into.addProperty("CarDetail", car.get("CarBody").getAsString() + " | " + car.get("CarL").getAsString()
				+ car.get("CarGearBox").getAsString() + " | " + car.get("CarSeat").getAsString() + "座");
	}

	/** The date the app sent: "2026-12-20 10:00:00", or with single digits, or without the time. */
	static LocalDateTime time(String date) {
		String[] parts = date.split("\\D+");
		return LocalDateTime.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
				Integer.parseInt(parts[2]), parts.length > 3 ? Integer.parseInt(parts[3]) : 0,
				parts.length > 4 ? Integer.parseInt(parts[4]) : 0);
	}

	/** The date as date, short date, time and weekday. */
	private static void when(JsonObject detail, String side, String date) {
		LocalDateTime time = time(date);
		detail.addProperty(side + "CarDate", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		detail.addProperty(side + "CarShortDate", time.format(DateTimeFormatter.ofPattern("MM-dd")));
		detail.addProperty(side + "CarTime", time.format(DateTimeFormatter.ofPattern("HH:mm")));
		detail.addProperty(side + "CarWeek", WEEK[time.getDayOfWeek().getValue() - 1]);
	}
}
