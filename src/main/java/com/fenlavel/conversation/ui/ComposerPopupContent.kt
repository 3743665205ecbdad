/*
 * Shows the popup layer above the message composer for whichever ComposerPopupVisibility the
 * caller passes, and sends each user action back to MessageComposerStateHolder or
 * ConversationViewModel. Content is an extension on AnimatedVisibilityScope, so it can only be
 * called from inside the caller's animated visibility block. Each way to close it ends in
 * stateHolder.dismissPopup(): a tap on the scrim, the sheet host's callback and the switcher's own
 * dismiss. A chosen sender account id is matched to the chat's other-account entry before
 * onAccountSelected is called.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chats.ChatMetaInfo
import app.chats.OtherAccountForChatInfo
import com.fenlavel.conversation.ui.components.messagecomposer.AccountSwitcher
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandList
import popup.AccountSwitcherSheetHost
import app.composer.commands.Suggestion

/**
 * Dimmed, clickable scrim over the composer that shows the command results or the account
 * switcher, depending on [visibility].
 */
internal class ComposerPopupContent(
    val visibility: ComposerPopupVisibility,
    val stateHolder: MessageComposerStateHolder,
    val commands: Suggestion,
    val viewModel: ConversationViewModel,
    val accountSwitcher: ChatMetaInfo,
    val onAccountSelected: (OtherAccountForChatInfo) -> Unit,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The sheet host sits outside the Box and takes its visibility from the same value, so it
        // is composed in every popup state and only shown for ACCOUNT_SWITCHER.
        AccountSwitcherSheetHost(
            visible = visibility == ComposerPopupVisibility.ACCOUNT_SWITCHER,
        ) { stateHolder.dismissPopup() }
        // Remembered so the scrim keeps one interaction source across recompositions; with
        // indication = null a tap dismisses without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { stateHolder.dismissPopup() },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            when (visibility) {
                ComposerPopupVisibility.COMMAND_SELECTOR -> {
                    // A picked entry is passed to applySuggestion together with the same
                    // Suggestion the list was built from.
                    CommandList(
                        Modifier.fillMaxWidth(),
                        commands,
                    ) { target -> stateHolder.applySuggestion(commands, target) }
                }

                ComposerPopupVisibility.ACCOUNT_SWITCHER -> {
                    // collectAsState subscribes this composition to the selected id, so the
                    // switcher recomposes when the view model changes it.
                    val selectedAccountId = viewModel.selectedAccountId.collectAsState().value
                    AccountSwitcher(
                        accountSwitcher.senderProfiles,
                        { account -> viewModel.onSenderAccountSelected(account, onAccountSelected) },
                        { stateHolder.dismissPopup() },
                        null,
                        selectedAccountId,
                    )
                }

                // GONE still draws the dimmed, clickable scrim, but with no content in it.
                ComposerPopupVisibility.GONE -> {}
            }
        }
    }
}

/**
 * The account picked in the switcher: the chat's other account that sends as it is handed on (an
 * account id no other account of the chat has is ignored).
 */
private fun ConversationViewModel.onSenderAccountSelected(accountId: String?, onAccountSelected: (OtherAccountForChatInfo) -> Unit) {
    // A null accountId matches the first entry whose mySender, or its id, is null.
    chatInfo.value.otherAccountsForSameChat.firstOrNull { it.mySender?.id == accountId }?.let(onAccountSelected)
}
