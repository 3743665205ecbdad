package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The chat's details (opened from its title) search in the chat: their Search in chat row opens the
 * conversation search, and a word typed there finds the chat's message holding it.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsSearchStartTest {
    @Test
    fun theDetailsSearchRowFindsAMessageOfTheChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            for ((txn, body) in listOf("t1" to "bring the tent", "t2" to "lunch at noon?")) {
                val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"$body"}}"""
                sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), txn, it) }
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The details' list scrolled to its end, near which Search in chat is.
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        click(awaitNode(decor) { "Search in chat" in texts(it) })
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsActions.SetText) != null && "Search in chat" !in texts(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("tent"))
        awaitNode(decor) { node -> texts(node).any { "bring the tent" in it } }
        // What shows is the search's result, not the chat's timeline: the other message is not shown.
        val shown = composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
        assertFalse(shown.toString(), shown.any { "lunch at noon?" in it })
    }
}
