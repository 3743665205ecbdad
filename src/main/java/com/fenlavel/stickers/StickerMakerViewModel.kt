package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.media.sticker.ShortcodeValidator
import com.google.android.gms.internal.mlkit_vision_barcode.oj_2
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

    val sourceUri: Uri = route.uri.toUri()
    private val accountId = route.roomId
    private val packId = route.packId
    private val ownerId = route.stateKey
    /**
     * Saving into a pack needs both packId and ownerId. Without either, the save below passes null
     * for shortcode and description.
     */
    private val canSave = packId != null && ownerId != null

    // Internal mutable state flow
    private val _uiState: MutableStateFlow<EditorState> = MutableStateFlow(EditorState.Preparing(sourceUri))
    val stateFlow: StateFlow<EditorState> = _uiState

    // Google Play Services Module Installation
    private val moduleInstallClient: qg.p_2 = com.google.mlkit.common.sdkinternal.b_2.i(appContext)
    private val downloadListener = DownloadListener()

    init {
        val barcodeOptions = ll.c_2(ll.c_2.a_2().apply {
            a = true
        })
        val barcodeScanner = oj_2.c(barcodeOptions)

        val moduleApiList = mutableListOf(barcodeScanner)

        val request = c0.j(moduleApiList, downloadListener)
        moduleInstallClient.h(request)
            .f(ph.k_2.a) { response ->
                if (response.a) {
                    qs.a_2.a.a("Custom sticker package scanner is installed.")
                    // When the module is already present, the state moves straight to Processing.
                    // Otherwise the DownloadListener moves it once the download ends.
                    updateState { it.toProcessing() }
                } else {
                    qs.a_2.a.a("Custom sticker package scanner is downloading...")
                }
            }
            .e { throwable ->
                qs.a_2.a.e(throwable, "Google Play Services custom sticker package scanner check failed.")
                moduleInstallClient.i(downloadListener)
                // A failed check is terminal and leaves the screen in Error.
                updateState { it.toError("Unexpected error: ${throwable.message}") }
            }

        // Create the sticker each time the state enters Processing
        CombineFlow({ isProcessing: Boolean ->
            if (isProcessing) {
                val createdUri = stickerManager.createSticker(sourceUri)
                // A null result from createSticker moves to Error, so the screen never reaches
                // Ready without a created sticker.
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
            val currentBitmap = state.editedBitmap ?: error("Edited bitmap is null")

            // Set saving state
            updateState { state.copy(isSaving = true) }

            try {
                // Apply final transformations
                val finalBitmap = imageProcessor.transformBitmap(
                    source = currentBitmap,
                    targetSize = 512,
                    transformOptions = state.transformOptions,
                )

                // When saving is not allowed, shortcode and description are both dropped to null.
                // A blank description is also sent as null.
                val shortcode: String? = state.shortcode.takeIf { canSave }
                val description: String? = state.description.takeIf { canSave && !it.isNullOrBlank() }

                // Save to sticker manager
                val result: String? = stickerManager.saveImage(
                    accountId = accountId,
                    packId = packId,
                    ownerId = ownerId,
                    shortcode = shortcode,
                    description = description,
                    sourceBitmap = finalBitmap,
                    transcodeResult = "created"
                )

                // The state may have changed while saving ran off this call. Only a Ready state is
                // updated; any other state is kept as it is.
                updateState { state ->
                    if (state !is EditorState.Ready) return@updateState state

                    if (result != null) {
                        state.copy(isSaving = false)
                    } else {
                        // A null save result turns into Error, keeping the source URI from the
                        // current state.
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
        val validationError = ShortcodeValidator.validateShortcode(shortcode)

        // The validation result is applied only while Ready; in any other state it is discarded.
        val currentState = stateFlow.value
        if (currentState is EditorState.Ready) {
            updateState {
                currentState.copy(shortcodeError = validationError)
            }

            // The conflict lookup runs only for a shortcode that passed validation and only when a
            // pack is set.
            if (validationError == null && packId != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    val conflicts = imagePackRepository.updatePackName(packId, shortcode) != null
                    updateState { stateIfReady ->
                        if (stateIfReady !is EditorState.Ready) return@updateState stateIfReady

                        // If the shortcode changed while the lookup ran, this result is dropped.
                        // That way an older lookup cannot overwrite the flag for a newer
                        // shortcode.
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
        // MutableStateFlow.update retries on concurrent writes, so transform and the log line may
        // run more than once for one call.
        _uiState.update { current ->
            transform(current).also {
                qs.a_2.a
                    .m("StickerEditorViewModel")
                    .a("State updated: $current -> $it")
            }
        }
    }

    inner class DownloadListener : pg.a_2 {
        override fun a(update: pg.e_2) {
            val state = update.d
            val error = update.n
            val p = update.p
            if (p != null) {
                // Example: p.a = 512 and p.b = 2048 gives 25%.
                val percent = (p.a * 100 / p.b).toInt()
                qs.a_2.a.a("Sticker maker download: $percent%")
            }

            when (state) {
                4 -> {
                    qs.a_2.a.a("Sticker maker download completed")
                    analytics.track(
                        "Sticker Maker download",
                        "success" to true,
                        "bi" to true
                    )
                    // Entering Processing here starts sticker creation through the flow set up in
                    // init.
                    updateState { it.toProcessing() }
                    moduleInstallClient.i(this@DownloadListener)
                }

                3, 5 -> {
                    qs.a_2.a.c("Sticker maker download failed, state=$state errorCode=$error")
                    val hasGooglePlayServices =
                        ig.d_2.d.c(appContext, ig.e_2.a) == 0
                    val bi = true
                    analytics.track(
                        "Sticker Maker download",
                        "success" to false,
                        "installState" to state,
                        "errorCode" to error,
                        "hasGooglePlayServices" to hasGooglePlayServices,
                        "bi" to bi,
                    )
                    // The error state is chosen by PlayServicesErrorMapper using whether the Play
                    // Services check above returned 0.
                    updateState(
                        PlayServicesErrorMapper(
                            this@StickerMakerViewModel,
                            hasGooglePlayServices
                        )
                    )
                    moduleInstallClient.i(this@DownloadListener)
                }
            }
        }
    }
}
