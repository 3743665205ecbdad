/*
 * Collects the import view model's event flow, passing each emitted string to an
 * ImportPackCollector that ends this import request when its pack URL appears.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackImportViewModel
import com.fenlavel.stickers.ImagePackPreviewViewModel

@Suppress("FunctionName")
internal suspend fun `-collectImagePackImportEvents`(
    importViewModel: ImagePackImportViewModel,
    target: ImagePackImportTarget,
    request: ImagePackImportRequest,
    imagePackPreviewViewModel: ImagePackPreviewViewModel,
    imagePackImportRequest: MutableState<ImagePackImportRequest?>,
) {
    // This call does not return until the flow completes or the calling coroutine is cancelled.
    importViewModel.eventFlow.collect(ImportPackCollector(
        target,
        request,
        imagePackPreviewViewModel,
        imagePackImportRequest,
    ))
}
