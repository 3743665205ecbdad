package com.fenlavel.chat.booper.start

import android.content.Intent
import android.text.Spannable
import android.text.Spanned
import android.graphics.Typeface
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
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
import org.robolectric.annotation.Config

/** A message mentioning the user shows the mention as the first commit's mention styler draws it: a bold pill that takes a tap. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class MessageMentionPillStartTest {
    @Test
    fun aMentionOfTheUserShowsAsAPill() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val user = sdk.sessionState.value.userId
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"Alice: lunch?",""" +
                """"format":"org.matrix.custom.html","formatted_body":"<a href=\"https://matrix.to/#/$user\">Alice</a>: lunch?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { textViews(decor).any { it.text.toString().trim() == "Alice: lunch?" } }
        val shown = textViews(decor).single { it.text.toString().trim() == "Alice: lunch?" }.text as Spanned
        val pill = shown.getSpans(0, shown.length, MentionSpan::class.java).single()
        assertEquals("Alice", shown.substring(shown.getSpanStart(pill), shown.getSpanEnd(pill)))
        assertEquals(sdk.sessionState.value.userId, pill.userName)
        val bold = shown.getSpans(0, shown.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals(shown.getSpanStart(pill), shown.getSpanStart(bold))
        assertEquals(1, shown.getSpans(shown.getSpanStart(pill), shown.getSpanEnd(pill), ClickableSpan::class.java).size)
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
