/*
 * Maps each of six numbered indexes to a one-argument callback on the captured object, casting the
 * argument as that branch requires. Every listed branch returns Unit, and any other index throws
 * IllegalStateException. Branch 8 reads the composer draft state, edits it and writes it back
 * within a single call.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.impl.model.o0_2
import app.inbox.InboxPreview
import app.logging.Logger
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import kotlin.math.roundToInt
import androidx.compose.runtime.lowered.*

/** Runs one of several callbacks, chosen by [index], on the captured [indexedObject] and the given argument. */
class IndexedCallbackDispatcher(val indexedObject: Any?, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        return when (index) {
            5 -> {
                (indexedObject as BeeperNavigationState).navigateTo(receiver as NavigationRoute, false)
                Unit
            }
            // The argument is ignored, and only the captured function runs.
            6 -> {
                (indexedObject as () -> Any?).invoke()
                Unit
            }
            8 -> {
                indexedObject as MessageComposerStateHolder
                val selected = MessageComposerStateHolder.ComposerMediaEvent.ComposerMediaInfo(receiver as ComposerAttachment2)
                var value = indexedObject.draftState.value as MessageComposerState
                // Only a draft that holds media is edited. Any other draft is written back
                // unchanged.
                if (value.hasMedia()) {
                    var list = (value as MessageComposerState.MediaState).media
                    val attachment = selected.media
                    // The attachment is removed only if the list already holds it, and onDismissed
                    // runs before it leaves the list. For example, media [a, b] with b selected
                    // gives [a]. An attachment not in the list leaves the list as it was, but the
                    // draft still goes through copy.
                    if (list.contains(attachment)) {
                        attachment.onDismissed()
                        list = list - attachment
                    }
                    value = value.copy(media = list)
                }
                indexedObject.draftState.value = value
                Unit
            }
            9 -> {
                val onSelected = indexedObject as (Any?, Any?, Any?, Any?) -> Any?
                val uri = receiver as Uri?
                Logger.instance.debug("Selected " + uri)
                // The selection is logged even when it is null, but the callback runs only for a
                // non-null Uri. An empty string and two nulls fill the callback's other three
                // parameters.
                if (uri != null) {
                    onSelected.invoke(uri, "", null, null)
                }
                Unit
            }
            10 -> {
                (indexedObject as SuggestionPickerViewModel).onIntent(SearchEvent.ToggleRoom((receiver as InboxPreview)))
                Unit
            }

            // The argument must be a non-null Int, and it replaces the counter's value outright.
            11 -> {
                (indexedObject as MutableIntState).intValue = receiver as Int
                Unit
            }
            else -> throw IllegalStateException("IndexedCallbackDispatcher kind $index is in IndexedCallbackDispatcherUnbuilt.kt (not built)")
        }
    }
}
