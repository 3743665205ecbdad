/*
 * Watches a Twitter/X login in a WebView and fills one TwitterAuthData from the auth_token and ct0
 * cookies of both domains. Each finished page and each request to either domain re-reads the
 * cookies, and onReady receives authData every time the check finds all required info.
 */
package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.TwitterAuthData
import com.fenlavel.chat.booper.connect.webview.WebUtils
import logging.Log

class TwitterWebViewClient(
    val onReady: (authData: TwitterAuthData) -> Unit,
) : WebViewClient() {
    val authData = TwitterAuthData()

    private fun processRequiredCookies() {
        // Map plus lets x.com win on shared keys: auth_token "a" on twitter.com and "b" on x.com
        // yields "b".
        val cookies = WebUtils.cookieManagerCookiesToMap("https://www.twitter.com") +
            WebUtils.cookieManagerCookiesToMap("https://www.x.com")

        // A missing cookie leaves the earlier value in place.
        cookies["auth_token"]?.let {
            authData.token = it
        }
        cookies["ct0"]?.let {
            authData.csrf = it
        }

        if (authData.hasAllRequiredInfo()) {
            Log.tag("twitterwebview")
            Log.d("Got all required info for twitter")
            onReady(authData)
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        processRequiredCookies()
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // A null request or URL becomes an empty string and matches neither domain.
        val url = request?.url?.toString().orEmpty()
        if (url.contains("twitter.com") || url.contains("x.com")) {
            // Runs off the UI thread, so onReady may be called from a background thread.
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
