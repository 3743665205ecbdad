/*
 * Wraps a receiver d and a case number c in an ActionCallback whose invoke picks one branch by c.
 * Each branch first casts d to the type that case expects, so a mismatched pair throws
 * ClassCastException. Branches that compute something return it, and branches that only act return
 * Unit.
 */
package androidx.compose.foundation

import android.text.format.DateFormat
import androidx.credentials.CredentialManager
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import io.ActionCallback
import kotlinx.coroutines.flow.update
import logging.Logger2
import app.velsavio.SpaceLabel
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.io.File
import java.time.format.DateTimeFormatter
import androidx.compose.runtime.lowered.*

class d0_2(val d: Any, val c: Int) : ActionCallback<Any?> {
    override fun invoke(): Any? = when (c) {
        // Converts 125 dp to pixels at the receiver's density; at density 2.5 this yields 312.5.
        1 -> with(d as Density) { 125.dp.toPx() }
        // Builds a string key for each kind of list item; the cloud_ and space_ prefixes keep
        // space and bridge-space keys apart even when their ids match, while bridge items reuse
        // their own key.
        9 -> (d as InboxViewModel.SpaceListItem).run {
            when (this) {
                is InboxViewModel.SpaceListItem.SpaceItem -> "cloud_${chatNetworkItem.bridgeId}_${chatNetworkItem.accountId}"
                is InboxViewModel.SpaceListItem.BridgeItem -> key
                is InboxViewModel.SpaceListItem.BridgeSpaceItem -> "space_${navigationItem.compositeAccountId}_${navigationItem.id}"
            }
        }
        // A new CredentialManager is created from the view model's application on every invoke;
        // none is cached here.
        10 -> CredentialManager.create((d as RecoveryCodeGenerationViewModel).application)
        12 -> d as MessageComposerStateHolder
        13 -> (d as Double).toFloat()
        14 -> File((d as VoiceMessageContentEntity).path)
        // The platform picks the locale's best pattern for abbreviated month plus day, so the
        // order of month and day follows the formatter's locale.
        15 -> DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern((d as TimeFormatter).locale, "MMM d"))
        // update applies the copy atomically and reruns it if the state changes at the same time,
        // so only the filter becomes Media.
        16 -> {
            (d as SearchInChatViewModel).queryState.update { it.copy(filter = InboxMode.Filter.FilterType.Media) }
            Unit
        }
        17 -> {
            (d as DeleteChatDialogViewModel).post(DeleteDialogAction.DeleteForEveryone)
            Unit
        }
        18 -> {
            (d as MergeChatSuggestionsViewModel).onAction(InboxAction.ExitPinEditingMode)
            Unit
        }
        else -> {
            // Every c not matched above, including 0 and 11, ends here, so d must be a SpaceLabel.
            Logger2.log("Unsupported space label visibility: ${(d as SpaceLabel).rawInboxVisibility}")
            Unit
        }
    }
}
