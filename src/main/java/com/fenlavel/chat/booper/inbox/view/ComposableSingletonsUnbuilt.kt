package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.ChatMemberRow
import com.fenlavel.inbox.model.ChatContact
import com.fenlavel.inbox.model.Conversation
import data.PreviewNetwork
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import kotlinx.collections.immutable.persistentListOf

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.theme.AppDimens
import content.ComposeContentHost
import kotlinx.coroutines.G_2
import node.NodeUpdates
import runtime.CompositeKeyHasher
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import strings.StringResources
import styles.TextStyles

/**
 * Moved unchanged from ComposableSingletons.kt: the search header's previews (InboxSearchHeaderKt,
 * lambdas 1 to 8: 1 to 5 wrap compiler-made classes that no file holds, 6 to 8 name PreviewNetwork
 * and InboxMode kinds the tree lacks) and the selected chats' preview (SelectedChatsKt.lambda3:
 * ChatMemberRow, ChatContact, Conversation, which no file holds). Nothing reads them. Kept out.
 */
object ComposableSingletonsUnbuilt {
    // Nested so that the JVM names are ComposableSingletons$InboxSearchHeaderKt and ComposableSingletons$InboxTopAppBarKt.
    object InboxSearchHeaderKt {
        @JvmField
        val lambda1 = ComposableLambdaImpl(390561182, `ComposableSingletons$InboxSearchHeaderKt$1`.INSTANCE, false)
        @JvmField
        val lambda2 = ComposableLambdaImpl(1660338732, `ComposableSingletons$InboxSearchHeaderKt$2`.INSTANCE, false)
        @JvmField
        val lambda3 = ComposableLambdaImpl(-692312235, `ComposableSingletons$InboxSearchHeaderKt$3`.INSTANCE, false)
        @JvmField
        val lambda4 = ComposableLambdaImpl(820380956, `ComposableSingletons$InboxSearchHeaderKt$4`.INSTANCE, false)
        @JvmField
        val lambda5 = ComposableLambdaImpl(1806879280, `ComposableSingletons$InboxSearchHeaderKt$5`.INSTANCE, false)
        /**
         * The key given to ComposableLambdaImpl matches the key the body passes to
         * traceEventStart. Keep the two equal when either one changes.
         */
        @JvmField
        val lambda6 = ComposableLambdaImpl(-268207874, ::searchHeaderNetworkFilter, false)
        @JvmField
        val lambda7 = ComposableLambdaImpl(2120826464, ::searchHeaderUnreadFilter, false)
        @JvmField
        val lambda8 = ComposableLambdaImpl(1288221117, ::searchHeaderSuggestions, false)

        /**
         * Renders InboxSearchHeader with placeholder no-op callbacks and all flags false. It
         * differs from the other two previews only in the InboxMode passed.
         */
        private fun searchHeaderNetworkFilter(composer: Composer, changed: Int) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // allows skipping. Any other value runs the body again.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(-268207874, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-6.<anonymous> (InboxSearchHeader.kt:356)")
                }
                // All three previews pass this same value, so a change here affects all of them.
                val changedFlags = 224646
                // The trace lines are skipped when no trace is in progress. The composable itself
                // is always called.
                runComposable(composer, 0) {
                InboxSearchHeader(
                        Modifier,
                        InboxMode.Filter(InboxMode.Filter.FilterType.Network, PreviewNetwork),
                        { _: String -> },
                        {},
                        {},
                        isFocusRequested = false
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun searchHeaderSuggestions(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(1288221117, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-8.<anonymous> (InboxSearchHeader.kt:372)")
                }
                val changedFlags = 224646
                runComposable(composer, 0) {
                InboxSearchHeader(
                        Modifier,
                        InboxMode.Suggestions(true, 3),
                        { _: String -> },
                        {},
                        {},
                        isFocusRequested = false
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        private fun searchHeaderUnreadFilter(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            else {
                if (isTraceInProgress()) {
                    traceEventStart(2120826464, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxSearchHeaderKt.lambda-7.<anonymous> (InboxSearchHeader.kt:364)")
                }
                val changedFlags = 224646
                runComposable(composer, 0) {
                InboxSearchHeader(
                        Modifier,
                        InboxMode.Filter(InboxMode.Filter.FilterType.Unread, null),
                        { _: String -> },
                        {},
                        {},
                        isFocusRequested = false
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    object SelectedChatsKt {
        @JvmField
        val lambda3 = ComposableLambdaImpl(
            307897577,
            { composer: Composer, changed: Int ->
                if ((changed and 3) == 2 && composer.skipping) {
                    // This lambda takes no scope, so its skip test uses mask 3 equal to 2 instead
                    // of 0x11 equal to 16.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            307897577,
                            changed,
                            -1,
                            "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$SelectedChatsKt.lambda-3.<anonymous> (SelectedChats.kt:138)"
                        )
                    }
                    // Sample data: one contact listed as three selected members
                    val contacts = persistentListOf(
                        ChatContact("tel:+15550100199", "+1 555 010-0199", "Mobile"),
                        ChatContact("mailto:alex@mail.example", null, null),
                    )
                    // The participant id matches the first contact's id, so the two describe the
                    // same member.
                    val participants = persistentListOf(
                        Conversation.Participant("tel:+15550100199", null, null, "whatsapp", true, true, null, null),
                    )
                    val mockChat = Conversation(1L, "", "Alex Sample", contacts, null, participants, false, true, null, null)
                    // All three rows share participants[0]; only the chat id differs (1, 2, 3), so
                    // the list shows three distinct entries for one person.
                    val rows = persistentListOf(
                        ChatMemberRow(mockChat, participants[0]),
                        ChatMemberRow(mockChat.copy(id = 2L), participants[0]),
                        ChatMemberRow(mockChat.copy(id = 3L), participants[0]),
                    )
                    val modifier = Modifier
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -561618718,
                            0,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                        )
                    }
                    // The theme read sits between its own trace start and end; moving it out
                    // unbalances the trace pair.
                    val colorScheme: ColorScheme = composer.Q(ColorSchemeKt.a)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val columnModifier = modifier.background(colorScheme.p, RectangleShape)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = m_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = LayoutKt.d(columnModifier)
                    // The applier check must run before any node is created or reused.
                    if (composer.applier == null) {
                        CompositeKeyHasher.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a fresh node is built; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    S0_2.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    S0_2.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids redundant writes.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    ComposeContentHost.materialize(0, skippableUpdate, SkippableUpdater(composer), composer, 2058660585)
                    // The header is emitted before the list, so the Top-arranged column places it
                    // above the rows.
                    runComposable(composer, 0) { InboxSectionHeader("Group Members") }
                    runComposable(composer, 0) { SelectedChats(rows, { _: ChatMemberRow -> }) }
                    // The node ends before the last two group ends, which close groups -1323940314
                    // and then -483455358, the reverse of their opening order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            },
            false,
        )
    }
}
