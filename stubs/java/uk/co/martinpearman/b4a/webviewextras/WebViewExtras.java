// Stand-in for the WebViewExtras library: a JavaScript interface whose CallSub raises a sub of the
// module, and a chrome client that asks the module for geolocation permission.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
	public void addJavascriptInterface(BA ba, WebView webView, String interfaceName) {
		webView.addJavascriptInterface(new B4AJavascriptInterface(ba), interfaceName);
	}
	// <event>_geolocationpermissionsrequest answers 0 to allow, 2 to deny
	public void addWebChromeClient(final BA ba, WebView webView, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_geolocationpermissionsrequest";
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				callback.invoke(origin, Integer.valueOf(0).equals(ba.raiseEvent(null, event)), false);
			}
		});
	}

	public static class B4AJavascriptInterface {
		private final BA ba;

		B4AJavascriptInterface(BA ba) {
			this.ba = ba;
		}
		@JavascriptInterface
		public String CallSub(final String subName, boolean callUIThread, final String parameter) {
			if (callUIThread) {
				BA.handler.post(() -> ba.raiseEvent(null, subName, parameter));
				return null;
			}
			Object result = ba.raiseEvent(null, subName, parameter);
			return result == null ? null : String.valueOf(result);
		}
	}
}
