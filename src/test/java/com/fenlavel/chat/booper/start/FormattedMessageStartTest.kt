package com.fenlavel.chat.booper.start

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import io.noties.markwon.core.spans.StrongEmphasisSpan
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A message with an HTML body (the sync stores its formatted body) shows in the opened chat with its formatting: its bold run. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class FormattedMessageStartTest {
    @Test
    fun aFormattedMessageShowsItsBoldRun() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"Hi there",""" +
                """"format":"org.matrix.custom.html","formatted_body":"<p>Hi <strong>there</strong></p>"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { textViews(decor).any { it.text.toString().trim() == "Hi there" } }
        val shown = textViews(decor).single { it.text.toString().trim() == "Hi there" }.text as Spanned
        val bold = shown.getSpans(0, shown.length, StrongEmphasisSpan::class.java).single()
        assertEquals("there", shown.substring(shown.getSpanStart(bold), shown.getSpanEnd(bold)))
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
