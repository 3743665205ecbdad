package com.fenlavel.chat.booper.start

import android.content.Intent
import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link in a message's HTML body shows as a link in the opened chat, and a tap on it opens its address. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class FormattedLinkStartTest {
    @Test
    fun aFormattedMessagesLinkShowsAndOpens() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"See the menu",""" +
                """"format":"org.matrix.custom.html","formatted_body":"<p>See <a href=\"https://example.org/menu\">the menu</a></p>"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { textViews(decor).any { it.text.toString().trim() == "See the menu" } }
        val view = textViews(decor).single { it.text.toString().trim() == "See the menu" }
        val shown = view.text as Spanned
        val link = shown.getSpans(0, shown.length, URLSpan::class.java).single()
        assertEquals("the menu", shown.substring(shown.getSpanStart(link), shown.getSpanEnd(link)))
        assertEquals("https://example.org/menu", link.url)
        // A tap on the link, as the text view's movement method takes it.
        val layout = view.layout
        val at = shown.getSpanStart(link) + 2
        val line = layout.getLineForOffset(at)
        val x = (layout.getLineLeft(line) + layout.getLineRight(line)) / 2 + view.totalPaddingLeft
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.movementMethod.onTouchEvent(view, view.text as Spannable, MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        val opened = awaitValue { shadowOf(view.context.applicationContext as android.app.Application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://example.org/menu", opened?.dataString)
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
