package com.fenlavel.chat.booper.connect.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.webview.client.DiscordWebViewClient
import com.fenlavel.chat.booper.connect.webview.client.DynamicWebViewClient
import com.fenlavel.chat.booper.connect.webview.client.GoogleChatWebViewClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

/**
 * The login web view of the web view sign-in: scripts and storage on, the page's
 * Beeper.reportResult (see [Javascript]) handed to the client, the requirements' user agent if
 * any, and the login page loaded.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class BridgeAuthWebView(
    context: Context,
    initAuthUrl: String,
    userAgent: String? = null,
    client: WebViewClient,
    val bridgeType: String? = null,
) : WebView(context) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        if (userAgent != null) settings.userAgentString = userAgent
        if (client is GoogleChatWebViewClient) client.setUserAgentString(settings.userAgentString)
        addJavascriptInterface(ResultBridge(client), "Beeper")
        webViewClient = client
        loadUrl(initAuthUrl)
    }

    private inner class ResultBridge(private val client: WebViewClient) {
        /** The page's scripts report one JSON string: an object of field values or {token}. */
        @JavascriptInterface
        fun reportResult(result: String) {
            Timber.tag("BridgeAuthWebView").d("Result reported for $bridgeType")
            val json = Json.parseToJsonElement(result) as? JsonObject ?: return
            when (client) {
                is DynamicWebViewClient -> client.handleAsyncJsonResult(json)
                is DiscordWebViewClient ->
                    (json["token"] as? JsonPrimitive)?.content?.let { client.postToken(it) }
            }
        }
    }
}
