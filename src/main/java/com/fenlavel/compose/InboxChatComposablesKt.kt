/*
 * Draws two inbox pieces. ChipButton picks its container and content colors from the theme entry
 * read through p2_2.a, according to selected. It passes fixed padding, the value 36 to SizeKt.b,
 * and a content lambda built from the text and the optional trailing content. ChatListContent
 * derives a list of connected bridge accounts from the metadata and the mode and keeps it in the
 * B()/t() slot. If that list is empty, it returns early. Otherwise it places a lazy list built
 * from the accounts, the filter and the callback on a background, inside a node set up by the w3_2
 * calls.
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
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.v2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v0_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.model.InboxComposeLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsSheetLambda
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeMetadata
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.defaultNetworks
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter

fun ChipButton(
    text: String,
    selected: Boolean,
    onClick: Function0<Unit>,
    modifier: Modifier,
    trailingContent: Function2<in Composer, in Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer.i(1659552388)
    var dirty = (if (composerImpl.O(text)) 4 else 2) or changed or (if (composerImpl.c(selected)) 32 else 16) or
        (if (composerImpl.D(onClick)) 256 else 128)
    // Bit 0x10 of defaults marks trailingContent as not given. In that case its slot gets 0x6000,
    // and trailing becomes null in the body, whatever was passed. Otherwise the argument is tested
    // with D only when changed has nothing in that slot.
    val trailingDefault = defaults and 0x10
    var trailing = trailingContent
    if (trailingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.D(trailingContent)) 16384 else 8192)
    }
    if (composerImpl.s(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (trailingDefault != 0) {
            trailing = null
        }
        val containerColor: Long
        // A selected chip uses fields a and b of o2_2, and an unselected one uses G and s. Each
        // choice sits between its own P key and a Y(false).
        if (selected) {
            composerImpl.P(1396985995)
            containerColor = (composerImpl.Q(p2_2.a) as o2_2).a
        } else {
            composerImpl.P(1396987256)
            containerColor = (composerImpl.Q(p2_2.a) as o2_2).G
        }
        composerImpl.Y(false)
        val contentColor: Long
        if (selected) {
            composerImpl.P(1396989933)
            contentColor = (composerImpl.Q(p2_2.a) as o2_2).b
        } else {
            composerImpl.P(1396991252)
            contentColor = (composerImpl.Q(p2_2.a) as o2_2).s
        }
        composerImpl.Y(false)
        val horizontalPadding = 12f
        val verticalPadding = 6f
        val contentPadding = v2_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val sizedModifier = SizeKt.b(modifier, 0.0f, 36f, 1)
        val colors: v0_2 = w0_2.b(containerColor, contentColor, 0L, 0L, composerImpl, 12)
        // ((dirty shr 6) and 0xe) moves the onClick slot to the lowest position, so 256 becomes 4
        // and 128 becomes 2. ChipButtonContent receives trailing after the defaults step.
        androidx.compose.material3.d1_2.a(
            onClick,
            sizedModifier,
            false,
            a1.f_2.a,
            colors,
            null,
            null,
            contentPadding,
            androidx.compose.runtime.internal.k_2.c(1232280724, ChipButtonContent(0, text, trailing), composerImpl),
            composerImpl,
            ((dirty shr 6) and 0xe) or 0x30c00000,
            356
        )
    } else {
        composerImpl.H()
    }
    val scope = composerImpl.a0()
    if (scope != null) {
        // The restart object gets trailing after the defaults step, together with the original
        // changed and defaults values.
        scope.d = ChipButtonRestart(text, selected, onClick, modifier, trailing, changed, defaults)
    }
}

/**
 * composeness holds the bridge metadata. haptics is OR-ed into dirty and is reused unchanged in
 * both restart objects below.
 */
fun ChatListContent(
    composeness: ConnectedBridgeMetadata,
    mode: InboxMode,
    filter: AccountFilter,
    searchBarListCallback: InboxSearchLayoutCallback,
    composer: Composer,
    haptics: Int,
) {
    val composerImpl = composer.i(-1_566_912_365)
    val dirty = haptics or (if (composerImpl.O(composeness)) 4 else 2) or (if (composerImpl.O(mode)) 32 else 16) or
        (if (composerImpl.O(filter)) 256 else 128) or (if (composerImpl.D(searchBarListCallback)) 2_048 else 1_024)
    if (composerImpl.s(dirty and 1, (dirty and 0x493) != 1170)) {
        // invalid is set when the composeness slot holds 4 or the mode slot holds 32.
        val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) != 32) 0 else 1)
        // Connected accounts, remembered until the metadata or the mode changes
        var accounts = composerImpl.B()
        val empty = Composer.a_2.a
        if (invalid != 0 || accounts == empty) {
            // In direct mode, showGroups picks which id collection is used. An account is kept
            // only if it is connected and its accountBridgeId is in that collection; the result is
            // then combined with defaultNetworks by t_2.c1. Example: of three accounts, two are
            // connected and one of those has a listed id, so one account reaches c1.
            if (mode is InboxMode.DirectMode) {
                val ids = if (mode.showGroups) {
                    composeness.supportsGroupChatCreation
                } else {
                    composeness.supportsDirectChatCreation
                }
                val networks = defaultNetworks as Collection<ConnectedBridgeAccountMetadata>
                val connected = ArrayList<ConnectedBridgeAccountMetadata>()
                for (account in composeness.allBridgeAccounts) {
                    if (account.isConnected && ids.contains(account.accountBridgeId)) {
                        connected.add(account)
                    }
                }
                accounts = kotlin.collections.t_2.c1(connected, networks)
            } else {
                // Other modes keep every connected account. accounts already refers to connected,
                // so the list the loop fills is the one passed to t.
                val connected = ArrayList<ConnectedBridgeAccountMetadata>()
                accounts = connected
                for (account in composeness.allBridgeAccounts) {
                    if (account.isConnected) {
                        connected.add(account)
                    }
                }
            }
            composerImpl.t(accounts)
        }
        val list = accounts as List<*>
        // An empty list ends the function before any node is set up. The scope gets a
        // ChatAccountsSheetLambda instead of the InboxComposeLambda set at the end, and both paths
        // return.
        if (list.isEmpty()) {
            val emptyScope = composerImpl.a0()
            if (emptyScope != null) {
                emptyScope.d = ChatAccountsSheetLambda(composeness, mode, filter, searchBarListCallback, haptics)
                return
            }
            return
        }
        val emptyModifier = Modifier.a_2.c
        val modifier = SizeKt.e(emptyModifier, 1.0f)
        // The background color is field p of the same o2_2 entry that ChipButton reads.
        val background = BackgroundKt.b(
            (composerImpl.Q(p2_2.a) as o2_2).p,
            modifier,
            androidx.compose.ui.graphics.d1_2.a
        )
        val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
            androidx.compose.foundation.layout.k_2.c,
            androidx.compose.ui.d_2.a_2.m,
            composerImpl,
            0
        )
        val hashCode = composerImpl.T.hashCode()
        val localMap = composerImpl.T()
        val materialized = ComposedModifierKt.c(composerImpl, background)
        val factory = ComposeUiNode.Companion.b
        composerImpl.G()
        if (composerImpl.S) {
            composerImpl.u(factory)
        } else {
            composerImpl.r()
        }
        w3_2.d(composerImpl, ComposeUiNode.Companion.g, measurePolicy)
        w3_2.d(composerImpl, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composerImpl, hashCode, ComposeUiNode.Companion.i)
        w3_2.c(composerImpl, ComposeUiNode.Companion.j)
        w3_2.d(composerImpl, ComposeUiNode.Companion.d, materialized)
        val listModifier = SizeKt.e(emptyModifier, 1.0f)
        // content is rebuilt when the filter slot holds 256, the callback slot holds 2048, D(list)
        // is true, or B() returns the empty value. Otherwise the stored lambda is reused.
        val changedContent = ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048) or composerImpl.D(list)
        var content = composerImpl.B()
        if (changedContent || content == empty) {
            content = androidx.work.impl.model.i_2(list, 2, filter, searchBarListCallback)
            composerImpl.t(content)
        }
        // listModifier starts from the empty Modifier, not from the background chain, and the
        // content lambda is passed as a Function1.
        androidx.compose.foundation.lazy.d_2.b(
            listModifier, null, null, null, null, null, false, null, content as Function1<*, *>,
            composerImpl, 6, 510
        )
        // Y(true) follows the list, matching the G() call made before the node writes.
        composerImpl.Y(true)
    } else {
        composerImpl.H()
    }
    val scope = composerImpl.a0()
    // The restart object here is an InboxComposeLambda carrying the four arguments, the incoming
    // haptics and 1. The empty-list path never reaches this step.
    if (scope != null) {
        scope.d = InboxComposeLambda(composeness, mode, filter, searchBarListCallback, haptics, 1)
    }
}
