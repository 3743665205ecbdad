/*
 * Bundles three unrelated callbacks behind one no-argument function object and picks one by the
 * integer classId at each call. The three fields are typed Any and are cast only inside invoke, so
 * a wrong pairing of classId and arguments fails with ClassCastException when invoked, not at
 * construction. Branch 0 forwards to importImagePack. Branch 1 runs a callback, then passes a
 * message to the conversation view model. Every other value runs a callback, then navigates to the
 * account view of a bridge space.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.viewmodel.InboxSpace.BridgeSpace
import com.fenlavel.stickers.ImagePackImportViewModel
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackPreviewViewModel

/**
 * The meaning of target, $onEdited and $onErrorCode depends on classId, so one field may hold a
 * view model in one instance and a plain callback in another.
 */
class ChatAccountsAction2(
    @JvmField val target: Any,
    @JvmField val classId: Int,
    @JvmField val `$onEdited`: Any,
    @JvmField val `$onErrorCode`: Any,
) : () -> Any? {
    // classId selects which of the grouped callbacks this instance runs.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (classId) {
            // Returns whatever importImagePack returns, unlike the other branches, which return
            // Unit.
            0 -> {
                importImagePack(
                    target as ImagePackImportViewModel,
                    `$onEdited` as ImagePackImportTarget,
                    `$onErrorCode` as ImagePackPreviewViewModel,
                )
            }

            // target is invoked before the message is handled, so its side effects happen first.
            1 -> {
                (target as () -> Any?)()
                (`$onEdited` as MessageActions).conversationViewModel.handleMessage(`$onErrorCode` as MessageEntity)
                Unit
            }

            else -> {
                (target as () -> Any?)()
                // Any classId other than 0 or 1, such as 2 or -1, lands here.
                val bridgeSpace = `$onErrorCode` as BridgeSpace
                (`$onEdited` as BeeperNavigationState).navigateTo(
                    ChatAccountsDestination(
                        action = ChatAccountManagementEntryAction.VIEW_ACCOUNT,
                        bridgeId = bridgeSpace.bridgeId,
                        accountId = bridgeSpace.accountId,
                    ),
                    false,
                )
                Unit
            }
        }
}
