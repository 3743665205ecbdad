/*
 * Holds the avatar editor state in a StateFlow that starts from the source Uri and a default Crop.
 * On save, it turns the on-screen crop into a square bitmap, writes it to a temp file and passes
 * the path and mime type to onSave. saveAvatar runs in viewModelScope, so the save is cancelled
 * along with the ViewModel. onSave and then dismiss run only after the file is written.
 */
package com.fenlavel.chat.booper.settings

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.chat.booper.util.ImageTransformer.Crop
import com.fenlavel.util.tempDir
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import kotlin.math.roundToInt

internal class AvatarEditorViewModel(
    uri: Uri,
    private val mimeType: String?,
    private val imageTransformer: ImageTransformer,
    private val onSave: (String, String?) -> Unit,
) : ViewModel(), KoinComponent {
    private val application by inject<Application>()

    private val mutableState =
        MutableStateFlow(
            EditorState(
                source = uri,
                crop = Crop(aspectRatio = 127),
            ),
        )

    /**
     * Read-only view of mutableState for observers.
     */
    val state: StateFlow<EditorState> = mutableState

    fun saveAvatar(
        viewState: EditorState,
        cutoutPadding: Int,
        sourceBitmap: Bitmap,
        dismiss: () -> Unit,
    ) {
        viewModelScope.launch {
            val maxSize = 1024

            val crop = viewState.crop
            // The square side is the shorter crop side minus the padding on both edges, e.g. an
            // 800x600 crop with padding 20 gives 600 - 40 = 560.
            val size = minOf(crop.width, crop.height) - cutoutPadding * 2
            val finalCrop =
                crop.copy(
                    width = size,
                    height = size,
                    aspectRatio = crop.aspectRatio,
                )
            // The output size is the bitmap's longest side divided by the crop scale, capped at
            // maxSize, e.g. a 4000 px side at scale 2 gives 2000, which is capped to 1024.
            val transformScale = maxOf(sourceBitmap.width, sourceBitmap.height) / finalCrop.scale
            val targetSize = minOf(maxSize, transformScale.roundToInt())
            val bitmap = imageTransformer.transform(sourceBitmap, targetSize, finalCrop)

            // The timestamp gives each save its own file name, unless two saves happen in the same
            // millisecond.
            val tempFile = File(application.tempDir, "user_avatar_${System.currentTimeMillis()}")

            // PNG at quality 100 keeps transparency and PNG sources lossless, and everything else
            // becomes JPEG at quality 90. The local mimeType shadows the constructor property, so
            // the qualified reference is needed to read the input type.
            val (compressFormat, mimeType, quality) =
                if (sourceBitmap.hasAlpha() || this@AvatarEditorViewModel.mimeType == "image/png") {
                    Triple(Bitmap.CompressFormat.PNG, "image/png", 100)
                } else {
                    Triple(Bitmap.CompressFormat.JPEG, "image/jpeg", 90)
                }
            tempFile.outputStream().use { outputStream ->
                bitmap.compress(compressFormat, quality, outputStream)
            }
            onSave(tempFile.path, mimeType)

            dismiss()
        }
    }
}
