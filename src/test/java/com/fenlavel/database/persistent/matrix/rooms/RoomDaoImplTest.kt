package com.fenlavel.database.persistent.matrix.rooms

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.messages.MessageExpiryType
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The rooms DAO as the app's Koin container hands it out (the start's shared view model takes it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val rooms = koin.get<RoomDao2>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun roomsOfAChatAreStoredWholeAndMovedBetweenChats() = runBlocking {
        // Opening the app database through the container marks it open.
        assertTrue(koin.get<StateFlow<Boolean>>(named("databaseOpen")).value)
        val room = BeeperRoomEntity(
            roomId = "!a:example.org", title = "A", relatedChatId = 7, heroes = listOf("@b:example.org"),
            roomCreatorIds = listOf("@c:example.org"), network = NetworkInfo2("wa", "WhatsApp", null, null, 1),
            expiry = RoomMessageExpiryEntity(MessageExpiryType.AFTER_READ, 60),
        )
        rooms.insertRoom(room)
        assertEquals(room, rooms.getRoomEntity("!a:example.org"))
        assertEquals(listOf("!a:example.org"), rooms.getRoomCountForLevel(7))

        // Storing the room again updates its row.
        rooms.insertRoom(room.copy(relatedChatId = 8))
        assertEquals(emptyList<String>(), rooms.getRoomCountForLevel(7))
        assertEquals(listOf("!a:example.org"), rooms.getRoomCountByType(8).map { it.roomId })
        assertEquals(1, rooms.getRoomCountTotal())
    }

    @Test
    fun aRoomStaysPendingUntilEveryFixupBitIsCleared() = runBlocking {
        rooms.insertRoomEntities(
            listOf(BeeperRoomEntity("!done:example.org"), BeeperRoomEntity("!fix:example.org", pendingRoomStateFixupMask = 3)),
        )
        assertEquals(listOf("!fix:example.org"), rooms.getRoomsWithPendingFixup())
        rooms.clearRoomFlags("!fix:example.org", 1)
        assertEquals(listOf("!fix:example.org"), rooms.getRoomsWithPendingFixup())
        rooms.clearRoomFlags("!fix:example.org", 2)
        assertEquals(emptyList<String>(), rooms.getRoomsWithPendingFixup())
    }

    @Test
    fun unlabelledSpacesAndDmsAreFoundForTheStartupFixes() = runBlocking {
        rooms.insertRoomEntities(
            listOf(
                BeeperRoomEntity("!space:example.org", type = "m.space", isGroupChat = true), BeeperRoomEntity("!dm:example.org", isGroupChat = false),
                BeeperRoomEntity("!group:example.org", isGroupChat = true),
            ),
        )
        assertEquals(listOf("!space:example.org"), rooms.getRoomsMissingSpaceLabel())
        assertEquals(listOf("!dm:example.org"), rooms.getDmRoomIds())
    }

    @Test
    fun aNetworkWhoseRoomsHaveNoProtocolIsSummarizedWithoutOne() = runBlocking {
        rooms.insertRoom(BeeperRoomEntity("!n:example.org", bridgeName = "sh", network = NetworkInfo2("sh", "Shared", null, null, 1)))
        assertEquals(listOf(BridgeSpace("sh", "Shared", null, "sh", null, "!n:example.org", null, null)), rooms.observeRoomsByFlags(false, false).first())
    }
}
