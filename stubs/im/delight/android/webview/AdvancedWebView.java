// Replacement for im.delight Android-AdvancedWebView (not served): a WebView with its cookie switches.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context) { super(context); }

    public AdvancedWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCookiesEnabled(boolean enabled) { CookieManager.getInstance().setAcceptCookie(enabled); }

    public void setThirdPartyCookiesEnabled(boolean enabled) { CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled); }
}
