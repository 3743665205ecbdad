/*
 * Builds the pieces of a help center screen as composable lambdas: a one-line title, a help icon,
 * and a content block that hosts a web page. The content lambda takes PaddingValues, as a Scaffold
 * content slot supplies, and fills the space left after that padding. The WebView is created once
 * in the AndroidView factory with scripting and DOM storage turned on, then loads a fixed page.
 * Messages from the page's console are sent to LogFactory under the "webconsole" tag.
 */
package com.fenlavel.chat.booper.rageshake

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlavel.chat.booper.R
import icons.HelpIcons
import logging.LogFactory
import resources.StringResources

/**
 * UI for the Screen that shows the Help Center
 */

private val helpHubTitleLambda =
    @Composable {
        // Ellipsis with maxLines = 1 keeps the title on a single line and cuts off long
        // translations.
        Text(
            StringResources.stringResource(R.string.settings_help_hub_button_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.g,
        )
    }

private val helpHubIconLambda =
    @Composable {
        // The second argument is the icon's content description, read by accessibility services.
        Icon(

            HelpIcons.helpIcon(),

            StringResources.stringResource(
                R.string.settings_help_button_title,
            ),
        )
    }

private val webViewLambda: @Composable (PaddingValues) -> Unit = {
    val contentModifier =
        Modifier
            .padding(it)
            .fillMaxSize()
    Box(contentModifier) {
        // The factory runs only when the view is first created, and onReset is empty, so a reused
        // view keeps its loaded page.
        AndroidView(
            factory = {
                WebView(it).apply {
                    val client = WebViewClient()
                    // Enabling JavaScript, script-opened windows and DOM storage lets the hosted
                    // page run its scripts and keep local state.
                    settings.apply {
                        javaScriptEnabled = true
                        javaScriptCanOpenWindowsAutomatically = true
                        domStorageEnabled = true
                    }
                    webViewClient = client
                    webChromeClient =
                        object : WebChromeClient() {
                            // Only the message text is logged, or null when no message is given;
                            // returning the super result keeps the default handling.
                            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                                // Forward the web console output to the app log.
                                LogFactory.run {
                                    tag = "webconsole"
                                    log(consoleMessage?.message())
                                }
                                return super.onConsoleMessage(consoleMessage)
                            }
                        }
                    loadUrl("https://helphub.example")
                }
            },
            modifier = Modifier.fillMaxSize(),
            onReset = {},
        )
    }
}
