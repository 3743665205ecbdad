/*
 * Renders the trailing part of an inbox row as a Function3 over a BoxScope, a Composer and a
 * changed-flags Int, and picks what to emit from the InboxMode fixed at construction. HomeMode
 * emits an r9_2.b element driven by a click lambda that wraps onRemindClick and is cached in the
 * composer. SpacesMode and FolderMode each build a box node by hand, using the same call sequence,
 * and put ContactRowIcon or AnimatedBooleanContent inside it with showAvatar. Any other mode emits
 * an empty keyed group, and when the composer skips, nothing in the body runs.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.mb_2
import androidx.compose.material3.r9_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.inbox.view.AnimatedBooleanContent
import com.fenlavel.chat.booper.inbox.view.ContactRowIcon
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.theme.BeeperDimens
import kotlin.Function3

/**
 * All three properties are vals, so an instance always renders the same branch with the same
 * callback and flag, and a different mode needs a new instance.
 */
class InboxItemLayoutContent(
    val mode: InboxMode,
    val onRemindClick: () -> Unit,
    val showAvatar: Boolean
) : Function3<BoxScope, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The body runs only when s returns true; its second argument is false when bit 0x10 of
        // changed is set and bit 0x01 is clear, for example changed = 16 gives 16 and 0x11 = 16.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val mode = this.mode
            // HomeMode is matched by equality, while the later modes are matched by type with is,
            // so their instances may carry data.
            val isHomeMode = mode == InboxMode.HomeMode
            val emptyModifier = Modifier.a_2.c
            if (isHomeMode) {
                composer.P(-374678540)
                val onClick = this.onRemindClick
                // The stored value from B is reused across calls unless O reports that
                // onRemindClick changed or B returns the Composer.a_2.a marker; only then does
                // mb_2(4, onClick) build a new lambda and t store it.
                val onClickChanged = composer.O(onClick)
                var remembered: Any? = composer.B()
                if (onClickChanged || remembered === androidx.compose.runtime.Composer.a_2.a) {
                    remembered = mb_2(4, onClick)
                    composer.t(remembered)
                }
                // The cached value is cast back to () -> Unit here, which holds only because
                // mb_2's result is the value stored in that slot.
                r9_2.b(
                    remembered as () -> Unit,
                    SizeKt.o(h2_2.d(emptyModifier, 8f, 0.0f, 2), 48f),
                    false,
                    null,
                    null,
                    InboxListItemPreviewLambda.INSTANCE,
                    composer,
                    1572912,
                    60
                )
                composer.J()
            } else {
                // SpacesMode is tested before FolderMode, so a value matching both would take the
                // ContactRowIcon branch.
                val isSpacesMode = mode is InboxMode.SpacesMode
                val showAvatar = this.showAvatar
                // One alignment serves both box branches, which keeps their measure policies
                // identical.
                val alignment: androidx.compose.ui.f_2 = androidx.compose.ui.d_2.a_2.a
                if (isSpacesMode) {
                    composer.P(-373719524)
                    val modifier = r2_2.j(emptyModifier, 0.0f, 0.0f, BeeperDimens.trailingIconEndPadding, 0.0f, 11)
                    val boxPolicy: androidx.compose.ui.layout.MeasurePolicy = androidx.compose.foundation.layout.s.d(alignment, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap: CompositionLocalMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // A null l() aborts composition with a NullPointerException before any node is
                    // started.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // When g() is true a new node is made from nodeFactory through u; otherwise r
                    // is called instead of creating one.
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    // The measure policy, locals, key hash, c step and modifier are applied in the
                    // same order here, in the FolderMode branch and in InboxItemDivider, so a
                    // change to one sequence should be mirrored in the others.
                    w3_2.d(composer, ComposeUiNode.Companion.g, boxPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // v closes the node after its only child, and J then closes the keyed group
                    // opened by P.
                    ContactRowIcon(showAvatar, composer, 0)
                    composer.v()
                    composer.J()
                } else if (mode is InboxMode.FolderMode) {
                    // This is the SpacesMode branch again with a different group key and
                    // AnimatedBooleanContent as the child.
                    composer.P(-373474438)
                    val modifier = r2_2.j(emptyModifier, 0.0f, 0.0f, BeeperDimens.trailingIconEndPadding, 0.0f, 11)
                    val boxPolicy: androidx.compose.ui.layout.MeasurePolicy = androidx.compose.foundation.layout.s.d(alignment, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap: CompositionLocalMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, boxPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    AnimatedBooleanContent(showAvatar, composer, 0)
                    composer.v()
                    composer.J()
                } else {
                    // Other modes still open and close their own keyed group but emit no content.
                    composer.P(-373253501)
                    composer.J()
                }
            }
        } else {
            // When s returns false, H is the only call, and no group or node is touched.
            composer.H()
        }
    }
}
