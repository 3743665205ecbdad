package com.fenlavel.chat.booper.core.work

import androidx.media3.transformer.ExportException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.g

/**
 * Suspends until [resultFlow] yields an export result.
 *
 * @return The export exception if the transcode failed, or null if it completed successfully.
 */
suspend fun awaitExportResult(
  resultFlow: MutableSharedFlow<ExportException?>
): ExportException? = g.n(resultFlow)
