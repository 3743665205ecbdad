package com.fenlavel.chat.booper.inbox.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.RequestOrInviteUnreadCandidate
import com.fenlavel.chat.booper.core.di.inboxModule
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarkMessageRequestsSeenUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = stopKoin()

    private fun request(roomId: String, createdAt: Long) = RequestOrInviteUnreadCandidate(roomId, null, null, null, null, createdAt)

    @Test
    fun theSeenMarkIsTheNewestSeenRequestAndNeverMovesBack() = runBlocking {
        val koin = startKoin {
            modules(
                module {
                    single<Context> { context }
                    single<FeatureFlags> { FeatureFlagsRepository() }
                    single { BooperDataStore(get()) }
                },
                inboxModule,
            )
        }.koin
        val useCase = koin.get<MarkMessageRequestsSeenUseCase>()
        useCase.markRequestsSeen(listOf(request("!a:x", 100L), request("!b:x", 300L)))
        assertEquals(300L, useCase.seenUntil.first())
        // An older batch and an empty one leave the mark where it is.
        useCase.markRequestsSeen(listOf(request("!c:x", 200L)))
        useCase.markRequestsSeen(emptyList())
        assertEquals(300L, useCase.seenUntil.first())
    }
}
