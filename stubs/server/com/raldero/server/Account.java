/* Part of the backend stand-in (see BackendServer): members, SMS codes, tokens and personal data. */
package com.raldero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Registers its actions with the server when built and keeps three maps: members seeded from the
 * data file, live tokens and pending SMS codes. Every handler runs inside BackendServer's
 * synchronized block, one call at a time, so plain maps serve.
 */
class Account {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** Members by phone; each holds UserPwd (the MD5 the app sent) and its personal data. */
	final Map<String, JsonObject> members = new LinkedHashMap<>();
	/** Phone of each live token. */
	private final Map<String, String> tokens = new HashMap<>();
	/** The last SMS code sent, by phone and template. */
	final Map<String, String> codes = new HashMap<>();
	private final BackendServer server;

	Account(BackendServer server) {
		this.server = server;
		for (JsonElement member : server.db.getAsJsonArray("members")) {
			// Keyed by CustomerPhone in seed order; a phone listed twice keeps its last row.
			members.put(member.getAsJsonObject().get("CustomerPhone").getAsString(), member.getAsJsonObject());
		}
		server.on("Public", "GetValidation", this::getValidation);
		server.on("Customer", "Register", this::register);
		server.on("Customer", "Login", call -> {
			JsonObject member = members.get(call.text("UserPhone"));
			// An unknown phone and a wrong password get the same refusal.
			if (member == null || !member.get("UserPwd").getAsString().equals(call.text("UserPwd"))) {
				throw new BackendServer.Refusal("400", "手机号或密码错误");
			}
			// Each login adds a new token, and tokens from earlier logins stay live.
			return login(call.text("UserPhone"));
		});
		server.on("Customer", "FindPwd", call -> {
			JsonObject member = members.get(call.text("UserPhone"));
			if (member == null) {
				throw new BackendServer.Refusal("400", "该手机号尚未注册");
			}
			// The phone is checked first, so a refusal for an unregistered phone leaves the SMS
			// code unspent.
			checkCode(call, "FindPwd");
			member.addProperty("UserPwd", call.text("UserPwd"));
			return login(call.text("UserPhone"));
		});
		server.on("Customer", "LoginOut", call -> {
			// An unknown token is refused with "300" before anything is removed, so a second
			// logout with the same token fails.
			member(call);
			tokens.remove(call.text("Token"));
			return new JsonObject();
		});
		server.on("Public", "CheckTokenStatus", call -> {
			member(call);
			return new JsonObject();
		});
		server.on("My", "CustomerDetailInfo", call -> {
			// Copied so that removing UserPwd leaves the stored member's password in place.
			JsonObject detail = member(call).deepCopy();
			detail.remove("UserPwd");
			return detail;
		});
		server.on("My", "ModifyCustomerDetail", call -> {
			JsonObject member = member(call);
			for (String key : new String[] { "CustomerName", "CustomerPaperNo", "CustomerEmail", "CustomerPaperID" }) {
				member.addProperty(key, call.text(key));
			}
			return new JsonObject();
		});
		server.on("My", "ModifyPwd", call -> {
			JsonObject member = member(call);
			if (!member.get("UserPwd").getAsString().equals(call.text("OldPwd"))) {
				throw new BackendServer.Refusal("400", "原密码错误");
			}
			member.addProperty("UserPwd", call.text("NewPwd"));
			return new JsonObject();
		});
	}

	/** The member whose Token the call sends; "300" when the token is unknown or logged out. */
	JsonObject member(Call call) throws BackendServer.Refusal {
		String phone = tokens.get(call.text("Token"));
		if (phone == null) {
			throw new BackendServer.Refusal("300", "登录已失效，请重新登录");
		}
		return members.get(phone);
	}

	private Object getValidation(Call call) throws BackendServer.Refusal {
		String phone = call.text("UserPhone");
		// Only a 1 followed by ten digits passes; anything else is refused before a code is made.
		if (!phone.matches("1\\d{10}")) {
			throw new BackendServer.Refusal("400", "请输入正确手机号码");
		}
		// Zero-padded to six digits: a draw of 4217 becomes "004217".
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		// A new code replaces the earlier one for the same phone and template, so only the last
		// code sent passes checkCode.
		codes.put(phone + "/" + call.text("TempleteName"), code);
		System.out.println("SMS to " + phone + " (" + call.text("TempleteName") + "): " + code);
		return new JsonObject();
	}

	private Object register(Call call) throws BackendServer.Refusal {
		String phone = call.text("UserPhone");
		if (members.containsKey(phone)) {
			throw new BackendServer.Refusal("400", "该手机号已注册");
		}
		// A phone that is already registered is refused before the code is checked, so its code
		// stays for another try.
		checkCode(call, "Register");
		JsonObject member = new JsonObject();
		member.addProperty("CustomerPhone", phone);
		member.addProperty("UserPwd", call.text("UserPwd"));
		for (String key : new String[] { "CustomerName", "CustomerPaperNo", "CustomerEmail", "CustomerPaperID" }) {
			// A new member starts with empty personal fields, which ModifyCustomerDetail later
			// overwrites.
			member.addProperty(key, "");
		}
		members.put(phone, member);
		Mine.welcome(server, member);
		server.mine.tell(member, "欢迎注册成为会员，优惠券已放入您的账户");
		return login(phone);
	}

	private void checkCode(Call call, String template) throws BackendServer.Refusal {
		String code = codes.get(call.text("UserPhone") + "/" + template);
		if (code == null || !code.equals(call.text("Validation"))) {
			throw new BackendServer.Refusal("400", "验证码错误");
		}
		// Removed only on a match, so a code works once; a wrong guess leaves it in place.
		codes.remove(call.text("UserPhone") + "/" + template);
	}

	private JsonObject login(String phone) {
		// A random UUID without its dashes gives a 32-character hex token.
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, phone);
		JsonObject reply = new JsonObject();
		reply.addProperty("Token", token);
		reply.addProperty("Url", "");
		return reply;
	}
}
