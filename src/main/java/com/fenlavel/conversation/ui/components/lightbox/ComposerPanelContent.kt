/*
 * Builds the row of actions for one BottomBarConfig inside the composer panel. In order, it emits
 * a toggle button when showVideoButton is set, then a layout call carrying
 * ConversationContentLambda, then a button running ConversationCallbackAction whose third argument
 * comes from the chat's permissions. An info button follows only when there is an error message or
 * a label, and a save button only when showSaveButton is set. Each click callback is stored in the
 * composer and rebuilt only when a check on an input it captures returns true.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.connect.ui.chataccounts.VisibilityStateAction
import com.fenlavel.compose.ComposeCallback
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.ConversationCallbackAction
import com.fenlavel.conversation.ui.ConversationContentLambda
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.details.PlaybackControlContent

class ComposerPanelContent(
    val config: BottomBarConfig,
    val toggleState: MutableState<*>,
    val buttonsEnabled: Boolean,
    val viewModel: ConversationViewModel,
    val itemsAfter: MediaItemState,
    val onAction: () -> Unit,
    val loadState: MediaLoadState,
    val label: String?,
    val attachmentViewModel: AttachmentViewModel,
    val permissionState: com.google.accompanist.permissions.d_2,
    val mediaInfo: FullScreenMediaInfo,
) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {

    override fun invoke(panelScope: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int) {
        // When this check fails, the whole body is replaced by composer.H(); e.g. changed = 0x10
        // gives (changed and 1) = 0 and (changed and 0x11) = 16, so the second argument is false.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val config = this.config
            val showVideoButton = config.showVideoButton
            val enabled = this.buttonsEnabled
            val empty = Composer.Empty
            // Each branch pairs composer.P with a distinct key and a following composer.J, so the
            // calls stay balanced whichever branch runs.
            if (showVideoButton) {
                composer.P(-378598169)
                val toggleState = this.toggleState
                val stateChanged = composer.O(toggleState)
                var onToggleClick = composer.B()
                if (stateChanged || onToggleClick === empty) {
                    onToggleClick = VisibilityStateAction(toggleState, 8)
                    composer.t(onToggleClick)
                }
                r9_2.b(
                    onToggleClick as () -> Unit,
                    null,
                    enabled,
                    null,
                    null,
                    androidx.compose.runtime.internal.k_2.c(-61451677, PlaybackControlContent(toggleState), composer),
                    composer,
                    1572864,
                    58,
                )
                composer.J()
            } else {
                composer.P(-378028296)
                composer.J()
            }
            val viewModel = this.viewModel
            // The value read from viewModel.chatPermissionsByChat is cast to a map and indexed by
            // the chatId of the current item's message.
            val permissionsByChat = androidx.compose.runtime.o_2.c(viewModel.chatPermissionsByChat, composer, 0).value as Map<*, *>
            val mediaItem = this.itemsAfter
            var permissions = permissionsByChat[mediaItem.message.chatId] as ChatPermissions?
            if (permissions == null) {
                composer.P(-843471601)
                permissions = androidx.compose.runtime.o_2.c(viewModel.chatPermissions, composer, 0).value as ChatPermissions
            } else {
                composer.P(-843477150)
            }
            composer.J()
            androidx.compose.foundation.layout.b0_2.a(
                null,
                null,
                false,
                androidx.compose.runtime.internal.k_2.c(
                    888767552,
                    ConversationContentLambda(permissions, 1, mediaItem, viewModel),
                    composer,
                ),
                composer,
                3072,
                7,
            )
            // Either flag suffices, e.g. canReply false and canThread true still passes true to
            // the ConversationCallbackAction button.
            val hasReplyOrThreadCapability = permissions.canReply || permissions.canThread
            val itemChanged = composer.D(mediaItem) or composer.D(viewModel)
            val onAction = this.onAction
            // The callback captures mediaItem, viewModel and onAction, so a true check on any of
            // the three rebuilds it.
            val replyInputsChanged = itemChanged or composer.O(onAction)
            var onReplyClick = composer.B()
            if (replyInputsChanged || onReplyClick === empty) {
                onReplyClick = ConversationCallbackAction(mediaItem, 1, viewModel, onAction)
                composer.t(onReplyClick)
            }
            r9_2.b(onReplyClick as () -> Unit, null, hasReplyOrThreadCapability, null, null, composable1, composer, 1572864, 58)
            val loadState = this.loadState
            // The info button is emitted when loadState is an Error with a non-null message or
            // when label is non-null; a non-error state with a null label takes the empty branch.
            if ((if (loadState is MediaLoadState.Error) loadState.message else null) == null && label == null) {
                composer.P(-372602056)
                composer.J()
            } else {
                composer.P(-372931679)
                val attachmentViewModel = this.attachmentViewModel
                val attachmentChanged = composer.D(attachmentViewModel)
                var onInfoClick = composer.B()
                if (attachmentChanged || onInfoClick === empty) {
                    // This callback captures only attachmentViewModel, so only the check on that
                    // value decides whether it is rebuilt.
                    onInfoClick = androidx.activity.g_2(attachmentViewModel, 13)
                    composer.t(onInfoClick)
                }
                r9_2.b(onInfoClick as () -> Unit, null, false, null, null, composable2, composer, 1572864, 62)
                composer.J()
            }
            // The save callback captures permissionState, viewModel and mediaInfo, and the button
            // takes the same enabled flag as the toggle button.
            if (config.showSaveButton) {
                composer.P(-372522262)
                val permissionState = this.permissionState
                val permissionChanged = composer.O(permissionState) or composer.D(viewModel)
                val mediaInfo = this.mediaInfo
                val saveInputsChanged = permissionChanged or composer.O(mediaInfo)
                var onSaveClick = composer.B()
                if (saveInputsChanged || onSaveClick === empty) {
                    onSaveClick = ComposeCallback(permissionState, 2, viewModel, mediaInfo)
                    composer.t(onSaveClick)
                }
                r9_2.b(onSaveClick as () -> Unit, null, enabled, null, null, composable3, composer, 1572864, 58)
                composer.J()
            } else {
                composer.P(-371401736)
                composer.J()
            }
        } else {
            // Runs instead of the whole body when composer.s returns false, so no buttons are
            // emitted in that pass.
            composer.H()
        }
    }
}
