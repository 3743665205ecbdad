package com.fenlavel.chat.booper.inbox.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Unmerging merged chats: the union space drops each former member and the account leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeltaVikRemoteCleanupUseCaseTest {
    private val sdk = FFIBeeperSdk(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun tearDown() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun unmergingClearsEachChildOfTheUnionAndLeavesIt() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val space = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Union"}""".toByteArray(), it) }
        val child = "!child:localhost"
        sdk.sendState(space, "m.space.child", buildJsonObject { put("via", JsonArray(listOf(JsonPrimitive("localhost")))) }, child)

        val result = MeltaVikRemoteCleanupUseCase(sdk).cleanup(space, listOf(child, child, space))

        assertTrue(result.isSuccess)
        assertTrue(sdk.getStateEvent(space, "m.space.child", child).content!!.isEmpty())
        val me = sdk.sessionState.value.userId
        assertEquals("leave", sdk.getStateEvent(space, "m.room.member", me).content!!["membership"]!!.jsonPrimitive.content)
    }
}
