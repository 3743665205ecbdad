package com.fenlavel.chat.booper.connect.webview.client

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.LinkedInAuthData
import com.fenlavel.chat.booper.connect.webview.Javascript
import com.fenlavel.chat.booper.connect.webview.WebUtils
import ic.Logger

class LinkedInWebViewClient(val onReady: (linkedInAuthData: LinkedInAuthData) -> Unit) : WebViewClient() {
    private val authData = LinkedInAuthData()

    private fun processRequiredCookies() {
        val cookieMap = WebUtils.cookieManagerCookiesToMap("https://www.linkedin.com")
        cookieMap["li_at"]?.let { authData.li_at = it }
        cookieMap["JSESSIONID"]?.let { authData.sessionId = it }
        if (authData.hasAllRequiredInfo()) {
            Logger.setTag("linkedinwebview")
            Logger.log("Got all required info for linkedin")
            onReady.invoke(authData)
        }
    }

    /**
     * Headers are merged, so a later connect request overwrites the keys it shares with earlier
     * ones. Both this and processRequiredCookies call onReady once hasAllRequiredInfo holds, so it
     * can fire several times.
     */
    private fun grabHeadersForConnectUrl(request: WebResourceRequest?) {
        if (request?.url?.toString()?.contains("linkedin.com/realtime/connect") == true) {
            authData.headers += request.requestHeaders
            if (authData.hasAllRequiredInfo()) {
                onReady.invoke(authData)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        view?.evaluateJavascript(Javascript.removeLinkedInOAuthOptions) { }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The script is injected at the start of every page load, before onPageFinished runs its
        // own script.
        view?.evaluateJavascript(Javascript.listenToSSE) { }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        grabHeadersForConnectUrl(request)
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Top-level navigations are checked here too. The base method returns false, so the WebView
     * still loads the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        grabHeadersForConnectUrl(request)
        return super.shouldOverrideUrlLoading(view, request)
    }
}
