package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import kotlinx.collections.immutable.ImmutableMap

// ConversationScreen.kt's members that nothing in the build or the start calls, moved here
// (kept out of the build): the readers name a class and a member no file holds
// (ConversationScreenState, ChatPermissions.canSendTyping); the message request banner is called
// only by ConversationScreenContent2.java and runs the lowered MessageRequestBannerContent.java,
// whose calls name Kotlin typealiases Java can't see.

internal fun readComposerState(
    state: MutableState<ConversationScreenState>,
): ConversationScreenState = state.value

internal fun resolveComposerDraft(
    drafts: ImmutableMap<String, ChatPermissions>,
    fallbackPermissions: ChatPermissions,
    composerState: State<MessageComposerState?>,
    conversationId: String,
): ChatPermissions {
    // With no entry for this conversation, fallbackPermissions is used as is.
    val draftPermissions = drafts[conversationId] ?: fallbackPermissions
    return if (composerState.value is MessageComposerState.ReplyableState) {
        draftPermissions.copy(canSendTyping = draftPermissions.canSendTyping)
    } else {
        draftPermissions
    }
}

@Composable
internal fun showPromptBanner(
    inviterName: String,
    showAvatarsButton: Boolean,
    showSendButton: Boolean,
    onToggleAvatars: () -> Unit,
    onAcceptMessagesFromSender: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(14),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        MessageRequestBannerContent(
            inviterName,
            showSendButton,
            onAcceptMessagesFromSender,
            showAvatarsButton,
            onToggleAvatars
        ).invoke(currentComposer, 0)
    }
}
