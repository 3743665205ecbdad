package androidx.compose.foundation.text.contextmenu.internal

import android.view.textclassifier.TextClassification

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutCoordinates

import chatpreview.ChatPreview

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt
import com.fenlavel.chat.booper.inbox.viewmodel.LabelActionsState
import com.fenlavel.chat.booper.settings.SettingsListSectionKt
import com.fenlavel.chat.booper.ui.compose.components.ManageLabelStickyActionsKt
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.conversation.ui.MessageActionHandler
import com.fenlavel.conversation.ui.components.details.DetailsSectionKt
import com.fenlavel.database.persistent.messages.StoredMessage
import com.fenlavel.inbox4.ui.InboxContentKt
import com.fenlavel.inbox4.viewmodel.Inbox4Controller
import com.fenlavel.inbox4.viewmodel.Inbox4Event

import detailsmodel.DetailsInfo

import shared.ComposeHelpers
import androidx.compose.runtime.lowered.*

/**
 * Dispatcher keyed by c. d is the single captured value, and the meaning of arg1 and arg2 depends
 * on the branch.
 */
class j0_2 : (Any?, Any?) -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    constructor(reserved: Int, c: Int, d: Any?) {
        // reserved is accepted but not stored.
        this.c = c
        this.d = d
    }

    constructor(d: Any?, c: Int) {
        this.c = c
        this.d = d
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (c) {
            0 -> {
                val classification = d as TextClassification
                val composer = arg1 as Composer
                composer.P(950061013)
                val label = classification.label.toString()
                composer.J()
                label
            }
            // Unlike the other composable branches, this one passes arg2 through unchanged and
            // returns the label instead of Unit.
            1 -> ChatAccountsScreenKt.labelFor(d as String, arg1 as Composer, arg2 as Int)
            2 -> {
                val items = d as List<*>
                val composer = arg1 as Composer
                SettingsListSectionKt.SettingsListSection(items, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            3 -> {
                val state = d as LabelActionsState
                val composer = arg1 as Composer
                ManageLabelStickyActionsKt.ManageLabelStickyActions(state, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            4 -> {
                val handler = d as MessageActionHandler
                val message = arg1 as StoredMessage
                val reaction = arg2 as String
                // arg1 is the message and arg2 the reaction string, and both are forwarded as is.
                handler.onReaction(message, reaction)
                Unit
            }
            5 -> {
                val info = d as DetailsInfo
                val composer = arg1 as Composer
                DetailsSectionKt.DetailsSection(info, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            6 -> {
                val route = d as Inbox4Route
                val composer = arg1 as Composer
                InboxContentKt.InboxContent(route, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            else -> {
                val controller = d as Inbox4Controller
                val layoutCoordinates = arg1 as LayoutCoordinates
                val preview = arg2 as ChatPreview
                // The first event argument is fixed at 0, and the position comes from
                // layoutCoordinates.X(0L).
                controller.onEvent(
                    Inbox4Event.ShowPreviewMenu(0, layoutCoordinates.X(0L), androidx.compose.ui.d_2.a_2.m, preview)
                )
                Unit
            }
        }
    }
}
