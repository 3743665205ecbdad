/*
 * Applies a hub route to the hub view model once per route. For an Inbox target it may highlight
 * chats, open search with an empty query, pass on shared content, show a signup toast and clear
 * any selected conversation. For a Conversation target it clears the selection and selects the
 * requested chat. After either branch it stores the route as current and sets canRender to true,
 * which callers can watch before drawing. A route equal to the stored one skips all of this but
 * still sets canRender.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.adaptive.ConversationSelection
import com.fenlavel.chat.booper.inbox.viewmodel.ConversationState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.media.ForwardedMessage
import com.fenlavel.media.ShareData
import logging.AppLog

internal suspend fun handleHubTarget(
    hubViewModel: HubViewModel,
    route: HubDestination,
    hubTarget: HubTarget,
    highlightedChats: List<Int>?,
    openSearch: Boolean,
    shareData: ShareData?,
    forwardedMessage: ForwardedMessage?,
    isSignUp: Boolean,
    context: Context,
    sharedViewModel: SharedViewModel,
    chatId: String?,
    messageId: String?,
    canRender: MutableState<Boolean>,
    selectedConversation: State<ConversationSelection?>
) {
    // When the route equals currentRoute the function returns early with no work done. canRender
    // is still set to true first, so a caller waiting on it is not left at false.
    if (hubViewModel.currentRoute.value == route) {
        AppLog.withTag("HubDestination") {
            log("Hub already initialized with this route, skipping")
        }
        canRender.value = true
        return
    }

    when (hubTarget) {
        HubTarget.Inbox -> {
            if (highlightedChats != null) {
                AppLog.withTag("HubDestination") {
                    log("Highlighting chats: %s", highlightedChats)
                }
                hubViewModel.highlightChats(highlightedChats)
            }
            if (openSearch) {
                AppLog.withTag("HubDestination") {
                    log("Opening search")
                }
                hubViewModel.openSearch("")
            }
            if (shareData != null) {
                AppLog.withTag("HubDestination") {
                    log("Handling share data (forwarded=%b)", forwardedMessage != null)
                }
                hubViewModel.handleShareData(shareData)
            }
            if (isSignUp) {
                Toast.makeText(context, context.getString(R.string.normal_signup_toast), Toast.LENGTH_LONG).show()
            }
            // A selection left over from an earlier route is cleared. The call is skipped when
            // nothing is selected.
            if (selectedConversation.value != null) {
                AppLog.withTag("HubDestination") {
                    log("Clearing conversation selection")
                }
                hubViewModel.setSelectedConversation(null)
            }
            AppLog.withTag("HubDestination") {
                log("## Opening inbox")
            }
        }

        HubTarget.Conversation -> {
            hubViewModel.clearSelection()
            AppLog.withTag("HubDestination") {
                log("## Opening conversation for chatId: $chatId, messageId: $messageId")
            }

            // With a null chatId nothing new is selected. The earlier selection is already
            // cleared, and the route is still recorded below.
            chatId?.let {
                // The cached UI state is looked up by route.conversationId, not by chatId. If
                // nothing is cached, the selection starts as ConversationState.None.
                val uiState = sharedViewModel.conversationUiState(route.conversationId)
                hubViewModel.setSelectedConversation(
                    ConversationSelection(
                        chatId = chatId,
                        messageId = messageId,
                        selectTimestamp = System.currentTimeMillis(),
                        uiModel = uiState?.let { ConversationState.Loaded(uiState) } ?: ConversationState.None,
                        source = route.source
                    )
                )
            }
        }
    }
    // The route is stored only after its branch has run, so the early-return check matches only
    // routes that were fully applied.
    hubViewModel.currentRoute.value = route
    canRender.value = true
}
