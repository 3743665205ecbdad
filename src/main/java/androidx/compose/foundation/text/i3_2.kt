/*
 * A no-argument function object whose field c picks one of several small actions. Each action
 * reads its two inputs from d and f by cast, so c must be paired with inputs of the types its
 * branch expects, or the cast throws ClassCastException. Most branches run a side effect and
 * return Unit, while case 11 returns a Boolean. Values of c that have no branch of their own and
 * are not among the throwing ones fall to else. That branch navigates to the top-level settings
 * destination and then reports the opening to the chat list view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import android.content.Context
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.lowered.a
import androidx.compose.ui.platform.ClipboardManager
import coil3.compose.AsyncImagePainter
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsAction
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination as ChatAccountManagementEntry
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia as AttachmentPreview
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder as AttachmentsController
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState as AttachmentsState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.ui.hideKeyboard
import com.fenlavel.util.AppUtils
import logging.Log

/**
 * c is fixed at construction and chooses the branch on every invoke; d and f are never reassigned.
 */
class i3_2 : () -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    @JvmField
    val f: Any?

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c
        this.d = d
        this.f = f
    }

    override fun invoke(): Any? {
        when (c) {
            3, 4, 10, 12, 13, 15, 18 -> throw IllegalArgumentException("i3_2: cases 3, 4, 10, 12, 13, 15 and 18 are built by nothing (i3_2Unbuilt.kt)")
            // The login sheet's submit: the field values' texts go to onSubmitFields.
            5 -> return (d as (Any?) -> Unit).invoke((f as SnapshotStateMap<String, androidx.compose.ui.text.input.TextFieldValue>).mapValues { it.value.text })
            6 -> {
                // The composer's view action hides the keyboard of the root view's window.
                hideKeyboard(d as Context, f as View)
                return Unit
            }
            // Forwards f, cast to a PopoverKind, to the one-argument callback held in d.
            7 -> {
                (d as (Any?) -> Unit).invoke(f as PopoverKind)
                return Unit
            }
            8 -> {
                // Reads the clipboard's current text once on each invoke.
                val clipboard = d as ClipboardManager
                val onText = f as (Any?) -> Unit
                // getText can return null when the clipboard holds no text; that null is carried
                // into content instead of failing.
                val text = clipboard.getText()
                val content: String? = if (text != null) text.text else null
                // Null and blank text are dropped without calling onText.
                if (content != null && !content.isBlank()) {
                    onText(content)
                }
                return Unit
            }
            9 -> {
                val action = d as () -> Unit
                val done = f as MutableState<Any?>
                // The action runs before done is set, so if it throws, done keeps its old value.
                action.invoke()
                done.value = true
                return Unit
            }
            // The only branch whose result is not Unit; callers read it as a Boolean.
            11 -> {
                val listState = d as LazyListState
                val gridState = f as LazyGridState
                // True while either state scrolls. The list is checked first and short-circuits
                // the grid.
                return listState.isScrollInProgress || gridState.isScrollInProgress
            }
            14 -> {
                val animatable = d as Animatable<*, *>
                val toggled = f as MutableState<Any?>
                // The cast fails unless the animatable currently holds a TransformState.
                val progress = (animatable.value as TransformState).toggledPercent
                // Only an exact 0.0 sets toggled; any other progress, even 0.01, leaves toggled
                // alone and logs a warning with that value.
                if (progress == 0.0f) {
                    val logger = Log.tree
                    logger.tag("Lightbox")
                    logger.debug("Set toggled from onLoaded")
                    toggled.value = true
                } else {
                    val logger = Log.tree
                    logger.tag("Lightbox")
                    logger.warn("Tried to set toggled from onLoaded, but we're already at toggled=" + progress)
                }
                return Unit
            }
            16 -> {
                // d may be null, but f must be a MessageEntity or the cast throws.
                val actions = d as MessageActions?
                val message = f as MessageEntity
                Log.tree.info("saveFile")
                // With null actions the call is skipped, but the info line has already been
                // logged.
                actions?.onMessageAction(message)
                return Unit
            }
            17 -> {
                val state = d as State<*>
                val controller = f as AttachmentsController
                // Writes HiddenState(true) only when the picker is not already hidden, so an
                // existing hidden state is left as is.
                if (state.value !is AttachmentsState.HiddenState) {
                    val flow = controller.pickerState
                    val shown = AttachmentsState.HiddenState(true)
                    flow.value = shown
                }
                return Unit
            }
            19 -> {
                val error = d as AsyncImagePainter.State.Error
                val preview = f as AttachmentPreview
                // Logs the failure's throwable with the content URL of the preview that failed; no
                // state is changed.
                Log.tree.error(error.result.throwable, "Failed to load " + preview.contentUrl)
                return Unit
            }
            else -> {
                val navigator = d as Navigator
                val viewModel = f as ChatListViewModel
                // Navigation runs first, so the view model receives SettingsOpened only after
                // navigate returns.
                navigator.navigate(TopLevelSettingsDestination, false)
                viewModel.onAction(InboxAction.SettingsOpened)
                return Unit
            }
        }
    }
}
