/*
 * Shows a web page whose URL and title come from the Intent extras "mainurl" and
 * "actionbar_title". initWebView turns on JavaScript and DOM storage, starts loading, then
 * installs a chrome client that keeps a wait dialog up until progress reaches 100. A back key
 * press inside the WebView steps back through its history and closes the activity once none is
 * left; the action bar back button closes it directly.
 */
package com.raldero.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.util.DialogUtil;

public class WebActivity extends BaseActivity implements View.OnClickListener{

	private WebView channelWebView;
	private String mainUrl;
	private Dialog dialog;
	private String name;

	/** 返回按钮 */
	private ImageView backBtn ;
	
	/** 标题 */
	private TextView titleTV ;
	
	/** 加载条 */
	private LinearLayout horizontal ;
	
	private String actionbar_title ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		channelWebView = (WebView) findViewById(R.id.channelWebView);
		dialog = DialogUtil.dialogWait(this, "加载中...");
		// Null if the extra is absent; it is passed to loadUrl unchanged.
		mainUrl = getIntent().getStringExtra("mainurl");
		actionbar_title = getIntent().getStringExtra("actionbar_title") ;
		// initView must run first because it sets the title from actionbar_title, which is read
		// just above.
		initView();
		initWebView();
	}

	/***
	 *初始化WebView
	 */
	private void initWebView() {
		// This plain client is replaced later in this method by the progress-tracking one.
		channelWebView.setWebChromeClient(new WebChromeClient());
		channelWebView.setWebViewClient(new WebViewClient());
		channelWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		channelWebView.getSettings().setJavaScriptEnabled(true);
		channelWebView.getSettings().setDefaultTextEncodingName("UTF-8");

		/** 启用DOM存储 */ 
		channelWebView.getSettings().setDomStorageEnabled(true);

		// 允许加载网络图片和资源
		channelWebView.getSettings().setBlockNetworkImage(false);
		channelWebView.getSettings().setBlockNetworkLoads(false);
		channelWebView.loadUrl(mainUrl);
		// The final chrome client drives the wait dialog from page load progress.
		channelWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// show runs on every progress update and the dialog is dismissed only at 100, so
				// each new page load brings it back.
				dialog.show();
				if (newProgress == 100) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

		});
		
		channelWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled; the matching ACTION_UP falls through to false.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// With history left, back goes one page back inside the WebView instead of
					// leaving the screen.
					if ((keyCode == KeyEvent.KEYCODE_BACK) && channelWebView.canGoBack()) {
						channelWebView.goBack(); // goBack()表示返回WebView的上一页面
						return true;
					} else if ((keyCode == KeyEvent.KEYCODE_BACK) && !channelWebView.canGoBack()) {
						// With no history left, back closes the activity.
						finish();
						return true;
					}
				}
				return false;
			}
		});
		
	}

	/***
	 *初始化控件
	 */
	private void initView() {
		//返回
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this) ;
		
		//标题
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText(actionbar_title) ;
		
		
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before destruction so its window is not left attached to a
		// finished activity.
		dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish() ;
			break;
		}
	}
}
