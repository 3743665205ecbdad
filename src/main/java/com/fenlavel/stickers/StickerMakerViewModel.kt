/*
 * Drives a sticker editor through an EditorState held in one MutableStateFlow. Construction
 * requests the ML Kit subject segmentation module from Google Play services, and either the
 * install response or DownloadListener then moves the state to Processing or Error. A collector
 * that watches for entry into Processing calls stickerManager.createSticker and moves to Ready
 * with the created URI, or to Error. While the state is Ready, the screen's edit methods go
 * through updateReady, and onDoneClicked or confirmSaveSticker lead to saveSticker, which
 * transforms the bitmap and passes it to stickerManager.saveImage. Every state change goes through
 * updateState, and the download listener is unregistered once the install resolves or the
 * ViewModel is cleared.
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
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.stickers.model.CropMode
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sticker.crop.EditorState

/**
 * ViewModel for the Edit Sticker screen.
 * 
 * State Machine:
 * PREPARING → PROCESSING → READY (can save)
 *          ↘            ↘
 *           → ERROR (cannot process)
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StickerMakerViewModel(
    route: StickerMakerDestination,
    internal val appContext: Context,
    private val analytics: Analytics,
    private val imageProcessor: ImageTransformer,
    private val stickerManager: StickerManager,
    private val imagePackRepository: ImagePackDao,
) :
    ViewModel() {

    /**
     * Parsed once from the route string; it seeds the Preparing state and is the input to
     * createSticker.
     */
    val sourceUri: Uri = route.uri.toUri()
    private val accountId = route.roomId
    private val packId = route.packId
    private val ownerId = route.stateKey
    /**
     * True only when both packId and ownerId are non-null, for example false for a route with a
     * packId but a null stateKey; it decides whether Done opens the pack details dialog and
     * whether shortcode and description reach saveImage.
     */
    private val canSave = packId != null && ownerId != null

    // Internal mutable state flow
    private val _uiState: MutableStateFlow<EditorState> = MutableStateFlow(EditorState.Preparing(sourceUri))
    /**
     * Read-only view of _uiState; the click handlers also read its current value synchronously.
     */
    val stateFlow: StateFlow<EditorState> = _uiState

    // Google Play Services Module Installation
    private val moduleInstallClient: ModuleInstallClient = ModuleInstall.getClient(appContext)
    /**
     * One instance is kept so that the listener attached to the install request can be
     * unregistered from every exit path and from onCleared.
     */
    private val downloadListener = DownloadListener()

    init {
        val barcodeOptions = SubjectSegmenterOptions.Builder()
            .enableForegroundBitmap()
            .build()
        val barcodeScanner = SubjectSegmentation.getClient(barcodeOptions)

        val moduleApiList = mutableListOf(barcodeScanner)

        // Builds a single install request covering every client in moduleApiList and attaches
        // downloadListener, so progress updates for a needed download arrive there.
        val request = ModuleInstallRequest.newBuilder().apply { moduleApiList.forEach { addApi(it) } }.setListener(downloadListener).build()
        // The success callback runs on the main thread; when the modules are already installed no
        // download updates follow, so the listener is dropped here and the state goes straight to
        // Processing, while otherwise DownloadListener makes the transition later.
        moduleInstallClient.installModules(request)
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { response ->
                if (response.areModulesAlreadyInstalled()) {
                    qs.a_2.a.a("Custom sticker package scanner is installed.")
                    moduleInstallClient.unregisterListener(downloadListener)
                    updateState { it.toProcessing() }
                } else {
                    qs.a_2.a.a("Custom sticker package scanner is downloading...")
                }
            }
            .addOnFailureListener { throwable ->
                qs.a_2.a.e(throwable, "Google Play Services custom sticker package scanner check failed.")
                // A failed install check stops listening and ends in Error carrying the exception
                // message.
                moduleInstallClient.unregisterListener(downloadListener)
                updateState { it.toError("Unexpected error: ${throwable.message}") }
            }

        // Create the sticker each time the state enters Processing
        CombineFlow({ isProcessing: Any? ->
            if (isProcessing == true) {
                // Reached only when the mapped flow emits true, and because distinctUntilChanged
                // drops repeats, an update that stays in Processing does not create a second
                // sticker, though leaving Processing and entering it again does.
                val createdUri = stickerManager.createSticker(sourceUri)
                // A null URI from createSticker means creation failed, so the editor ends in Error
                // instead of Ready.
                if (createdUri == null) {
                    updateState { it.toError("Failed to create sticker") }
                } else {
                    updateState { it.toReady(createdUri) }
                }
            }
        }, stateFlow
            .mapLatest { it is EditorState.Processing }
            .distinctUntilChanged())
            .launchIn(viewModelScope)
    }

    /**
     * Save the sticker
     */
    fun saveSticker(state: EditorState.Ready) {
        viewModelScope.launch {
            // Precondition: the Ready state must already carry the bitmap that setEditedBitmap
            // supplies.
            val currentBitmap = state.editedBitmap ?: error("Edited bitmap is null")

            // Set saving state
            updateState { state.copy(isSaving = true) }

            // Any Exception from the transform or the save is logged, recorded to analytics and
            // turns the state into Error.
            try {
                // Apply final transformations
                val finalBitmap = imageProcessor.transformBitmap(
                    sourceBitmap = currentBitmap,
                    size = 512,
                    options = state.transformOptions,
                )

                // Without a pack target both fields are dropped: shortcode becomes null, and
                // description becomes null when canSave is false or the text is blank, which
                // orEmpty then sends as an empty body; for example, "  " is sent as "".
                val shortcode: String? = state.shortcode.takeIf { canSave }
                val description: String? = state.description.takeIf { canSave && !it.isNullOrBlank() }

                // Save to sticker manager
                val result: String? = stickerManager.saveImage(
                    roomId = accountId,
                    packId = packId,
                    stateKey = ownerId,
                    shortcode = shortcode,
                    body = description.orEmpty(),
                    transformedBitmap = finalBitmap,
                    creationMode = "created"
                )

                // This transform reads the current state, not the captured one, so if the editor
                // has already left Ready the result is ignored; a null result from saveImage
                // counts as failure and keeps only the source URI in the Error.
                updateState { state ->
                    if (state !is EditorState.Ready) return@updateState state

                    if (result != null) {
                        state.copy(isSaving = false, isSaved = true)
                    } else {
                        EditorState.Error(state.sourceUri, "Failed to save sticker")
                    }
                }
            } catch (e: Exception) {
                qs.a_2.a
                    .m("StickerEditorViewModel")
                    .e(e, "saveImage: Failed to create sticker")

                analytics.recordError(e)
                updateState { it.toError("Failed to save sticker") }
            }
        }
    }

    /**
     * Validate the sticker shortcode and check it for conflicts within the pack
     */
    fun validateShortcode(shortcode: String) {
        // The format check returns an error, or null when the shortcode is acceptable.
        val validationError = com.fenlavel.media.sticker.validateShortcode(shortcode)

        val currentState = stateFlow.value
        // The format result is applied only while Ready, and its copy keeps the shortcode that
        // updateShortcode has just stored.
        if (currentState is EditorState.Ready) {
            updateState {
                currentState.copy(shortcodeError = validationError)
            }

            // The pack lookup for conflicts runs only for a well-formed shortcode with a known
            // pack, and it runs on the IO dispatcher.
            if (validationError == null && packId != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    // A conflict means the pack already holds an image under this shortcode.
                    val conflicts = imagePackRepository.getPackImage(packId, shortcode) != null
                    updateState { stateIfReady ->
                        if (stateIfReady !is EditorState.Ready) return@updateState stateIfReady

                        // Drops a stale answer: a lookup for "cat" that finishes after the field
                        // has become "cats" leaves the state alone.
                        if (stateIfReady.shortcode != shortcode) return@updateState stateIfReady

                        stateIfReady.copy(shortcodeConflicts = conflicts)
                    }
                }
            }
        }
    }

    /**
     * Update state with a transformation
     */
    fun updateState(transform: (EditorState) -> EditorState) {
        // MutableStateFlow.update applies the transform atomically and may rerun it under
        // contention, so the transform and its log line can run more than once for one call.
        _uiState.update { current ->
            transform(current).also {
                qs.a_2.a
                    .m("StickerEditorViewModel")
                    .a("State updated: $current -> $it")
            }
        }
    }

    // The screen's edits; each applies only while the editor is Ready.
    private fun updateReady(transform: (EditorState.Ready) -> EditorState) =
        updateState { state -> if (state is EditorState.Ready) transform(state) else state }

    /**
     * Records the new scale, rotation and offsets and marks the content as moved.
     */
    fun updateTransformOptions(scale: Float, rotation: Float, offsetX: Float, offsetY: Float) = updateReady {
        it.copy(
            transformOptions = it.transformOptions.copy(scale = scale, rotation = rotation, offsetX = offsetX, offsetY = offsetY),
            hasContentMoved = true,
        )
    }

    /**
     * Replaces the transform options with the ones that resetForCanvas derives for the new canvas
     * size and minimum scale.
     */
    fun updateCanvas(width: Int, height: Int, minScale: Float) = updateReady {
        it.copy(transformOptions = it.transformOptions.resetForCanvas(width, height, minScale))
    }

    /**
     * Storing the bitmap also marks the content as loaded; saveSticker later reads this bitmap.
     */
    fun setEditedBitmap(bitmap: Bitmap) = updateReady { it.copy(editedBitmap = bitmap, hasContentLoaded = true) }

    fun setCropMode(mode: CropMode) = updateReady { it.copy(cropMode = mode) }

    fun updateShortcode(shortcode: String) {
        // The shortcode is stored before validation because validateShortcode copies the current
        // state and compares the lookup result against this stored value.
        updateReady { it.copy(shortcode = shortcode) }
        validateShortcode(shortcode)
    }

    fun updateDescription(description: String) = updateReady { it.copy(description = description) }

    fun dismissPackDetailsDialog() = updateReady { it.copy(showPackDetailsDialog = false) }

    // A sticker going into a pack first asks for its shortcode; otherwise it is saved at once.
    fun onDoneClicked() {
        // Clicks outside Ready are ignored.
        val state = stateFlow.value as? EditorState.Ready ?: return
        if (canSave) {
            // With a pack target the save waits for the dialog, where confirmSaveSticker completes
            // it.
            updateReady { it.copy(showPackDetailsDialog = true) }
        } else {
            saveSticker(state)
        }
    }

    // Saves once the shortcode is valid and free; otherwise the dialog shows why not.
    fun confirmSaveSticker() {
        val state = stateFlow.value as? EditorState.Ready ?: return
        // The format is checked again at confirmation, and the conflict flag set by the
        // asynchronous lookup also blocks the save.
        val shortcodeError = com.fenlavel.media.sticker.validateShortcode(state.shortcode)
        if (shortcodeError != null || state.shortcodeConflicts) {
            // Sets the flag that asks the dialog to show the reason instead of saving.
            updateReady { it.copy(shortcodeError = shortcodeError, showShortcodeValidationError = true) }
        } else {
            saveSticker(state)
        }
    }

    override fun onCleared() {
        // Stops install updates in case the install never reached one of the branches that
        // unregister.
        moduleInstallClient.unregisterListener(downloadListener)
        super.onCleared()
    }

    /**
     * Receives install status updates for the module request made in init and turns them into
     * logs, analytics events and state transitions.
     */
    inner class DownloadListener : InstallStatusListener {
        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            val state = update.installState
            val error = update.errorCode
            val p = update.progressInfo
            // Progress is only logged, and only when the update carries progress info.
            if (p != null) {
                // Example: 512 of 2048 bytes downloaded gives 25%.
                val percent = (p.bytesDownloaded * 100 / p.totalBytesToDownload).toInt()
                qs.a_2.a.a("Sticker maker download: $percent%")
            }

            when (state) {
                // Install state 4 is logged as a completed download: success is tracked, the state
                // moves to Processing, which starts sticker creation, and the listener stops.
                4 -> {
                    qs.a_2.a.a("Sticker maker download completed")
                    analytics.track(
                        "Sticker Maker download",
                        "success" to true,
                        "bi" to true
                    )
                    updateState { it.toProcessing() }
                    moduleInstallClient.unregisterListener(this@DownloadListener)
                }

                // Install states 3 and 5 are both handled as a failure, and any other state leaves
                // the listener registered and changes nothing.
                3, 5 -> {
                    qs.a_2.a.c("Sticker maker download failed, state=$state errorCode=$error")
                    val hasGooglePlayServices =
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0
                    val bi = true
                    analytics.track(
                        "Sticker Maker download",
                        "success" to false,
                        "installState" to state,
                        "errorCode" to error,
                        "hasGooglePlayServices" to hasGooglePlayServices,
                        "bi" to bi,
                    )
                    // PlayServicesErrorMapper, built from this ViewModel and the availability
                    // flag, serves as the state transform that decides the failure state.
                    updateState(
                        PlayServicesErrorMapper(
                            this@StickerMakerViewModel,
                            hasGooglePlayServices
                        )
                    )
                    moduleInstallClient.unregisterListener(this@DownloadListener)
                }
            }
        }
    }
}
