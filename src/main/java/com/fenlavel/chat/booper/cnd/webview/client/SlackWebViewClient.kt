package com.fenlavel.chat.booper.cnd.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.cnd.model.SlackAuthData
import com.fenlavel.chat.booper.cnd.webview.Javascript
import com.fenlavel.chat.booper.cnd.webview.WebUtils
import com.fenlavel.database.persistent.serialization.bson
import timber.log.Timber

/**
 * A android WebViewClient to monitor slack web requests/session cookies
 */
class SlackWebViewClient(
    val onReady: (SlackAuthData) -> Unit
) : WebViewClient() {

    private val authData = SlackAuthData()
    private val tag = "SlackWebViewClient"

    /**
     * Process all the cookies required for slack
     */
    private fun processRequiredCookies() {
        WebUtils.cookieManagerCookiesToMap("https://www.slack.com")["d"]?.let { dCookieValue ->
            Timber.tag(tag)
            Timber.d("Got the d cookie from Slack")
            authData.dCookie = dCookieValue
        }
        proceedIfPossible()
    }

    /**
     * When a page finishes, we read the token of the last active team from the local config
     * and check for the required cookies
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // The script callback runs asynchronously, so the cookie check below usually runs before
        // the token is set. Both paths call proceedIfPossible, so whichever finishes last triggers
        // onReady.
        view!!.evaluateJavascript(Javascript.slackLocalConfigV2) { str ->
            if (str != null && str != "null") {
                // The script result is a quoted, escaped JSON string
                val decoded = bson.decodeFromString(
                    SlackAuthData.TeamInfo.serializer(),
                    str.removeSurrounding("\"").replace("\\", "")
                )
                // If lastActiveTeamId has no entry in teams, the token stays unset and onReady
                // keeps waiting.
                decoded.teams[decoded.lastActiveTeamId]?.let {
                    authData.token = it.token
                }
                proceedIfPossible()
            }
        }
        processRequiredCookies()
        super.onPageFinished(view, url)
    }

    /**
     * If all required info has been received, move forward.
     */
    fun proceedIfPossible() {
        // Once complete, every later page finish or Slack request passes this check again, so
        // onReady can be called repeatedly with the same authData instance.
        if (authData.hasAllRequiredInfo()) {
            Timber.tag("slackwebview")
            Timber.d("Got all required info for slack")
            onReady(authData)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Android calls this off the main thread, so cookie reads and onReady may run there too.
        if (request?.url?.toString()?.contains("slack") == true) {
            Timber.tag(tag)
            Timber.d("Making a web request to ${request.url}")
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // For slack: scheme links, returning false leaves the load to the WebView instead of the
        // default handling.
        return when (request?.url?.scheme) {
            "slack" -> false
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
