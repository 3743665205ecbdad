/*
 * Dispatches on index to one of several no-argument state updates, casting field and indexedObject
 * for each branch. Branch 0 is the one IndexedActionDispatcher uses to carry a lambda's result out
 * through a Ref. The else branch forwards a preview to an IndexedCallbackDispatcher. Every index
 * without its own branch, 2 through 5 among them, falls to that else branch, which then requires a
 * nullable InboxPreview and a callback dispatcher.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chats.ChatMetaInfo
import app.inbox.InboxPreview
import com.fenlavel.analytics.PremiumCTASource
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
class IndexedStateDispatcher(val field: Any?, val index: Int, val indexedObject: Any?) : () -> Any? {

    /**
     * Shorthand for branch 7: the state becomes field and the selector becomes indexedObject.
     */
    constructor(selector: () -> Any?, state: MutableState<Boolean>) : this(state, 7, selector)

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                (field as Ref.ObjectRef<Any?>).element = (indexedObject as () -> Any?).invoke()
                Unit
            }
            1 -> {
                val counter = field as MutableIntState
                val items = indexedObject as Array<Any?>
                // Steps through the array's positions. With 3 items the counter goes 0, 1, 2, 0.
                // With an empty array the modulo throws ArithmeticException.
                counter.intValue = (counter.intValue + 1) % items.size
                Unit
            }
            6 -> {
                (field as Function2<PopoverKind, String, Unit>).invoke(indexedObject as PopoverKind, "dismiss_success")
                Unit
            }
            7 -> {
                val selector = indexedObject as () -> Any?
                val stateWrapper = (field as MutableState<Boolean>)
                val state = stateWrapper.value
                // Works as a one-shot latch. The flag is set before the selector runs, so every
                // later call does nothing, including one made from inside the selector, until the
                // state is set back to false.
                if (!state) {
                    stateWrapper.value = true
                    selector.invoke()
                }
                Unit
            }
            8 -> {
                (field as SettingsViewModel).trackSubscriptionsSettingsClick(PremiumCTASource.USER_ACCOUNT)
                (indexedObject as () -> Any?).invoke()
                Unit
            }
            9 -> {
                (field as Function1<InboxPreview, Unit>).invoke((indexedObject as MutableState<*>).value as InboxPreview)
                Unit
            }
            10 -> {
                ImeUtils.hideKeyboard(field as Context, indexedObject as View)
                Unit
            }

            11 -> {
                val indexedObject = indexedObject as MutableState<Boolean>
                (field as MutableState<Boolean>).value = false
                indexedObject.value = true
                Unit
            }

            12 -> {
                (field as MutableState<Any?>).value = isReducedMotionEnabled(indexedObject as Context)
                Unit
            }
            13 -> {
                (field as Function1<String, Unit>).invoke((indexedObject as ChatMetaInfo).chatId)
                Unit
            }
            14 -> {
                val state = field as MutableState<*>
                indexedObject as MessageComposerStateHolder
                val value = state.value as MessageComposerState

                // Toggle loading unless media or a voice draft is present; otherwise clear it.
                if (!value.hasMedia() && state.value !is MessageComposerState.VoiceComposerState) {
                    // The cast requires busyState to hold a non-null Boolean. For example, false
                    // with a plain text draft becomes true, while a draft that has media forces
                    // false.
                    indexedObject.busyState.value = !(indexedObject.busyState.value as Boolean)
                } else {
                    indexedObject.busyState.value = false
                }
                Unit
            }
            else -> {
                val preview = field as InboxPreview?
                val callback = indexedObject as IndexedCallbackDispatcher
                // A null preview skips the callback entirely.
                if (preview != null) {
                    callback.invoke(preview)
                }
                Unit
            }
        }
    }
}
