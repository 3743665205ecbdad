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

/** An address in a plain-text message shows as a link in the opened chat (the first commit's createMessageContent), and a tap on it opens the address. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class PlainTextLinkStartTest {
    @Test
    fun aPlainMessagesAddressShowsAsALinkAndOpens() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"The menu is at example.org/menu"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { textViews(decor).any { it.text.toString().trim() == "The menu is at example.org/menu" } }
        val view = textViews(decor).single { it.text.toString().trim() == "The menu is at example.org/menu" }
        val shown = view.text as Spanned
        val link = shown.getSpans(0, shown.length, URLSpan::class.java).single()
        assertEquals("example.org/menu", shown.substring(shown.getSpanStart(link), shown.getSpanEnd(link)))
        // A tap on the link, as the text view's movement method takes it.
        val layout = view.layout
        val line = layout.getLineForOffset(shown.getSpanStart(link))
        // A point of the line that the layout puts in the link (its offset within or at the end of the link).
        val x = (0 until layout.getLineWidth(line).toInt()).first { px ->
            layout.getOffsetForHorizontal(line, px.toFloat()) in shown.getSpanStart(link) + 1..shown.getSpanEnd(link)
        } + view.totalPaddingLeft.toFloat()
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.movementMethod.onTouchEvent(view, view.text as Spannable, MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        val opened = awaitValue { shadowOf(view.context.applicationContext as android.app.Application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(link.url, opened?.dataString)
        assertEquals("example.org/menu", opened?.data?.let { it.host + it.path })
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
