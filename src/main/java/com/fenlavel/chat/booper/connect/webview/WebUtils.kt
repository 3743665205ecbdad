package com.fenlavel.chat.booper.connect.webview

import android.webkit.CookieManager

/**
 * Utilities that help extract key information from a webview
 */
object WebUtils {
    fun cookieManagerCookiesToMap(domain: String): Map<String, String> {
        val cookie = CookieManager.getInstance()
            .getCookie(domain)
        // getCookie returns null when no cookie is stored for the URL.
        if (cookie != null) {
            return cookieToMap(cookie)
        }
        return emptyMap()
    }

    /**
     * Later duplicate names overwrite earlier ones. Values keep any further "=", so "k=a=b" gives
     * k to "a=b".
     */
    fun cookieToMap(cookieString: String): Map<String, String> {
        return cookieString
            .split(";")
            .associate {
                // A part without "=" maps to itself on both sides
                it.substringBefore("=").trim() to it.substringAfter("=", it).trim()
            }
    }
}
