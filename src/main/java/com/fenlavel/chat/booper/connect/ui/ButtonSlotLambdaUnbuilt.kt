package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import composition.Appliers
import icons.LeadingIcon
import icons.TrailingIcon
import kotlin.jvm.functions.Function3
import kotlin.Unit
import preconditions.Preconditions
import app.media.util.StringResources
import text.TextAlignment
import typography.TextStyles

/**
 * Kinds 0, 1 and 5 of the R8-merged holder ButtonSlotLambda, kept out of the build (excluded.txt):
 * nothing constructs 0 and 1, and 5 stands only in a singleton nothing reads
 * (RageshakeComposables.contentLambda6); they call what no file of the tree holds (AddAccountScreen's
 * and TitlePillTextField's composable singletons, the battery settings row's icons LeadingIcon and
 * TrailingIcon, composition.Appliers). ButtonSlotLambda.kt keeps the other kinds.
 */
class ButtonSlotLambdaUnbuilt(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            0 -> `ComposableSingletons$AddAccountScreenKt`.f(arg1 as RowScope, arg2 as Composer, arg3 as Int)
            1 -> `ComposableSingletons$TitlePillTextFieldKt`.a(
                arg1 as Function2<Composer, Int, Unit>,
                arg2 as Composer,
                arg3 as Int
            )
            5 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    // Row: leading icon, a weighted column with title and summary, trailing icon
                    val modifier = SizeKt.e(Modifier, 1.0f)
                    val rowPolicy = a3_2.a(k_2.g(12), d_2.a_2.k, composer, 54)
                    // The row's key hash is read before its node is started. The column reads its
                    // own hash the same way, after the row's setters and the leading icon.
                    val rowKeyHash = composer.n().hashCode()
                    val rowLocals = composer.q()
                    val rowModifier = ComposedModifierKt.c(composer, modifier)
                    val createNode = ComposeUiNode.Companion.b
                    // A null from l() stops the row before G() runs: invalidApplier() is called,
                    // then a NullPointerException is thrown. The column below repeats the same
                    // check before its own G().
                    if (composer.l() == null) {
                        Appliers.invalidApplier()
                        throw NullPointerException()
                    }
                    // Exactly one of u(createNode) or r() runs, chosen by g(). The same createNode
                    // is used again for the column.
                    composer.G()
                    if (composer.g()) {
                        composer.u(createNode)
                    } else {
                        composer.r()
                    }
                    // These four setters are reused for the column, so both nodes receive policy,
                    // locals, key hash and modifier in the same order.
                    val setPolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setPolicy, rowPolicy)
                    val setLocals = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocals, rowLocals)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyKeyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, rowModifier)
                    val leadingIcon = LeadingIcon.vector()
                    // One colors local serves both icon tints (field a) and the summary color
                    // (field s).
                    val colorsLocal = p2_2.a
                    v9_2.b(leadingIcon, null, null, (composer.Q(colorsLocal) as o2_2).a, composer, 48, 4)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weight = a2_2(1.0f, true)
                    val columnPolicy = e0_2.a(k_2.g(2), d_2.a_2.m, composer, 6)
                    val columnKeyHash = composer.n().hashCode()
                    val columnLocals = composer.q()
                    val columnModifier = ComposedModifierKt.c(composer, weight)
                    if (composer.l() == null) {
                        Appliers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(createNode)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setPolicy, columnPolicy)
                    w3_2.d(composer, setLocals, columnLocals)
                    // Takes the column's key hash with the same setKeyHash and applyKeyHash that
                    // the row passed to w3_2.b and w3_2.c.
                    h3_2.l(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w3_2.d(composer, setModifier, columnModifier)
                    val title = StringResources.stringResource(
                        composer,
                        R.string.bug_report_battery_optimization_settings_title
                    )
                    // Title and summary read the same typography local, taking fields i and k.
                    val typographyLocal = rk_2.a
                    li.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.Q(typographyLocal) as qk_2).i, composer, 0, 0, 131070
                    )
                    val summary = StringResources.stringResource(
                        composer,
                        R.string.bug_report_battery_optimization_settings_summary
                    )
                    val summaryStyle = (composer.Q(typographyLocal) as qk_2).k
                    li.b(
                        summary, null, (composer.Q(colorsLocal) as o2_2).s, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, summaryStyle, composer, 0, 0, 131066
                    )
                    // This is the first of two v() calls, one for each G() made for the column and
                    // the row. The trailing icon is emitted between them, after the column's text.
                    composer.v()
                    v9_2.b(TrailingIcon.vector(), null, null, (composer.Q(colorsLocal) as o2_2).a, composer, 48, 4)
                    composer.v()
                } else composer.H()
                Unit
            }
            else -> Unit
        }
    }
}
