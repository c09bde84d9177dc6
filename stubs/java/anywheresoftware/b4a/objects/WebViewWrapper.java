// Stand-in for the B4A runtime's WebView: raises <event>_overrideurl and <event>_pagefinished.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		WebView webView = new WebView(ba.context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(ba.raiseEvent(view, event + "_overrideurl", url));
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, event + "_pagefinished", url);
			}
		});
		setObject(webView);
	}
	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF8", null);
	}
	public String getUrl() {
		return getObject().getUrl();
	}
	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}
}
