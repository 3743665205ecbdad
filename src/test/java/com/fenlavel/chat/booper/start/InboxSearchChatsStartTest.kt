package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The start of a chat's name typed into the inbox's search field finds the chat: the search lists it
 * (its Chats) in place of the chat list, without the chat whose name does not match.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxSearchChatsStartTest {
    @Test
    fun aTypedNameListsTheChatOfThatName() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            for ((name, body) in listOf("Plans" to "lunch at noon?", "Books" to "read it yet?")) {
                val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
                val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"$body"}}"""
                sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t-$name", it) }
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Books" in texts(it) }
        awaitNode(decor) { "Plans" in texts(it) }
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "searchHeaderTextField" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Pla"))
        awaitNode(decor) { "Plans" in texts(it) && "Books" !in allTexts(decor) }
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
