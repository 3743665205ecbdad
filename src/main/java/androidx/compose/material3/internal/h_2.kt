/*
 * Derives an Int from the anchor bounds, the popup content size and the layout direction by
 * combining two alignment results and an offset in b_2.q. In right-to-left layouts the offset
 * changes sign, so an offset of 8 becomes -8, and the menuAlignment result is always negated
 * before it is passed on.
 */
package androidx.compose.material3.internal

import androidx.camera.camera2.internal.b_2
import androidx.compose.ui.unit.LayoutDirection
import z2.k_2

data class h_2(
    val menuAlignment: androidx.compose.ui.f_2.a_2,
    val anchorAlignment: androidx.compose.ui.f_2.a_2,
    val offset: Int
) : p1_2 {

    override fun a(
        anchorBounds: k_2,
        windowSize: Long,
        popupContentSize: Int,
        layoutDirection: LayoutDirection
    ): Int {
        val offsetWithDirection =
            if (layoutDirection == LayoutDirection.Ltr) offset else -offset

        val anchorAlignmentStart = anchorAlignment.a(
            0,
            anchorBounds.d(),
            layoutDirection
        )

        val contentSize = popupContentSize

        val menuAlignmentStart = -menuAlignment.a(
            0,
            contentSize,
            layoutDirection
        )

        return b_2.q(
            anchorBounds.a,
            anchorAlignmentStart,
            menuAlignmentStart,
            offsetWithDirection
        )
    }

    override fun toString(): String =
        "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
