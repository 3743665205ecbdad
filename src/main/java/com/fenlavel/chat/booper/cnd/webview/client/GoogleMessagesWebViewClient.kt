package com.fenlavel.chat.booper.cnd.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.GoogleMessagesAuthData
import com.fenlavel.chat.booper.cnd.webview.WebUtils

class GoogleMessagesWebViewClient(val onReady: (GoogleMessagesAuthData) -> Unit) :
    WebViewClient() {

    val authData = GoogleMessagesAuthData()

    /**
     * Values persist across calls, and onReady fires on each call once all six cookies are set.
     */
    private fun processRequiredCookies() {
        val cookies = WebUtils.cookieManagerCookiesToMap("https://messages.google.com")

        cookies["SSID"]?.let { authData.cookies.ssid = it }
        cookies["SID"]?.let { authData.cookies.sid = it }
        cookies["OSID"]?.let { authData.cookies.osid = it }
        cookies["HSID"]?.let { authData.cookies.hsid = it }
        cookies["APISID"]?.let { authData.cookies.apisid = it }
        cookies["SAPISID"]?.let { authData.cookies.sapisid = it }

        if (authData.hasAllRequiredInfo()) {
            onReady.invoke(authData)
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
        val urlStr = request?.url?.toString() ?: ""

        if (urlStr.contains("google.com")) processRequiredCookies()

        // Null lets the WebView load the request itself. This hook only re-reads cookies, off the
        // main thread.
        return null
    }
}
