package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Accepting a message request (the request bar's Accept) with the message requests folder among the
 * account's features, through the view model the app's Koin makes: the accept event reaches the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class AcceptMessageRequestTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun anAcceptedRequestSendsItsEventToTheRoom() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"message-requests-folder-available":true}}}""")
        koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        val chatId = awaitValue { koin.get<BeeperRoomDatabase>().roomDao2().getRoomEntity(room)?.relatedChatId }!!
        val viewModel = koin.get<ConversationViewModel> { parametersOf(chatId.toString()) }

        viewModel.acceptMessageRequest(room)
        suspend fun timeline() = sdk.awaitSdkJson { sdk.api.fetchMessages(room, null, null, true, 50, it) }
        assertNotNull(awaitValue { timeline().takeIf { "com.fenlavel.accept_message_request" in it } })
    }
}
