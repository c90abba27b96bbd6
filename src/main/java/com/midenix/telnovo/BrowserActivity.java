/*
 * An in-app web browser that loads the static webViewUrl with JavaScript and DOM storage enabled,
 * shows load progress and the page title, and shows JavaScript alerts in a MessageDialog. Page
 * scripts can call a clipboard copy method under the name xiaoqingjs. Every link navigation goes
 * through shouldOverrideUrlLoading, which stores the URL in the static field, so refresh reloads
 * the last link followed and a new instance starts there. Two seconds after creation a handler
 * message shows an interstitial ad, and onDestroy removes that message if it is still pending. The
 * back key walks web history before leaving the screen.
 */
package com.midenix.telnovo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midenix.app.MessageDialog;
import com.midenix.view.SingleToast;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

public class BrowserActivity extends Activity implements OnClickListener {
	/**
	 * Static, so it is shared by every instance and changes with navigation; assign it before
	 * starting the activity to choose the first page.
	 */
	public static String webViewUrl = "http://m.portal.example";
	private WebSettings mWebSettings;
	WebView webView;
	ProgressBar pb_webview;
	private ImageView img_abrowser_close;
	private TextView txt_abrowser_refresh;
	TextView txt_abrowser_title;

	/**
	 * Any message shows the ads; the only one sent is what 292, from onCreate.
	 */
	private Handler adsHandler = new Handler() {
		public void handleMessage(Message msg) {
			showSpotAds();
			AdView adView = new AdView(BrowserActivity.this, AdSize.FIT_SCREEN);
		};
	};

	private void init() {
		img_abrowser_close = (ImageView) findViewById(R.id.img_abrowser_close);
		txt_abrowser_title = (TextView) findViewById(R.id.txt_abrowser_title);
		txt_abrowser_refresh = (TextView) findViewById(R.id.txt_abrowser_refresh);

		webView = (WebView) findViewById(R.id.wv);
		pb_webview = (ProgressBar) findViewById(R.id.pb_webview);

		mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLightTouchEnabled(true);
		// 启用支持缩放，此为默认值
		mWebSettings.setSupportZoom(true);
		// 设置是否支持本地存储
		mWebSettings.setDomStorageEnabled(true);

		webView.setHapticFeedbackEnabled(false);
		// 支持中文
		mWebSettings.setDefaultTextEncodingName("utf-8");

		webView.setWebChromeClient(new WebChromeClient() {
			/**
			 * 覆盖默认的window.alert展示界面
			 */
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// The confirm button dismisses the dialog and then confirms the alert; cancelling
				// the dialog calls result.cancel.
				final MessageDialog d = new MessageDialog(BrowserActivity.this);
				d.setTitle("温馨提示");
				d.setMessage(message);
				d.setButton1("取消", null);
				d.setButton2("确定", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						d.dismiss();
						result.confirm();
					}
				}, false);
				d.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});
				d.show();
				// Returning true tells the WebView this code handles the alert, so the page's
				// script waits until result.confirm or result.cancel is called.
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (pb_webview != null) {
					// At 100 the bar hides; the next update below 100 shows it again and sets its
					// progress.
					if (newProgress == 100) {
						pb_webview.setVisibility(View.GONE);
					} else {
						if (pb_webview.getVisibility() == View.GONE)
							pb_webview.setVisibility(View.VISIBLE);
						pb_webview.setProgress(newProgress);
					}
					super.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				txt_abrowser_title.setText(title);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
					String url) {
				// The URL is recorded before loading, and returning true stops the WebView from
				// handling the navigation itself, so every followed link loads in this view.
				webViewUrl = url;
				webView.loadUrl(webViewUrl);
				return true;
			}
		});
		webView.addJavascriptInterface(new JsInterface(this),
				"xiaoqingjs");
	}

	class JsInterface {
		private Context mContext;

		public JsInterface(Context mContext) {
			this.mContext = mContext;
		}

		@SuppressWarnings("deprecation")
		@JavascriptInterface
		public void copy(String content) {
			// Uses the older android.text.ClipboardManager, which is why the deprecation warning
			// is suppressed.
			ClipboardManager cmb = (ClipboardManager) this.mContext
					.getSystemService(Context.CLIPBOARD_SERVICE);// 获取系统剪贴板
			cmb.setText(content);
			SingleToast.showText(this.mContext, "已复制  " + content);
		}
	}

	/** 加载事件 */
	private void loadEvent() {
		img_abrowser_close.setOnClickListener(this);
		// The title has no case in onClick, so tapping it does nothing.
		txt_abrowser_title.setOnClickListener(this);
		txt_abrowser_refresh.setOnClickListener(this);
	}

	final void showSpotAds() {
		SpotManager spotManager = SpotManager.getInstance(this);

		// 设置广告条的入场动画和退场动画
		spotManager.setAnimationType(SpotManager.ANIM_ADVANCE);
		// 展示插播广告
		spotManager.showSpotAds(BrowserActivity.this,
				new SpotDialogListener() {
					@Override
					public void onShowSuccess() {
					}

					@Override
					public void onShowFailed() {
					}

					@Override
					public void onSpotClosed() {
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_abrowser_close:
			finish();
			break;
		case R.id.txt_abrowser_refresh:
			webView.loadUrl(webViewUrl);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		init();
		loadEvent();
		webView.loadUrl(webViewUrl);
		// The what code 292 must match the one removed in onDestroy; the ad shows after 2000 ms.
		adsHandler.sendEmptyMessageDelayed(292, 2000);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending ad message so the ad is not shown after the activity is destroyed.
		adsHandler.removeMessages(292);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is true only when a history step was taken or the system handled the key.
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack();
				ret = true;
				break;
			}
			// 无法后退时交给系统处理

		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}
