/*
 * Runs the settings screen: a checkbox that saves and reports the push-message choice, an about
 * link, and a version check that can download and install a new APK. checkVersion posts a JSON
 * body and, on a code of "200", compares the server's version with the installed one. It then
 * stores url and Description in fields before building an update dialog that reads them. The
 * dialog's button calls downFile, whose success callback calls update, which checks the APK's
 * signature before starting the installer. pBar is shared by the download callbacks, and APK_NAME
 * ties the download path to the install path.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldero.R;
import com.raldero.entity.CheckVersionEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.FileUtils;
import com.raldero.util.GlobalFunction;
import com.raldero.util.LogUtils;
import com.raldero.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.http.entity.StringEntity;

public class SettingsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleTV;
	private ImageView backBtn;
	private TextView about_us_tv;
	private TextView check_version_tv;
	private CheckBox cb;
	/**
	 * Set to "1" when the box is checked and "2" when unchecked, then sent by pushMessageSet; it
	 * stays empty until the box first changes.
	 */
	private String IsPushMessage = "";
	private static final String TAG = "SettingsActivity";

	/**
	 * Filled by the version check before a dialog is built; the dialogs pass it to downFile when
	 * their update button is pressed.
	 */
	private String url = "";

	/**
	 * Read once, when an update dialog is constructed, so it must be assigned before the dialog is
	 * created.
	 */
	private String Description = "";

	/**
	 * Used both as the download target in downFile and as the file update installs, so the two
	 * paths match.
	 */
	private final String APK_NAME = "RaldeRo.apk";

	/**
	 * Created in the download's onStart and used by onLoading, onSuccess and onFailure.
	 */
	public ProgressDialog pBar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initView();
	}

	private void initView() {

		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);

		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(R.string.settings);

		about_us_tv = (TextView) findViewById(R.id.about_us_tv);
		about_us_tv.setOnClickListener(this);

		cb = (CheckBox) findViewById(R.id.msg_cb);
		// The saved state is applied before the listener is attached, so restoring it does not
		// save again or send a request.
		if (PreferencesUtils.getBoolean(SettingsActivity.this, "is_push_message")) {
			cb.setChecked(true);
		}
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The preference is saved before the server replies and is kept whatever
						// the reply or failure.
						if (isChecked) {
							IsPushMessage = "1";
							PreferencesUtils.putBoolean(SettingsActivity.this,
									"is_push_message", true);
						} else {
							IsPushMessage = "2";
							PreferencesUtils.putBoolean(SettingsActivity.this,
									"is_push_message", false);
						}
						// Sent on every change, so quick toggles send one request each.
						pushMessageSet();
					}
				});

		check_version_tv = (TextView) findViewById(R.id.check_version_tv);
		check_version_tv.setOnClickListener(this);

	}

	protected void pushMessageSet() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		entity.setToken(PreferencesUtils.getString(SettingsActivity.this, "token"));
		entity.setIsPushMessage(IsPushMessage);
		Gson gson = new Gson();
		try {
			// If encoding fails, the trace is printed and the request is still submitted.
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.PushMessageSet, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						// Both branches show the server's description; the code only decides what
						// is displayed.
						if (bean.getCode().equals("200")) {
							Toast.makeText(SettingsActivity.this, bean.getDescription(),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(SettingsActivity.this, bean.getDescription(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.about_us_tv:
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("mainurl", HttpConfigUtils.ABOUT_US);
			intent.putExtra("actionbar_title", "关于我们");
			startActivity(intent);
			break;
		case R.id.check_version_tv:
			checkVersion();
			break;
		default:
			break;
		}
	}

	private void checkVersion() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity entity = new TransEntity();
		// The request carries only the equipment type, with no token.
		entity.setEquipmentTypeID("2");
		Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(entity)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.My + HttpConfigUtils.CheckVersion, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						LogUtils.i("------------------>onStart", TAG);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity bean = JsonRequestCode
								.getBean(responseInfo.result);
						if (bean.getCode().equals("200")) {
							Toast.makeText(getApplication(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
							Gson gson = new Gson();
							CheckVersionEntity entity = gson.fromJson(
									bean.getData(),
									new TypeToken<CheckVersionEntity>() {
									}.getType());
							// Any difference in the version string offers an update, not just a
							// higher one; for example "1.2" against "1.2.0" counts as different.
							if (!entity.getCurrentVersion().equals(
									GlobalFunction.getVersionName(SettingsActivity.this))) {
								url = entity.getUpdateUrl();
								Description = entity.getUpdateExplain();
								// "1" shows the dialog that cannot be dismissed; any other value
								// shows the optional one.
								if (entity.getIsNecessary().equals("1")) {
									ForceUpdateVesionDialog dialog = new ForceUpdateVesionDialog(
											SettingsActivity.this);
									dialog.show();
								} else {
									UpdateVesionDialog dialog = new UpdateVesionDialog(
											SettingsActivity.this);
									dialog.show();
								}
							}
						} else {
							Toast.makeText(getApplication(),
									bean.getDescription(), Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("------------------>onFailure", TAG);
					}
				});
	}

	/**
	 * 下载软件
	 */
	private void downFile(final String url) {
		// The URL is trimmed, and the file goes to the app's folder joined with "/" and APK_NAME.
		CDJHttpUtils.downLoad(url.trim(), new StringBuilder(
				String.valueOf(FileUtils.getRaldeRoPath())).append("/").append(APK_NAME)
				.toString(), new RequestCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
				pBar = new ProgressDialog(SettingsActivity.this);
				pBar.setTitle("提示");
				pBar.setMessage("正在下载...");
				pBar.setIndeterminate(false);
				pBar.setCancelable(false);
				pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pBar.show();
			}

			@Override
			public void onLoading(long count, long current,
					boolean isUploading) {
				super.onLoading(count, current, isUploading);
				pBar.setMax(100);
				// progress is shown as a percentage of the total size
				if (count > 0) {
					// For example, 500000 of 2000000 bytes gives 500000*100/2000000 = 50. The
					// product is a long, so it is formed before the division without losing
					// precision. Without the count guard, an unknown size would divide by zero.
					pBar.setProgress((int) (current * 100 / count));
				}
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// The dialog is closed before installing, and only after the download succeeded.
				if (pBar.isShowing()) {
					pBar.cancel();
				}
				update();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (pBar.isShowing()) {
					pBar.cancel();
				}
			}

		});
	}

	/**
	 * 安装软件
	 */
	private void update() {
		File apk = new File(FileUtils.getRaldeRoPath(), APK_NAME);
		// An APK that fails the check is deleted, and the method returns without showing anything.
		if (!isSignedLikeThisApp(apk)) {
			apk.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Reads the archive's signatures and this app's installed signatures. It returns true only
	 * when the package names match and Arrays.equals finds the same signatures in the same order.
	 * A missing package ends in false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// getPackageArchiveInfo gives null for a file it cannot parse, which counts as a
			// failed check here.
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The optional update prompt: the left button only closes it, and the right one closes it and
	 * starts the download. Touching outside does nothing, but the back key can still cancel it.
	 */
	class UpdateVesionDialog extends Dialog {

		private Context context = null;

		private Button btn_Left = null;
		private Button btn_Right = null;

		private TextView tv_UpdateDesc = null;

		public UpdateVesionDialog(Context context) {
			super(context, R.style.my_dialog_theme);
			init(context);
		}

		public UpdateVesionDialog(Context context, int theme) {
			super(context, theme);
			init(context);
		}

		private void init(Context context) {
			this.setContentView(R.layout.dialog_update_tip);
			this.context = context;

			this.btn_Left = (Button) findViewById(R.id.btn_CannelUpdate);
			this.btn_Right = (Button) findViewById(R.id.btn_UpdateRightNow);
			this.tv_UpdateDesc = (TextView) findViewById(R.id.tv_UpdateDesc);

			setCanceledOnTouchOutside(false);

			// The text comes from the activity's Description field at construction time; later
			// changes to the field do not update an open dialog.
			tv_UpdateDesc.setText(Description);

			btn_Left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();// 关闭Dialog
				}
			});

			btn_Right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();// 关闭Dialog
					// The dialog is dismissed first, so the progress dialog from downFile is not
					// shown over it.
					downFile(url);
				}
			});
		}

		/**
		 * 直接拿到按钮控件
		 */
		public Button getOkBt() {
			// Both getters return buttons whose listeners are already set by init; setting a new
			// listener replaces that behaviour.
			return btn_Right;
		}

		/**
		 * 直接拿到按钮控件
		 */
		public Button getCancelBt() {
			return btn_Left;
		}
	}

	/**
	 * 强制更新对话框
	 */
	class ForceUpdateVesionDialog extends Dialog {

		/**
		 * The forced variant has a single update button and no cancel button.
		 */
		private Context context = null;

		private Button btn_Right = null;

		private TextView tv_UpdateDesc = null;

		public ForceUpdateVesionDialog(Context context) {
			super(context, R.style.my_dialog_theme);
			init(context);
		}

		public ForceUpdateVesionDialog(Context context, int theme) {
			super(context, theme);
			init(context);
		}

		private void init(Context context) {
			this.setContentView(R.layout.dialog_force_update_tip);
			this.context = context;

			this.btn_Right = (Button) findViewById(R.id.btn_UpdateRightNow);
			this.tv_UpdateDesc = (TextView) findViewById(R.id.tv_UpdateDesc);

			setCanceledOnTouchOutside(false);
			// With back and outside touches both disabled, the update button is the only way to
			// close this dialog.
			setCancelable(false);

			tv_UpdateDesc.setText(Description);

			btn_Right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();// 关闭Dialog
					// Once dismissed, the dialog does not reappear if the download fails; a new
					// version check is needed to show it again.
					downFile(url);
				}
			});
		}

		/**
		 * 直接拿到按钮控件
		 */
		public Button getOkBt() {
			return btn_Right;
		}

	}

}
