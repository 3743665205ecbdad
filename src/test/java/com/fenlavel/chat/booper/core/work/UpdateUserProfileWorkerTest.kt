package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.settings.UserProfileViewModel
import com.fenlavel.inbox4.viewmodel.SignedInChat
import java.io.File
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

    /** A picture chosen on the profile page: the avatar request the page enqueues sets it as the account's avatar. */
    @Test
    fun thePictureSetOnTheProfilePageBecomesTheAccountsAvatar() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val picture = File(chat.context.cacheDir, "me.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47)) }
        chat.koin.get<UserProfileViewModel>().setUserDisplayAvatar(picture.path, "image/png")

        val workManager = WorkManager.getInstance(chat.context)
        val work = chat.await { workManager.getWorkInfosForUniqueWork("userProfileAvatarWorker").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, chat.await { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })
        val userId = chat.sdk.sessionState.value.userId
        val profile = runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.getProfile(userId, it) } }
        assertTrue(profile, "\"avatar_url\":\"mxc://" in profile.replace(" ", ""))
    }
}
