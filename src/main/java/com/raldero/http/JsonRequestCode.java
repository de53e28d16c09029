/*
 * Parses a response body into a RequestCodeEntity. Code and Description are read as strings, while
 * Data is re-serialised as JSON text so that callers can parse it into their own type with Gson.
 */
package com.raldero.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldero.entity.RequestCodeEntity;

/**
 * 解析接口返回的外层数据
 */
public class JsonRequestCode {

	public static RequestCodeEntity getBean(String result) {
		// A body that is not a JSON object makes this throw instead of returning an entity.
		JsonObject json = JsonParser.parseString(result).getAsJsonObject();
		JsonElement data = json.get("Data");
		return new RequestCodeEntity(text(json.get("Code")), text(json.get("Description")),
				data == null || data.isJsonNull() ? null : data.toString());
	}

	private static String text(JsonElement element) {
		// A missing or JSON-null field gives null instead of throwing.
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}
}
