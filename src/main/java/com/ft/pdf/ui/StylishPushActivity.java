/*
 * Shows a push setting switch and a WebView that displays policy text supplied by the server.
 * initView first syncs the switch with a stored boolean and saves each change. It then sets up the
 * WebView and requests policy number 4, whose HTML is loaded into the WebView on the main thread.
 * A failed request shows the error text and closes the screen.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;
import com.ft.pdf.bean.PolicyProtocol;

import app.core.base.util.ToastUtils;
import app.ui.DataItem;
import app.core.net.RequestCallback;
import app.core.net.ApiClient;
import app.prefs.SharedPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.api.PdfApiService;

import java.util.List;

public class StylishPushActivity extends BaseMvpActivity {

	@BindView(R.id.stylish_push_switch)
	public Switch pushSwitch;

	@BindView(R.id.back)
	public ImageView backBtn;

	private WebView webView;

	/**
	 * Static accessor the callbacks below use to reach the WebView. It is null until initView has
	 * assigned it.
	 */
	public static WebView getWebView(StylishPushActivity activity) {
		return activity.webView;
	}

	private static final String cacheKey = "ekrua1irggx5aibhixs51yr1";

	private void loadProtocol() {
		ApiClient.create(PdfApiService.class)
				.getPolicyInfo(4)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RequestCallback<PolicyProtocol>() {
					@Override
					public void onError(String s) {
						ToastUtils.show(s);
						finish();
					}

					@Override
					public void onSuccess(PolicyProtocol policyProtocol) {
						// The content is loaded as HTML text with UTF-8 encoding, not fetched from
						// an address.
						getWebView(StylishPushActivity.this)
								.loadDataWithBaseURL(null, policyProtocol.getContent(), "text/html", "utf-8", null);
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_stylish_push;
	}

	@Override
	public void initView() {
		// The switch mirrors the stored PUSH_SERVICE_OFF flag, which is false when unset. The
		// listener is attached after setChecked, so this initial state is not written back.
		pushSwitch.setChecked(SharedPrefs.getInstance(this).getBooleanOrDefault("PUSH_SERVICE_OFF", false));
		pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle stores the new state under the same key that initView reads.
				SharedPrefs.getInstance(buttonView.getContext()).putBooleanSync("PUSH_SERVICE_OFF", isChecked);
			}
		});
		webView = findViewById(R.id.stylish_webview);
		WebSettings setting = webView.getSettings();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this WebView, and returning true stops the system
				// from handling it.
				getWebView(StylishPushActivity.this).loadUrl(url);
				return true;
			}
		});
		// JavaScript is enabled before loadProtocol, so the HTML it later loads can run scripts.
		setting.setJavaScriptEnabled(true);
		loadProtocol();
	}

	@Override
	public void onListLoaded(List<DataItem> list) {

	}

	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}

	/**
	 * Launches the screen with no extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, StylishPushActivity.class);
		context.startActivity(intent);
	}

}
