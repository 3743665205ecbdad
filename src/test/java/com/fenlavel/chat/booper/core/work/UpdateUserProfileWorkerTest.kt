package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile page's display-name request: its worker sets the account's display name at the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateUserProfileWorkerTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun theDisplayNameRequestSetsTheProfilesName() {
        val request = UpdateUserProfileWorker.asDisplayNameWorker("Alice Liddell")
        val worker = TestListenableWorkerBuilder.from(chat.context, request).setWorkerFactory(KoinWorkerFactory()).build() as UpdateUserProfileWorker
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        val userId = chat.sdk.sessionState.value.userId
        val profile = runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.getProfile(userId, it) } }
        assertTrue(profile, "\"Alice Liddell\"" in profile)
    }
}
