package com.fenlavel.chat.booper.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.settings.addKeyword as saveAddedKeyword
import com.fenlavel.chat.booper.settings.removeKeyword as saveRemovedKeyword
import com.fenlavel.datastore.BooperDataStore
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationKeywordsViewModelTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val store = koin.get<BooperDataStore>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /** Runs the main looper (the view model's scope) until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun stored() = runBlocking { store.loadNotificationKeywords() }

    @Test
    fun keywordsAreSavedInTheDataStoreAndLoadedSortedByTheNextScreen() {
        // The screen adds to the keywords in its state, which an add updates only after its write:
        // each step waits for the state (an add right after the store showed the last write lost it).
        runBlocking { store.saveNotificationKeywords(setOf("urgent")) }
        val viewModel = NotificationKeywordsViewModel(store)
        until { viewModel.keywords.value.keywords == listOf("urgent") }
        viewModel.addKeyword("Boss")
        until { viewModel.keywords.value.keywords.size == 2 }
        assertEquals(setOf("urgent", "Boss"), stored())

        val next = NotificationKeywordsViewModel(store)
        until { next.keywords.value.keywords.size == 2 }
        assertEquals(listOf("Boss", "urgent"), next.keywords.value.keywords)
        next.removeKeyword("urgent")
        until { next.keywords.value.keywords.size == 1 }
        assertEquals(setOf("Boss"), stored())
        assertEquals(listOf("Boss"), next.keywords.value.keywords)
    }

    @Test
    fun addingAKeywordAlreadyListedKeepsTheListInLineWithTheStore() {
        runBlocking { store.saveNotificationKeywords(setOf("urgent")) }
        val viewModel = NotificationKeywordsViewModel(store)
        until { viewModel.keywords.value.keywords == listOf("urgent") }

        // The add and remove the screen's callbacks launch, run to their end here.
        runBlocking { viewModel.saveAddedKeyword("urgent") }
        assertEquals(setOf("urgent"), stored())
        assertEquals(listOf("urgent"), viewModel.keywords.value.keywords)

        runBlocking { viewModel.saveRemovedKeyword("urgent") }
        assertEquals(emptySet<String>(), stored())
        assertEquals(emptyList<String>(), viewModel.keywords.value.keywords)
    }
}
