/*
 * Watches a login WebView for Twitter or X session cookies and passes them on once both are
 * present. Every finished page, and every request whose URL mentions twitter.com or x.com,
 * triggers a cookie read. Each read fills the token and csrf fields of authData, and onReady fires
 * after any read that finds both, so it can fire more than once.
 */
package com.fenlavel.chat.booper.cnd.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.TwitterAuthData
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import timber.log.Timber

/**
 * A android WebViewClient to monitor twitter web requests/session cookies
 */
class TwitterWebViewClient(
    val onReady: (TwitterAuthData) -> Unit
) : WebViewClient() {

    val authData = TwitterAuthData()

    private fun processRequiredCookies() {
        // The x.com map is added second, so for a cookie name set on both domains the x.com value
        // wins.
        val cookiesMap =
            WebUtils.cookieManagerCookiesToMap("https://www.twitter.com") +
                    WebUtils.cookieManagerCookiesToMap("https://www.x.com")
        cookiesMap["auth_token"]?.let {
            authData.token = it
        }
        cookiesMap["ct0"]?.let {
            authData.csrf = it
        }
        if (authData.hasAllRequiredInfo()) {
            Timber.tag("twitterwebview")
            Timber.d("Got all required info for twitter")
            onReady(authData)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val requestString = request?.url?.toString() ?: ""
        // This is a plain substring test, so a URL that merely mentions either domain, such as in
        // a query string, also triggers a read.
        if (requestString.contains("twitter.com") || requestString.contains("x.com")) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
