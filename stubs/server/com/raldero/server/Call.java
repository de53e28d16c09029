/* Part of the backend stand-in (see BackendServer): one request's body, as the app sent it. */
package com.raldero.server;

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
}
