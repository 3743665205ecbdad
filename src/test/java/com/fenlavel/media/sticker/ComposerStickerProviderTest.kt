package com.fenlavel.media.sticker

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The composer's sticker picker's provider, as the picker takes it from the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposerStickerProviderTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @After
    fun stop() {
        scope.cancel()
        process.currentState = Lifecycle.State.CREATED
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun thePickerOfAChatLoadsItsStickerPack() = runBlocking {
        // UserManager wipes every table when no session is stored: the pack below comes after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.get<ImagePackDao>().insertPacks(listOf(ImagePackEntity(
            "cats", "!chat:x", "", "im.ponies.room_emotes", null, null, null, "Cats", null, null, null, null,
            null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
        )))

        // The picker shows in the app's foreground, where the packs load.
        process.currentState = Lifecycle.State.STARTED
        // As StickerSelector asks for it: its coroutine scope and the chat's room.
        val provider = koin.get<StickerProvider> { parametersOf(scope, "!chat:x") }
        withTimeout(10_000) {
            while ((provider.uiState.value as? StickerProvider.State.Ready)?.stickerPacks.isNullOrEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        val ready = provider.uiState.value as StickerProvider.State.Ready
        assertEquals(listOf("Cats" to "!chat:x"), ready.stickerPacks.map { it.displayName to it.roomId })
        provider.stop()
    }
}
