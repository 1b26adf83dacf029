/*
 * Runs a WebView sign-in: it opens the configured base URL plus a path from the launching intent,
 * with JavaScript on and cookies and history cleared first. After each page load on the base
 * origin, the page title is checked. A title starting with SUCCESS ends the activity with result
 * code 2 and the user id. The back button ends it with result code 1.
 */
package com.syvivik.activity.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvivik.databinding.SamlAuthenticationLayoutBinding
import com.syvivik.edge.Gac

class SAMLAuthActivity : AppCompatActivity() {

    private lateinit var binding: SamlAuthenticationLayoutBinding
    private var path = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SamlAuthenticationLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        getBundleData()
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.setWebViewClient(mWebViewClient)
        binding.webView.addJavascriptInterface(MyJavaScriptInterface().onUrlChange(this, ""), "android")
        // The callback is empty, so loadUrl below runs without waiting for the cookie removal to
        // finish.
        CookieManager.getInstance().removeAllCookies {  }
        binding.webView.clearHistory()

        binding.webView.loadUrl(Gac.getInstance().baseURL + path)

    }

    private fun getBundleData(){
        // If the extra is absent, toString() on null yields the text "null", which is then
        // appended to the base URL.
        path = intent.extras?.getString("SAML_Url").toString()
    }

    var mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String?) {
            // A failed load replaces the page with a fixed message and shows the error description
            // in a toast.
            binding.webView.loadData("<html><body>Could not connect to the server.</body></html>", "text/html", null) // error html
            Toast.makeText(applicationContext, "" + description, Toast.LENGTH_SHORT).show()
        }
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning false lets the WebView follow every link and redirect itself, so the whole
            // sign-in chain stays in this view.
            return false
        }
        override fun onPageFinished(view: WebView, url: String) {
            // The title is only read when the current URL differs from path and shares the base
            // URL's scheme, host and port.
            if (binding.webView.url != path && isOnBaseOrigin(binding.webView.url)) {
                binding.webView.title?.let {
                    checkForSuccess(it)
                }
            }
        }
    }

    private fun isOnBaseOrigin(url: String?): Boolean {
        if (url == null) return false
        val base = Uri.parse(Gac.getInstance().baseURL)
        val page = Uri.parse(url)
        return base.host != null &&
                base.scheme.equals(page.scheme, ignoreCase = true) &&
                base.host.equals(page.host, ignoreCase = true) &&
                base.port == page.port
    }

    private fun checkForSuccess(title : String) {
        // the page title reads "SUCCESS|<user id>" once authentication is done
        val parts = title.split("|")
        // For the title SUCCESS|42, parts is [SUCCESS, 42], so USER_ID is 42.
        if (parts[0] == "SUCCESS") {
            val intent = Intent()
            intent.putExtra("USER_ID", parts[1])
            setResult(2, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        Log.i("-----", "onBackPressed: hit")
        setResult(1, Intent())
        finish()
    }

    override fun onPause() {
        super.onPause()
        Log.i(">>>", "onPause: hit")
    }

    override fun onResume() {
        super.onResume()
        Log.i("+++++", "onResume: hit")
    }

    override fun onRestart() {
        super.onRestart()
        Log.i("!!!!!!", "onRestart: hit")
    }

    internal class MyJavaScriptInterface {

        @JavascriptInterface
        fun onUrlChange(context: Context, url: String) {
            Log.d("check", "onUrlChange$url")
        }
    }

}
