/*
 * Reads a Lottie file from local storage off the main thread and puts the outcome into a Compose
 * state. The suspend entry point moves the work to the IO dispatcher. The private reader then
 * parses the file, logs the outcome and writes the state.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun loadLottieComposition(
    localPath: String,
    debugId: String,
    composition: MutableState<LottieResult<LottieComposition>?>,
) {
    withContext(Dispatchers.IO) {
        readLottieComposition(localPath, debugId, composition)
    }
}

private fun readLottieComposition(
    localPath: String,
    debugId: String,
    composition: MutableState<LottieResult<LottieComposition>?>,
) {
    try {
        // use closes the file stream once parsing returns, even if parsing throws. A missing or
        // unreadable file throws here and ends up in the catch.
        File(localPath).inputStream().use {
            LottieCompositionFactory.e(ag.m_2.S(it), localPath)
        }.also { result ->
            result.value?.run {
                Logger.tag("ThumbnailContent")
                Logger.d("Lottie load result for $debugId yielded value")
            }
            result.exception?.run {
                Logger.tag("ThumbnailContent")
                Logger.e(this, "Lottie load result for $debugId yielded exception")
            }
        }
            .let { composition.value = it }
    } catch (ex: Exception) {
        Logger.tag("ThumbnailContent")
        Logger.e(ex, "Lottie load failed for $debugId")
        // Wrapping the exception leaves the state non-null after every call, whichever path runs,
        // so null means no call has finished yet.
        composition.value = LottieResult<LottieComposition>(ex)
    }
}
