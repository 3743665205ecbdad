package com.fenlavel.stickers

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import async.DoneCallback
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.media.sticker.ImagePackUsage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI

/** The sticker import sheet's packs: the chat's imported packs from the database, the network account's packs from the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePackImportViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sdk by lazy { FFIBeeperSdk(context) }
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()

    private object Acks : SdkPayloadHandler {
        override fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long) { done?.done() }
        override fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onBackfillState(payload: ByteArray?) {}
        override fun displayNotification(payload: ByteArray, done: DoneCallback?) { done?.done() }
        override fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray) {}
        override fun onBridgeAccountRemoved(bridgeId: String, accountId: String) {}
    }

    @After
    fun tearDown() {
        runCatching { sdk.api.stop() }
        stopKoin()
        database.close()
    }

    private fun packContent(name: String, usage: String) = buildJsonObject {
        put("pack", buildJsonObject { put("display_name", name); put("usage", JsonArray(listOf(JsonPrimitive(usage)))) })
        put("images", buildJsonObject { put(name.lowercase(), buildJsonObject { put("url", "mxc://example.org/${name.lowercase()}") }) })
    }

    private fun waitFor(viewModel: ImagePackImportViewModel, done: (ImagePackImportState) -> Boolean) {
        for (attempt in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.stateFlow.value)) return
            Thread.sleep(10)
        }
    }

    @Test
    fun stickerPacksLoadFromTheChatAndTheNetworkAccount() = runBlocking {
        startKoin { modules(module { single<SdkPayloadHandler> { Acks }; single<BeeperSdk> { sdk } }) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
        // The network user bob's chat holds a sticker pack and an emoji pack.
        val dm = sdk.createLocalRoom(LocalBeeperAPI.DUMMY_BRIDGE, "carol", "bob").getOrThrow()
        sdk.setRoomState(dm, "im.ponies.room_emotes", packContent("Cats", "sticker"), "cats")
        sdk.setRoomState(dm, "im.ponies.room_emotes", packContent("Smileys", "emoticon"), "smileys")
        // The chat the sheet is opened in has imported the cats pack already.
        database.roomDao2().insertRoomEntities(listOf(BeeperRoomEntity("!chat:x")))
        database.imagePackDao().insertPacks(listOf(ImagePackEntity(
            "own", "!chat:x", "", "im.ponies.room_emotes", null, null, null, "Cats", null, null, "dummy", "$dm/cats",
            null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
        )))

        val viewModel = ImagePackImportViewModel(
            LocalBeeperAPI.DUMMY_BRIDGE, "carol", "!chat:x", ImagePackUsage.Sticker, context, sdk,
            database.imagePackDao(), SpaceHierarchyResolver(database.roomDao()),
        )
        waitFor(viewModel) { it.suggestedImagePacks.isNotEmpty() && !it.isRefreshing }
        val state = viewModel.stateFlow.value
        assertEquals(listOf("$dm/cats"), state.importedImagePacks.map { it.importablePackId })
        assertEquals(listOf("Cats" to "dummy"), state.suggestedImagePacks.map { it.displayName to it.network })
        assertEquals(listOf("$dm/smileys"), state.availableOtherUsageImagePacks.map { it.importablePackId })
        // The suggested pack is imported, so only the other usage's pack is left to import.
        assertEquals(emptyList<Any>(), state.unimportedSuggested)

        // Listing the packs loads the preview of the pack left to import: its first image, which
        // carries only its url (body and info are optional keys of an image pack's image).
        viewModel.reload()
        waitFor(viewModel) { it.availableOtherUsageImagePacks.firstOrNull()?.preview != null }
        assertEquals(
            "mxc://example.org/smileys",
            viewModel.stateFlow.value.availableOtherUsageImagePacks.single().preview?.mxcUrl,
        )
    }
}
