/*
 * Renders a filter label as text on the incoming modifier. The text is the parent item's
 * upper-cased display name, with the upper-cased parent label in parentheses appended only when
 * withParent is true. It also passes a field of the value composer.Q returns for p2_2.a, and a
 * style made by Typography.adapt from the value returned for rk_2.a.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bridge.protocols.BridgeSpec
import app.theme3.Typography

/**
 * Upper-cased label of [parentItem], followed by [parentLabel] in parentheses when [withParent] is set.
 */
class FilterLabelText(
    @JvmField val withParent: Boolean,
    @JvmField val parentItem: BridgeSpec,
    @JvmField val parentLabel: String
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val modifier = p0 as Modifier
        val composer = p1 as Composer
        var changed = p2 as Int
        // Bits 1–2 of changed get 4 or 2, based on composer.O for the modifier, only if the caller
        // left both clear.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.O(modifier)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            // For example, display name "Work" and parent label "inbox" give "WORK (INBOX)", and
            // with withParent false just "WORK". Kotlin's uppercase() uses the root locale.
            val displayText = if (withParent) {
                "${parentItem.displayName.uppercase()} (${parentLabel.uppercase()})"
            } else {
                parentItem.displayName.uppercase()
            }
            // The trailing changed shl 3 and 0x70 moves the modifier's flag bits 1–3 into bits
            // 4–6, lining them up with the modifier's position as second argument.
            li.b(
                displayText,
                modifier,
                (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).A,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Typography.adapt((composer.Q(rk_2.a) as qk_2).o),
                composer,
                changed shl 3 and 0x70,
                0,
                131064
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
