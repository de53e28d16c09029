/* Part of the backend stand-in (see BackendServer): one request's body, as the app sent it. */
package com.raldero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Call {
	final BackendServer server;
	final JsonObject body;

	Call(BackendServer server, JsonObject body) {
		this.server = server;
		this.body = body;
	}

	/** The field's text, or "" when it was not sent. */
	String text(String key) {
		JsonElement value = body.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** The page the app asks for: pageCount is the offset (the rows it holds), pageSize the length. */
	JsonArray page(Iterable<? extends JsonElement> rows) {
		int from = text("pageCount").isEmpty() ? 0 : Integer.parseInt(text("pageCount"));
		int size = text("pageSize").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(text("pageSize"));
		JsonArray page = new JsonArray();
		int index = 0;
		for (JsonElement row : rows) {
			if (index++ >= from && page.size() < size) {
				page.add(row);
			}
		}
		return page;
	}
}
