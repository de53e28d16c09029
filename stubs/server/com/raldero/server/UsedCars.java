/* Part of the backend stand-in (see BackendServer): used cars, their filters, favourites and viewings. */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UsedCars {
	/** Conditions chosen from an option list: the request key, the list, the option's ID key, the car's field. */
	private static final String[][] OPTIONS = {
			{ "CarPrice", "StoreCarPriceList", "StoreCarPriceID", "CarFixedPrice" },
			{ "CarLevel", "CarLevelList", "CarLevelID", "CarLevel" },
			{ "CarAge", "CarAgeList", "CarAgeID", "CarAge" },
			{ "CarKM", "CarKMList", "CarKMID", "CarKM" },
			{ "CarL", "CarLList", "CarLID", "CarL" },
			{ "CarGearBox", "CarGearBoxList", "GearBoxID", "CarGearBox" },
			{ "CarCountry", "CarCountryList", "CarCountryID", "CarCountry" } };
	/** Conditions that name the car's field and value directly. */
	private static final String[] EQUALS = { "CarCity", "CarTypeID", "ShopID" };
	private static final String[] BASE_LISTS = { "BrandAndTypeList", "StoreCarDefaultList", "StoreCarPriceList" };
	private static final String[] ADV_LISTS = { "CarLevelList", "CarAgeList", "CarKMList", "CarLList", "CarGearBoxList", "CarCountryList" };
	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

	private final BackendServer server;
	/** The cars by CarID, each with its shop's city, address, place and phone. */
	final Map<String, JsonObject> cars = new HashMap<>();
	/** CarIDs each member (by phone) keeps as favourites. */
	final Map<String, Set<String>> collects = new HashMap<>();
	/** Each member's viewings (by phone), newest first. */
	final Map<String, List<JsonObject>> looks = new HashMap<>();

	UsedCars(BackendServer server) {
		this.server = server;
		for (JsonElement item : server.db.getAsJsonArray("usedCars")) {
			JsonObject car = item.getAsJsonObject();
			JsonObject shop = shop(car.get("ShopID").getAsString());
			car.addProperty("CarCity", shop.get("CityID").getAsString());
			car.addProperty("CarShopAddress", shop.get("ShopAddress").getAsString());
			car.addProperty("Longitude", shop.get("Longitude").getAsString());
			car.addProperty("Latitude", shop.get("Latitude").getAsString());
			car.addProperty("Phone", shop.get("ShopPhone").getAsString());
			car.addProperty("Telephone", shop.get("ShopPhone").getAsString());
			car.addProperty("CarImgUrl", car.getAsJsonArray("CarImgUrlList").get(0).getAsJsonObject().get("CarImgUrl").getAsString());
			car.addProperty("CarLoanDetail", server.address + "WXhtml5/car-html5/car/loanDetail.html?CarID=" + car.get("CarID").getAsString());
			cars.put(car.get("CarID").getAsString(), car);
		}
		server.on("Public", "GetSellCarBaseSelect", call -> {
			JsonObject reply = lists(call, BASE_LISTS);
			reply.add("CityInfoList", server.cityNames());
			return reply;
		});
		server.on("Public", "GetSellCarAdvSelect", call -> lists(call, ADV_LISTS));
		server.on("Buy", "SecCarBuyBaseSelect", this::list);
		server.on("Buy", "StoreSecondHandCarList", this::list);
		server.on("Buy", "StoreSecCarSynthesizeSelect", this::list);
		server.on("Buy", "StoreSecondHandCarDetail", call -> {
			JsonObject detail = car(call.text("CarID")).deepCopy();
			String phone;
			try {
				phone = phone(call);
			} catch (BackendServer.Refusal loggedOut) {
				phone = "";
			}
			boolean collected = collects.getOrDefault(phone, Set.of()).contains(call.text("CarID"));
			detail.addProperty("IsAlreadyCollect", collected ? "1" : "0");
			return detail;
		});
		server.on("Buy", "StoreCollect", call -> {
			String phone = phone(call);
			car(call.text("CarID"));
			Set<String> ids = collects.computeIfAbsent(phone, key -> new LinkedHashSet<>());
			if (call.text("CollectType").equals("1")) {
				ids.add(call.text("CarID"));
			} else {
				ids.remove(call.text("CarID"));
			}
			return new JsonObject();
		});
		server.on("Buy", "SubmitLookCarOrder", this::submitLook);
		server.on("My", "CustomerLookSecHandCarOrder", call -> {
			JsonObject reply = new JsonObject();
			reply.add("CustomerLookSecHandCarOrderList", call.page(looks.getOrDefault(phone(call), List.of())));
			return reply;
		});
	}

	/** The option lists for the IsNewCar sent ("2" used cars), from the data file's carSelect. */
	private JsonObject lists(Call call, String[] names) throws BackendServer.Refusal {
		JsonObject select = server.db.getAsJsonObject("carSelect").getAsJsonObject(call.text("IsNewCar"));
		if (select == null) {
			throw new BackendServer.Refusal("400", "暂无筛选条件");
		}
		JsonObject reply = new JsonObject();
		for (String name : names) {
			reply.add(name, select.get(name));
		}
		return reply;
	}

	/** The used cars that fit every condition sent ("0" or empty: any), ordered by CarDefault and paged. */
	private Object list(Call call) throws BackendServer.Refusal {
		JsonObject select = server.db.getAsJsonObject("carSelect").getAsJsonObject("2");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement item : server.db.getAsJsonArray("usedCars")) {
			JsonObject car = item.getAsJsonObject();
			boolean fits = true;
			for (String key : EQUALS) {
				fits &= any(call.text(key)) || call.text(key).equals(car.get(key).getAsString());
			}
			for (String[] condition : OPTIONS) {
				String code = call.text(condition[0]);
				fits &= any(code) || fits(car, option(select, condition[1], condition[2], code), condition);
			}
			if (fits) {
				found.add(car);
			}
		}
		String sort = any(call.text("CarDefault")) ? ""
				: text(option(select, "StoreCarDefaultList", "StoreCarDefaultID", call.text("CarDefault")), "Sort");
		if (!sort.isEmpty()) {
			String field = sort.replace("-", "");
			Comparator<JsonObject> order = Comparator.comparing(car -> number(car, field));
			found.sort(sort.startsWith("-") ? order.reversed() : order);
		}
		JsonObject reply = new JsonObject();
		reply.add("StoreSecondHandCarList", call.page(found));
		return reply;
	}

	/** Whether the car fits the option: within its Min and Max (Max excluded), or named by it. */
	private static boolean fits(JsonObject car, JsonObject option, String[] condition) {
		if (option.has("Min") || option.has("Max")) {
			double value = number(car, condition[3]);
			return (!option.has("Min") || value >= option.get("Min").getAsDouble())
					&& (!option.has("Max") || value < option.get("Max").getAsDouble());
		}
		return text(option, condition[2].replace("ID", "Name")).equals(text(car, condition[3]));
	}

	private static JsonObject option(JsonObject select, String list, String idKey, String code) throws BackendServer.Refusal {
		for (JsonElement item : select.getAsJsonArray(list)) {
			if (text(item.getAsJsonObject(), idKey).equals(code)) {
				return item.getAsJsonObject();
			}
		}
		throw new BackendServer.Refusal("400", "未知的筛选条件");
	}

	/** The field as a number: the first number in its text; CarAge is the years since CarCardDate, CarCardDate its months. */
	private static double number(JsonObject car, String field) {
		if (field.equals("CarAge")) {
			return (System.currentTimeMillis() - date("yyyy-MM", text(car, "CarCardDate")).getTime()) / (365.25 * 24 * 3600 * 1000);
		}
		if (field.equals("CarCardDate")) {
			return date("yyyy-MM", text(car, field)).getTime();
		}
		Matcher number = NUMBER.matcher(text(car, field));
		return number.find() ? Double.parseDouble(number.group()) : 0;
	}

	private Object submitLook(Call call) throws BackendServer.Refusal {
		String phone = phone(call);
		JsonObject car = car(call.text("CarID"));
		if (call.text("CustomerName").trim().isEmpty()) {
			throw new BackendServer.Refusal("400", "请输入姓名");
		}
		if (!call.text("CustomerPhone").matches("1\\d{10}")) {
			throw new BackendServer.Refusal("400", "请输入正确手机号");
		}
		Date when = date("yyyy-M-d H:m:s", call.text("CarLookDate"));
		if (when == null) {
			throw new BackendServer.Refusal("400", "请选择看车时间");
		}
		if (when.getTime() < System.currentTimeMillis()) {
			throw new BackendServer.Refusal("400", "看车时间不能在当前时间之前");
		}
		JsonObject shop = shop(any(call.text("CarShopID")) ? text(car, "ShopID") : call.text("CarShopID"));
		if (shop == null) {
			throw new BackendServer.Refusal("400", "门店不存在");
		}
		JsonObject look = new JsonObject();
		for (String key : new String[] { "CarID", "CarImgUrl", "CarBrand", "CarType", "CarStyle", "CarCardDate", "CarKM",
				"CarGearBox", "CarFixedPrice", "CarLoanPrice" }) {
			look.add(key, car.get(key));
		}
		look.addProperty("CarLookDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(when));
		look.addProperty("CustomerName", call.text("CustomerName"));
		look.addProperty("CustomerPhone", call.text("CustomerPhone"));
		look.add("CarLookShopName", shop.get("ShopName"));
		look.add("CarLookShopAddress", shop.get("ShopAddress"));
		look.add("Longitude", shop.get("Longitude"));
		look.add("Latitude", shop.get("Latitude"));
		look.addProperty("CarLookType", "待联络");
		looks.computeIfAbsent(phone, key -> new ArrayList<>()).add(0, look);
		return new JsonObject();
	}

	private JsonObject car(String id) throws BackendServer.Refusal {
		JsonObject car = cars.get(id);
		if (car == null) {
			throw new BackendServer.Refusal("400", "车辆不存在");
		}
		return car;
	}

	/** The shop with its CityID added, from the data file's cities; null when there is none. */
	private JsonObject shop(String id) {
		for (JsonElement city : server.db.getAsJsonArray("cities")) {
			for (JsonElement item : city.getAsJsonObject().getAsJsonArray("ShopList")) {
				if (text(item.getAsJsonObject(), "ShopID").equals(id)) {
					JsonObject shop = item.getAsJsonObject().deepCopy();
					shop.add("CityID", city.getAsJsonObject().get("CityID"));
					return shop;
				}
			}
		}
		return null;
	}

	private String phone(Call call) throws BackendServer.Refusal {
		return server.account.member(call).get("CustomerPhone").getAsString();
	}

	private static boolean any(String code) {
		return code.isEmpty() || code.equals("0");
	}

	private static String text(JsonObject object, String key) {
		return object.has(key) ? object.get(key).getAsString() : "";
	}

	private static Date date(String pattern, String text) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
