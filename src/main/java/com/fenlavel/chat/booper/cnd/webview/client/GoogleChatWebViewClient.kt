package com.fenlavel.chat.booper.cnd.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.GoogleChatAuthData
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import timber.log.Timber

class GoogleChatWebViewClient(
    val onReady: (GoogleChatAuthData) -> Unit,
) : WebViewClient() {

    val authData = GoogleChatAuthData()

    /**
     * Cookies already captured are kept if a later read lacks them. onReady fires on every call
     * once the data is complete.
     */
    private fun processRequiredCookies() {
        val cookies = WebUtils.cookieManagerCookiesToMap("https://chat.google.com")

        cookies["COMPASS"]?.let { authData.cookies.compass = it }
        cookies["SSID"]?.let { authData.cookies.ssid = it }
        cookies["SID"]?.let { authData.cookies.sid = it }
        cookies["OSID"]?.let { authData.cookies.osid = it }
        cookies["HSID"]?.let { authData.cookies.hsid = it }

        if (authData.hasAllRequiredInfo()) {
            onReady.invoke(authData)
        }
    }

    /**
     * Checks only SSID, OSID and HSID, so COMPASS and SID may still be missing here.
     */
    private fun hasMostOfCookies(): Boolean {
        return authData.cookies.ssid.isNotEmpty() &&
                authData.cookies.osid.isNotEmpty() &&
                authData.cookies.hsid.isNotEmpty()
    }

    /**
     * Stored on the same object handed to onReady, so a later call changes what earlier receivers
     * hold.
     */
    fun setUserAgentString(uas: String) {
        authData.user_agent = uas
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        // Exact match, trailing slash included. The Play Store page may set the remaining cookies,
        // and its own callbacks then read cookies again.
        if (url == "https://chat.google.com/download/" && hasMostOfCookies()) {
            Timber.tag("GoogleChatWebView")
            Timber.d(
                "I've got most of the cookies and am on the /download page, so gonna try navigating to the play store. If the user reports an issue, that means navigating didn't give us the last remaining cookie"
            )
            view!!.loadUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.dynamite&pli=1")
        }
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val urlStr = request?.url?.toString() ?: ""

        // Any url containing the text triggers a read, other google.com hosts included.
        if (urlStr.contains("google.com")) processRequiredCookies()

        return super.shouldInterceptRequest(view, request)
    }
}
