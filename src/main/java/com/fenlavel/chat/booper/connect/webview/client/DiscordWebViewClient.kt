package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.DiscordAuthData
import com.fenlavel.chat.booper.connect.webview.Javascript
import ic.Logger

/**
 * onReady can fire more than once, with the same authData object each time.
 */
class DiscordWebViewClient(val onReady: (discordAuthData: DiscordAuthData) -> Unit) : WebViewClient() {
    val authData = DiscordAuthData()

    /**
     * An empty token is dropped. Every later non-empty post calls onReady again.
     */
    fun postToken(token: String) {
        if (token.isNotEmpty()) {
            authData.token = token
            onReady.invoke(authData)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.evaluateJavascript(Javascript.updateWindowHeight) { }
        // The callback gets the script's result as a JSON-encoded string and only logs it.
        view?.evaluateJavascript(Javascript.pollDiscordToken) { result ->
            Logger.setTag("discordwebview")
            Logger.log("Callback from poll in kotlin - $result")
        }
        super.onPageFinished(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Returning null lets the WebView load every resource itself.
        return null
    }
}
