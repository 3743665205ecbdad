/*
 * Watches a Slack login in a WebView and fills one shared SlackAuthData with a token taken from
 * page script output and the "d" cookie from the cookie store. Each finished page runs two scripts
 * and a cookie check, and each intercepted request whose URL contains "slack" checks cookies
 * again. Every path ends in proceedIfPossible, which passes authData to onReady whenever
 * hasAllRequiredInfo holds, so later passing checks call onReady again.
 */
package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlavel.chat.booper.connect.model.SlackAuthData
import com.fenlavel.chat.booper.connect.webview.Javascript
import com.fenlavel.chat.booper.connect.webview.WebUtils
import json.AppJson
import logging.Log

class SlackWebViewClient(
    val onReady: (authData: SlackAuthData) -> Unit,
) : WebViewClient() {
    /**
     * Mutated in place by both paths and handed to onReady by reference.
     */
    private val authData = SlackAuthData()
    private val tag = "SlackWebViewClient"

    override fun onPageFinished(view: WebView?, url: String?) {
        view!!.evaluateJavascript(Javascript.slackSkipFinalScreen) {}
        // The callback arrives later, so the cookie check below usually runs first; both orders
        // work because each calls proceedIfPossible.
        view.evaluateJavascript(Javascript.slackLocalConfigV2) { jsonS ->
            if (jsonS != null && jsonS != "null") {
                // The script result arrives as a quoted, escaped JSON string
                val json = jsonS.removeSurrounding("\"").replace("\\", "")
                // A result that is not valid TeamInfo JSON throws here.
                val teamInfo = AppJson.json.decodeFromString<SlackAuthData.TeamInfo>(json)
                // Only the team named by lastActiveTeamId is used; if it is absent, any earlier
                // token stays.
                val teamInfoData = teamInfo.teams[teamInfo.lastActiveTeamId]
                if (teamInfoData != null) {
                    authData.token = teamInfoData.token
                }
                proceedIfPossible()
            }
        }
        processRequiredCookies()
        super.onPageFinished(view, url)
    }

    private fun processRequiredCookies() {
        WebUtils.cookieManagerCookiesToMap("https://www.slack.com")["d"]?.let {
            Log.tag(tag)
            Log.d("Got the d cookie from Slack")
            authData.dCookie = it
        }
        proceedIfPossible()
    }

    fun proceedIfPossible() {
        if (authData.hasAllRequiredInfo()) {
            Log.tag("slackwebview")
            Log.d("Got all required info for slack")
            onReady(authData)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // WebView calls this off the UI thread, so onReady can be reached from a background
        // thread.
        if (request?.url?.toString()?.contains("slack") == true) {
            Log.tag(tag)
            Log.d("Making a web request to ${request.url}")
            processRequiredCookies()
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Returning false leaves slack: URLs to the WebView instead of the default handling.
        if (request?.url?.scheme == "slack") {
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
