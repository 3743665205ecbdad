package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.velsavio.SpaceLabelDao
import app.velsavio.SpaceLabelEntity
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.InboxAction
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A label left from the inbox's label menu: the deletion work it enqueues leaves the label's room and removes the label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteSpaceLabelWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aLeftLabelsRoomIsLeftAndTheLabelRemoved(): Unit = runBlocking {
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
            val label = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Work"}""".toByteArray(), it) }
            val labels = koin.get<SpaceLabelDao>()
            labels.upsertLabel(SpaceLabelEntity(roomId = label, name = "Work"))

            ChatListViewModel().onAction(InboxAction.LeaveSpaceLabel(label))

            val deletion = awaitValue { WorkManager.getInstance(context).getWorkInfosForUniqueWork("DeleteSpaceLabel:$label").get().singleOrNull() }!!
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(deletion.id)
            assertEquals(true, awaitValue { (labels.getLabel(label) == null).takeIf { it } })
            val member = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchRoomStateEvent(label, "m.room.member", sdk.sessionState.value.userId, it) })
            assertEquals("leave", member.jsonObject["content"]!!.jsonObject["membership"]!!.jsonPrimitive.content)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
