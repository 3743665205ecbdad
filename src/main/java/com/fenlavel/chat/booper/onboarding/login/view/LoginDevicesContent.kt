/*
 * Renders one of two pieces of login-screen UI as a Function3 driven by a Compose composer passed
 * as p2. Kind 0 builds a column with a clickable header row (spacer, title, chevron) above an
 * AnimatedVisibility that wraps ExpandedDevicesContent. One MutableState<Boolean>, stored through
 * the composer, is shared by the header's click handler, the chevron choice and the visibility
 * flag. Any other kind builds an AppearanceOption whose click handler is stored through the
 * composer and rebuilt when its inputs are flagged. The three constructor values are cast
 * differently per kind, so callers must pass values that match the kind.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.camera.camera2.internal.h3_2
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.cb_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import applier.ApplierErrors
import clicks.Clickable
import clipping.Clip
import com.fenlavel.chat.booper.settings.appearance.AppearanceOption
import fenralia.ComposeUtils
import icons.ChevronDownIcon
import icons.ChevronUpIcon
import shapes.Shapes
import java.util.Locale
import kotlin.jvm.functions.Function3

/** Composable content lambdas of the login screens, chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class LoginDevicesContent(
    val firstValue: Any?,
    val selected: Boolean,
    val secondValue: Any?,
    val thirdValue: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * For kind 0 the values must be a List or null, a Context and a Locale; for any other kind
     * they must be a String, a (Boolean) -> Unit and an e0_2 color. A value of the wrong class
     * fails at its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Collapsible "devices" section: a clickable header toggling the device list.
                val data = firstValue as List<*>?
                val context = secondValue as Context
                val locale = thirdValue as Locale
                val composer = p2 as androidx.compose.runtime.Composer
                // A null list emits no column at all; only the P/J pair runs, with its own key.
                if (data == null) {
                    composer.P(-861002218)
                    composer.J()
                } else {
                    composer.P(-861002217)
                    // Policy, key hash, locals and composed modifier are all gathered first, then
                    // handed to the ComposeUiNode setters once the node exists.
                    val columnPolicy: MeasurePolicy = e0_2.a(k_2.c, androidx.compose.ui.d_2.a_2.n, composer, 48)
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocals: CompositionLocalMap = composer.q()
                    val base = Modifier.a_2.c
                    val columnModifier = ComposedModifierKt.c(composer, base)
                    val createNode = ComposeUiNode.Companion.b
                    // When l() returns null, invalidApplier() runs and a NullPointerException is
                    // thrown regardless, so no node is emitted; the row at 119 has the same guard.
                    if (composer.l() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(createNode)
                    } else {
                        composer.r()
                    }
                    // Setters run in a fixed order: measure policy, locals, key hash, reuse,
                    // modifier; the row reuses these same setter objects.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocals, columnLocals)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, columnKeyHash, setKeyHash)
                    val reuseNode = ComposeUiNode.Companion.j
                    w3_2.c(composer, reuseNode)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, columnModifier)

                    // The expanded state is built from true, and only when B() returns the empty
                    // sentinel; the same object feeds the chevron and AnimatedVisibility.
                    var expandedValue = composer.B()
                    val empty = androidx.compose.runtime.Composer.a_2.a
                    if (expandedValue == empty) {
                        expandedValue = androidx.compose.runtime.o_2.k(true)
                        composer.t(expandedValue)
                    }
                    val showDevices = expandedValue as MutableState<Boolean>
                    val rowArrangement = k_2.e
                    // This 4f is used by the header's r2_2.g call and by both spacers, so changing
                    // it moves all three together.
                    val spacing = 4f
                    // Clip wraps the r2_2.g result before Clickable is added, so the click
                    // modifier sits outside the rounded clip in the chain.
                    val headerModifier = Clip.clip(r2_2.g(base, 8f, spacing), Shapes.rounded)
                    // Only the sentinel check guards this handler, with no comparison of inputs;
                    // its one input, showDevices, is itself obtained under the same check.
                    var onToggle = composer.B()
                    if (onToggle == empty) {
                        onToggle = ToggleExpanded(showDevices)
                        composer.t(onToggle)
                    }
                    val clickableHeader =
                        Clickable.clickable(headerModifier, false, null, null, onToggle as () -> Unit, 15)

                    // The row follows the column's emit-and-set sequence, with clickableHeader as
                    // the base of its modifier, so the tap target is the row itself.
                    val rowPolicy: MeasurePolicy = a3_2.a(rowArrangement, androidx.compose.ui.d_2.a_2.k, composer, 54)
                    val rowKeyHash = composer.n().hashCode()
                    val rowLocals: CompositionLocalMap = composer.q()
                    val rowModifier = ComposedModifierKt.c(composer, clickableHeader)
                    if (composer.l() == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(createNode)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, rowPolicy)
                    w3_2.d(composer, setLocals, rowLocals)
                    // Here the key-hash and reuse setters go through one h3_2.l call, where the
                    // column used separate w3_2.b and w3_2.c calls.
                    h3_2.l(rowKeyHash, composer, setKeyHash, composer, reuseNode)
                    w3_2.d(composer, setModifier, rowModifier)

                    ComposeUtils.spacer(composer, SizeKt.s(base, spacing))
                    val title = ComposeUtils.stringResource(composer, com.fenlavel.android.R.string.onboarding_devices)
                    // The title uses field m of the value read for rk_2.a and field s of the color
                    // scheme; the chevron at 144 reads the same field s, so title and icon share a
                    // color.
                    val titleStyle: TextStyle = (composer.Q(rk_2.a) as qk_2).m
                    val colorSchemeLocal = p2_2.a
                    val titleColor = (composer.Q(colorSchemeLocal) as o2_2).s
                    li.b(
                        title, null, titleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 131066,
                    )
                    // The chevron points up while showDevices is true and down while it is false.
                    val chevron = if (showDevices.value) ChevronUpIcon.vector() else ChevronDownIcon.vector()
                    val iconColor = (composer.Q(colorSchemeLocal) as o2_2).s
                    v9_2.b(chevron, null, r2_2.j(base, 2f, 0f, 0f, 0f, 14), iconColor, composer, 432, 0)
                    composer.v()

                    ComposeUtils.spacer(composer, SizeKt.g(base, spacing))
                    val visible = showDevices.value
                    // The list content captures selected, data, context and locale from this call.
                    val devicesContent: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
                        1913599438,
                        ExpandedDevicesContent(selected, data, context, locale),
                        composer,
                    )
                    // visible comes from showDevices at 149, so tapping the header shows or hides
                    // the device list below it.
                    AnimatedVisibilityKt.c(
                        androidx.compose.foundation.layout.i0_2.a, visible, null, null, null, null,
                        devicesContent, composer, 1572870, 30,
                    )
                    composer.v()
                    composer.J()
                }
                return Unit
            }

            else -> {
                // Option item that is selected while the text is empty.
                val text = firstValue as String
                val onSelectedChange = secondValue as (Boolean) -> Unit
                val color = thirdValue as androidx.compose.ui.graphics.e0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Worked values: changed = 16 gives s(0, false), changed = 17 gives s(1, true) and
                // changed = 0 gives s(0, true); when s returns false, H() runs instead of drawing
                // the option.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // isEmpty is true only for a zero-length String; whitespace-only text gives
                    // false.
                    val isEmpty = text.length == 0
                    val selected = this.selected
                    // Kotlin's or on Booleans evaluates both operands, so c(selected) and
                    // O(onSelectedChange) both run even when the first returns true.
                    val invalid = composer.c(selected) or composer.O(onSelectedChange)
                    var onClick = composer.B()
                    // A new g_2 over onSelectedChange and selected replaces the handler when
                    // invalid is true or B() returns the sentinel; otherwise the value from B() is
                    // used.
                    if (invalid || onClick == androidx.compose.runtime.Composer.a_2.a) {
                        onClick = androidx.compose.foundation.selection.g_2(onSelectedChange, selected)
                        composer.t(onClick)
                    }
                    AppearanceOption(
                        isEmpty,
                        onClick as () -> Unit,
                        null,
                        androidx.compose.runtime.internal.k_2.c(-913373529, cb_2(color, 5), composer),
                        composer,
                        3072,
                        4,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
