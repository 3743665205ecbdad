package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.GoogleMessagesAuthData
import com.fenlavel.chat.booper.connect.webview.WebUtils

class GoogleMessagesWebViewClient(val onReady: (googleMessagesAuthData: GoogleMessagesAuthData) -> Unit) : WebViewClient() {
    val authData = GoogleMessagesAuthData()

    /**
     * Each read overwrites only the cookies present at that moment, and missing ones keep their
     * earlier values. Once all are present, every call invokes onReady again with the same
     * authData object.
     */
    private fun processRequiredCookies() {
        val cookieMap = WebUtils.cookieManagerCookiesToMap("https://messages.google.com")
        cookieMap["SSID"]?.let { authData.cookies.ssid = it }
        cookieMap["SID"]?.let { authData.cookies.sid = it }
        cookieMap["OSID"]?.let { authData.cookies.osid = it }
        cookieMap["HSID"]?.let { authData.cookies.hsid = it }
        cookieMap["APISID"]?.let { authData.cookies.apisid = it }
        cookieMap["SAPISID"]?.let { authData.cookies.sapisid = it }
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
        if (request?.url?.toString()?.contains("google.com") == true) {
            processRequiredCookies()
        }
        // Returning null lets the WebView load the request normally; the URL check only triggers a
        // cookie re-read.
        return null
    }
}
