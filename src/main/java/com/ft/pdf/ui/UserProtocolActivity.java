/*
 * Shows a policy page in a WebView and handles its links. initView configures the WebView and
 * loads a fixed policy address, then requests policy number 2 from the API. On success that HTML
 * replaces the page; on failure the error is shown and the screen closes. Every clicked link is
 * recorded. Links containing a fixed marker open StylishPushActivity instead of loading.
 */
package com.ft.pdf.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;
import com.ft.pdf.bean.PolicyProtocol;

import app.core.base.util.ToastUtils;
import app.ui.DataItem;
import app.core.net.RequestCallback;
import app.core.net.ApiClient;
import app.pdf.util.UrlTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.api.PdfApiService;

import java.util.List;

public class UserProtocolActivity extends BaseMvpActivity {

	@BindView(R.id.back)
	public ImageView backBtn;

	private WebView webView;

	public static WebView getWebView(UserProtocolActivity activity) {
		return activity.webView;
	}

	private static final String cacheKey = "ekrua1irggx5aibhixs51yr1";

	private void loadProtocol() {
		ApiClient.create(PdfApiService.class)
				.getPolicyInfo(2)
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
						getWebView(UserProtocolActivity.this)
								.loadDataWithBaseURL(null, policyProtocol.getContent(), "text/html", "utf-8", null);
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_protocol;
	}

	@Override
	public void initView() {
		webView = findViewById(R.id.protocol_webview);
		WebSettings setting = webView.getSettings();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every clicked link is passed to UrlTracker before any routing happens.
				UrlTracker.track(url);
				// A match opens the push setting screen, and the WebView stays on its current
				// page. All other links load in place.
				if (url.contains("gexinhua")) {
					StylishPushActivity.start(UserProtocolActivity.this);
					return true;
				}
				getWebView(UserProtocolActivity.this).loadUrl(url);
				return true;
			}
		});
		setting.setJavaScriptEnabled(true);
		// When the API result arrives, it loads over whatever this address has shown.
		String policyUrl = "https://app.provider.example/policy/html/129_1_2";
		webView.loadUrl(policyUrl);
		loadProtocol();
	}

	@Override
	public void onListLoaded(List<DataItem> list) {

	}

	@OnClick(R.id.back)
	public void onClick() {
		// Back only closes this screen and sets no result.
		finish();
	}

}
