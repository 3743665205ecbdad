/*
 * Turns a tap on a chat preview into navigation to its conversation, and first tries to build
 * conversation metadata from the preview so the screen can show it at once. ChatPreviewClickAction
 * is itself a no-argument function, so it can be passed straight as an onClick handler. Invoking
 * it stores any built metadata in the SharedViewModel before calling onNavigate, so the metadata
 * is already in place when the destination opens.
 */
package com.fenlavel.conversation.ui.components.message

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shared.toConversationMetaFromSummary
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.model.RoomCache
import logging.Logger2

/**
 * Click action for chat preview items that handles preloading and navigation.
 */
internal class ChatPreviewClickAction(
    private val chatPreview: ChatPreviewEntity,
    private val roomCache: RoomCache,
    private val allowPreload: Boolean,
    private val sharedViewModel: SharedViewModel,
    private val onNavigate: (NavigationRoute) -> Unit
    ) :
    () -> Unit {
    /**
     * Preloading is best effort: navigation happens even when the metadata comes out as null,
     * either because the merged preview still needs child room resolution or because building it
     * threw.
     */
    override fun invoke() {
        // Create preloaded data
        val preloadedData =
            try {
                // Merged previews need the underlying child room to be resolved first,
                // so we don't want to preload data here
                val isUninitializedMerge =
                    chatPreview.requiresChildRoomResolution

                if (isUninitializedMerge) {
                    Logger2.tag("MergedRoomPath")
                    Logger2.d(
                        "skip direct merged preview preload chatId=${chatPreview.chatId} previewRoomId=${chatPreview.roomId} reason=requires child room resolution"
                    )
                    null
                } else {
                    // allowPreload only decides whether global profile members are included; it
                    // never stops the preload itself.
                    chatPreview.toConversationMetaFromSummary(
                        roomCache = roomCache,
                        includeGlobalProfileMembers = allowPreload
                    )
                }
            } catch (e: Throwable) {
                // Catching Throwable means any failure while building the metadata, not just
                // exceptions, falls back to plain navigation.
                Logger2.e("Failed to preload chat from chat preview: $e")
                null
            }

        // Store preloaded data for immediate display
        preloadedData?.let { sharedViewModel.setChatPreloadMeta(it) }

        // The destination only carries the chat id in its string form; everything else reaches the
        // screen through the shared view model.
        val navigationTarget =
            ConversationDestination(chatId = chatPreview.chatId.toString())
        onNavigate(navigationTarget)
    }

}
