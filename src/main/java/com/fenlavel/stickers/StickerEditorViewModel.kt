/*
 * Turns the image at a URI into a 512x512 sticker. Construction asks ML Kit to install the subject
 * segmentation module, and when the state's isReady flag turns true, the image's foreground is cut
 * out into a temporary PNG that replaces the state's uri. The UI observes the state flow, which
 * also carries error messages and the user's transform. saveImage then renders a bitmap with that
 * transform, uploads it, records it locally and enqueues sticker work. The segmenter and install
 * listener live as long as the view model and are released in onCleared.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.WorkRequests.StickerWorkRequests
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.stickers.StickerEntity
import com.fenlavel.media.AttachmentRepository as MediaRepository
import com.fenlavel.media.sticker.readOrientedBitmap
import com.fenlavel.util.getAttachmentCacheDir
import com.fenlavel.util.getTmpDir
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenter
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.min

/**
 * Every dependency comes in through the constructor; uri is both the segmentation input and the
 * fallback when segmentation throws.
 */
class StickerEditorViewModel(
    private val uri: Uri,
    private val roomId: String,
    private val application: Application,
    private val chatSdk: BeeperSdk,
    private val mediaRepository: MediaRepository,
    private val stickerDao: StickerDao,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * uri starts as the source image and is replaced by the segmented PNG. isLoading stays true
     * until the install task resolves and, when ready, until segmentation ends. scale, offsetX,
     * offsetY, rotation and the canvas size are read by saveImage.
     */
    data class State(
        val uri: Uri? = null,
        val message: String? = null,
        val isLoading: Boolean = true,
        val isReady: Boolean = false,
        val scale: Float = 1f,
        val offsetX: Float = 0f,
        val offsetY: Float = 0f,
        val rotation: Float = 0f,
        val fitScale: Float = 1f,
        val canvasWidth: Float = 0f,
        val canvasHeight: Float = 0f,
    )

    private val _state = MutableStateFlow(State(uri = uri))
    val state = _state.asStateFlow()

    /**
     * Assigned in init before the install request uses it, and closed in onCleared.
     */
    private val segmenter: SubjectSegmenter
    private val moduleInstallClient = ModuleInstall.getClient(application)

    /**
     * Receives install progress and terminal states; it unregisters itself on completion,
     * cancellation or failure so later updates are not handled.
     */
    private val downloadListener = object : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            val progressInfo = update.progressInfo
            if (progressInfo != null) {
                // Multiplying before dividing keeps integer precision, for example 3,000,000 of
                // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25 percent.
                val downloadPercent: Int =
                    ((progressInfo.bytesDownloaded * 100) / progressInfo.totalBytesToDownload).toInt()
                Timber.d("Sticker maker download: $downloadPercent%")
            }

            when (update.installState) {
                ModuleInstallStatusUpdate.InstallState.STATE_CANCELED,
                ModuleInstallStatusUpdate.InstallState.STATE_FAILED -> {
                    val errorCode = update.errorCode
                    Timber.w("Sticker maker download failed, state=${update.installState} errorCode=$errorCode")
                    // The shown message depends on this check: with Play services present the
                    // download itself failed, otherwise the services are missing.
                    val hasGoogleServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS
                    analytics.track("Sticker Maker download", "success" to false, "installState" to update.installState, "errorCode" to errorCode, "hasGooglePlayServices" to hasGoogleServices, "bi" to true)
                    val errorMessage = when {
                        hasGoogleServices -> R.string.sticker_maker_download_failed
                        else -> R.string.sticker_maker_no_google_play_services
                    }
                    _state.update { it.copy(message = application.getString(errorMessage)) }
                    moduleInstallClient.unregisterListener(this)
                }

                ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED -> {
                    Timber.d("Sticker maker download completed")
                    analytics.track("Sticker Maker download", "success" to true, "bi" to true)
                    // Flipping isReady to true is what starts segmentation in the isReady
                    // collector set up in init.
                    _state.update { it.copy(isReady = true) }
                    moduleInstallClient.unregisterListener(this)
                }
            }
        }
    }

    init {
        val subjectSegmenterOptions = SubjectSegmenterOptions.Builder()
            .enableForegroundBitmap()
            .build()
        segmenter = SubjectSegmentation.getClient(subjectSegmenterOptions)
        // The success listener runs on the main thread. A successful task only means the request
        // was accepted, so readiness may still come later through downloadListener.
        val addOnSuccessListener = moduleInstallClient.installModules(
            ModuleInstallRequest.newBuilder()
                .addApi(segmenter)
                .setListener(downloadListener)
                .build()
        )
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
                // This clears the loading flag. isReady is set here when the modules were already
                // installed, otherwise by the listener when the install completes.
                val alreadyInstalled = response.areModulesAlreadyInstalled()
                _state.update { it.copy(isLoading = false, isReady = it.isReady || alreadyInstalled) }
            }
        // On failure loading ends with a message and isReady stays false, so segmentation never
        // runs.
        addOnSuccessListener.addOnFailureListener {
            Timber.e(it, "Failed to install subject segmenter")
            _state.update {
                it.copy(
                    isLoading = false,
                    message = application.getString(R.string.sticker_maker_no_google_play_services)
                )
            }
        }

        // distinctUntilChanged makes segmentation run once per false-to-true change of isReady,
        // not on every state update such as transform changes. launchIn(viewModelScope) cancels
        // the collector when the view model is cleared.
        state
            .map { it.isReady }
            .distinctUntilChanged()
            .onEach { isReady ->
                if (isReady) {
                    val stickerUri = withContext(Dispatchers.IO) {
                        try {
                            val contentResolver = application.contentResolver
                            // A null bitmap makes the block return null, which leads to the
                            // "Failed to create sticker" message below.
                            val bitmap: Bitmap = readOrientedBitmap(contentResolver, this@StickerEditorViewModel.uri)
                                ?: return@withContext null
                            // The bitmap is passed with rotation 0, so ML Kit treats it as
                            // upright.
                            val inputImage = InputImage.fromBitmap(bitmap, 0)

                            // await suspends until the ML Kit task ends; a task failure is thrown
                            // and handled by the catch below.
                            val segmentationResult: SubjectSegmentationResult = segmenter.process(inputImage).await()
                            val foregroundBitmap = segmentationResult.foregroundBitmap ?: return@withContext null

                            // A random UUID name keeps repeated runs from overwriting each other.
                            // PNG is lossless, so the quality value of 80 does not change the
                            // output.
                            val file = File(getTmpDir(application), "${UUID.randomUUID()}.png")
                            val out = FileOutputStream(file)
                            foregroundBitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                            out.close()
                            file.toUri()
                        } catch (e: Exception) {
                            // An exception falls back to the original image, so the user can still
                            // make a sticker without background removal, unlike the null case,
                            // which shows an error.
                            Timber.e(e, "Failed to create sticker, using original image")
                            this@StickerEditorViewModel.uri
                        }
                    }
                    // Null comes only from the two early returns: no readable bitmap or no
                    // foreground bitmap.
                    if (stickerUri == null) {
                        _state.update { it.copy(message = "Failed to create sticker", isLoading = false) }
                    } else {
                        _state.update { it.copy(uri = stickerUri, isLoading = false) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs entirely on the IO dispatcher. Any exception is caught, so a caller only sees failure
     * through the state's message.
     */
    suspend fun saveImage(bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            try {
                // One snapshot keeps the transform values consistent even if the state changes
                // during the save.
                val state = _state.value
                bitmap.createIcon(
                    state.scale,
                    state.offsetX,
                    state.offsetY,
                    state.rotation,
                    state.canvasWidth,
                    state.canvasHeight,
                ).let { icon ->
                    val file = File(getAttachmentCacheDir(application), "${UUID.randomUUID()}.png")
                    // use closes the stream even if compress throws. The quality of 100 has no
                    // effect on PNG.
                    FileOutputStream(file).use { out ->
                        icon.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    // The media URI is created first and then used as the upload target. The
                    // callback only logs progress as bytes read and total.
                    val uri = chatSdk.createMediaUri("")
                    chatSdk.uploadMedia(
                        uri,
                        "image/png",
                        file.name,
                        file.absolutePath
                    ) { read, total ->
                        Timber.tag("sticker").d("Uploading $uri: $read / $total")
                    }
                    Timber.tag("sticker").d("Created $uri")
                    // Links the uploaded URI to the local cached file and marks it as already
                    // downloaded.
                    mediaRepository.put(
                        AttachmentDownload(
                            uri,
                            file.toUri().toString(),
                            mimeType = "image/png",
                            downloaded = true
                        )
                    )
                    // Pending rows are cleared with the same first argument the new entity uses.
                    // The new entity carries roomId, the file's base name and the uploaded URI.
                    stickerDao.deletePending("")
                    stickerDao.upsertStickers(
                        listOf(
                            StickerEntity(
                                "",
                                roomId,
                                file.nameWithoutExtension,
                                uri,
                                null,
                                false,
                                true
                            )
                        )
                    )
                    // With KEEP, a request is dropped if unique work with this name is already
                    // pending or running.
                    WorkManager.getInstance(application).enqueueUniqueWork(
                        "stickers--",
                        ExistingWorkPolicy.KEEP,
                        StickerWorkRequests.createStickerRequest("")
                    )
                    analytics.track("Create sticker", "success" to true, "bi" to true)
                }
            } catch (e: Exception) {
                // Failures are reported to analytics and shown as a message; the caller gets no
                // error from this function.
                analytics.recordError(e)
                _state.update { it.copy(message = "Failed to save sticker") }
            }
        }
    }

    /**
     * Unregistering covers an install still in progress when the screen goes away; closing the
     * segmenter releases its ML Kit resources.
     */
    override fun onCleared() {
        moduleInstallClient.unregisterListener(downloadListener)
        segmenter.close()
        super.onCleared()
    }

    companion object {
        /**
         * Maps the bitmap into editor canvas coordinates and then onto a 512x512 sprite. Each post
         * call applies after the previous one. Example: with a 1080x1080 canvas and a 540x540
         * bitmap, the bitmap is moved by 270,270 to the center, scaled and rotated about 540,540,
         * shifted by the offset, then everything is scaled by 512/1080, about 0.474, so the canvas
         * fills the sprite.
         */
        private fun Bitmap.createIcon(
            scale: Float,
            offsetX: Float,
            offsetY: Float,
            rotation: Float,
            canvasWidth: Float,
            canvasHeight: Float,
        ): Bitmap {
            val startMatrix = Matrix()
            val spriteWidth = 512f
            val spriteHeight = 512f
            // Shrink the editor canvas onto the sticker only when the canvas would not fit
            val finalScale =
                if (canvasWidth > spriteWidth || canvasHeight > spriteHeight) {
                    // Using the smaller ratio keeps the aspect ratio. A 1080x720 canvas gives
                    // min(0.474, 0.711) = 0.474, leaving unused space at the bottom.
                    min(spriteWidth / canvasWidth, spriteHeight / canvasHeight)
                } else {
                    // A canvas of 400x300 stays at scale 1, so its content occupies the top-left
                    // part of the sprite.
                    1f
                }
            // Centers the bitmap in the canvas. A 540-wide bitmap in a 1080-wide canvas starts at
            // x = 270.
            val centerX = (canvasWidth - this.width) / 2
            val centerY = (canvasHeight - this.height) / 2
            Timber.tag("sticker")
                .d("transformBitmap canvasWidth=$canvasWidth canvasHeight=$canvasHeight width=$width height=$height scale=$scale offsetX=$offsetX offsetY=$offsetY rotation=$rotation finalScale=$finalScale centerX=$centerX centerY=$centerY")
            startMatrix.postTranslate(centerX, centerY)
            // Scaling about the canvas center keeps the centered image in place while it grows or
            // shrinks.
            startMatrix.postScale(
                scale,
                scale,
                canvasWidth / 2,
                canvasHeight / 2
            )
            // The offset is applied after scaling, so it moves the image by canvas pixels no
            // matter what the zoom is.
            startMatrix.postTranslate(
                offsetX,
                offsetY
            )
            // Rotation is in degrees about the canvas center, after the offset, so an offset image
            // turns around the canvas center, not its own center.
            startMatrix.postRotate(
                rotation,
                canvasWidth / 2,
                canvasHeight / 2
            )
            // Scaling about the origin maps canvas coordinates directly onto sprite coordinates.
            startMatrix.postScale(
                finalScale,
                finalScale,
                0f,
                0f
            )
            // The sprite size is fixed; pixels mapped outside 0 to 512 are clipped.
            val result = createBitmap(spriteWidth.toInt(), spriteHeight.toInt())
            val canvas = Canvas(result)
            // Clearing keeps areas the image does not cover transparent in the saved PNG.
            canvas.drawColor(
                Color.TRANSPARENT,
                PorterDuff.Mode.CLEAR
            )
            val endMatrix = startMatrix
            // Filtering and anti-aliasing smooth the edges of the scaled and rotated bitmap.
            val paint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
                isDither = true
            }
            canvas.drawBitmap(this, endMatrix, paint)
            return result
        }
    }
}
