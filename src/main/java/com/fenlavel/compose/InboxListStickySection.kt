/*
 * Emits one layout node that holds a block for each entry of stickyInboxSections, in list order,
 * and picks the block's content by the entry's MessageSendStatus2 subtype. First it folds the six
 * arguments into a dirty bitmask. When that mask and composerImpl.u() allow it, the whole body is
 * replaced by composerImpl.y(). Otherwise StartNewChat entries delegate to startNewChatRow,
 * Contacts and ShareSheet entries show a header plus SelectedChats for their selected items, and
 * ErrorStatus entries show a fixed text in a box. Row click handlers are saved with F and reused
 * while their callback bits stay unchanged, and a restart lambda is set at the end so the function
 * can run again with the same arguments.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import fenralia.ComposeNodeHelper
import fenralia.StringResources

import composegroups.ComposeGroupHelper
import composegroups.ComposeReusableNode

import composekeys.CompositeKeyHasher

import sections.MessageSendStatus2

import textstyles.TextStyleHelper

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.g
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.view.InboxSectionHeader
import com.fenlavel.chat.booper.inbox.view.SelectedChats
import com.fenlavel.chat.booper.inbox.viewmodel.ChatMemberRow
import com.fenlavel.chat.booper.inbox.viewmodel.ChatRow
import com.fenlavel.chat.booper.inbox.viewmodel.MessageDao
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetItem
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState
import com.fenlavel.compose.snc.startNewChatRow
import com.fenlavel.inbox.model.Conversation

import lists.ReactionItems

/**
 * Callers supply the section list and the two selection sources, plus three callbacks that the
 * rows invoke, and changed, which carries per-parameter bits that the function widens into dirty.
 */
fun InboxListStickySection(
    stickyInboxSections: ReactionItems<MessageSendStatus2>,
    searchViewState: SearchViewState,
    shareSheetState: MessageDao,
    onCreateGroupClick: () -> Unit,
    setContactSelected: (Conversation, Conversation.ChatParticipant?, Boolean) -> Unit,
    setChatSelected: (Int, AvatarType?, String?, Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The composer returned here is used for every later call and is matched by composerImpl.Y()
    // at the end.
    val composerImpl = composer.r(-1093161400)

    // Record which parameters changed since the last composition
    var dirty1 = changed
    // Each parameter owns a three-bit slot in changed: bits 1–3 for the first, bits 4–6 for the
    // second, and so on. A slot is checked only when its two low bits are zero. For the first and
    // third parameters, a set high bit in the slot (0b1000 or 0b1000000000) switches the check
    // from N to m.
    if (changed and 0b110 == 0) {
        dirty1 = dirty1 or if (if (changed and 0b1000 == 0) composerImpl.N(stickyInboxSections) else composerImpl.m(stickyInboxSections)) 4 else 2
    }
    if (changed and 0b110000 == 0) {
        dirty1 = dirty1 or if (composerImpl.N(searchViewState)) 32 else 16
    }
    if (changed and 0b110000000 == 0) {
        dirty1 = dirty1 or if (if (changed and 0b1000000000 == 0) composerImpl.N(shareSheetState) else composerImpl.m(shareSheetState)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        dirty1 = dirty1 or if (composerImpl.m(onCreateGroupClick)) 0x800 else 0x400
    }
    if (changed and 0x6000 == 0) {
        dirty1 = dirty1 or if (composerImpl.m(setContactSelected)) 0x4000 else 0x2000
    }
    // The last slot, bits 16–18, is folded in as an expression, so dirty holds the final value for
    // all six parameters.
    val dirty: Int = if (changed and 0x30000 == 0) {
        dirty1 or if (composerImpl.m(setChatSelected)) 0x20000 else 0x10000
    } else {
        dirty1
    }
    // 0x12493 keeps bit 0 plus the lowest bit of each slot, and 74898 is 0x12492, the sum of the
    // six "check returned false" values 2, 16, 128, 0x400, 0x2000 and 0x10000. For example, if
    // every check returned false, bit 0 is clear and u() is true, the body is skipped. Any true
    // check, such as 4 in place of 2, sends control into the body.
    if (dirty and 0x12493 != 74898 || !composerImpl.u()) {
        if (h_2.g()) {
            // The h_2.k call and the closing h_2.j call run only when h_2.g() is true, and they
            // bracket the body with a key, dirty and a label.
            h_2.k(-1093161400, dirty, -1, "com.fenlavel.compose.InboxListStickySection (InboxListStickySection.kt:34)")
        }
        val fillModifierSade = SizeKt.e(g.a_2.c, 1.0f)
        composerImpl.g(-483455358)
        val verticalArrangement = androidx.compose.foundation.layout.g.c
        val alignCentreHorizontally = Alignment.a_2.m
        val measurePoliceSade = m_2.a(verticalArrangement, alignCentreHorizontally, composerImpl, 0)
        composerImpl.g(-1323940314)
        val currentCompositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composerImpl)
        val currentCompositionLocalMap = composerImpl.S()
        val nodeFactory = ComposeUiNode.b
        val content = LayoutKt.d(fillModifierSade)
        composerImpl.t()
        // The node factory is passed only when composerImpl.O is true. Otherwise D() is called on
        // the existing node.
        if (composerImpl.O) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.D()
        }
        S0_2.b(composerImpl, measurePoliceSade, ComposeUiNode.g)
        S0_2.b(composerImpl, currentCompositionLocalMap, ComposeUiNode.f)
        val function2Sade = ComposeUiNode.i
        if (composerImpl.O || !(composerImpl.h() == currentCompositeKeyHash)) {
            ComposeNodeHelper.updateCompositeKeyHash(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, function2Sade)
        }
        ComposeReusableNode.applyContent(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        composerImpl.g(514901250)
        // An empty section list leaves the column with no children. Each branch opens with g and
        // its own key and closes with W(false), so the branches stay paired even when they draw
        // nothing.
        for (section in stickyInboxSections) {
            if (section is MessageSendStatus2.StartNewChat) {
                composerImpl.g(1358520272)
                // dirty shr 9 and 14 moves onCreateGroupClick's slot (bits 10–12) into bits 1–3.
                // For example, 0x800 becomes 4 and 0x400 becomes 2.
                com.fenlavel.compose.snc.startNewChatRow(onCreateGroupClick, composerImpl, dirty shr 9 and 14)
                composerImpl.W(false)
            } else if (section is MessageSendStatus2.Contacts) {
                composerImpl.g(1358692477)
                val contacts = searchViewState.selectedContacts
                if (!contacts.isEmpty()) {
                    val fillModifier2 = SizeKt.e(g.a_2.c, 1.0f)
                    if (h_2.g()) {
                        h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                    }
                    // The current ColorScheme comes from composerImpl.z(ColorSchemeKt.a), and its
                    // field p becomes the background color of this block.
                    val currentColorScheme = composerImpl.z(ColorSchemeKt.a) as ColorScheme
                    if (h_2.g()) {
                        h_2.j()
                    }
                    val color = currentColorScheme.p
                    val backgroundColor = BackgroundKt.b(fillModifier2, color, androidx.compose.ui.graphics.f0_2.a)
                    composerImpl.g(-483455358)
                    val verticalArrangement2 = androidx.compose.foundation.layout.g.c
                    val alignCentreHorizontally2 = Alignment.a_2.m
                    val measurePoliceSade2 = m_2.a(verticalArrangement2, alignCentreHorizontally2, composerImpl, 0)
                    composerImpl.g(-1323940314)
                    val currentCompositeKeyHash2 = CompositeKeyHasher.currentCompositeKeyHash(composerImpl)
                    val currentCompositionLocalMap2 = composerImpl.S()
                    val contactsNodeFactory = ComposeUiNode.b
                    val contactsContent = LayoutKt.d(backgroundColor)
                    composerImpl.t()
                    if (composerImpl.O) {
                        composerImpl.I(contactsNodeFactory)
                    } else {
                        composerImpl.D()
                    }
                    S0_2.b(composerImpl, measurePoliceSade2, ComposeUiNode.g)
                    S0_2.b(composerImpl, currentCompositionLocalMap2, ComposeUiNode.f)
                    val setCompositeKeyHash = ComposeUiNode.i
                    if (composerImpl.O || !(composerImpl.h() == currentCompositeKeyHash2)) {
                        ComposeNodeHelper.updateCompositeKeyHash(currentCompositeKeyHash2, composerImpl, currentCompositeKeyHash2, setCompositeKeyHash)
                    }
                    ComposeReusableNode.applyContent(0, contactsContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    // The header text comes from a string resource lookup through StringResources.
                    InboxSectionHeader(StringResources.stringResource(2131886583, composerImpl, 0), composerImpl, 0)
                    composerImpl.g(-1423793306)
                    // Recreate the remembered click handler only when setContactSelected changed
                    val contactClickChanged = dirty and 0xe000 == 16384
                    var rememberedConversationClick: Any? = composerImpl.h()
                    // A new handler is also built when the value read back from h() equals
                    // Composer.a_2.a. Otherwise the stored handler is reused.
                    if (contactClickChanged || rememberedConversationClick == Composer.a_2.a) {
                        rememberedConversationClick = object : (ChatMemberRow) -> Unit {
                            override fun invoke(row: ChatMemberRow) {
                                // A contact tap always passes a null participant and false,
                                // whatever row is tapped.
                                setContactSelected.invoke(row.conversation, null as? Conversation.ChatParticipant, false)
                            }
                        }
                        composerImpl.F(rememberedConversationClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val conversationClickHandler = rememberedConversationClick as (ChatMemberRow) -> Unit
                    composerImpl.W(false)
                    SelectedChats(contacts, conversationClickHandler, composerImpl, 0)
                    ComposeGroupHelper.endGroups(composerImpl, false, true, false, false)
                }
                composerImpl.W(false)
            } else if (section is MessageSendStatus2.ShareSheet) {
                composerImpl.g(1359442708)
                val shareSheetItems: MessageDao = shareSheetState
                // Only shareSheetState.selectedItems is read. An empty list draws nothing, the
                // same as in the Contacts branch.
                val shareSheetItemList = shareSheetItems.selectedItems
                if (!shareSheetItemList.isEmpty()) {
                    val shareSheetItemFillMaxWidth = SizeKt.e(g.a_2.c, 1.0f)
                    if (h_2.g()) {
                        h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                    }
                    val shareSheetItemColorScheme = composerImpl.z(ColorSchemeKt.a) as ColorScheme
                    if (h_2.g()) {
                        h_2.j()
                    }
                    val shareSheetItemSurfaceColor = shareSheetItemColorScheme.p
                    val shareSheetItemBackgroundColor = BackgroundKt.b(shareSheetItemFillMaxWidth, shareSheetItemSurfaceColor, androidx.compose.ui.graphics.f0_2.a)
                    composerImpl.g(-483455358)
                    val shareSheetItemArrangement = androidx.compose.foundation.layout.g.c
                    val shareSheetItemAlignment = Alignment.a_2.m
                    val shareSheetItemPolicy = m_2.a(shareSheetItemArrangement, shareSheetItemAlignment, composerImpl, 0)
                    composerImpl.g(-1323940314)
                    val shareSheetItemOldHash = CompositeKeyHasher.currentCompositeKeyHash(composerImpl)
                    val shareSheetItemOldScope = composerImpl.S()
                    val shareSheetItemConstructorLambda = ComposeUiNode.b
                    val shareSheetItemBoxLayout = LayoutKt.d(shareSheetItemBackgroundColor)
                    composerImpl.t()
                    val inserting = composerImpl.O
                    if (inserting) {
                        composerImpl.I(shareSheetItemConstructorLambda)
                    } else {
                        composerImpl.D()
                    }
                    S0_2.b(composerImpl, shareSheetItemPolicy, ComposeUiNode.g)
                    S0_2.b(composerImpl, shareSheetItemOldScope, ComposeUiNode.f)
                    val shareSheetItemCompositeKeyHash = ComposeUiNode.i
                    if (composerImpl.O || !(composerImpl.h() == shareSheetItemOldHash)) {
                        ComposeNodeHelper.updateCompositeKeyHash(shareSheetItemOldHash, composerImpl, shareSheetItemOldHash, shareSheetItemCompositeKeyHash)
                    }
                    ComposeReusableNode.applyContent(0, shareSheetItemBoxLayout, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    InboxSectionHeader(StringResources.stringResource(2131886589, composerImpl, 0), composerImpl, 0)
                    composerImpl.g(-1423769043)
                    // Recreate the remembered click handler when either selection callback changed
                    val shareSheetItemClickConditionTrue = dirty and 0xe000 == 0x4000
                    val chatClickChanged = dirty and 0x70000 == 0x20000
                    var shareSheetItemOpenRowClick = composerImpl.h()
                    if (shareSheetItemClickConditionTrue or chatClickChanged || shareSheetItemOpenRowClick == Composer.a_2.a) {
                        shareSheetItemOpenRowClick = object : (ShareSheetItem) -> Unit {
                            override fun invoke(item: ShareSheetItem) {
                                // A ChatMemberRow goes to setContactSelected, and a ChatRow goes
                                // to setChatSelected with a null avatar type and a null string.
                                // Any other ShareSheetItem is ignored.
                                val memberRow: ChatMemberRow? = if (item is ChatMemberRow) item as ChatMemberRow else null
                                if (memberRow == null) {
                                    val chatRow: ChatRow? = if (item is ChatRow) item as ChatRow else null
                                    if (chatRow != null) {
                                        setChatSelected.invoke(chatRow.chat, null as? AvatarType, null as? String, false)
                                    }
                                } else {
                                    setContactSelected.invoke(memberRow.conversation, null as? Conversation.ChatParticipant, false)
                                }
                            }
                        }
                        composerImpl.F(shareSheetItemOpenRowClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val shareSheetItemUiLocalChatClickHandler = shareSheetItemOpenRowClick as (ShareSheetItem) -> Unit
                    composerImpl.W(false)
                    // SelectedChats receives the item list together with the handler that was
                    // stored or reused above.
                    SelectedChats(shareSheetItemList, shareSheetItemUiLocalChatClickHandler, composerImpl, 0)
                    ComposeGroupHelper.endGroups(composerImpl, false, true, false, false)
                }
                composerImpl.W(false)
            } else if (section is MessageSendStatus2.ErrorStatus) {
                composerImpl.g(1360456129)
                // Unlike the other branches, this block is drawn without any check on the search
                // or share state.
                val errorStatusModifier = SizeKt.e(g.a_2.c, 1.0f)
                composerImpl.g(733328855)
                val errorStatusAlignment = Alignment.a_2.a
                // This block is built with BoxKt.c instead of the column policy that the other
                // branches use, with the alignment Alignment.a_2.a and false.
                val errorStatusBoxStyle = BoxKt.c(errorStatusAlignment, false, composerImpl, 0)
                composerImpl.g(-1323940314)
                val errorStatusHashCode = CompositeKeyHasher.currentCompositeKeyHash(composerImpl)
                val errorStatusContext = composerImpl.S()
                val errorStatusConstructorLambda = ComposeUiNode.b
                val errorStatusBoxLayout = LayoutKt.d(errorStatusModifier)
                composerImpl.t()
                val errorStatusDirect = composerImpl.O
                if (errorStatusDirect) {
                    composerImpl.I(errorStatusConstructorLambda)
                } else {
                    composerImpl.D()
                }
                S0_2.b(composerImpl, errorStatusBoxStyle, ComposeUiNode.g)
                S0_2.b(composerImpl, errorStatusContext, ComposeUiNode.f)
                val errorStatusComposeUiNode = ComposeUiNode.i
                if (composerImpl.O || !(composerImpl.h() == errorStatusHashCode)) {
                    ComposeNodeHelper.updateCompositeKeyHash(errorStatusHashCode, composerImpl, errorStatusHashCode, errorStatusComposeUiNode)
                }
                ComposeReusableNode.applyContent(0, errorStatusBoxLayout, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val boxScopeSade = BoxScopeInstance.a
                // The text is placed inside the box through the box scope's g, using
                // Alignment.a_2.e.
                val textAligned = boxScopeSade.g(g.a_2.c, Alignment.a_2.e)
                if (h_2.g()) {
                    h_2.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                }
                val typography = composerImpl.z(TypographyKt.a) as Typography
                if (h_2.g()) {
                    h_2.j()
                }
                // The text style is typography.k passed through TextStyleHelper.adjust, and the
                // color is the scheme's field w.
                val bodyLargeForInbox = TextStyleHelper.adjust(typography.k)
                if (h_2.g()) {
                    h_2.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                }
                val colorScheme = composerImpl.z(ColorSchemeKt.a) as ColorScheme
                if (h_2.g()) {
                    h_2.j()
                }
                val bodyTextColor = colorScheme.w
                // The message is a fixed literal. Apart from the modifier, color and style, every
                // argument passes 0, null or false, and the last three integers are 0, 0 and
                // 65528.
                TextKt.b("DEBUG: Artificially slow search is active", textAligned, bodyTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyLargeForInbox, composerImpl, 0, 0, 65528)

                ComposeGroupHelper.endGroups(composerImpl, false, true, false, false)
                composerImpl.W(false)
            } else {
                // Any other section type opens and closes an empty group, so it draws nothing.
                composerImpl.g(1360878442)
                composerImpl.W(false)
            }
        }
        ComposeGroupHelper.endGroups(composerImpl, false, false, true, false)
        composerImpl.W(false)
        if (h_2.g()) {
            h_2.j()
        }
    } else {
        // Skipped calls go straight to the Y() call below, so the restart lambda is still set.
        composerImpl.y()
    }
    // When Y() returns a non-null result, its d is set to a lambda. The lambda calls the function
    // again with all six original arguments, the composer it receives and
    // io.sentry.config.b_2.n(changed or 1).
    val endRestartGroup = composerImpl.Y()
    if (endRestartGroup != null) {
        // Recompose this section with the same arguments
        endRestartGroup.d = { restartComposer: Composer, _: Int ->
            InboxListStickySection(stickyInboxSections, searchViewState, shareSheetState, onCreateGroupClick, setContactSelected, setChatSelected, restartComposer, io.sentry.config.b_2.n(changed or 1))
        }
    }
}
