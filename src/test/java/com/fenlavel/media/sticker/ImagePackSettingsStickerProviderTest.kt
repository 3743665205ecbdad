package com.fenlavel.media.sticker

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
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
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The image pack settings route's provider, as the route takes it from the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePackSettingsStickerProviderTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun pack(id: String, roomId: String, name: String) = ImagePackEntity(
        id, roomId, "", "im.ponies.room_emotes", null, null, null, name, null, null, null, null,
        null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
    )

    @Test
    fun theSettingsListEveryRoomsPackAndWhichAreEnabledEverywhere() = runBlocking {
        // UserManager wipes every table when no session is stored: the packs below come after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        // The settings list the packs of the rooms the app stores.
        koin.get<RoomDao2>().insertRoomEntities(listOf(BeeperRoomEntity("!a:x"), BeeperRoomEntity("!b:x")))
        val packs = koin.get<ImagePackDao>()
        packs.insertPacks(listOf(pack("cats", "!a:x", "Cats"), pack("dogs", "!b:x", "Dogs")))
        packs.insertImages(listOf(ImagePackImageEntity("cats", "tabby", "mxc://x/tabby", null, null, null, null, null, null, true)))
        packs.upsertRoomSelections(listOf(ImagePackGlobalSelectionEntity("!b:x", "")))

        // As ImagePacksRoute asks for it: by its name, over the route's coroutine scope.
        val provider = koin.get<StickerProvider>(named("imagePackSettingsStickerProvider")) { parametersOf(scope) }
        withTimeout(10_000) {
            while (((provider.uiState.value as? StickerProvider.State.Ready)?.stickerPacks?.size ?: 0) < 2) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        val ready = provider.uiState.value as StickerProvider.State.Ready
        assertEquals(
            setOf(Triple("Cats", "!a:x", false), Triple("Dogs", "!b:x", true)),
            ready.stickerPacks.map { Triple(it.displayName, it.roomId, it.isGloballyEnabled) }.toSet(),
        )
        // Each pack shows its own images.
        assertEquals(listOf("mxc://x/tabby"), ready.stickerPacks.single { it.displayName == "Cats" }.items.map { it.mxcUrl })
        assertEquals(emptyList<String>(), ready.stickerPacks.single { it.displayName == "Dogs" }.items.map { it.mxcUrl })
        provider.stop()
    }
}
