/*
 * Turns a picked image into a sticker and stores it. createSticker runs the ML Kit subject
 * segmenter held in httpClient over the image and writes the foreground-only result as a temporary
 * PNG. saveImage takes an already transformed bitmap, writes it to the attachment cache, uploads
 * it to a new media URI and records it as a downloaded attachment. It then adds the image either
 * to an image pack, when both packId and stateKey are given, or to the room's sticker table.
 * Finally it enqueues unique background work for the room and reports analytics, returning null
 * after recording any failure.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.accountdata.ImageInfo
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.stickers.StickerEntity
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.media.sticker.readOrientedBitmap
import com.fenlavel.util.AppUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenter
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import app.json.Serializers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.flow.first
import logging.Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The segmenter in httpClient is built once, when an instance is constructed, and is reused for
 * every createSticker call.
 */
class StickerManager (
    private val context: Context,
    private val beeperSdk: BeeperSdk,
    private val mediaManager: AttachmentRepository,
    private val stickerDatabase: StickerDao,
    private val imagePackDatabase: ImagePackDao,
    private val roomDatabase: RoomDao2,
    private val analytics: Analytics,
) {

    /**
     * Returns null when the bitmap can't be read or the segmenter finds no foreground, the temp
     * PNG's file URI on success, and the original selectedImage if anything throws.
     */
    suspend fun createSticker(selectedImage: Uri): Uri? {
        try{
            val bitmap =
                readOrientedBitmap(context.contentResolver, selectedImage) ?: return null
            // Rotation is passed as 0, so the bitmap is segmented upright, just as it was read.
            val imageInputImage = InputImage.fromBitmap(bitmap, 0)
            // await suspends until the ML Kit task finishes; a failed task throws here and ends in
            // the catch, which returns the original image.
            val segmentation = httpClient.process(imageInputImage).await()
            // foregroundBitmap is filled only because enableForegroundBitmap is set on the options
            // at the bottom of the class.
            val segmentationMask = segmentation.foregroundBitmap
            if (segmentationMask == null) {
                return null
            }

            // A random UUID name keeps separate calls from overwriting each other's temp files.
            val file = File(AppUtils.getTmpDir(context), "${UUID.randomUUID()}.png")
            val fos = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value of 80.
            segmentationMask.compress(Bitmap.CompressFormat.PNG, 80, fos)
            fos.close()

            return Uri.fromFile(file)
        }catch (e : Exception){
            Logger2.e(e, "Failed to create sticker, using original image")
            return  selectedImage
        }
    }

    /**
     * Returns the uploaded media URI, or null on any failure; body is used only on the image pack
     * path, and creationMode only for analytics.
     */
    suspend fun saveImage(
        roomId: String,
        packId: String?,
        stateKey: String?,
        shortcode: String?,
        body: String,
        transformedBitmap: Bitmap,
        creationMode: String,
    ): String? {
        try {
            val file = File(AppUtils.getAttachmentCacheDir(context), "${UUID.randomUUID()}.png")
            val outputStream = file.outputStream()
            // use closes the stream even if compress throws.
            outputStream.use { os ->
                transformedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            }

            val mxcUri = beeperSdk.createMediaUri(roomId, true)
            beeperSdk.uploadMedia(
                mxcUri,
                "image/png",
                file.name,
                file.absolutePath
            ) { progressBytes, totalBytes ->
                Logger2.tag("StickerManager").d(
                    "saveImage: Uploading $mxcUri: $progressBytes / $totalBytes"
                )
            }

            // Records the local cached file against mxcUri as a finished download with no linked
            // messages.
            mediaManager.insertAttachment(
                AttachmentDownload(
                    uri = mxcUri,
                    localUri = Uri.fromFile(file).toString(),
                    progress = 0.0,
                    downloaded = true,
                    mimeType = "image/png",
                    relatedAttachmentMessageIds = emptyList()
                )
            )

            // If only one of packId and stateKey is set, the legacy path is used; a packId with no
            // stored pack throws, and the catch then returns null.
            val imagePack =
                if (packId != null && stateKey != null) {
                    requireNotNull(imagePackDatabase.getPack(packId)) { "Can't find image pack $packId" }
                } else null
            // On the legacy path, packEnabledGlobally is true only for an empty roomId. For
            // example, roomId "" gives true and "!r" gives false.
            val analyticsProperties = if (imagePack == null) {
                PackAnalyticsProperties(
                    packDataSource = "legacy",
                    sourcePackNetwork = null,
                    packEnabledGlobally = roomId.isEmpty(),
                    dedicatedPackRoom = false,
                    supportsEmoticon = false,
                    supportsSticker = true
                )
            } else {
                // first() takes the current room selections once; the pack counts as enabled
                // globally if any selection in the pack's room has the pack's state key.
                val packRooms = imagePackDatabase.observeRoomSelections().first().filter { it.roomId == imagePack.roomId }
                val isPackEnabledGlobally = packRooms.any { it.stateKey == imagePack.stateKey }

                val room = roomDatabase.getRoomEntity(imagePack.roomId)
                // sourcePackNetwork falls back to "matrix" when the room row is missing or has no
                // bridgeName, and dedicatedPackRoom is false when the room is missing.
                PackAnalyticsProperties(
                    packDataSource = "image_pack",
                    sourcePackNetwork = room?.bridgeName ?: "matrix",
                    packEnabledGlobally = isPackEnabledGlobally,
                    dedicatedPackRoom = room?.type == "com.fenlavel.image_pack",
                    supportsEmoticon = imagePack.supportsEmoticon,
                    supportsSticker = imagePack.supportsSticker
                )
            }

            val workRequest = if (imagePack != null) {
                val images = imagePackDatabase.getImageRows(imagePack.packId)
                // A null shortcode throws here, so pack stickers can't be saved without one.
                val shortcodeValue =
                    requireNotNull(shortcode) { "Missing shortcode for image pack sticker" }
                // Type and dimensions are stored twice: once as ImageInfo JSON and once as
                // columns, with size null in both.
                val newImage = ImagePackImageEntity(
                    packId = imagePack.packId,
                    shortcode = shortcodeValue,
                    mxcUrl = mxcUri,
                    body = body,
                    mimeType = "image/png",
                    rawInfoJson = Serializers.primarySerializer.encodeToString(
                        ImageInfo.serializer(),
                        ImageInfo(
                            mimeType = "image/png",
                            size = null,
                            width = transformedBitmap.width,
                            height = transformedBitmap.height,
                        )
                    ),
                    size = null,
                    width = transformedBitmap.width,
                    height = transformedBitmap.height,
                    shortcodeValid = true
                )
                // The new image is appended after the existing rows; no shortcode duplicate check
                // is made here.
                val updatedImages = images + newImage

                // The whole pack is written back with the existing images plus the new one.
                imagePackDatabase.replacePack(imagePack, updatedImages)

                // Tells registered listeners that the pack room's image pack state changed.
                ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.StateEvent.ImagePack(imagePack.roomId))

                WorkRequests.StickerWorkRequests.createStickerRequest(
                    roomId = imagePack.roomId,
                    packId = imagePack.packId,
                    stateKey = imagePack.stateKey,
                )
            } else {
                // The room's pack row is ensured before its sticker is upserted.
                stickerDatabase.ensurePackExists(roomId)
                // The key comes from the UUID file name, so each saved sticker gets a distinct
                // stickerKey.
                val stickerEntity = StickerEntity(
                    packKey = "",
                    packRoomId = roomId,
                    attachmentUri = mxcUri,
                    stickerKey = file.nameWithoutExtension,
                    body = null,
                    emoticon = false,
                    sticker = true
                )
                stickerDatabase.upsertStickers(listOf(stickerEntity))

                WorkRequests.StickerWorkRequests.createStickerRequest(
                    roomId = roomId,
                )
            }

            // The name uses the passed roomId, packId and stateKey. For example, "!r" with no pack
            // gives "stickers/!r///", and with packId "p" and stateKey "s" it gives
            // "stickers/!r//p/s". KEEP drops the new request while work with the same name is
            // still pending or running.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "stickers/$roomId//${packId.orEmpty()}/${stateKey.orEmpty()}",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )

            // Tracked only after every earlier step succeeds; failures go through recordError
            // instead.
            analytics.track(
                "Create sticker",
                "success" to true,
                "creation mode" to creationMode,
                "pack data source" to analyticsProperties.packDataSource,
                "source pack network" to analyticsProperties.sourcePackNetwork,
                "pack enabled globally" to analyticsProperties.packEnabledGlobally,
                "dedicated pack room" to analyticsProperties.dedicatedPackRoom,
                "supports emoji" to analyticsProperties.supportsEmoticon,
                "supports sticker" to analyticsProperties.supportsSticker,
                "bi" to true,
            )

            return mxcUri
        } catch (e: Exception) {
            // This catches exceptions from writing the file, the upload, database access and the
            // enqueue step alike.
            analytics.recordError(e)
            return null
        }
    }

  /**
   * enableForegroundBitmap makes each result carry the cut-out subject that createSticker saves.
   */
  private val httpClient: SubjectSegmenter = SubjectSegmentation.getClient(SubjectSegmenterOptions.Builder().enableForegroundBitmap().build())

}

/**
 * Values sent with the "Create sticker" analytics event: a flat set of values describing one
 * pack. sourcePackNetwork may be absent.
 */
private data class PackAnalyticsProperties(
    val packDataSource: String?,
    val packEnabledGlobally: Boolean,
    val sourcePackNetwork: String?,
    val dedicatedPackRoom: Boolean,
    val supportsEmoticon: Boolean,
    val supportsSticker: Boolean,
)
