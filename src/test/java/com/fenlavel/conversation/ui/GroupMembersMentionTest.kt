package com.fenlavel.conversation.ui

import android.app.Application
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import harness.awaitUserManagerStart
import harness.awaitValue
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk

/** A synced group chat's members are the ones its composer offers to mention. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class GroupMembersMentionTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val others = mutableListOf<BeeperAPI>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        others.forEach { runCatching { it.stop() } }
    }

    private suspend fun user(name: String): BeeperAPI {
        val dir = File(koin.get<Application>().filesDir, "$name-sdk").apply { mkdirs() }
        val api = Sdk.getAndConfigureBeeperSDK(dir.path, name, "", "", "", "", true, true, false, null, null).also { others += it }
        sdk.awaitSdkString { api.loginWithEmail("$name@example.org", "secret", false, it) }
        sdk.awaitSdkString { api.loginStepRegister(name, name.replaceFirstChar { it.uppercase() }, it) }
        return api
    }

    @Test
    fun aGroupsMembersAreItsMentionCandidates() = runBlocking {
        val bob = user("bob")
        val carol = user("carol")
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost","@carol:localhost"]}""".toByteArray(), it) }
        sdk.awaitSdkString { bob.joinRoom(room, null, it) }
        sdk.awaitSdkString { carol.joinRoom(room, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        // The chat opened by its room (its rooms as the opener knows them); the sync stores the members meanwhile.
        val viewModel = koin.get<ConversationViewModel> { parametersOf(room) }

        val candidates = awaitValue { viewModel.mentionCandidates.first().map { it.id }.sorted().takeIf { "@carol:localhost" in it } }
        assertEquals(listOf("@bob:localhost", "@carol:localhost"), candidates)
    }
}
