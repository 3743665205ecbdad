package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import meltavik.MeltaVikDao
import meltavik.MeltaVikEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A merged chat's union space brought in step with the chat's rooms by the union state worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPendingMeltaVikStateWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theUnionGainsTheChatsRoomsAndLosesChildrenOutsideIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val union = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Union"}""".toByteArray(), it) }
            val database = koin.get<BeeperRoomDatabase>()
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId, spaceRoomId) VALUES (7, '!a:localhost', ?)").use { it.bindText(1, union); it.step() }
            }
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!a:localhost", relatedChatId = 7))
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!b:localhost", relatedChatId = 7))
            koin.get<MeltaVikDao>().insertMeltaVik(MeltaVikEntity(union))
            val children = koin.get<RoomDao>()
            children.insertRoom(MatrixSpaceChildEntity(union, "!b:localhost", via = listOf("fenlavel.com")))
            children.insertRoom(MatrixSpaceChildEntity(union, "!c:localhost", via = listOf("fenlavel.com")))

            val worker = TestListenableWorkerBuilder<PushPendingMeltaVikStateWorker>(context)
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            assertEquals(setOf("!a:localhost", "!b:localhost"), children.getRoomsByParent(union).map { it.childRoomId }.toSet())
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
