/*
 * Draws the pagination footer of a message list as a composable lambda. Given a PaginationState,
 * it emits a full-width box with centred content holding a progress indicator, an error text or a
 * timeout text, or it builds no box at all. The two constructor values are fixed per instance,
 * while the state, Composer and change bits arrive on each call. Each branch opens its own keyed
 * group before building its node, so a change of state swaps whole groups rather than reusing one
 * branch's structure for another.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.Q0_2
import androidx.compose.runtime.v0
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.theme.beepertheme.ThemeColors
import com.google.android.gms.internal.mlkit_code_scanner.b6_2
import composehelpers.CompositeKeyHashSetter
import composehelpers.NodeGroups
import layouthelpers.MaterializerCalls

/**
 * Holds the flag that gates the spinner and the direction word spliced into both message texts;
 * both are private vals, so changing either needs a new instance.
 */
internal class PaginationIndicatorContent(
    private val longPaginationStateChange: Boolean,
    private val messageDirection: String
) :
    (PaginationState, Composer, Int) -> Unit {
    /**
     * The spinner shows only for Paginating when longPaginationStateChange is true; Paginating
     * with the flag false falls through to the last branch, like any unmatched state.
     */
    override fun invoke(
        paginationState: PaginationState,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0x2 and 0x4 (mask 6) describe paginationState; when both are clear the caller
        // supplied no change info, so the result of composer.M picks 4 or 2.
        var dirty = changed
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.M(paginationState)) 4 else 2
        }
        // Masking with 0x13 keeps bits 0x1, 0x2 and 0x10, and the body is skipped through
        // composer.x() only when they equal 0x12 and composer.u() is true. Example: changed = 0x10
        // with composer.M false gives dirty 0x12, so the match holds.
        if (dirty and 0x13 == 0x12 && composer.u()) {
            composer.x()
        } else {
            // Paired with the ComposerKt.j call at the end; both are guarded by ComposerKt.g(),
            // and this one passes the key -1597388986 and dirty along with the source string.
            if (ComposerKt.g()) {
                ComposerKt.k(
                    -1597388986, dirty, -1, "com.fenlavel.conversation.ui.components.message.PaginationIndicator.<anonymous> (LegacyConversationList.kt:808)"
                )
            }
            // One alignment value is shared by all three box branches.
            val center = Alignment.a_2.e
            if (paginationState == PaginationState.Paginating && longPaginationStateChange) {
                // Each branch starts with its own group key (1199686936 here, 1199923218 for
                // Error, 1200198064 for Timeout, 1200442902 for the last case), which keeps the
                // branches apart in the composer.
                composer.f(1199686936)
                val fillWidth = SizeKt.e(
                    Modifier,
                    1.0f
                )
                // Keys 733328855 and -1323940314 are opened in the same order in every box branch,
                // and the measure policy is built from center with the flag false before any node
                // is created.
                composer.f(733328855)
                val measurePolicy = BoxKt.c(center, false, composer, 6)
                composer.f(-1323940314)
                // compositeKeyHash and localMap are read before the node is created or reused,
                // because both are written into it a few steps later.
                val compositeKeyHash = b6_2.l(composer)
                val localMap = composer.B()
                val constructor = ComposeUiNode.Companion.b
                val materializer = LayoutKt.d(fillWidth)
                // No applier present: this call always throws
                if (composer.v() == null) {
                    b6_2.p()
                }
                composer.t()
                // composer.n() chooses between creating a node from constructor and calling
                // composer.C(); the same n() test is checked again below before writing the key
                // hash.
                if (composer.n()) {
                    composer.i(constructor)
                } else {
                    composer.C()
                }
                Q0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
                Q0_2.b(composer, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash = ComposeUiNode.Companion.i
                // The hash is written when composer.n() holds or when composer.g() differs from
                // the hash read above, so an equal hash on a reused node is not written again.
                if (composer.n() || composer.g() != compositeKeyHash) {
                    CompositeKeyHashSetter.set(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Passes the same key 2058660585 that the text branches open with composer.f right
                // after their own materializer.invoke call.
                MaterializerCalls.invokeThenStartGroup(0, materializer, v0<ComposeUiNode>(composer), composer, 2058660585)
                // The colour is read from ThemeColors.contentColor(composer) on each run, the same
                // source the two text branches use.
                ProgressIndicatorKt.c(
                    0.0f,
                    0,
                    0,
                    29,
                    ThemeColors.contentColor(
                        composer
                    ),
                    0L,
                    composer,
                    null
                )
                // Each of the three box branches ends with NodeGroups.end, while the last branch
                // calls composer.J() right after its single composer.f.
                NodeGroups.end(composer)
            } else if (paginationState == PaginationState.Error) {
                composer.f(1199923218)
                val fillWidth = SizeKt.e(
                    Modifier,
                    1.0f
                )
                composer.f(733328855)
                val measurePolicy = BoxKt.c(center, false, composer, 6)
                composer.f(-1323940314)
                val compositeKeyHash = b6_2.l(composer)
                val localMap = composer.B()
                val constructor = ComposeUiNode.Companion.b
                val materializer = LayoutKt.d(fillWidth)
                // No applier present: this call always throws
                if (composer.v() == null) {
                    b6_2.p()
                }
                composer.t()
                if (composer.n()) {
                    composer.i(constructor)
                } else {
                    composer.C()
                }
                Q0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
                Q0_2.b(composer, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash = ComposeUiNode.Companion.i
                if (composer.n() || composer.g() != compositeKeyHash) {
                    CompositeKeyHashSetter.set(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(v0<ComposeUiNode>(composer), composer, 0)
                composer.f(2058660585)
                // messageDirection is spliced in as given, so with "older" the text reads "Error
                // fetching older messages, try again...".
                TextKt.b(
                    "Error fetching $messageDirection messages, try again...",
                    null,
                    ThemeColors.contentColor(
                        composer
                    ),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    0x1fffa
                )
                NodeGroups.end(composer)
            } else if (paginationState == PaginationState.Timeout) {
                // Matches the Error branch step for step; only the group key and the word Timeout
                // in the text differ.
                composer.f(1200198064)
                val fillWidth = SizeKt.e(
                    Modifier,
                    1.0f
                )
                composer.f(733328855)
                val measurePolicy = BoxKt.c(center, false, composer, 6)
                composer.f(-1323940314)
                val compositeKeyHash = b6_2.l(composer)
                val localMap = composer.B()
                val constructor = ComposeUiNode.Companion.b
                val materializer = LayoutKt.d(fillWidth)
                // No applier present: this call always throws
                if (composer.v() == null) {
                    b6_2.p()
                }
                composer.t()
                if (composer.n()) {
                    composer.i(constructor)
                } else {
                    composer.C()
                }
                Q0_2.b(composer, measurePolicy, ComposeUiNode.Companion.g)
                Q0_2.b(composer, localMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash = ComposeUiNode.Companion.i
                if (composer.n() || composer.g() != compositeKeyHash) {
                    CompositeKeyHashSetter.set(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(v0<ComposeUiNode>(composer), composer, 0)
                composer.f(2058660585)
                TextKt.b(
                    "Timeout fetching $messageDirection messages, try again...",
                    null,
                    ThemeColors.contentColor(
                        composer
                    ),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    0x1fffa
                )
                NodeGroups.end(composer)
            } else {
                // Reached for every state other than Error and Timeout, and for Paginating when
                // longPaginationStateChange is false; no box or text is built here.
                composer.f(1200442902)
                composer.J()
            }
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }
}
