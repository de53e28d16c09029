/*
 * Drives the account screens end to end under Robolectric, against the server that AppTest starts.
 * It covers registering, logging in, password recovery and change, personal data, logging out and
 * refused input. Helpers type into fields and click views by id. register and login walk the real
 * screens, then run the main looper until a toast or a finishing activity shows the reply was
 * handled. Each test takes a new phone number from newPhone, so accounts never collide between
 * tests.
 */
package com.raldero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldero.http.HttpConfigUtils;
import com.raldero.ui.ForgetPwdActivity;
import com.raldero.ui.LoginActivity;
import com.raldero.ui.ModifyPwdActivity;
import com.raldero.ui.PersonalDataActivity;
import com.raldero.ui.RegActivity;
import com.raldero.ui.WebActivity;
import com.raldero.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

	/**
	 * Static, so the count keeps rising across all tests in the same JVM.
	 */
	private static int nextPhone = 0;

	/** A phone no test has registered yet. */
	static String newPhone() {
		// Padded to four digits, so counts 0 to 9999 give distinct eleven-digit numbers, e.g.
		// 1390000 followed by 0007, that pass the mobile pattern.
		return "1390000" + String.format("%04d", nextPhone++);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String token(Activity activity) {
		// The app keeps the session token in preferences under "token".
		return PreferencesUtils.getString(activity, "token");
	}

	/** Registers through the login and registration screens; returns the registration screen. */
	static RegActivity register(String phone, String pwd) {
		// setup() carries the activity through create, start and resume, so its views exist.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.reg_tv);
		// The intent the login screen started is replayed, so the registration screen is built
		// exactly as the app would open it.
		RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		type(reg, R.id.reg_phone_et, phone);
		// Cleared first so the wait below reacts only to the toast that follows the code request.
		ShadowToast.reset();
		click(reg, R.id.reg_code_tv);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The code is read back from the server for this phone and the Register purpose, not
		// guessed.
		type(reg, R.id.reg_code_et, server.smsCode(phone, "Register"));
		type(reg, R.id.reg_one_pwd_et, pwd);
		type(reg, R.id.reg_two_pwd_et, pwd);
		click(reg, R.id.regBtn);
		// Both screens finishing shows registration succeeded. The finished registration activity
		// is returned so callers can read preferences through it.
		waitFor(() -> reg.isFinishing());
		waitFor(() -> login.isFinishing());
		return reg;
	}

	static LoginActivity login(String phone, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_phone_et, phone);
		type(login, R.id.login_pwd_et, pwd);
		ShadowToast.reset();
		click(login, R.id.loginBtn);
		// Any toast counts as the reply, success or refusal; callers then check isFinishing or the
		// toast text.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	@Test
	public void registerThenLogInAgain() {
		String phone = newPhone();
		RegActivity reg = register(phone, "abc12345");
		assertTrue(PreferencesUtils.getBoolean(reg, "is_login"));
		String first = token(reg);

		LoginActivity login = login(phone, "abc12345");
		assertTrue(login.isFinishing());
		// A second login has to issue a token different from the one registration stored.
		assertNotEquals(first, token(login));

		// The finished registration screen still answers clicks, so its agreement link can be
		// followed here.
		click(reg, R.id.user_agreement_tv);
		Intent page = shadowOf(reg).getNextStartedActivity();
		assertEquals(HttpConfigUtils.USER_AGREEMENT, page.getStringExtra("mainurl"));
		WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
		assertEquals("用户协议", ((TextView) web.findViewById(R.id.actionbar_title)).getText().toString());
	}

	@Test
	public void forgottenPasswordLogsIn() {
		String phone = newPhone();
		register(phone, "abc12345");
		// is_login is set to false before the login screen is built, and the forgotten-password
		// path is followed from there.
		PreferencesUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_login", false);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forget_pwd_tv);
		ForgetPwdActivity forget = Robolectric
				.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(forget, R.id.forget_phone_et, phone);
		click(forget, R.id.forget_code_tv);
		// No toast is awaited here; instead the server is polled until it holds a FindPwd code for
		// this phone.
		waitFor(() -> server.smsCode(phone, "FindPwd") != null);
		type(forget, R.id.forget_code_et, server.smsCode(phone, "FindPwd"));
		type(forget, R.id.forget_one_pwd_et, "new12345");
		type(forget, R.id.forget_two_pwd_et, "new12345");
		click(forget, R.id.forgetBtn);
		waitFor(() -> forget.isFinishing());
		// Resetting the password logs the user in, and the new password then works on the login
		// screen.
		assertTrue(PreferencesUtils.getBoolean(forget, "is_login"));
		assertTrue(login(phone, "new12345").isFinishing());
	}

	@Test
	public void personalDataSavedAndPasswordChanged() {
		String phone = newPhone();
		register(phone, "abc12345");
		PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		// Waits until the profile load fills the phone field, so typed values are not overwritten
		// by the reply.
		waitFor(() -> ((TextView) personal.findViewById(R.id.personal_phone_et)).getText().length() > 0);
		type(personal, R.id.personal_name_et, "Zhang San");
		type(personal, R.id.personal_certificate_et, "31010119900101123X");
		type(personal, R.id.personal_email_et, "zs@example.com");
		click(personal, R.id.driving_rb);
		click(personal, R.id.personalSaveBtn);
		waitFor(() -> personal.isFinishing());

		// A newly built screen must load the saved name, ID number and driving choice back, so
		// values only held in the first screen would not pass.
		PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		waitFor(() -> ((TextView) again.findViewById(R.id.personal_name_et)).getText().length() > 0);
		assertEquals("Zhang San", ((TextView) again.findViewById(R.id.personal_name_et)).getText().toString());
		assertEquals("31010119900101123X",
				((TextView) again.findViewById(R.id.personal_certificate_et)).getText().toString());
		assertTrue(((RadioButton) again.findViewById(R.id.driving_rb)).isChecked());

		click(again, R.id.personal_modify_ll);
		ModifyPwdActivity modify = Robolectric
				.buildActivity(ModifyPwdActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
		type(modify, R.id.modify_old_pwd_et, "abc12345");
		type(modify, R.id.modify_new_pwd_et, "xyz12345");
		type(modify, R.id.modify_confirm_pwd_et, "xyz12345");
		click(modify, R.id.modifyBtn);
		waitFor(() -> modify.isFinishing());

		// The old password is refused with the wrong phone-or-password toast, and the login screen
		// stays open.
		LoginActivity refused = login(phone, "abc12345");
		assertFalse(refused.isFinishing());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(login(phone, "xyz12345").isFinishing());
	}

	@Test
	public void logOutEndsTheToken() {
		RegActivity reg = register(newPhone(), "abc12345");
		String token = token(reg);
		PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		click(personal, R.id.quitBtn);
		waitFor(() -> personal.isFinishing());
		// Logging out leaves an empty token and is_login false.
		assertEquals("", token(personal));
		assertFalse(PreferencesUtils.getBoolean(personal, "is_login"));

		// Restoring the old token and opening the profile again must bring the session-expired
		// toast, so the server no longer accepts that token.
		PreferencesUtils.putString(personal, "token", token);
		ShadowToast.reset();
		Robolectric.buildActivity(PersonalDataActivity.class).setup();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hotlineDialsTheKeptNumber() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The hotline is read from preferences under four_zero_zero, and the dialog's sure button
		// dials it as a tel: uri.
		PreferencesUtils.putString(login, "four_zero_zero", "4008001234");
		click(login, R.id.login_telephone_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
		assertEquals("tel:4008001234", shadowOf(login).getNextStartedActivity().getData().toString());
	}

	@Test
	public void refusals() {
		String phone = newPhone();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.reg_tv);
		RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		// "12345" fails the mobile pattern, so the refusal toast is checked at once with no
		// waiting.
		type(reg, R.id.reg_phone_et, "12345");
		type(reg, R.id.reg_code_et, "000000");
		type(reg, R.id.reg_one_pwd_et, "abc12345");
		type(reg, R.id.reg_two_pwd_et, "abc12345");
		click(reg, R.id.regBtn);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.reg_phone_et, phone);
		// Mismatched passwords are likewise refused at once, before any request.
		type(reg, R.id.reg_two_pwd_et, "abc54321");
		click(reg, R.id.regBtn);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.reg_two_pwd_et, "abc12345");
		ShadowToast.reset();
		click(reg, R.id.reg_code_tv);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Picks a code certain to differ from the one the server sent for this phone.
		String wrong = server.smsCode(phone, "Register").equals("000000") ? "000001" : "000000";
		type(reg, R.id.reg_code_et, wrong);
		ShadowToast.reset();
		click(reg, R.id.regBtn);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());

		// The same phone then registers for real, so a wrong old password can be tried on the
		// change screen.
		register(phone, "abc12345");
		ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(modify, R.id.modify_old_pwd_et, "wrong123");
		type(modify, R.id.modify_new_pwd_et, "xyz12345");
		type(modify, R.id.modify_confirm_pwd_et, "xyz12345");
		ShadowToast.reset();
		click(modify, R.id.modifyBtn);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(modify.isFinishing());
	}
}
