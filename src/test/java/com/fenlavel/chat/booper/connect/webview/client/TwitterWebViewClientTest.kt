package com.fenlavel.chat.booper.connect.webview.client

import android.webkit.CookieManager
import com.fenlavel.chat.booper.connect.model.TwitterAuthData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web-view sign-in of a chat network: the session cookies the page sets become its auth data. */
@RunWith(RobolectricTestRunner::class)
class TwitterWebViewClientTest {
    @Test
    fun handsOnTheSessionOnlyOnceBothCookiesAreSet() {
        val cookies = CookieManager.getInstance()
        val ready = mutableListOf<TwitterAuthData>()
        val client = TwitterWebViewClient { ready += it.copy() }

        cookies.setCookie("https://www.x.com", "auth_token=tok1")
        client.onPageFinished(null, "https://x.com/home")
        assertTrue(ready.isEmpty())

        cookies.setCookie("https://www.x.com", "ct0=csrf1")
        client.onPageFinished(null, "https://x.com/home")
        assertEquals(listOf(TwitterAuthData("tok1", "csrf1")), ready)
    }
}
