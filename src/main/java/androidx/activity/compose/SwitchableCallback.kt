/*
 * Acts as a one-argument function that picks one of twelve handlers, 0 to 11, by caseIndex. Each
 * handler combines the two captured values with the call argument. Cases 2, 8, 9 and 10 take an
 * SQLiteConnection as the argument and pass it, with a captured entity, to an adapter on a
 * captured DAO. Cases 8 and 9 return the adapter's result, and the others return Unit. The
 * remaining cases register a back handler, forward navigation routes and text edits, or compute an
 * offset. Any other caseIndex throws IllegalArgumentException.
 */
package androidx.activity.compose

import androidx.compose.foundation.interaction.g_2
import androidx.compose.foundation.interaction.i_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.work.impl.model.t_2
import androidx.work.impl.model.w_2
import back.BackDispatchBinder
import app.chatpreview.ChatPreviewDao2
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.ui.RoomAvailability
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao_Impl
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.system.RecoveryCodeDaoImpl
import com.fenlavel.database.persistent.system.RecoveryCodeInfoEntity
import com.fenlavel.inbox4.viewmodel.ContextMenuTarget
import math.MathUtils
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class SwitchableCallback(
    @JvmField val primary: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Index 12 and any other unlisted index went to ChatPreviewDao2's chat preview upsert (SwitchableCallbackChatPreviewDao2.kt).
        when (caseIndex) {

            // The handler is added to the binder before the two are wrapped in c0_2. The argument
            // must still be an m0_2, or the cast throws.
            0 -> {
                val navigationRoute = secondary as ComposePredictiveBackHandler
                val listPositions = primary as BackDispatchBinder
                val listPosition = p0 as m0_2
                listPositions.addCallback(navigationRoute)
                return c0_2(listPositions, navigationRoute)
            }

            // The argument is cast to a nullable Throwable, so a null argument is accepted here.
            1 -> {
                val route = primary as i_2
                val listPosition = secondary as g_2
                val listPositions = p0 as Throwable?
                route.b(listPosition)
                return Unit
            }

            2 -> {
                val entityDeletionOrUpdateAdapter =
                    primary as w_2
                val dTAG =
                    secondary as t_2
                val sQLiteConnection = p0 as SQLiteConnection
                entityDeletionOrUpdateAdapter.b.C(sQLiteConnection, dTAG)
                return Unit
            }

            // The route comes first and the captured ListPosition second, the same order case 4
            // uses.
            3 -> {
                val any = secondary as ListPosition
                val route = p0 as NavigationRoute
                (primary as Function2<Any?, Any?, Any?>).invoke(route, any)
                return Unit
            }

            // Unlike case 3, the ListPosition is built from the LazyListState each time the
            // callback runs, so it reflects the list's state at that moment rather than when the
            // callback was created.
            4 -> {
                val lazyListState = secondary as LazyListState

                val navigationRoute = p0 as NavigationRoute

                val function = primary as Function2<Any?, Any?, Any?>

                function.invoke(navigationRoute, ListPosition(lazyListState.h(), lazyListState.i()))
                return Unit
            }

            // The listener gets the extracted value before the whole TextFieldValue is written to
            // the state, so it runs while the state still holds the previous value.
            5 -> {
                val onValueChange = primary as Function1<Any?, Any?>
                val state = secondary as MutableState
                val value = p0 as TextFieldValue
                onValueChange.invoke(value.a.d)
                state.value = value
                return Unit
            }

            // The replacement's preload meta is stored on the shared view model before navigation
            // to the replacement chat is requested.
            6 -> {
                val onRoomAvailabilityChange = primary as SharedViewModel
                val onNavigateToChat = secondary as Function1<Any?, Any?>
                val result = p0 as RoomAvailability.Replaced
                onRoomAvailabilityChange.setChatPreloadMeta(result.replacementChatPreloadMeta)
                onNavigateToChat.invoke(ConversationDestination(result.replacementChatId))
                return Unit
            }

            // This calls the same kind of two-argument function as SwitchableAction kind 14, but
            // with true; the BubbleCoordinates argument may be null.
            7 -> {
                val onCancel = secondary as MessageEntity

                val coordinates = p0 as BubbleCoordinates?

                (primary as Function2<Any?, Any?, Any?>).invoke(onCancel.originalId, true)
                return Unit
            }

            // The adapter call's result is returned as is, not replaced with Unit.
            8 ->
                return (primary as RoomDaoImpl).run {
                    val crossRef = secondary as SenderRoomCrossRef
                    this.senderRoomCrossRefAdapter.k((p0) as SQLiteConnection, crossRef)
                }

            // The result of the insert-or-ignore adapter is returned to the caller.
            9 -> {
                val attachmentDownloadDao_impl = primary as AttachmentDownloadDao_Impl
                val attachmentDownload = secondary as AttachmentDownload
                val sQLiteConnection = p0 as SQLiteConnection
                return attachmentDownloadDao_impl.insertOrIgnoreAdapter
                    .D(sQLiteConnection, attachmentDownload)
            }

            10 -> {
                val recoveryCodeDao_impl = primary as RecoveryCodeDaoImpl
                val recoveryCodeInfoEntity = secondary as RecoveryCodeInfoEntity
                val sQLiteConnection = p0 as SQLiteConnection
                recoveryCodeDao_impl.changes.j(sQLiteConnection, recoveryCodeInfoEntity)
                return Unit
            }

            // The x offset is the rounded difference between the target position's x and the x of
            // the PointerEvent held in the state. The x values are read as floats from the upper
            // 32 bits of each packed value. For example, 120.0 minus 20.4 gives 99.6, which rounds
            // to 100, so the packed value is 100 shl 32. A negative result such as -5 sets the
            // sign bits in the upper half.
            11 -> {
                val label: State = secondary as MutableState
                val snippet = (primary as ContextMenuTarget).position
                val event = label.value as PointerEvent
                val label_unused = p0 as Density

                // Pack x into the upper 32 bits and a zero y into the lower 32 bits
                val packed = (MathUtils.roundToInt(
                    Float.fromBits((snippet shr 32).toInt()) - Float.fromBits((event.packedValue shr 32).toInt())
                ).toLong() shl 32) or (0L and 4294967295L)
                return IntOffset(packed)
            }
            else -> throw IllegalArgumentException("SwitchableCallback: case $caseIndex is ChatPreviewDao2's (SwitchableCallbackChatPreviewDao2.kt)")
        }
    }
}
