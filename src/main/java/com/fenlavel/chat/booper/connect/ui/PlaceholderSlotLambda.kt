/*
 * Picks one of several composable slot bodies by the constructor index, following the same pattern
 * as ButtonSlotLambda. Each branch casts the scope, the Composer and the change-flag Int, then
 * passes bit 0 and a test of bits 0x11 against 0x10 to composer.s. On true it calls li.b with a
 * label and style; on false it calls composer.H. Indices 0, 1, 2, 5 and 6 throw, index 7 renders
 * no label, and every unmatched index takes the action_delete branch.
 */
package com.fenlavel.chat.booper.connect.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import com.fenlavel.android.R
import kotlin.jvm.functions.Function3
import kotlin.Unit
import app.media.util.StringResources
import text.TextAlignment
import typography.TextStyles

/**
 * caseIndex is a plain JVM field fixed at construction, so an instance always runs one branch.
 * Arguments are cast inside each branch, so a wrong scope type fails only once that branch runs.
 */
class PlaceholderSlotLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            // These five indices throw IllegalStateException before any argument is cast.
            0, 1, 2, 5, 6 -> throw IllegalStateException("PlaceholderSlotLambda kind ${caseIndex} is in PlaceholderSlotLambdaUnbuilt.kt (not built)")
            3 ->
            {
                val scope = arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // For changed = 0x10 the call receives (0, false); for changed = 1 it receives (1,
                // true).
                if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    val text = StringResources.stringResource(composer, R.string.action_try_again)
                    val style = composer.Q(rk_2.a).h
                    val align = TextAlignment(3)
                    // The arguments match ButtonSlotLambda case 3 (Modifier, TextAlignment(3),
                    // style h, 0x30); only the action_try_again label differs.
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
                    // The label is a literal, not a StringResources lookup, and the style is null.
                    li.b(
                        "Re-fetch sticker packs", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 262142
                    )
                } else composer.H()
                Unit
            }
            7 ->
            {
                val scope = arg1 as BoxScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // Case 7 takes a BoxScope and never calls li.b. It only calls composer.H when
                // composer.s returns false.
                if (!composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                    composer.H()
                }
                Unit
            }
            else -> {
                    // Negative indices and those above 7 end here and show the action_delete label
                    // with style m.
                    val scope = arg1 as RowScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    if (composer.s(changed and 1, (changed and 0x11) != 0x10)) {
                        li.b(
                            StringResources.stringResource(composer, R.string.action_delete), null, 0L, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).m,
                            composer, 0, 0, 131070
                        )
                    } else composer.H()
                    Unit
                }
        }
    }
}
