package androidx.compose.animation.core

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.core.widget.TextViewCompat
import app.chats.OtherAccountForChatInfo
import com.fenlavel.android.R
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.android.messageformat.drawEachItem
import com.fenlavel.android.messageformat.drawEachPair
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry
import com.fenlavel.chat.booper.inbox.view.SelectedChatItem
import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.database.persistent.chat.FullyReadMarkerDaoImpl
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl
import com.fenlavel.database.persistent.messages.LinkPreviewFtsEntity
import com.fenlavel.database.persistent.messages.MessageDao_Impl
import com.fenlavel.database.persistent.messages.LocalEchoStateConverter
import com.fenlavel.database.persistent.messages.MessageDaoImpl2
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.drag.GridDragDropState
import androidx.media3.ui.PlayerView

// App cases of the R8-merged holder k1_2 that nothing constructs (LinkTextContent builds it as
// its case 2), kept out of the build (excluded.txt): case 4 names ConversationViewModel members no
// file of the tree holds (selectComposerTarget, chatRepository, chatStore, validatedSelfDevice,
// composerStateHolder), case 10 the message DAO's echo lookup on a connection (the tree's
// MessageDao_Impl reads by echo id through its own queries), case 13 GridDragDropState, which no file
// holds. k1_2.kt keeps the other cases.
class k1_2Unbuilt(val first: Any, val kind: Int, val second: Any) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind; each branch casts first, second and p0 to the types it needs. Kinds 0, 1
     * and the last are library lambdas (k1_2Library.kt). Only kinds 5 and 10 return a value; all
     * others return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            4 -> {
                val viewModel = first as ConversationViewModel
                val onNavigateToConversation = second as (ConversationDestination) -> Unit
                val account = p0 as OtherAccountForChatInfo
                val room = account.room

                // If selecting the composer target succeeds, nothing else happens: no preload, no
                // navigation.
                if (viewModel.selectComposerTarget(room)) return Unit

                if (room.relatedChatId != null) {
                    val currentChatId = viewModel.chatRepository.currentChatId
                    // When the string form of relatedChatId equals the current chat id, the room is
                    // selected in place and no navigation happens.
                    if (room.relatedChatId.toString() == currentChatId) {
                        viewModel.selectComposerTarget(room)
                        return Unit
                    }

                    // The preload is staged before navigating. A null result stages nothing, but
                    // navigation still proceeds.
                    val stuff =
                        preloadChatFromRoom(room, viewModel.chatStore.value, userWasVerified = viewModel.validatedSelfDevice.state.value)
                    stuff?.let {
                        viewModel.sharedViewModel.stagePreload(it)
                    }
                    onNavigateToConversation(
                        ConversationDestination(room.relatedChatId.toString())
                    )
                    // The composer popup is hidden only after navigation has been requested.
                    viewModel.composerStateHolder.popupVisibility.value = ComposerPopupVisibility.GONE
                } else {
                    // Without relatedChatId there is no destination, so the attempt is only logged.
                    val logger = qs.a_2.a
                    logger.m("ConversationVM")
                    logger.c("Tried to open room ${room.roomId} without related chatId")
                }
            }
            10 -> {
                val converter = second as LocalEchoStateConverter
                val clientTxnId = first as String
                val connection = p0 as androidx.sqlite.SQLiteConnection
                // This is the only database branch whose result is returned to the caller.
                return LocalEchoStateConverter.findEchoState(clientTxnId, converter, connection)
            }
            13 -> {
                val state = first as GridDragDropState
                val onTap = second as (Int) -> Unit
                val event = p0 as androidx.compose.ui.geometry.Offset

                // Taps are ignored while an item is being dragged.
                if (state.draggingIndex != null) {
                    return Unit
                }

                // A tap position that maps to no index is logged and dropped, so onTap only ever
                // gets a resolved index.
                val at = state.indexAt(event)
                when {
                    at == null -> {
                        val logger = qs.a_2.a
                        logger.m("GridDragDrop")
                        logger.k("Detected tap on unknown item, discard")
                    }
                    else -> onTap(at)
                }
            }
        }
        return Unit
    }
}
