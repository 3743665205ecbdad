/*
 * Picks one of several composable slot bodies by the index given at construction, so one Function3
 * class can serve many lambdas that each receive a layout scope, a Composer and an Int of change
 * flags. Each branch casts its three untyped arguments and passes two values built from the flags
 * to composer.s. When that returns true, the branch calls li.b with a label (from StringResources
 * or a literal) and a style usually read through composer.Q; otherwise it calls composer.H.
 * Indices 0, 1 and 5 throw, and any index not matched falls to the else branch.
 */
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import kotlin.jvm.functions.Function3
import kotlin.Unit
import preconditions.Preconditions
import app.media.util.StringResources
import text.TextAlignment
import typography.TextStyles

/**
 * caseIndex never changes, so an instance always takes the same branch. The scope cast differs by
 * case (RowScope, BoxScope, ColumnScope), so a caller must pass the scope type its index expects,
 * or invoke throws ClassCastException.
 */
class ButtonSlotLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            // These three indices fail with IllegalStateException before any argument is cast, so
            // instances built with them must not be invoked.
            0, 1, 5 -> throw IllegalStateException("ButtonSlotLambda kind ${caseIndex} is in ButtonSlotLambdaUnbuilt.kt (not built)")
            2 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // The first value is bit 0 of changed. The second is false only when bits 0x11 are
                // exactly 0x10. For example, changed = 0x10 gives (0, false), changed = 0x11 gives
                // (1, true), and changed = 0 gives (0, true). Every branch uses this same test.
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    val text = StringResources.stringResource(composer, R.string.popover_recovery_code_save_manually)
                    // Unlike case 3, the style is field j run through TextStyles.adjusted. The
                    // third argument is composer.Q(p2_2.a).a rather than 0L.
                    val style = TextStyles.adjusted(composer.Q(rk_2.a).j)
                    li.b(
                        text, null, composer.Q(p2_2.a).a, 0L, null, null, null, 0L, TextAlignment(3), 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 130042
                    )
                } else composer.H()
                // Every branch that does not throw returns Unit, which satisfies the Any? result
                // of Function3.
                Unit
            }
            3 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    val text = StringResources.stringResource(composer, R.string.verification_enter_recovery_key)
                    // Case 3 reads style h rather than j. It passes Modifier itself and 0x30 where
                    // most other cases pass null and 0.
                    val style = composer.Q(rk_2.a).h
                    val align = TextAlignment(3)
                    li.b(
                        text, Modifier, 0L, 0L, null, null, null, 0L, align, 0L, 0, false, 0, 0, null, style,
                        composer, 0x30, 0, 130044
                    )
                } else composer.H()
                Unit
            }
            4 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    // Case 4 matches case 2 except that it has no alignment and no
                    // composer.Q(p2_2.a) argument, and its trailing argument is 131070.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_backup_manually), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.adjusted(composer.Q(rk_2.a).j), composer, 0, 0, 131070
                    )
                } else composer.H()
                Unit
            }
            6 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    // Cases 6 and 7 pass fixed literals instead of going through StringResources.
                    // They also pass null for the style, 6 in the flag slot and 262142 as the
                    // trailing argument.
                    li.b(
                        "Share", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142
                    )
                } else composer.H()
                Unit
            }
            7 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    li.b(
                        "Refresh Matrix Spaces", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 262142
                    )
                } else composer.H()
                Unit
            }
            8 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    // Case 8 uses a resource label but, like cases 6 and 7, passes a null style.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_retry), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else composer.H()
                Unit
            }
            9 ->
            {
                val scope = arg1 as BoxScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // Case 9 takes a BoxScope and never calls li.b. Its only effect is composer.H,
                // called when composer.s returns false.
                if (!composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    composer.H()
                }
                Unit
            }
            10 ->
            {
                // This is the only branch cast to ColumnScope, so passing a RowScope here throws
                // ClassCastException.
                val scope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    // The style is field j used directly, without the TextStyles.adjusted step
                    // that cases 2 and 4 apply.
                    li.b(
                        StringResources.stringResource(composer, R.string.mss_blocked_send_info), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer.Q(rk_2.a).j, composer, 0, 0, 131070
                    )
                } else composer.H()
                Unit
            }
            else -> {
                    // Any index not listed above lands here, including negative values and values
                    // above 10. It uses the action_save label with style m.
                    val scope = arg1 as RowScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                        li.b(
                            StringResources.stringResource(composer, R.string.action_save), null, 0L, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).m,
                            composer, 0, 0, 131070
                        )
                    } else composer.H()
                    Unit
                }
        }
    }
}
