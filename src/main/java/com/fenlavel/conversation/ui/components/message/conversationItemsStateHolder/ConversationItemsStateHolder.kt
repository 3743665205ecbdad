package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.compose.runtime.Composable
import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.database.persistent.messages.MessageEntity2
import kotlinx.coroutines.flow.StateFlow

public interface ConversationItemsStateHolder {
    public val typingStates: StateFlow<List<String>>
    public val highlightStates: StateFlow<Map<String, String>>
    public val paginationStates: StateFlow<Map<String, PaginationState>>

    // Marks the item as being edited when the composer currently targets this message.
    @Composable
    public fun decorate(
        decoration: ConversationItemDecoration,
        message: MessageEntity2,
        index: Int,
        composerState: MessageComposerState?,
    ): ConversationItemDecoration {
        // The edit composer targets this message through relatesToId, the message's event id.
        val isBeingEdited =
            (composerState as? MessageComposerState.Edit)?.relatesToId == message.originalId
        // Only isBeingEdited is replaced; the other flags of the incoming decoration carry over.
        return decoration.copy(isBeingEdited = isBeingEdited)
    }

    public fun retry()

    /**
     * Empty by default, so holders that ignore starting points need not override it.
     */
    public fun setStartingPoint(startingPoint: ConversationScrollTarget) {}
    public fun setLastReadTime(lastReadTime: Long)

    public suspend fun getUnreadCounts(): Map<String, Int>

    public fun scrollTo(target: ConversationScrollTarget, messageId: String? = null, onScrolled: () -> Unit = {})

    public fun isReady(): Boolean

    public fun showsHiddenMessages(): Boolean

    /** Near the top of the loaded page: loads older messages, or asks the rooms for them once the store has none. */
    public fun onScrollBack(state: ConversationItemsState.Loaded)

    /** Near the bottom of the loaded page: loads newer messages. */
    public fun onScrollForward()

    /** Goes back to the end of the chat. */
    public fun jumpToBottom()

    /** Counts the replies of the room's message again (a thread root keeps its count). */
    public fun refreshReplyCount(roomId: String, originalId: String)
    /**
     * Empty by default; it does something only where a holder overrides it.
     */
    public fun clear() {}
}
