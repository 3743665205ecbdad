/*
 * Forwards each emitted chat-preview list downstream, dropping previews whose id string matches
 * excludedId.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import previews.ChatPreview

internal class CatchUpViewModelPreviewFilter<T>(
    private val downstream: FlowCollector<T>,
    private val excludedId: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val previews = value as List<ChatPreview>
        // Removes every matching preview, not only the first.
        downstream.emit(previews.filterNot { it.id.toString() == excludedId } as T)
    }
}
