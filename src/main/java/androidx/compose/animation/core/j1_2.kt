/*
 * Runs one of nine no-argument actions against a single captured object, choosing the action by an
 * integer code and casting the object to the type that code expects. Each code must be paired with
 * an object of the matching type, or the cast throws ClassCastException. Some codes return a value
 * (a notification manager, a string key, visible list items, a date formatter, a recorder), while
 * others act on a view model or callback and return Unit.
 */
package androidx.compose.animation.core


import androidx.sqlite.Z1
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.lazy.LazyListState
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction
import io.ActionCallback
import io.ValueCallback
import kotlin.NoWhenBranchMatchedException
import kotlin.Pair

// Runs one of several small lambda bodies, chosen by [c], on the captured value [d].
class j1_2(@JvmField val d: Any, @JvmField val c: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? {
        // Codes below 6 or above 14 reach the else branch and throw IllegalArgumentException.
        when (c) {
            6 -> {
                // The learn-more click goes to the connect event handler as its LearnMore event.
                val context = d as ValueCallback<Any?, Any?>
                return context.invoke(ConnectEvent.LearnMore)
            }
            7 -> {
                val context = d as Context
                // Gets the notification manager wrapper for this context each time the action is
                // invoked.
                return androidx.core.app.NotificationManagerCompat.from(context)
            }
            8 -> {
                val item = d as InboxViewModel.SpaceListItem
                // The string is built from different fields for each subtype, and any other
                // subtype throws.
                if (item is InboxViewModel.SpaceListItem.SpaceItem) {
                    // A space without a bridge id (Hungryserv's) yields the Hungryserv type name.
                    return item.chatNetworkItem.bridgeId ?: BridgeType.HUNGRYSERV.typeName
                } else if (item is InboxViewModel.SpaceListItem.BridgeItem) {
                    val it = item.bridgeStateEntity
                    // For example, bridge id "x" and account "a1" give "x_a1".
                    return it.bridgeId + "_" + it.accountId
                } else if (item is InboxViewModel.SpaceListItem.BridgeSpaceItem) {
                    val it = item.navigationItem
                    // For example, bridge name "b" and id "7" give "b.7".
                    return it.bridgeName + "." + it.id
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val model = d as VerifyAnotherDeviceViewModel
                model.cancelVerification()
                return Unit
            }
            10 -> {
                val search = d as InboxSearchLayoutCallback
                // Calls the search callback with null.
                search.invoke(null)
                return Unit
            }
            11 -> {
                val lazyState = d as LazyListState
                // The list comes from the most recent layout pass.
                return lazyState.layoutInfo.visibleItemsInfo
            }
            12 -> {
                val formatter = d as TimeFormatter
                // Asks the platform for the locale's preferred order of weekday, short month and
                // day, then compiles that pattern.
                return java.time.format.DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(formatter.locale, "E, MMM d"))
            }
            13 -> {
                val state = d as VoiceRecordingStateHolder
                // Invokes the stored factory on each call and casts its result to VoiceRecorder.
                return state.recorderFactory.invoke() as VoiceRecorder
            }
            14 -> {
                val model = d as DeleteChatDialogViewModel
                model.post(DeleteDialogAction.DeleteForMe)
                return Unit
            }
            else -> throw IllegalArgumentException("j1_2: case $c is a library lambda (j1_2Library.kt)")
        }
    }
}
