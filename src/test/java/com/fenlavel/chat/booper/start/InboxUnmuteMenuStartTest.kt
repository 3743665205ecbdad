package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A chat muted at the server (its room's push rule that notifies nothing, as a mute from any device
 * sets it): the inbox's long-press menu offers Unmute for it, and Unmute queues the chat's unmute.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxUnmuteMenuStartTest {
    @Test
    fun theMenuOfAMutedChatUnmutesIt() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val database = koin.get<BeeperRoomDatabase>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkUnit { sdk.api.muteRoom(room, it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Plans" in texts(it) }
        // The sync brings the mute: the chat's stored preview turns muted.
        val chatId = awaitValue { database.chatPreviewDao().getInboxChatPreviews().singleOrNull()?.takeIf { it.isMuted }?.chatId }!!
        // The list shows the muted preview once it has loaded it again: until then the menu is the unmuted chat's (dismissed).
        repeat(20) {
            val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
                .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            row.config[SemanticsActions.OnLongClick].action!!.invoke()
            val item = awaitNode(decor) { "Unmute" in texts(it) || "Mute" in texts(it) }
            if ("Unmute" in texts(item)) {
                click(item)
                val unmute = awaitValue { database.inboxActionDao().getMuteAction(chatId) }
                assertEquals(false, unmute?.isMuted)
                return
            }
            // The menu's outermost clickable, the box around it, dismisses it.
            generateSequence(item) { it.parent }.last { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            awaitNode(decor) { "Mute" !in allTexts(decor) }
        }
        throw AssertionError("the muted chat's menu offers no Unmute; texts: " + allTexts(decor))
    }

    private fun allTexts(root: View): List<String> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts)
}
