/*
 * Clears the shared loading flag and runs the optional script after each page finishes, keeps
 * navigation to the given host inside the WebView and hands every other link to an ACTION_VIEW
 * intent.
 */
package com.fenlavel.chat.booper.ui.compose.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class HostWebViewClient(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val host: String?,
    private val script: String?,
) : WebViewClient() {
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        loadingState.value = false
        script?.let { view?.evaluateJavascript(it, null) }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url ?: return false
        // Exact host match; a null host matches only URLs that have no host.
        if (url.host == host) {
            return false
        }

        val intent = Intent(Intent.ACTION_VIEW, url)
        // Starting an activity from a non-Activity context requires the new-task flag.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; the WebView stays on the current page.
        }

        // True stops the WebView from loading the URL itself, even when no app could open it.
        return true
    }
}
