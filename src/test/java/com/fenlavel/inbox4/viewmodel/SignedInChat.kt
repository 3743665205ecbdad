package com.fenlavel.inbox4.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/**
 * These tests' signed-in user (the SDK stand-in's alice) with one room "Plans", which the SDK's
 * sync (started as the app's resume starts it) stores as an inbox chat, on the app's Koin graph
 * over a plain Application.
 */
internal class SignedInChat {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    val sdk = koin.get<FFIBeeperSdk>()
    val database = koin.get<BeeperRoomDatabase>()
    val roomId: String = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        room
    }

    /** The inbox's chat id of the room, once the sync stored it. */
    val chatId: Int = await { runBlocking { koin.get<RoomDao2>().getRoomEntity(roomId)?.relatedChatId } }!!

    /** The room's account data of this type at the stand-in, null while it has none. */
    fun roomAccountData(type: String): String? =
        runCatching { runBlocking { sdk.awaitSdkJson { sdk.api.getRoomAccountData(roomId, type, it) } } }.getOrNull()

    /** Waits (10 s at most, the main looper running) until the value is not null. */
    fun <T> await(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    fun close() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }
}
