/*
 * Closed set of events the inbox screen sends to its view model, so a `when` over them is checked
 * for exhaustiveness. Each variant is either a stateless object or a data class holding the
 * preview, ids or flags it needs. Batch variants form their own nested sealed set, and the
 * top-level preview actions in this package also join the set.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import app.inbox.InboxPreview

sealed interface InboxAction {
    data class ChatTap(val preview: InboxPreview) : InboxAction

    data class ToggleChatSelection(val preview: InboxPreview) : InboxAction

    data object EnterSelectionMode : InboxAction

    data object ExitSelectionMode : InboxAction

    /**
     * Wraps one BatchAction so that a single dispatch covers every handled batch case.
     */
    data class ApplyBatchAction(val action: BatchAction) : InboxAction

    sealed interface BatchAction {
        data object Archive : BatchAction
        /**
         * One class covers both directions; the flag picks unread or read.
         */
        data class SetReadState(val markUnread: Boolean) : BatchAction
    }

    data object EnterPinEditingMode : InboxAction

    data object ExitPinEditingMode : InboxAction

    data class UnpinChat(val chatId: Int) : InboxAction

    data class ReorderPinnedChat(val fromIndex: Int, val toIndex: Int) : InboxAction

    data object PinnedChatReorderDone : InboxAction

    data object SubscriptionsTap : InboxAction

    /** The settings screen was opened from the inbox (the caller navigates there itself). */
    data object SettingsOpened : InboxAction

    /**
     * Both deprecated variants identify the label by labelId, while the newer variants below use
     * spaceId.
     */
    @Deprecated("")
    data class SetLabelV1InboxVisibility(val labelId: String, val shouldShowInInbox: Boolean) : InboxAction

    @Deprecated("")
    data class DeleteLabel(val labelId: String) : InboxAction

    data class SetSpaceLabelInboxVisibility(
        val spaceId: String,
        val visibility: ChatListVisibilityRule,
    ) : InboxAction

    /**
     * Shares ChatListVisibilityRule with the space variant but is keyed by ruleKey instead.
     */
    data class SetNetworkInboxVisibility(
        val ruleKey: String,
        val visibility: ChatListVisibilityRule,
    ) : InboxAction

    /**
     * Carries no target state, unlike SetSpaceLabelMuted, so the new state comes from the current
     * one.
     */
    data class ToggleNetworkNotifications(val bridgeKey: String, val accountId: String) : InboxAction

    data class SetSpaceLabelMuted(val spaceId: String, val mute: Boolean) : InboxAction

    data class LeaveSpaceLabel(val spaceId: String) : InboxAction

    data class AcceptInvite(val preview: InboxPreview) : InboxAction

    data class RejectInvite(val preview: InboxPreview) : InboxAction
}
