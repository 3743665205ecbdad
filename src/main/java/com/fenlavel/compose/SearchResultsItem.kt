/*
 * Draws one row of a lazy search results list, picking the content from the SearchAction at the
 * given index. SearchResultsItem is itself the four-argument row function, so it can be handed to
 * a lazy list as item content. It first combines the caller's change flags with its own checks on
 * scope and index, and from these composer.s decides whether the body runs or composer.H runs
 * instead. Account pills, the group chat button, the two selected-chat lists, a debug notice and
 * the label actions each get their own branch, fed from the view models and state holders the
 * constructor receives. Chat taps travel from SelectedChats through a cached handler object into
 * onChatSelected, and share taps also into onShareIndividually.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.InboxSectionHeaderKt
import com.fenlavel.chat.booper.inbox.view.SelectedChatsKt
import com.fenlavel.chat.booper.inbox.view.InboxModeResetAction
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.SelectedChatItem
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetState
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder
import com.fenlavel.chat.booper.search.viewmodel.SearchViewModel
import com.fenlavel.chat.booper.ui.compose.components.ManageLabelStickyActionsKt
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.inbox.model.InboxChat

import composeruntime.Appliers
import errors.ComposeErrors
import app.chat.search.CreateGroupChatButton
import app.chat.search.SearchAction
import app.media.util.StringResources
import theme.TextStyles

/**
 * Every constructor value is read on each call of invoke, so a row always reflects the current
 * state of the view models and state holders it was given.
 */
class SearchResultsItem(
    val items: List<SearchAction>,
    val inboxViewModel: InboxViewModel,
    val mode: InboxMode,
    val searchViewModel: SearchViewModel,
    val itemActions: InboxSearchLayoutCallback,
    val resultActions: InboxModeResetAction,
    val shareState: ShareSheetState,
    val labelState: ManageLabelStateHolder,
    val onChatSelected: (InboxChat, InboxChat.Origin?, Boolean) -> Unit,
    val onShareIndividually: (Any?, Any?, Any?, Any?) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Needed because the value cached in the composer comes back as an untyped object and is cast
     * to (SelectedChatItem) -> Unit before it is passed to SelectedChats.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // This is read before the change check, so it is read on every call, even when the body is
        // skipped.
        val selectedContacts = searchViewModel.selectedContacts
        // Merge the caller's change flags with the checks for the scope and the index
        var dirty = if ((changed and 6) == 0) {
            (if (composer.O(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // If the caller already set either bit of 0x30, its flags are kept and composer.e is not
        // called; for example, changed = 0x10 gives 0x10 and 0x30 = 0x10, so the check is skipped.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }

        // 0x93 is 147, made of bits 1, 2, 16 and 128, and the masked value equals 146 only when 2,
        // 16 and 128 are set and 1 is clear. For changed = 0 with both checks false, dirty = 2 |
        // 16 = 18, and 18 and 147 = 18, so the second argument is true. For changed = 128 with
        // both checks false, dirty = 146, so it is false and dirty and 1 is 0.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // List.get throws IndexOutOfBoundsException when index is outside items, so the
            // caller's item count must match this list.
            val searchAction = items[index]
            composer.P(48231236)
            // Every branch below opens with a composer.P call under its own integer key and closes
            // with a composer.J call on each path through it, including the branches that show
            // nothing.
            if (searchAction is SearchAction.AccountPills) {
                composer.P(48217316)
                // The current account filter is passed straight to AccountPillsRow together with
                // the view model, mode and item callbacks.
                val selectedAccountFilter = searchViewModel.selectedAccountFilter
                AccountPillsRow(inboxViewModel, mode, selectedAccountFilter, itemActions, composer, 0)
                composer.J()
            } else if (searchAction is SearchAction.CreateGroupChatButton) {
                composer.P(48562904)
                // The group chat button appears only while this preference reads true.
                if (BeeperPrefComposableKt.rememberPrefValue(BeeperPrefs.GroupChatManagementPref, null, composer, 0, 1)) {
                    composer.P(48629740)
                    CreateGroupChatButton(resultActions, composer, 0)
                    composer.J()
                } else {
                    // The empty branch keeps its own P and J pair, so both outcomes of the
                    // preference make the same number of calls.
                    composer.P(48716230)
                    composer.J()
                }
                composer.J()
            } else {
                // These values are set up once before the remaining branches and reused by the two
                // selected-list branches and the debug notice.
                val isSelectedContacts = searchAction is SearchAction.SelectedContactsList
                val rectangleShape = androidx.compose.ui.graphics.d1_2.a
                val baseModifier = Modifier
                val emptyValue = Composer.Empty
                val horizontalAlignment = androidx.compose.ui.d_2.a_2.m
                val onChatSelected = this.onChatSelected
                if (isSelectedContacts) {
                    composer.P(48811896)
                    // With no selected contacts, the branch makes only its empty P and J pair and
                    // shows no header.
                    if (!selectedContacts.isEmpty()) {
                        composer.P(48877771)
                        val modifier = SizeKt.e(baseModifier, 1.0f)
                        // The background color comes from field p of the o2_2 value that
                        // composer.Q returns for p2_2.a, drawn in the rectangle shape over the
                        // full width.
                        val backgroundModifier = BackgroundKt.b((composer.Q(p2_2.a) as o2_2).p, modifier, rectangleShape)
                        val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                            androidx.compose.foundation.layout.k_2.c,
                            horizontalAlignment,
                            composer,
                            0
                        )
                        // The hash, the value from composer.q and the materialized modifier are
                        // passed to the w3_2 calls below, in that order, after the node is created
                        // or reused.
                        val compoundKeyHash = composer.n().hashCode()
                        val localMap = composer.q()
                        val materializedModifier = ComposedModifierKt.c(composer, backgroundModifier)
                        val factory = ComposeUiNode.Companion.b
                        // When composer.l returns null, Appliers.invalidApplier is called before
                        // any node work starts.
                        if (composer.l() == null) {
                            Appliers.invalidApplier()
                        }
                        // Emit the layout node and apply its policy, locals and modifier
                        composer.G()
                        // composer.g picks the path: when it is true, a new node is made through
                        // the factory with composer.u, and otherwise composer.r is called.
                        if (composer.g()) {
                            composer.u(factory)
                        } else {
                            composer.r()
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                        w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.i)
                        w3_2.c(composer, ComposeUiNode.Companion.j)
                        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                        // The header text is the group members string, shown above the selected
                        // contacts.
                        InboxSectionHeaderKt.InboxSectionHeader(
                            StringResources.stringResource(composer, R.string.inbox_section_group_members),
                            composer,
                            0
                        )
                        // The handler is rebuilt only when composer.O reports a change in
                        // onChatSelected or when the value from composer.B is Composer.Empty; in
                        // every other case the earlier handler is reused.
                        val callbackChanged = composer.O(onChatSelected)
                        var selectionHandler = composer.B()
                        if (callbackChanged || selectionHandler === emptyValue) {
                            selectionHandler = ChatSelectionHandler(onChatSelected)
                            composer.t(selectionHandler)
                        }
                        // Each tap in this list reaches onChatSelected with the tapped contact, a
                        // null origin and false, through ChatSelectionHandler.
                        SelectedChatsKt.SelectedChats(
                            selectedContacts,
                            selectionHandler as (SelectedChatItem) -> Unit,
                            composer,
                            0
                        )
                        // composer.v closes this branch's node work, which was opened by
                        // composer.G above; the same pairing recurs in the share and debug
                        // branches.
                        composer.v()
                        composer.J()
                    } else {
                        composer.P(49426502)
                        composer.J()
                    }
                    composer.J()
                } else if (searchAction is SearchAction.SelectedChatsList) {
                    composer.P(49527779)
                    // Works like the selected-contacts branch, but it reads the selected chats
                    // from shareState and uses the share individually header.
                    if (!shareState.selectedChats.isEmpty()) {
                        composer.P(49590771)
                        val modifier = SizeKt.e(baseModifier, 1.0f)
                        val backgroundModifier = BackgroundKt.b((composer.Q(p2_2.a) as o2_2).p, modifier, rectangleShape)
                        val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                            androidx.compose.foundation.layout.k_2.c,
                            horizontalAlignment,
                            composer,
                            0
                        )
                        val compoundKeyHash = composer.n().hashCode()
                        val localMap = composer.q()
                        val materializedModifier = ComposedModifierKt.c(composer, backgroundModifier)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.l() == null) {
                            Appliers.invalidApplier()
                        }
                        composer.G()
                        if (composer.g()) {
                            composer.u(factory)
                        } else {
                            composer.r()
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                        w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.i)
                        w3_2.c(composer, ComposeUiNode.Companion.j)
                        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                        InboxSectionHeaderKt.InboxSectionHeader(
                            StringResources.stringResource(composer, R.string.inbox_section_share_individually_to),
                            composer,
                            0
                        )
                        // Read again here, so the list passed on is the one whose emptiness was
                        // just tested.
                        val selectedChats = shareState.selectedChats
                        val onShareIndividually = this.onShareIndividually
                        // Boolean or does not short-circuit, so composer.O runs for both callbacks
                        // on every pass, even when the first check is already true.
                        val callbacksChanged = composer.O(onChatSelected) or composer.O(onShareIndividually)
                        var selectionHandler = composer.B()
                        if (callbacksChanged || selectionHandler === emptyValue) {
                            // The cached handler is replaced with one built from both callbacks
                            // whenever either callback changed or nothing was stored yet.
                            selectionHandler = ShareIndividuallyHandler(onChatSelected, onShareIndividually)
                            composer.t(selectionHandler)
                        }
                        SelectedChatsKt.SelectedChats(
                            selectedChats,
                            selectionHandler as (SelectedChatItem) -> Unit,
                            composer,
                            0
                        )
                        composer.v()
                        composer.J()
                    } else {
                        // An empty share selection shows nothing, as with the contacts list.
                        composer.P(50408582)
                        composer.J()
                    }
                    composer.J()
                } else if (searchAction is SearchAction.DebugWarning) {
                    // Shows a fixed full-width notice; it uses the debug text literal below rather
                    // than a string resource.
                    composer.P(50488097)
                    val modifier = SizeKt.e(baseModifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                    val compoundKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        Appliers.invalidApplier()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    val alignment = androidx.compose.ui.d_2.a_2.e
                    // The text is placed inside the full-width box using the alignment from
                    // androidx.compose.ui.d_2.a_2.e.
                    val alignedModifier = BoxScopeInstance.a.align(baseModifier, alignment)
                    // The text style is field k of the qk_2 value for rk_2.a, with TextStyles
                    // defaults applied.
                    val textStyle = TextStyles.withDefaults((composer.Q(rk_2.a) as qk_2).k)
                    // The text color is field w of the same o2_2 value that supplies the section
                    // backgrounds.
                    li.b(
                        "DEBUG: Artificially slow search is active",
                        alignedModifier,
                        (composer.Q(p2_2.a) as o2_2).w,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        131064
                    )
                    composer.v()
                    composer.J()
                } else {
                    // ManageLabelActions is the last accepted type; any other SearchAction throws
                    // through ComposeErrors.noWhenBranchMatched instead of drawing a row.
                    if (searchAction !is SearchAction.ManageLabelActions) {
                        throw ComposeErrors.noWhenBranchMatched(composer, 832839839)
                    }
                    composer.P(50925569)
                    // The label action bar draws only from labelState and uses none of the search
                    // data.
                    ManageLabelStickyActionsKt.ManageLabelStickyActions(labelState, composer, 0)
                    composer.J()
                }
            }
            composer.J()
        } else {
            // Runs only when composer.s returned false, so that pass draws no row content at all.
            composer.H()
        }
    }
}
