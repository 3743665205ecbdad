package com.fenlavel.chat.booper.sdk

import android.app.Application
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** Removing a member from a group chat (the chat details' Remove) through the view model the app's Koin makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class KickParticipantTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
    }

    @Test
    fun aRemovedMemberLeavesTheRoom() = runBlocking {
        val bobDir = File(koin.get<Application>().filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { this@KickParticipantTest.bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
        sdk.awaitSdkString { bob.joinRoom(room, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        val chatId = awaitValue { koin.get<BeeperRoomDatabase>().roomDao2().getRoomEntity(room)?.relatedChatId }!!
        val viewModel = koin.get<ConversationViewModel> { parametersOf(chatId.toString()) }
        // Bob as the app stores the room's senders (the chat details' participants are read so).
        val member = awaitValue { koin.get<BeeperRoomDatabase>().senderDao().observeSender("@bob:localhost", room).first() }!!

        viewModel.kickParticipant(member)
        suspend fun bobsMembership() = sdk.awaitSdkJson { sdk.api.fetchRoomStateEvent(room, "m.room.member", "@bob:localhost", it) }
        assertNotNull(awaitValue { bobsMembership().takeIf { "\"leave\"" in it } })
    }
}
