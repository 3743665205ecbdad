package androidx.activity.compose

// Kinds 0, 1, 2, 3, 4, 5, 6, 8, 9, 11, 12, 13, 16, else of the R8-merged holder SwitchableAction, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.biometric.internal.q_2
import androidx.compose.animation.core.t1_2
import androidx.compose.foundation.text.contextmenu.internal.b_2
import androidx.compose.foundation.text.contextmenu.internal.e_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.d1_2
import androidx.work.impl.constraints.j
import androidx.work.impl.constraints.k_2
import androidx.work.impl.k0_2
import androidx.work.impl.t_2
import androidx.work.s
import app.chatpreview.ChatPreviewQueries
import com.fenlavel.chat.booper.connect.ui.chataccounts.buildAccountRef
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.inbox.viewmodel.InboxQueryRepo
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import com.fenlavel.util.SearchQueryUtils
import com.google.accompanist.permissions.d_2
import app.ui.design.HapticFeedback
import app.inbox.InboxPreview
import io.ActionCallback
import kotlin.jvm.internal.Ref
import logging.Logger
import textcontext.TextContextMenuData

/**
 * One callback whose behaviour is chosen by caseIndex. Each branch casts primary and secondary to
 * the types it expects, so a pair that does not match its index throws ClassCastException when
 * invoked.
 */
class SwitchableActionUnbuilt(
    @JvmField val primary: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondary: Any?,
) : ActionCallback {

    // Only the first offset is kept; the second one is ignored.
    constructor(selectionState: TextFieldSelectionState, offset: Ref.LongRef, otherOffset: Ref.LongRef) : this(offset, 2, selectionState)

    /**
     * The message becomes primary and the handler secondary, the reverse of this constructor's
     * parameter order, because branch 14 reads them that way.
     */
    constructor(onSwipe: Function2<Any?, Any?, Any?>, message: MessageEntity) : this(message, 14, onSwipe)

    @Suppress("NAME_SHADOWING")
    override fun invoke(): Any? {
        // Any index outside 0..16, negatives included, falls through to the unpin branch.
        when (caseIndex) {

            0 -> {
                val onCancel = secondary
                return (primary as ComposePredictiveBackHandler).run { this.d = onCancel as Function2<Any?, Any?, Any?> }
            }

            1 -> {
                val inputs = secondary
                return (primary as e_2).run {
                    val input = inputs as androidx.compose.foundation.text.contextmenu.provider.j
                    val onChanged: t1_2 = this.f
                    val builder = androidx.biometric.internal.ui.d_2(input, 2)
                    val resultRef = Ref.ObjectRef<Any?>()
                    // resultRef is read only after this call returns. If the builder callback has
                    // not set it by then, the branch throws instead of returning null.
                    this.e.d("dataBuilder", onChanged, b_2(resultRef, 0, builder))
                    val result = resultRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                    result as TextContextMenuData
                }
            }

            2 -> {
                return (primary as Ref.LongRef).run {
                    val onComplete = secondary as TextFieldSelectionState?
                    if ((this.element and 9223372034707292159L) != 9205357640488583168L) {
                        // A specified offset always fails here.
                        throw NullPointerException()
                    }
                    Unit
                }

            }

            3 -> {
                return (primary as androidx.work.impl.constraints.e_2).run {
                    val cm = secondary
                    // The removal and the empty check share one lock. That way no other caller can
                    // act on j.c between them, and the shared callback is unregistered only when
                    // the last entry leaves.
                    synchronized(j.b) {
                        j.c.remove(this)
                        if (j.c.isEmpty()) {
                            s.e().a(k_2.a, "NetworkRequestConstraintController unregister shared callback")
                            (cm as ConnectivityManager).unregisterNetworkCallback(j.a)
                            j.d = null
                            j.e = false
                        }
                    }
                    Unit
                }

            }

            4 -> {
                val id = primary as String

                val wm = secondary as k0_2
                val workDatabase = wm.c
                workDatabase.t(q_2(androidx.work.p_2(workDatabase, 1, id, wm), 6))
                t_2.b(wm.b, workDatabase, wm.e)
                return Unit

            }

            5 -> {
                val id = primary as String

                val accIdx = secondary as NetworkItemAccount
                return buildAccountRef(id, accIdx)

            }

            6 -> {
                return (primary as Function1<Any?, Any?>).run {
                    val item = secondary as InboxViewModel.SpaceListItem.BridgeSpaceItem
                    this.invoke(item.value)
                    Unit
                }

            }

            8 -> {
                val query = primary as String
                val queries: ChatPreviewQueries = (secondary as InboxQueryRepo).chatPreviewQueries
                // An empty query lists every preview. Any non-empty query goes through buildQuery,
                // even one of only spaces.
                return if (query.length == 0) queries.getAll() else queries.search(SearchQueryUtils.buildQuery(query, true, false, true))

            }

            9 -> {
                val viewModel = primary as SettingsViewModel
                val context = secondary as Context
                viewModel.cardLauncher.launch(context, d1_2.a(viewModel), "settingsCard")
                return Unit

            }

            11 -> {
                val cm = primary as ActionCallback
                val inputs = secondary as HapticFeedback
                // The action runs before the haptic tick, so if it throws, no tick happens.
                cm.invoke()
                inputs.tick()
                return Unit

            }

            12 -> {
                return (primary as MutableState).run {
                    // The flag is cleared before the settings screen is launched, so it is already
                    // false even if startActivity throws.
                    this.value = false
                    (secondary as Context).startActivity(Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), Bundle())
                    Unit
                }

            }

            13 -> {
                val message = primary as MessageEntity
                val stateImpl = secondary as ActionCallback
                val tree = Logger.instance
                val eventId = message.originalId
                val threadId = message.threadId
                val logMessage = "Enter reply mode from message swipe " + eventId + " -> " + threadId
                tree.log(logMessage)
                val composerState = stateImpl.invoke() as MessageComposerStateHolder
                // A message outside any thread is used as its own thread root.
                val threadId2 = threadId ?: eventId
                val value2 = composerState.draftState.value
                // This is true only when the current draft already replies in the same thread and
                // is not at the thread bottom. Any other draft state gives false.
                val replyingTo = (value2 as? MessageComposerState.ReplyableState)?.let { current ->
                    current.threadId == threadId2 && !current.isReplyToThreadBottom
                } ?: false
                // A message without text content passes an empty string, never null.
                composerState.updateComposerState(
                    message.roomId,
                    eventId,
                    threadId2,
                    message.resolveFallbackId(),
                    replyingTo,
                    message.senderContactId,
                    message.textContent?.content ?: "",
                    true
                )
                return Unit

            }

            16 -> {
                val stateHolder = primary as MutableState

                val permissionState = secondary as d_2

                // The flag is cleared before r() is called, so it is already false even if r()
                // throws.
                stateHolder.value = false
                permissionState.r()

                return Unit

            }

            else -> {
                val viewModel = primary as InboxPagerViewModel
                val inbox = secondary as InboxPreview
                viewModel.onAction(PreviewAction.Unpin(inbox))
                return Unit

            }
        }
    }
}
