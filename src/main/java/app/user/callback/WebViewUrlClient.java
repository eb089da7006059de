/*
 * Keeps link navigation inside WebViewActivity's WebView: each URL is loaded into the same view,
 * and returning true tells WebView the host handled it.
 */
package app.user.callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrinor.ledati.user.activity.WebViewActivity;

public class WebViewUrlClient extends WebViewClient {

	private final WebViewActivity activity;

	public WebViewUrlClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
