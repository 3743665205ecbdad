/*
 * Draws the filter section of a dropdown menu inside a ColumnScope: a divider, then, only when
 * mode.currentItem is an InboxMode.InboxModeOption, a label-options chip with its own nested
 * dropdown, then, whatever the current item, a create-label chip. The class only holds callbacks
 * and two shared boolean states, which it forwards unchanged to InboxDropdownMenuContent. Inside
 * the option branch one remembered boolean state ties the parts together: the chip's click action,
 * the nested menu's expanded value and its dismiss action are all built from it. A second
 * remembered number is handed to the chip's positioning callback and read back for the menu's x
 * offset.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import kotlin.jvm.functions.Function3

class FilterDropdownMenuContent(
    val mode: InboxMode,
    val onCreateLabel: () -> Unit,
    val onFilterChanged: (Any?, Any?) -> Unit,
    val onLabelSelected: () -> Unit,
    val onLabelEdited: () -> Unit,
    val onLabelRemoved: () -> Unit,
    val onLabelToggled: () -> Unit,
    val onLabelDeleted: () -> Unit,
    val onSortChanged: (Any?, Any?) -> Unit,
    val onDismiss: (Any?) -> Unit,
    val expandedState: MutableState<Boolean>,
    val checkedState: MutableState<Boolean>,
) : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        menuScope: androidx.compose.foundation.layout.ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The mask test is false only when bits 0 and 4 of changed read exactly 16: changed = 16
        // skips drawing and calls H, while 0, 1 or 17 draw the section.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            divider(composer, 0)
            // The safe cast sends null and every other item type to the empty branch, so no
            // options chip or nested menu is drawn for them.
            val tmp3_0 = mode.currentItem as? InboxMode.InboxModeOption
            if (tmp3_0 == null) {
                composer.P(505782236)
                composer.J()
            } else {
                composer.P(505782237)
                // A fresh state holding false is made only when the read yields Composer.Empty, so
                // the menu's expanded value starts false and later passes reuse the same state
                // object.
                var visibleValue = composer.B()
                if (visibleValue === Composer.Empty) {
                    visibleValue = androidx.compose.runtime.o_2.k(false)
                    composer.t(visibleValue)
                }
                @Suppress("UNCHECKED_CAST")
                val optionsMenuVisibleState = visibleValue as MutableState<Boolean>
                val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                val compositeKeyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materializedModifier = ComposedModifierKt.c(composer, Modifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    f2.c_2.F()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(factory)
                } else {
                    composer.r()
                }
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                // Integer state starting at 0; it is wrapped into the chip's positioning callback
                // below and read back with y() to build the menu's x offset.
                var sizeValue = composer.B()
                if (sizeValue === Composer.Empty) {
                    sizeValue = androidx.compose.runtime.u1_2(0)
                    composer.t(sizeValue)
                }
                val sizeState = sizeValue as androidx.compose.runtime.j1_2
                val labelOptions = ag.m_2.U(composer, R.string.action_label_options)
                var onPositioned = composer.B()
                if (onPositioned === Composer.Empty) {
                    onPositioned = androidx.compose.foundation.f0_2(sizeState, 4)
                    composer.t(onPositioned)
                }
                @Suppress("UNCHECKED_CAST")
                val chipModifier = androidx.compose.ui.layout.z0_2.a(Modifier, onPositioned as (Any?) -> Unit)
                var onChipClick = composer.B()
                if (onChipClick === Composer.Empty) {
                    // The click action is built from optionsMenuVisibleState, the same state whose
                    // value becomes the menu's expanded argument, so chip and menu share one
                    // state.
                    onChipClick = androidx.compose.foundation.text.t_2(optionsMenuVisibleState, 1)
                    composer.t(onChipClick)
                }
                @Suppress("UNCHECKED_CAST")
                labelChip(
                    labelOptions,
                    false,
                    onChipClick as () -> Unit,
                    chipModifier,
                    null,
                    InboxComposables.optionsIcon,
                    0L,
                    composer,
                    200064,
                    82
                )
                val expanded = optionsMenuVisibleState.value
                val containerColor =
                    (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).p
                val width = sizeState.y()
                // Only the raw IEEE bits of the converted Float are kept, not its numeric value;
                // for example 48f gives 0x42400000.
                val offsetX = (composer.Q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density).l1(width).toRawBits().toLong()
                // Packed menu offset: x from the measured width, y zero
                val menuOffset = (0f.toRawBits().toLong() and 0xffffffffL) or (offsetX shl 32)
                var onDismissRequest = composer.B()
                if (onDismissRequest === Composer.Empty) {
                    // Built once and reused, around the same optionsMenuVisibleState as the chip's
                    // click action.
                    onDismissRequest = MutableStateAction(optionsMenuVisibleState, 1)
                    composer.t(onDismissRequest)
                }
                // The nested menu gets every callback except onCreateLabel, the selected option
                // tmp3_0 rather than mode, and its own visibility state beside the two forwarded
                // states.
                @Suppress("UNCHECKED_CAST")
                androidx.compose.material3.u_2.a(
                    expanded,
                    onDismissRequest as () -> Unit,
                    null,
                    menuOffset,
                    null,
                    null,
                    null,
                    containerColor,
                    0.0f,
                    0.0f,
                    androidx.compose.runtime.internal.k_2.c(
                        -688093340,
                        InboxDropdownMenuContent(
                            onFilterChanged,
                            onLabelSelected,
                            onLabelEdited,
                            onLabelRemoved,
                            onLabelToggled,
                            onLabelDeleted,
                            tmp3_0,
                            onSortChanged,
                            onDismiss,
                            optionsMenuVisibleState,
                            expandedState,
                            checkedState,
                        ),
                        composer
                    ),
                    composer,
                    48,
                    1908
                )
                composer.v()
                composer.J()
            }
            // Drawn after the option branch closes, so it appears whether or not an option is
            // selected; it takes onCreateLabel directly and passes null where the options chip
            // passes its positioning modifier.
            labelChip(
                ag.m_2.U(composer, R.string.action_create_label),
                false,
                onCreateLabel,
                null,
                InboxComposables.createLabelIcon,
                null,
                0L,
                composer,
                24576,
                106
            )
        } else {
            composer.H()
        }
    }
}
