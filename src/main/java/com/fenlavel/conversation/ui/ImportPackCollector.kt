/*
 * Receives pack URL events and, when one matches the target being imported, optionally opens the
 * preview and then clears the pending import request.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackPreviewViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ImportPackCollector(
    private val target: ImagePackImportTarget,
    private val request: ImagePackImportRequest,
    private val model: ImagePackPreviewViewModel,
    private val state: MutableState<ImagePackImportRequest?>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Events for other packs are ignored, which leaves the request pending.
        if (value == target.packUrl) {
            if (request.previewAfterImport) {
                model.openAfterImport(target)
            }
            state.value = null
        }
    }
}
