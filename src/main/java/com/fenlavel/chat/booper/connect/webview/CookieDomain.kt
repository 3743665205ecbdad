/*
 * Pairs a bridge type string with a URL string as one immutable value.
 */
package com.fenlavel.chat.booper.connect.webview

data class CookieDomain(
    val beeperBridgeType: String,
    val url: String,
)
