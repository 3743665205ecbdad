/*
 * Forwards a Transformer export's outcome into a shared flow, null for success and the
 * ExportException for failure, so a coroutine awaiting that flow learns how the export ended.
 */
package com.fenlavel.chat.booper.core.rageshake

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

@OptIn(UnstableApi::class)
class TranscodeListener(
    private val resultFlow: MutableSharedFlow<ExportException?>
) : Transformer.Listener {
    override fun onCompleted(
        composition: Composition,
        exportResult: ExportResult
    ) {
        Logger.tag("RageshakeMediaProcessor").info("Video transcode completed successfully")
        // tryEmit never suspends, so these non-suspending callbacks can hand off the outcome
        // directly.
        resultFlow.tryEmit(null)
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exception: ExportException
    ) {
        Logger.tag("RageshakeMediaProcessor").debug(exception)
        resultFlow.tryEmit(exception)
    }
}
