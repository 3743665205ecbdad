package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/** Merging chats: the union work the save enqueues uploads the merged avatar and sets it on the union space. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePendingMeltaVikWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun mergedChatsGetTheirMergedAvatarOnTheUnionSpace(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val (a, b) = listOf("A", "B").map { name ->
                sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
            }
            // As the sync stores them: the merged avatar is drawn from the stored rooms.
            listOf(a, b).forEach { koin.get<BeeperRoomDatabase>().roomDao2().insertRoom(BeeperRoomEntity(it)) }
            val chatId = koin.get<MeltaVikSaveUseCase>().create("Plans", listOf(a, b)).getOrThrow()
            val space = koin.get<ChatDao>().getChatById(chatId)!!.spaceRoomId!!

            val work = awaitValue { WorkManager.getInstance(context).getWorkInfosForUniqueWork("CreatePendingMeltaVik:$chatId").get().singleOrNull() }!!
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
            val state = awaitValue { WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } }
            assertEquals(WorkInfo.State.SUCCEEDED, state)
            val url = sdk.getStateEvent(space, "m.room.avatar", "").content?.get("url")?.jsonPrimitive?.content
            assertTrue("avatar url: $url", url.orEmpty().startsWith("mxc://"))
            assertEquals(url, koin.get<ChatDao>().getChatById(chatId)!!.mergedAvatarPath)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
