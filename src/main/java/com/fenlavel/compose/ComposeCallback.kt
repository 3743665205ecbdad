/*
 * Runs one of nine callback bodies picked by branch, using target, argument and payload as that
 * body's inputs. Each branch casts the three values to its own types, so a mismatch throws
 * ClassCastException when invoke runs. Branches 0, 5 and 7 call a dismiss function before their
 * action. Branches 1 and 3 return a Boolean, and every other branch returns Unit. Any branch value
 * outside 0 to 7, negative values included, falls into the else body.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.ConversationScreenState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.lightbox.GestureState
import com.fenlavel.conversation.ui.components.message.MessageListListener
import com.fenlavel.conversation.ui.components.toSendLaterSettings
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessage
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import app.inbox.InboxPreview

/**
 * The four values are fixed at construction, but the states and view models they point to are read
 * anew on every invoke.
 */
class ComposeCallback(
    val target: Any?,
    val branch: Int,
    val argument: Any?,
    val payload: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                val onDismiss = target as Function0<*>
                val onAction = argument as Function1<InboxPreview, *>
                val preview = payload as InboxPreview
                // onDismiss is called before onAction receives the preview, so if onDismiss
                // throws, onAction never runs.
                onDismiss.invoke()
                onAction.invoke(preview)
                Unit
            }

            1 -> {
                val lockedState = target as State<*>
                val previewState: State<*> = argument as MutableState<*>
                val lowPriorityState = payload as MutableState<Any?>
                val booleanValue: Boolean
                // While lockedState is false, each call copies isLowPrio from the current preview
                // into lowPriorityState and returns it. Once the lock is true, the stored value is
                // returned unchanged. Example: with isLowPrio true and no lock, the result is true
                // and true is stored. If the lock then turns true and isLowPrio becomes false, the
                // result stays true.
                if (!(lockedState.value as Boolean)) {
                    lowPriorityState.value = (previewState.value as InboxPreview).isLowPrio
                    booleanValue = lowPriorityState.value as Boolean
                } else {
                    booleanValue = lowPriorityState.value as Boolean
                }
                booleanValue
            }

            2 -> {
                val permissionState = target as com.google.accompanist.permissions.d_2
                val viewModel = argument as ConversationViewModel
                val media = payload as FullScreenMediaInfo
                // Up to API 29 saving needs the storage permission to be granted first
                val needsPermission: Boolean
                // On SDK 30 or higher, the && stops before q() is read, so the permission status
                // is never checked there.
                if (Build.VERSION.SDK_INT <= 29 &&
                    permissionState.q() != com.google.accompanist.permissions.f_2.b_2.a
                ) {
                    needsPermission = true
                } else {
                    needsPermission = false
                }
                // isBusy is true only when the permission still has to be requested; the save then
                // starts once the request is answered.
                viewModel.isBusy = needsPermission
                if (needsPermission) {
                    // pendingSave is assigned before r() is called, so the lambda holding this
                    // media is already in place when the request starts.
                    viewModel.pendingSave = { viewModel.saveMedia(media) }
                    permissionState.r()
                } else {
                    viewModel.saveMedia(media)
                }
                Unit
            }

            3 -> {
                val pointerPosition = target as y1.c_2?
                val density = argument as androidx.compose.ui.unit.Density
                val gestureState: State<*> = payload as MutableState<*>
                val exceeded: Boolean
                if (pointerPosition != null) {
                    // delta is the pointer's a position measured against the gesture's
                    // startPosition. f(delta) is compared with threshold * threshold, so no square
                    // root is needed. Example: if t1(16f) returns 40, any squared distance of 1600
                    // or more gives true.
                    val delta = y1.c_2.i(pointerPosition.a, (gestureState.value as GestureState).startPosition)
                    val distanceSquared = y1.c_2.f(delta)
                    val threshold = density.t1(16f)
                    // Because the < test is negated, a NaN distance also counts as exceeded.
                    if (!(distanceSquared < threshold * threshold)) {
                        exceeded = true
                    } else {
                        exceeded = false
                    }
                } else {
                    // Without a pointer position, the result is always false.
                    exceeded = false
                }
                exceeded
            }

            4 -> {
                val screenState = target as ConversationScreenState
                val selectedEvent = argument as MessageListListener
                // The ScheduledMessage is converted first. The result is then passed, with the
                // MessageListListener, to showRescheduleDialog on the screen state's view model.
                val sendLaterSettings = (payload as ScheduledMessage).toSendLaterSettings()
                screenState.conversationViewModel.showRescheduleDialog(selectedEvent, sendLaterSettings)
                Unit
            }

            5 -> {
                val onDismiss = target as Function0<*>
                val screenState = argument as ConversationScreenState
                val messageEntity = payload as MessageEntity
                // Dismissal comes first; transcription of the message entity starts only after
                // onDismiss returns.
                onDismiss.invoke()
                screenState.conversationViewModel.transcribeAudio(messageEntity)
                Unit
            }

            6 -> {
                val callback = target as Function2<List<*>, String, *>?
                val items = argument as List<*>
                val value = payload as String
                // A null callback makes this branch do nothing but return Unit.
                if (callback != null) {
                    callback.invoke(items, value)
                }
                Unit
            }

            7 -> {
                val onDismiss = target as Function0<*>
                val navigationState = argument as BeeperNavigationState
                val space = payload as InboxSpace.SpaceLabelSpace
                onDismiss.invoke()
                // EditLabelArgs gets the space id and false, and navigateTo is called with false
                // as well. onDismiss runs before the navigation.
                navigationState.navigateTo(EditLabelMembersDestination(EditLabelArgs(space.id, false)), false)
                Unit
            }

            else -> {
                val viewModel = target as InboxViewModel2
                val pendingSpaceSelection = argument as MutableState<Any?>
                val justCancelledEditMembers = payload as MutableState<Any?>
                // The discard event is sent before either state changes. Afterwards
                // pendingSpaceSelection holds false and justCancelledEditMembers holds true, both
                // written as Boolean into Any? states.
                viewModel.onEvent(InboxEvent.DiscardPendingToolbarSpaceChanges)
                pendingSpaceSelection.value = false
                justCancelledEditMembers.value = true
                Unit
            }
        }
    }
}
