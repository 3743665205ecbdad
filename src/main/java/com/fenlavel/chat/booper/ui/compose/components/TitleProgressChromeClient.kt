/*
 * Copies WebView load progress and page titles into Compose state and swallows console output.
 */
package com.fenlavel.chat.booper.ui.compose.components

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class TitleProgressChromeClient(
    private val titleState: MutableState<String>,
    private val progressState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
) : WebChromeClient() {
    @Suppress("EmptyFunctionBlock")
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Console messages are swallowed.
        return true
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        progressState.intValue = newProgress
        // Loading stays true below 100; for example, 60 sets it true and 100 clears it.
        loadingState.value = newProgress < 100
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
    ) {
        // A null title leaves the previous title in place.
        title?.let { titleState.value = it }
    }
}
