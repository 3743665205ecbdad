package com.fenlavel.chat.booper.connect.webview.client

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.connect.model.InstagramAuthData
import com.fenlavel.chat.booper.connect.webview.Javascript
import com.fenlavel.chat.booper.connect.webview.WebUtils
import ic.Logger

class InstagramWebViewClient(val analytics: Analytics, val onReady: (InstagramAuthData) -> Unit) : WebViewClient() {
    val authData = InstagramAuthData()
    /**
     * Grows for the client's lifetime and holds each page URL already sent to analytics.
     */
    val urlSet = mutableSetOf<String>()

    private fun processRequiredCookies() {
        val cookieMap =
            WebUtils.cookieManagerCookiesToMap("https://www.instagram.com")
        cookieMap["sessionid"]?.let { authData.sessionId = it }
        cookieMap["csrftoken"]?.let { authData.csrfToken = it }
        cookieMap["mid"]?.let { authData.mid = it }
        cookieMap["ig_did"]?.let { authData.igDid = it }
        cookieMap["ds_user_id"]?.let { authData.dsUserId = it }
        if (authData.hasAllRequiredInfo()) {
            Logger.setTag("igwebview")
            Logger.log("Got all required info for insta")
            onReady.invoke(authData)
        }
    }

    /**
     * Every member delegates to the wrapped request; only getRequestHeaders differs.
     */
    class IGWebResourceRequest(val request: WebResourceRequest) : WebResourceRequest {
        override fun getUrl(): Uri {
            return request.url
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }

        override fun getMethod(): String {
            return request.method
        }

        // Copies the wrapped request's headers without the sec-ch-ua client hints.
        override fun getRequestHeaders(): Map<String, String> {
            val filteredHeaders = mutableMapOf<String, String>()
            // Null headers give an empty map. Keys are matched exactly and case-sensitively, so
            // "Sec-CH-UA" passes through.
            request.requestHeaders?.entries?.forEach {
                when (it.key) {
                    "sec-ch-ua" -> {}
                    "sec-ch-ua-mobile" -> {}
                    "sec-ch-ua-platform" -> {}
                    else -> { filteredHeaders[it.key] = it.value }
                }
            }
            return filteredHeaders.toMap()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        super.onPageFinished(view, url)
        // Each distinct page (ignoring the query string) is reported once.
        val noQueryUrl = url?.substringBefore("?", url)?.trim()
        if (noQueryUrl != null && !urlSet.contains(noQueryUrl) && noQueryUrl.isNotEmpty()) {
            urlSet.add(noQueryUrl)
            analytics.track("Instagram Login Page Load", "url" to noQueryUrl, "bi" to true)
        }
        // These scripts run on every page finish, after cookies are read and the page is reported.
        view?.evaluateJavascript(Javascript.skipInstagramAppOfferScreen) { }
        view?.evaluateJavascript(Javascript.hideInstagramConsentModal) { }
        view?.evaluateJavascript(Javascript.autoAcceptInstagramGDPR) { }
        // The Facebook consent script runs only when the finished URL mentions facebook.com.
        if (url?.contains("facebook.com") == true) {
            view?.evaluateJavascript(Javascript.autoAcceptFacebookGDPR) { }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // This is called on a background thread for every resource, so onReady may run off the
        // main thread and more than once.
        if (request?.url?.toString()?.contains("instagram.com") == true) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
