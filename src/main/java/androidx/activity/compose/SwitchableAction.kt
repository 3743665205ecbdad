/*
 * Runs one of four actions chosen by caseIndex, using the two captured values primary and
 * secondary. Each kind casts those values to its own types, so the values passed in must match the
 * kind. The secondary constructor builds kind 14 from a message and a two-argument function. Every
 * kind returns Unit, and any other caseIndex throws IllegalStateException when invoked.
 */
package androidx.activity.compose

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.d1_2
import app.chatpreview.ChatPreviewQueries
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
import app.ui.design.HapticFeedback
import app.inbox.InboxPreview
import io.ActionCallback
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Nothing is checked when the object is built, so a primary or secondary of the wrong type only
 * fails with ClassCastException on the first invoke.
 */
class SwitchableAction(
    @JvmField val primary: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondary: Any?,
) : ActionCallback<Any?> {

    /**
     * The arguments are swapped so that the message becomes primary and the function becomes
     * secondary, which is the order kind 14 casts them in.
     */
    constructor(onSwipe: Function2<Any?, Any?, Any?>, message: MessageEntity) : this(message, 14, onSwipe)

    @Suppress("NAME_SHADOWING")
    override fun invoke(): Any? {
        // The kinds nothing in the build constructs are in SwitchableActionUnbuilt.kt (not built).
        when (caseIndex) {

            // Kind 7 discards whatever the function returns.
            7 -> {
                return (primary as Function1<Any?, Any?>).run {
                    this.invoke(secondary as PopoverKind)
                    Unit
                }

            }

            10 -> {
                return (primary as Function1<Any?, Any?>).run {
                    val params = secondary as InboxPreview
                    this.invoke(params)
                    Unit
                }

            }

            // Kind 14 always passes false as the second argument; SwitchableCallback's case 7
            // makes the same call with true.
            14 -> {
                val message = primary as MessageEntity

                val function = secondary as Function2<Any?, Any?, Any?>
                function.invoke((message).originalId, false)

                return Unit
            }

            // Kind 15 hides the attachment picker and then tells an optional cancel listener.
            15 -> {
                val holder = primary as AttachmentPickerStateHolder
                val onCancel = secondary as ActionCallback<*>?
                holder.pickerState.run {
                    var expect: Any?
                    var update: Any?
                    do {
                        expect = this.value
                        update = AttachmentPickerState.HiddenState(false)
                    } while (!this.compareAndSet(expect as AttachmentPickerState, update as AttachmentPickerState))
                }
                // The listener runs only after the picker state is hidden, and it is skipped when
                // secondary is null.
                onCancel?.invoke()
                return Unit

            }

            else -> throw IllegalStateException("SwitchableAction kind $caseIndex is in SwitchableActionUnbuilt.kt (not built)")
        }
    }
}
