package com.fenlavel.api

import android.content.ContentValues
import android.net.Uri
import androidx.room.util.performSuspending
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import harness.awaitUserManagerStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's content provider (com.fenlavel.api), as the watch app queries it: it lists the stored chats and stores a message sent through it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class MyContentProviderTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val provider = Robolectric.setupContentProvider(MyContentProvider::class.java, "com.fenlavel.api")

    @After
    fun stop() {
        runCatching { koin.get<FFIBeeperSdk>().api.stop() }
    }

    @Test
    fun theChatsQueryListsTheStoredChat() {
        val database = koin.get<BeeperRoomDatabase>()
        runBlocking {
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!7:x')").use { it.step() }
            }
            database.chatPreviewDao().upsertChatPreview(
                ChatPreviewEntity(
                    7, "!7:x", "a", null, "\$e", 5L, null, "Plans", null, "hi", null, null, null, false, 10L,
                    "", 0, false, "whatsapp", false, false, false, 0, false, false, false, false, null, false, false,
                    false, false, false, null, true, false, false, null, false, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 0L, null, false,
                ),
            )
        }

        // A content provider answers on a binder thread, never the main one.
        val rows = runBlocking(Dispatchers.IO) {
            provider.query(Uri.parse("content://com.fenlavel.api/chats?showInAllChats=1"), null, null, null, null)!!.use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("roomId")) to cursor.getString(cursor.getColumnIndexOrThrow("title")) else null }.toList()
            }
        }
        assertEquals(listOf("!7:x" to "Plans"), rows)
    }

    @Test
    fun anInsertedMessageIsStoredInItsRoom() {
        val sdk = koin.get<FFIBeeperSdk>()
        val roomDao = koin.get<RoomDao2>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId
        }
        val end = System.currentTimeMillis() + 15_000
        while (runBlocking { roomDao.getRoomEntity(roomId) } == null && System.currentTimeMillis() < end) Thread.sleep(50)
        // The room's own sender (the signed-in user on its network), which a bridged room's state names.
        runBlocking {
            performSuspending(koin.get<BeeperRoomDatabase>(), false, true) { connection ->
                connection.prepare("UPDATE Rooms SET senderId = '@alice:localhost' WHERE roomId = ?").use { it.bindText(1, roomId); it.step() }
            }
        }

        val inserted = runBlocking(Dispatchers.IO) {
            provider.insert(Uri.parse("content://com.fenlavel.api/messages/$roomId?text=See%20you%20at%208"), ContentValues())
        }!!
        val messageId = inserted.getQueryParameter("messageId")!!

        val stored = runBlocking { koin.get<MessageDao>().getMessage(roomId, messageId) }!!
        assertEquals("See you at 8", stored.textContent?.content)
        assertTrue(stored.isSentByMe)
        assertEquals(roomId, inserted.getQueryParameter("roomId"))
    }
}
