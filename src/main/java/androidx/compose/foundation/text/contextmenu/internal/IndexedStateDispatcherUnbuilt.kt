package androidx.compose.foundation.text.contextmenu.internal

// Kinds 2, 3, 4, 5, 15, 16 of the R8-merged holder IndexedStateDispatcher, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chats.ChatMetaInfo
import app.inbox.InboxPreview
import app.media.util.loadImagePacks
import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.chat.booper.connect.ui.chataccounts.onThisDeviceAccountClick
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxDialogState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.conversation.ui.components.isReducedMotionEnabled
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.ui.ImeUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Runs one of several state-related actions, chosen by [index], on the captured [field] and [indexedObject]. */
class IndexedStateDispatcherUnbuilt(val field: Any?, val index: Int, val indexedObject: Any?) : () -> Any? {

    /**
     * Always selects branch 7, with the state as field and the selector as indexedObject.
     */
    constructor(selector: () -> Any?, state: MutableState<Boolean>) : this(state, 7, selector)

    override fun invoke(): Any? {
        return when (index) {
            2 -> onThisDeviceAccountClick(field as Function2<NetworkItemAccount, String?, Unit>, indexedObject as NetworkItemWithAccount)

            3 -> {
                (field as InboxViewModel).onRoomUpdated(indexedObject as InboxPreview)
                Unit
            }
            4 -> {
                val field = field as InboxViewModel
                val indexedObject = indexedObject as InboxDialogState.ConfirmDeleteChat
                // The pending state is cleared only after the delete call returns.
                field.deleteChat(indexedObject.roomId, false, indexedObject.canDeleteForEveryone)
                field.clearPendingState()
                Unit
            }
            5 -> {
                val field = field as Function3<Any?, Any?, Any?, Any?>
                val indexedObject = indexedObject as InboxViewModel.InboxItem.BridgeItem
                field.invoke(indexedObject.getBridgeInfo(), indexedObject.bridgeState.bridgeId, indexedObject.bridgeState.accountId)
                Unit
            }
            // A null string is passed as an empty string.
            15 -> loadImagePacks(field as CoroutineScope, indexedObject as String? ?: "", ImagePackUsage.Sticker)
            16 -> {
                (field as InboxPagerViewModel).onAction(PreviewAction.MoveToInbox(indexedObject as InboxPreview))
                Unit
            }
            else -> throw IllegalStateException("IndexedStateDispatcherUnbuilt holds only kinds 2, 3, 4, 5, 15, 16")
        }
    }
}
