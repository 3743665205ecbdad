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

// App cases of the R8-merged holder j0_2 that nothing constructs (InboxLazyColumnContent builds its
// last case), kept out of the build (excluded.txt): they name classes and members that no file of the
// tree holds (ChatAccountsScreenKt.labelFor, SettingsListSectionKt, LabelActionsState,
// ManageLabelStickyActionsKt, MessageActionHandler.onReaction, StoredMessage, DetailsSectionKt,
// detailsmodel.DetailsInfo). j0_2.kt keeps the other cases.
class j0_2Unbuilt : (Any?, Any?) -> Any? {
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
            else -> Unit
        }
        return Unit
    }
}
