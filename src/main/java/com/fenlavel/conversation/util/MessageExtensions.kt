package com.fenlavel.conversation.util

import androidx.compose.runtime.MutableState
import com.fenlavel.media.ImageLoaderExtras

/**
 * Suspends until the size check finishes, then publishes the result to observers of this Compose
 * state.
 */
suspend fun updateImageTooBigState(result: MutableState<Boolean?>, path: String) {
        result.value = ImageLoaderExtras.isImageTooBig(path)
}
