/*
 * Preview that stacks eight ConversationMessage calls in a full-width column, all built from one
 * ChatSettings value and the same no-op callbacks. The calls differ only in isGroupChat, which
 * runs false, false, true, true, false, false, true, true. Each setting therefore appears four
 * times, and each adjacent pair has identical arguments. Text is empty, and the reply,
 * formatted-text and swipe slots all get ConversationMessagePreview.
 */
package com.fenlavel.conversation.ui.components.message

import settings.ChatSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlavel.avatars.AvatarType

@Preview
@Composable
private fun PreviewTextMessage() {
    // One settings instance is shared by all eight messages. It is built from positional
    // arguments: two blank strings, two false flags and AvatarType.None. Changing a value here
    // changes every row at once.
    val settings = ChatSettings("", false, "", false, AvatarType.None)

    // The column fills the preview width, so each message gets the full width as its maximum.
    Column(modifier = Modifier.fillMaxWidth()) {
        // First pair, with isGroupChat false. The two-argument lambdas for onLongClick,
        // onClickAvatar and onClickReactor discard both values, so every interaction in the
        // preview does nothing.
        ConversationMessage(
            text = "",
            isGroupChat = false,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Repeats the previous call argument for argument.
        ConversationMessage(
            text = "",
            isGroupChat = false,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Second pair. isGroupChat is true, which is the only change from the two calls above.
        ConversationMessage(
            text = "",
            isGroupChat = true,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Same arguments as the call above.
        ConversationMessage(
            text = "",
            isGroupChat = true,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Third pair. It returns to isGroupChat false, with the same arguments as the first pair.
        ConversationMessage(
            text = "",
            isGroupChat = false,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Duplicate of the call above.
        ConversationMessage(
            text = "",
            isGroupChat = false,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Fourth pair. isGroupChat is true again, matching the second pair.
        ConversationMessage(
            text = "",
            isGroupChat = true,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
        // Last call, identical to the previous one. sendingError stays null and isSending stays
        // false in all eight calls, so the preview varies no sending state.
        ConversationMessage(
            text = "",
            isGroupChat = true,
            chatSettings = settings,
            sendingError = null,
            isSending = false,
            repliedMessageContent = { ConversationMessagePreview() },
            formattedText = { ConversationMessagePreview() },
            onClick = { },
            onLongClick = { _, _ -> },
            onAddReaction = { },
            onClickAvatar = { _, _ -> },
            onClickReactor = { _, _ -> },
            isVisible = true,
            onClickAddReaction = { },
            onClickDownloadResource = { },
            swipeContent = { ConversationMessagePreview() }
        )
    }
}
