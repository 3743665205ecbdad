package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The storage page's cache cleanup slider shows the stored cache size and stores the chosen one, which the cache cleanup reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StorageCacheCleanupStartTest {
    @Test
    fun theCacheSliderShowsAndStoresTheCacheSize() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the setting is read after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        fun stored() = runBlocking { store.maxCacheFlow().first() }
        runBlocking { store.setMaxCache(1) }
        settings.click("Storage")
        val slider = settings.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
            ?: throw AssertionError("no cache slider on the storage page: ${settings.texts()}")
        // The stored second option, 10GB.
        assertEquals(1f, slider.config[SemanticsProperties.ProgressBarRangeInfo].current, 0f)
        // The third option, 20GB.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2f)
        val deadline = System.currentTimeMillis() + 5_000
        while (stored() != 2 && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(2, stored())
    }
}
