/* Part of the backend stand-in (see BackendServer): a member's coupons. */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class Coupons {

	/** The member's coupons, an unused one past its date marked expired ("3"). */
	static JsonArray of(JsonObject member) {
		if (!member.has("coupons")) {
			member.add("coupons", new JsonArray());
		}
		JsonArray coupons = member.getAsJsonArray("coupons");
		for (JsonElement element : coupons) {
			JsonObject coupon = element.getAsJsonObject();
			if (coupon.get("IsUse").getAsString().equals("1")
					&& LocalDate.parse(coupon.get("DiscountDate").getAsString()).isBefore(LocalDate.now())) {
				coupon.addProperty("IsUse", "3");
			}
		}
		return coupons;
	}

	/** Marks the member's unused coupon used ("2") by an order; null when there is no such coupon. */
	static JsonObject use(JsonObject member, String id) throws BackendServer.Refusal {
		if (id.isEmpty() || id.equals("0")) {
			return null;
		}
		for (JsonElement element : of(member)) {
			JsonObject coupon = element.getAsJsonObject();
			if (coupon.get("DiscountID").getAsString().equals(id)) {
				if (!coupon.get("IsUse").getAsString().equals("1")) {
					throw new BackendServer.Refusal("400", "优惠券不可用");
				}
				coupon.addProperty("IsUse", "2");
				return coupon;
			}
		}
		throw new BackendServer.Refusal("400", "优惠券不存在");
	}
}
