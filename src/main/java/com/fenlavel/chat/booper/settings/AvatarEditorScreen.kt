package com.fenlavel.chat.booper.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenlavel.android.R
import com.fenlavel.chat.booper.util.ImageTransformer.Crop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/** What the avatar editor crops (written from AvatarEditorViewModel, its caller): the picked image and its crop. */
data class EditorState(
    val source: Uri,
    val crop: Crop,
)

/**
 * The avatar editor (written from its callers: the profile page and the room info sheet show it
 * over their page while an avatar edit is pending): the picked image on a canvas, moved and zoomed
 * by the user's gestures under the round cutout (the canvas's shorter side). Save crops the image
 * to the cutout through AvatarEditorViewModel, which hands the cropped file to the edit's onSave
 * and then closes the editor; Cancel closes it. The editor's view model lives in the edit's store.
 */
@Composable
fun AvatarEditorScreen(state: AvatarEditState, onDismiss: () -> Unit) {
    val viewModel = viewModel(viewModelStoreOwner = state) {
        AvatarEditorViewModel(state.uri, state.mimeType, state.imageTransformer, state.onSave)
    }
    val context = LocalContext.current
    val bitmap by produceState<Bitmap?>(null, state.uri) {
        value = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(state.uri)?.use { BitmapFactory.decodeStream(it) }
        }
    }
    var editorState by remember(viewModel) { mutableStateOf(viewModel.state.value) }
    Surface(Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) {
        Column {
            BoxWithConstraints(Modifier.fillMaxWidth().weight(1f)) {
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                val image = bitmap
                if (image != null) {
                    // The image first covers the cutout, centred.
                    LaunchedEffect(image, width, height) {
                        val cover = min(width, height).toFloat() / min(image.width, image.height)
                        editorState = editorState.copy(
                            crop = editorState.crop.copy(scale = cover, offsetX = 0f, offsetY = 0f, width = width, height = height),
                        )
                    }
                    val imageBitmap = remember(image) { image.asImageBitmap() }
                    val gestures = Modifier.pointerInput(Unit) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            val crop = editorState.crop
                            editorState = editorState.copy(
                                crop = crop.copy(scale = crop.scale * zoom, offsetX = crop.offsetX + pan.x, offsetY = crop.offsetY + pan.y),
                            )
                        }
                    }
                    Canvas(Modifier.fillMaxSize().then(gestures)) {
                        val crop = editorState.crop
                        // As ImageTransformer draws it: centred, scaled about the canvas's centre, then moved.
                        withTransform({
                            translate(crop.offsetX, crop.offsetY)
                            scale(crop.scale, crop.scale, center)
                        }) {
                            drawImage(imageBitmap, dstOffset = IntOffset(((size.width - image.width) / 2).toInt(), ((size.height - image.height) / 2).toInt()))
                        }
                        drawCircle(Color.White, radius = min(size.width, size.height) / 2, center = center, style = Stroke(2.dp.toPx()))
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
                TextButton(
                    onClick = { bitmap?.let { viewModel.saveAvatar(editorState, 0, it, onDismiss) } },
                    enabled = bitmap != null,
                ) { Text(stringResource(R.string.action_save)) }
            }
        }
    }
}
