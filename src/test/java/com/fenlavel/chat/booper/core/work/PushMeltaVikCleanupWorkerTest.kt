package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import im.vector.app.features.rageshake.FileLogTree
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
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A merged chat's union cleaned up after its rooms were unmerged: the cleanup work the sync's deferred room union work enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMeltaVikCleanupWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theUnionDropsItsFormerChildrenAndIsLeft() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val space = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Union"}""".toByteArray(), it) }
            val child = "!child:localhost"
            sdk.sendState(space, "m.space.child", buildJsonObject { put("via", JsonArray(listOf(JsonPrimitive("localhost")))) }, child)

            // The input WorkRequests.PushMeltaVikCleanup.enqueuePushMeltaVik builds.
            val worker = TestListenableWorkerBuilder<PushMeltaVikCleanupWorker>(
                context, workDataOf("spaceRoomId" to space, "childRoomIds" to arrayOf(child)),
            ).setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            assertTrue(sdk.getStateEvent(space, "m.space.child", child).content!!.isEmpty())
            val me = sdk.sessionState.value.userId
            assertEquals("leave", sdk.getStateEvent(space, "m.room.member", me).content!!["membership"]!!.jsonPrimitive.content)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
