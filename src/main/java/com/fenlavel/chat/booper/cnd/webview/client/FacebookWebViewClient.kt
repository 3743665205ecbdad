package com.fenlavel.chat.booper.cnd.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.FacebookAuthData
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import timber.log.Timber

class FacebookWebViewClient(val onReady: (FacebookAuthData) -> Unit) : WebViewClient() {

    val authData = FacebookAuthData()

    /**
     * Copies only the cookies present now, so values from earlier calls survive. Once all are
     * present, every call invokes onReady again.
     */
    private fun processRequiredCookies() {
        val cookies = WebUtils.cookieManagerCookiesToMap("https://www.facebook.com")

        cookies["c_user"]?.let { authData.cUser = it }
        cookies["xs"]?.let { authData.xs = it }
        cookies["sb"]?.let { authData.sb = it }
        cookies["datr"]?.let { authData.datr = it }

        if (authData.hasAllRequiredInfo()) {
            Timber.tag(TAG)
            Timber.d("Got all required info for facebook")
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
        // This hook runs on a WebView background thread, so onReady may be called off the main
        // thread.
        if (request?.url?.toString()?.contains("facebook.com") == true) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        private const val TAG = "facebookwebview"
    }
}
