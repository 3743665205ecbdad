package com.fenlavel.chat.booper.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The opened chat's attach button shows the device's recent photos under the selector's cards; a
 * tapped photo goes into the composer as an attachment, and sent, it is the room's newest message,
 * an image.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerGalleryGridStartTest {
    @Test
    fun aPhotoTappedInTheGridIsSentAsAnImage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        // The device holds one photo in its media store.
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "beach.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "beach.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.WIDTH, 64)
            put(MediaStore.Images.Media.HEIGHT, 48)
            put(MediaStore.Images.Media.SIZE, photo.length())
            put(MediaStore.Images.Media.DATE_MODIFIED, photo.lastModified() / 1000)
            put(MediaStore.Images.Media.DATA, photo.path)
        })
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // With the gallery permission granted the attach button (it leads the composer's row, the
        // send button ends it) opens the selector on the photo/video grid.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(nodes(decor).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        // Under the cards the grid's tiles: the camera's first, then the photo's.
        val gallery = awaitNode(decor) { "Gallery" in texts(it) }
        awaitNode(decor) { gridTiles(decor, gallery).size >= 2 }
        click(gridTiles(decor, gallery)[1])
        click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" })
        val sent = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.type == MessageContentType.IMAGE } }
        assertEquals("beach.png", sent?.imageContent?.filename)
    }

    /** Clickable nodes under the selector's cards, by row then column. */
    private fun gridTiles(root: View, card: SemanticsNode) = nodes(root)
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= card.boundsInRoot.bottom }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** The device's media store: rows inserted through the ContentResolver, a row's file opened from its DATA path. */
    class DeviceMediaStore : ContentProvider() {
        private val rows = mutableListOf<Pair<String?, ContentValues>>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows += uri.path to ContentValues(values).apply { put(MediaStore.MediaColumns._ID, id) }
            return ContentUris.withAppendedId(uri, id)
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
            return MatrixCursor(columns).apply {
                rows.filter { it.first == uri.path }.forEach { (_, row) -> addRow(columns.map { row.get(it) }) }
            }
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(row(uri).getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri): String? = row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE)

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

        private fun row(uri: Uri) = rows[ContentUris.parseId(uri).toInt() - 1].second
    }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
