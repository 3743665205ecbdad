package com.fenlavel.chat.booper.cnd.webview.client

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.cnd.model.InstagramAuthData
import com.fenlavel.chat.booper.cnd.webview.Javascript
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import timber.log.Timber

class InstagramWebViewClient(
    val analytics: Analytics,
    val onReady: (InstagramAuthData) -> Unit
) : WebViewClient() {
    /**
     * The same instance is passed to onReady on every call and keeps changing as cookies arrive.
     */
    val authData = InstagramAuthData()
    /**
     * Holds each cleaned url so the page-load event is tracked once per client instance.
     */
    val urlSet = mutableSetOf<String>()

    private fun processRequiredCookies() {
        val cookies = WebUtils.cookieManagerCookiesToMap("https://www.instagram.com")

        cookies["sessionid"]?.let { authData.sessionId = it }
        cookies["csrftoken"]?.let { authData.csrfToken = it }
        cookies["mid"]?.let { authData.mid = it }
        cookies["ig_did"]?.let { authData.igDid = it }
        cookies["ds_user_id"]?.let { authData.dsUserId = it }

        if (authData.hasAllRequiredInfo()) {
            Timber.tag(TAG)
            Timber.d("Got all required info for insta")
            onReady.invoke(authData)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        processRequiredCookies()
        super.onPageFinished(view, url)

        // Clean the url.
        val cleanedUrl = url?.substringBefore("?", url)?.trim()

        // The url should not have any repeats.
        if (!cleanedUrl.isNullOrEmpty() && !urlSet.contains(cleanedUrl)) {
            urlSet.add(cleanedUrl)
            analytics.track("Instagram Login Page Load", "url" to cleanedUrl, "bi" to true)
        }

        // Both Instagram scripts are injected on every finished page, and their results are
        // discarded.
        view?.evaluateJavascript(
            Javascript.skipInstagramAppOfferScreen,
            ::ignoreSkipAppOfferResult
        )
        view?.evaluateJavascript(
            Javascript.autoAcceptInstagramGDPR,
            ::ignoreAutoAcceptInstagramResult
        )
        // The Facebook consent script is added only for pages whose url contains facebook.com.
        if (url?.contains("facebook.com") == true) {
            view?.evaluateJavascript(
                Javascript.autoAcceptFacebookGDPR,
                ::ignoreAutoAcceptFacebookResult
            )
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request?.url?.toString()?.contains("instagram.com") == true) {
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Delegates everything to the wrapped request except the headers. These lose the three
     * sec-ch-ua client hints, and null headers become an empty map.
     */
    class IGWebResourceRequest(val request: WebResourceRequest) : WebResourceRequest {
        override fun getUrl(): Uri {
            return request.url
        }

        override fun getMethod(): String {
            return request.method
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun getRequestHeaders(): Map<String, String> {
            val headers = request.requestHeaders?.mapNotNull {
                if (it.key == "sec-ch-ua" || it.key == "sec-ch-ua-mobile" || it.key == "sec-ch-ua-platform") {
                    null
                } else {
                    it.key to it.value
                }
            }?.toMap()
            return headers ?: emptyMap()
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }
    }

    companion object {
        private const val TAG = "igwebview"
        /**
         * Callbacks for evaluateJavascript. The script results are not needed.
         */
        private fun ignoreSkipAppOfferResult(value: String) {}
        private fun ignoreAutoAcceptInstagramResult(value: String) {}
        private fun ignoreAutoAcceptFacebookResult(value: String) {}
    }
}
