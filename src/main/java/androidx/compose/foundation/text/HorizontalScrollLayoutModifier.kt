/*
 * Measures one child with either the incoming constraints or a copy made by a(...), chosen by the
 * k0 check, then reports a width capped at h(constraints). equals, hashCode and toString all use
 * the same four constructor values.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.text.input.j0_2
import kotlin.math.min

/**
 * Layout modifier that lets the content grow wider than the incoming constraints so it can be
 * scrolled horizontally.
 */
class HorizontalScrollLayoutModifier(
    val scrollerPosition: z2_2,
    val cursorOffset: Int,
    val transformedText: j0_2,
    val textLayoutResultProvider: () -> e3_2
) : a0_2 {

    /**
     * Equal only when all four values match; the provider is compared with the lambda's own
     * equals, which for separately created lambdas is identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    /**
     * Hashes the same four values as equals, so equal modifiers hash alike; change both together.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset.hashCode()
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun measure(
        measureScope: o0_2,
        measurable: l0_2,
        constraints: Long
    ): n0_2 {

        // Keep the incoming constraints when the content fits; otherwise lift the width limit
        val childConstraints = if (measurable.k0(z2.a_2.g(constraints)) < z2.a_2.h(constraints))
            constraints
        else
            z2.a_2.a(0, Int.MAX_VALUE, 0, 0, 13, constraints)

        val placeable = measurable.m0(childConstraints)

        // The width passed on is min(placeable.c, h(constraints)), so it never exceeds
        // h(constraints); the same capped value also goes to n1_2.
        return o0_2.n1(
            measureScope,
            min(placeable.c, z2.a_2.h(constraints)),
            placeable.d,
            n1_2(this, measureScope, placeable,
                min(placeable.c, z2.a_2.h(constraints)), 0))
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(" +
            "scrollerPosition=$scrollerPosition, " +
            "cursorOffset=$cursorOffset, " +
            "transformedText=$transformedText, " +
            "textLayoutResultProvider=$textLayoutResultProvider" +
            ")"
    }
}
