/*
 * Builds a WebView for a Compose view factory. It forces the context's night mode to match
 * darkTheme and enables scripts, storage, zoom and cookies. It then attaches the title/progress
 * and host clients, which write the shared Compose state, and starts loading the URL. Each call
 * makes a fresh WebView.
 */
package com.fenlavel.chat.booper.ui.compose.components

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

class WebViewFactory(
    private val darkTheme: Boolean,
    private val url: String,
    private val titleState: MutableState<String>,
    private val progressState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val script: String?,
) : Function1<Context, View> {
    override fun invoke(context: Context): WebView {
        val configuration =
            Configuration(context.resources.configuration).apply {
                // Clears only the night bits and sets them from darkTheme, keeping the other
                // uiMode bits such as the device type.
                uiMode =
                    (if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                    (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            }
        // Wraps the context so the WebView's resources resolve with the forced night mode and a
        // matching device theme.
        val themedContext =
            ContextThemeWrapper(
                context,
                if (darkTheme) android.R.style.Theme_DeviceDefault else android.R.style.Theme_DeviceDefault_Light,
            ).apply { applyOverrideConfiguration(configuration) }

        return WebView(themedContext).also { webView ->
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                allowContentAccess = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                // Drops the "; wv" token from the default user agent string.
                userAgentString = userAgentString.replace("; wv", "")
                // Algorithmic darkening is enabled only on WebView builds that support it.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(this, true)
                }
            }
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView.webChromeClient = TitleProgressChromeClient(titleState, progressState, loadingState)
            val host = Uri.parse(url).host
            // The host comes from the starting URL, and the client gets the original context
            // rather than the themed wrapper.
            webView.webViewClient = HostWebViewClient(context, loadingState, host, script)
            webView.loadUrl(url)
        }
    }
}
