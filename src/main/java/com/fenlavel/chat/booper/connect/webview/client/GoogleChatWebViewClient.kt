package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.GoogleChatAuthData
import com.fenlavel.chat.booper.connect.webview.WebUtils
import ic.Logger

class GoogleChatWebViewClient(val onReady: (authData: GoogleChatAuthData) -> Unit) : WebViewClient() {
    val authData = GoogleChatAuthData()

    /**
     * Checks only SSID, OSID and HSID. It decides whether the extra navigation below is worth
     * trying.
     */
    private fun hasMostOfCookies(): Boolean {
        return authData.cookies.ssid.isNotEmpty() &&
        authData.cookies.osid.isNotEmpty() &&
        authData.cookies.hsid.isNotEmpty()
    }

    private fun processRequiredCookies() {
        val cookieMap = WebUtils.cookieManagerCookiesToMap("https://chat.google.com")
        cookieMap["COMPASS"]?.let { authData.cookies.compass = it }
        cookieMap["SSID"]?.let { authData.cookies.ssid = it }
        cookieMap["SID"]?.let { authData.cookies.sid = it }
        cookieMap["OSID"]?.let { authData.cookies.osid = it }
        cookieMap["HSID"]?.let { authData.cookies.hsid = it }
        if (authData.hasAllRequiredInfo()) {
            onReady.invoke(authData)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        if (url == "https://chat.google.com/download/") {
            if (hasMostOfCookies()) {
                Logger.setTag("GoogleChatWebView")
                Logger.log("I've got most of the cookies and am on the /download page, so gonna try navigating to the play store. If the user reports an issue, that means navigating didn't give us the last remaining cookie")
                view!!.loadUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.dynamite&pli=1")
            }
        }
        super.onPageFinished(view, url)
    }

    /**
     * The user agent is stored in authData beside the cookies, but nothing in this class sets it.
     */
    public fun setUserAgentString(uas: String) {
        authData.user_agent = uas
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // This runs on a background thread for every matching request, so onReady may be called
        // off the main thread and more than once.
        if (request?.url?.toString()?.contains("google.com") == true) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
