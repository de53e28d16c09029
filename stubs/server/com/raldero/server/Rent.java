/*
 * Part of the backend stand-in (see BackendServer): renting a car short- and long-term. The cities
 * with their shops and the rental rules, the filter options, a shop's cars free or booked over a
 * period or a lease (narrowed by the filter), other cars for a booked one, a car's short-term fees,
 * a shop's long-term fees, and the coupons an amount can take. A fee in the data file may say what
 * it applies to: "OneWay" only when the car goes back to another shop, "NewCar" only to a new car,
 * "Shops" only at those shops.
 */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class Rent {
	private final BackendServer server;

	Rent(BackendServer server) {
		this.server = server;
		server.on("Public", "GetRentBaseSelect", call -> {
			JsonObject reply = new JsonObject();
			reply.add("BrandAndTypeList", server.db.get("rentBrands"));
			reply.add("CarPriceList", server.db.get("rentPrices"));
			reply.add("CarLevelList", server.db.get("rentLevels"));
			reply.add("CarLList", server.db.get("rentDisplacements"));
			return reply;
		});
		server.on("Rent", "RentCarList", call -> cars(call, car -> true));
		server.on("Rent", "RentCarSynthesizeSelect", call -> cars(call, car -> chosen(call, car)));
		server.on("Rent", "ChangeRentCarList", this::change);
		server.on("Rent", "RentShortCarFee", this::fees);
		server.on("Rent", "LongCarFee", call -> {
			if (server.shop(call.text("ShopID")) == null) {
				throw new BackendServer.Refusal("400", "门店不存在");
			}
			JsonObject reply = new JsonObject();
			reply.add("CarDamageExplain", server.db.getAsJsonObject("shortFeeNotes").get("CarDamageExplain"));
			return sorted("longFees", reply, fee -> !fee.has("Shops")
					|| fee.getAsJsonArray("Shops").contains(new JsonPrimitive(call.text("ShopID"))), "MustInfoList", "OptionalInfoList");
		});
		server.on("My", "CustomerRentDiscountList", call -> {
			int money = call.text("Money").isEmpty() ? 0 : Integer.parseInt(call.text("Money"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement element : Coupons.of(server.account.member(call))) {
				JsonObject coupon = element.getAsJsonObject();
				if (coupon.get("IsUse").getAsString().equals("1") && coupon.get("MinMoney").getAsInt() <= money) {
					rows.add(coupon);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("DiscountList", call.page(rows));
			return reply;
		});
	}

	/** The shop's cars that the filter keeps, each with its state over the period. */
	private JsonObject cars(Call call, Predicate<JsonObject> filter) {
		JsonArray rows = new JsonArray();
		for (JsonElement element : server.db.getAsJsonArray("rentCars")) {
			JsonObject car = element.getAsJsonObject();
			if (car.get("ShopID").getAsString().equals(call.text("ShopID")) && filter.test(car)) {
				rows.add(row(call, car));
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("RentCarList", rows);
		return reply;
	}

	/** Whether the car is of a chosen brand, price, level and displacement ("0", empty or no brand: any). */
	private boolean chosen(Call call, JsonObject car) {
		boolean brand = !call.body.has("CarBrandList") || call.body.getAsJsonArray("CarBrandList").isEmpty();
		if (!brand) {
			for (JsonElement chosen : call.body.getAsJsonArray("CarBrandList")) {
				brand |= chosen.getAsJsonObject().get("CarBrandID").getAsString().equals(car.get("CarBrandID").getAsString());
			}
		}
		String level = call.text("CarLevelID");
		return brand && (level.isEmpty() || level.equals("0") || level.equals(car.get("CarLevelID").getAsString()))
				&& within("rentPrices", "StoreCarPriceID", call.text("CarPriceID"), car.get("CarRent").getAsDouble())
				&& within("rentDisplacements", "CarLID", call.text("CarLID"),
						Double.parseDouble(car.get("CarL").getAsString().replaceAll("[^0-9.]", "")));
	}

	/** Whether the value falls in the chosen option's range, from Min up to below Max ("0" or empty: any). */
	private boolean within(String list, String key, String id, double value) {
		JsonObject option = id.isEmpty() || id.equals("0") ? null : server.find(list, key, id);
		return option == null || option.get("Min").getAsDouble() <= value && value < option.get("Max").getAsDouble();
	}

	/** The car as a list row: its shop, and CarState "1" when an order holds it over the period, else "0". */
	private JsonObject row(Call call, JsonObject car) {
		JsonObject row = car.deepCopy();
		JsonObject shop = server.shop(car.get("ShopID").getAsString());
		row.add("ShopName", shop.get("ShopName"));
		row.add("CarShopAddress", shop.get("ShopAddress"));
		row.addProperty("CarState", booked(car, call.text("BeginDate"), call.text("EndDate")) ? "1" : "0");
		return row;
	}

	/** Whether any member's order, neither finished ("3") nor cancelled ("4"), holds the car over an overlapping period; none is asked for without one. */
	private boolean booked(JsonObject car, String begin, String end) {
		if (begin.isEmpty() || end.isEmpty()) {
			return false;
		}
		LocalDateTime from = Orders.time(begin);
		LocalDateTime to = Orders.time(end);
		for (JsonObject member : server.account.members.values()) {
			for (JsonElement element : Orders.orders(member)) {
				JsonObject order = element.getAsJsonObject();
				if (order.get("CarRentID").equals(car.get("CarRentID")) && !"34".contains(order.get("CarRentType").getAsString())
						&& Orders.time(order.get("GetCarDate").getAsString()).isBefore(to)
						&& from.isBefore(Orders.time(order.get("ReturnCarDate").getAsString()))) {
					return true;
				}
			}
		}
		return false;
	}

	/** For a booked car: the same model free at its city's other shops, then the other cars free at its shop. */
	private Object change(Call call) throws BackendServer.Refusal {
		JsonObject booked = server.find("rentCars", "CarRentID", call.text("CarRentID"));
		if (booked == null) {
			throw new BackendServer.Refusal("400", "车辆不存在");
		}
		List<String> city = new ArrayList<>();
		for (JsonElement item : server.db.getAsJsonArray("cities")) {
			JsonArray shops = item.getAsJsonObject().getAsJsonArray("ShopList");
			if (shops.contains(server.shop(booked.get("ShopID").getAsString()))) {
				shops.forEach(shop -> city.add(shop.getAsJsonObject().get("ShopID").getAsString()));
			}
		}
		JsonArray same = new JsonArray();
		JsonArray other = new JsonArray();
		for (JsonElement element : server.db.getAsJsonArray("rentCars")) {
			JsonObject car = element.getAsJsonObject();
			JsonObject row = row(call, car);
			boolean here = car.get("ShopID").equals(booked.get("ShopID"));
			if (car == booked || row.get("CarState").getAsString().equals("1")) {
				continue;
			} else if (car.get("CarTypeID").equals(booked.get("CarTypeID")) && !here && city.contains(car.get("ShopID").getAsString())) {
				same.add(row);
			} else if (here) {
				other.add(row);
			}
		}
		same.addAll(other);
		JsonObject reply = row(call, booked);
		Orders.describe(booked, reply);
		reply.addProperty("CarRent", booked.get("CarRent").getAsString());
		reply.add("RentCarList", same);
		return reply;
	}

	/** The short-term fees (must, optional, and door-to-door in the order send, fetch) and the two shops. */
	private Object fees(Call call) throws BackendServer.Refusal {
		JsonObject fetch = server.shop(call.text("FetchCarShopID"));
		JsonObject back = server.shop(call.text("ShopID"));
		JsonObject car = server.find("rentCars", "CarRentID", call.text("CarRentID"));
		if (fetch == null || back == null || car == null) {
			throw new BackendServer.Refusal("400", "车辆或门店不存在");
		}
		JsonObject reply = sorted("shortFees", server.db.getAsJsonObject("shortFeeNotes").deepCopy(),
				fee -> (!fee.has("OneWay") || !fetch.equals(back)) && (!fee.has("NewCar") || car.get("IsNewCar").getAsString().equals("1")),
				"MustInfoList", "OptionalInfoList", "OtherInfoList");
		for (String side : new String[] { "Fetch", "Return" }) {
			JsonObject shop = side.equals("Fetch") ? fetch : back;
			reply.add(side + "ShopAddress", shop.get("ShopAddress"));
			reply.add(side + "Longitude", shop.get("Longitude"));
			reply.add(side + "Latitude", shop.get("Latitude"));
		}
		return reply;
	}

	/** The data file's fees that apply, put in the reply's lists by Kind: "must" in MustInfoList, and so on. */
	private JsonObject sorted(String data, JsonObject reply, Predicate<JsonObject> applies, String... lists) {
		for (String list : lists) {
			JsonArray fees = new JsonArray();
			for (JsonElement fee : server.db.getAsJsonArray(data)) {
				if (applies.test(fee.getAsJsonObject()) && list.toLowerCase().startsWith(fee.getAsJsonObject().get("Kind").getAsString())) {
					fees.add(fee);
				}
			}
			reply.add(list, fees);
		}
		return reply;
	}
}
