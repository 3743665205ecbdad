package com.fenlavel.chat.booper.cnd.webview.client

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.LinkedInAuthData
import com.fenlavel.chat.booper.cnd.webview.Javascript
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import timber.log.Timber

class LinkedInWebViewClient(val onReady: (LinkedInAuthData) -> Unit) : WebViewClient() {

    /**
     * Headers accumulate across requests, so a later value for the same name replaces an earlier
     * one.
     */
    private val authData = LinkedInAuthData()

    /**
     * Picks up the request opened by listenToSSE. onReady may fire from here or from the cookie
     * read, whichever completes the data, and can fire more than once.
     */
    private fun grabHeadersForConnectUrl(request: WebResourceRequest?) {
        if (request?.url?.toString()?.contains("linkedin.com/realtime/connect") == true) {
            authData.headers += request.requestHeaders

            if (authData.hasAllRequiredInfo()) {
                onReady.invoke(authData)
            }
        }
    }

    private fun processRequiredCookies() {
        val cookies = WebUtils.cookieManagerCookiesToMap("https://www.linkedin.com")

        cookies["li_at"]?.let { authData.li_at = it }
        cookies["JSESSIONID"]?.let { authData.sessionId = it }

        if (authData.hasAllRequiredInfo()) {
            Timber.tag(TAG)
            Timber.d("Got all required info for linkedin")
            onReady.invoke(authData)
        }
    }

    /**
     * Cookies are read before the script runs. The script removes only the first element with that
     * class.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()

        view?.evaluateJavascript(
            Javascript.removeLinkedInOAuthOptions,
            ::ignoreRemoveOptionsResult
        )

        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Injected on every page start, so each page opens its own connect request.
        view?.evaluateJavascript(Javascript.listenToSSE, ::ignoreListenToSSEResult)

        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Runs on a background thread, so onReady may be called off the main thread.
        grabHeadersForConnectUrl(request)
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Also checked here, so the connect url is caught whichever hook sees it.
        grabHeadersForConnectUrl(request)
        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        private const val TAG = "linkedinwebview"
        private fun ignoreRemoveOptionsResult(value: String) {}
        private fun ignoreListenToSSEResult(value: String) {}
    }
}
