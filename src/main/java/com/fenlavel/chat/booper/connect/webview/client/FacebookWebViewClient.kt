package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.FacebookAuthData
import com.fenlavel.chat.booper.connect.webview.WebUtils
import ic.Logger

class FacebookWebViewClient(val onReady: (FacebookAuthData) -> Unit) : WebViewClient() {
    val authData = FacebookAuthData()

    /**
     * A read overwrites only the cookies present at that moment, so values collected across pages
     * build up. Once all are present, every later call invokes onReady again.
     */
    private fun processRequiredCookies() {
        val cookieMap = WebUtils.cookieManagerCookiesToMap("https://www.facebook.com")
        cookieMap["c_user"]?.let { authData.cUser = it }
        cookieMap["xs"]?.let { authData.xs = it }
        cookieMap["sb"]?.let { authData.sb = it }
        cookieMap["datr"]?.let { authData.datr = it }
        if (authData.hasAllRequiredInfo()) {
            Logger.setTag("facebookwebview")
            Logger.log("Got all required info for facebook")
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
        // This runs on the WebView's background thread, so onReady may be called off the main
        // thread. It is a substring match on the whole URL text.
        if (request?.url?.toString()?.contains("facebook.com") == true) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
