package com.fenlavel.chat.booper.cnd.webview

import android.webkit.CookieManager

object WebUtils {

    /**
     * getCookie returns null when nothing is stored for the url, which gives an empty map.
     */
    fun cookieManagerCookiesToMap(domain: String): Map<String, String> {
        return CookieManager.getInstance().getCookie(domain)?.let { cookieToMap(it) } ?: mapOf()
    }

    /**
     * Splits on ';' and cuts each part at its first '=', so "a=1; b=x=y" gives {a=1, b=x=y}. A
     * part without '=' maps to itself, and a repeated name keeps its last value.
     */
    fun cookieToMap(cookieString: String): Map<String, String> {
        return cookieString.split(";").map {
            val key = it.substringBefore("=", it).trim()
            val value = it.substringAfter("=", it).trim()
            key to value
        }.toMap()
    }
}
