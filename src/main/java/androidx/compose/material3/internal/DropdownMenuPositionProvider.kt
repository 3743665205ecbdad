/*
 * Chooses a dropdown popup's offset from its anchor and reports it. The constructor prebuilds
 * horizontal candidates e, f, g, h and vertical ones i through m. a() tries each axis's candidates
 * in order and packs the winning x and y into one Long. Inputs are packed the same way, with x or
 * width in the high 32 bits and y or height in the low 32.
 */
package androidx.compose.material3.internal

import androidx.compose.material3.xa_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.m_2
import z2.k_2

/**
 * Calculates the position of the menu.
 *
 * @param contentOffset Packed offset applied to the popup's position relative to the anchor.
 * @param density Used to convert the offsets and the margin to pixels.
 * @param onPositionCalculated Invoked with the anchor bounds and the bounds of the positioned menu.
 */
internal class DropdownMenuPositionProvider(
    val contentOffset: Long,
    val density: androidx.compose.ui.unit.Density,
    val onPositionCalculated: androidx.compose.material3.q_2,
) : m_2 {

    /**
     * A vertical candidate passes only if it leaves this much space both above and below the
     * popup.
     */
    val verticalMargin = density.t0(xa_2.a)

    val e: h_2
    val f: h_2
    val g: p2_2
    val h: p2_2
    val i: i_2
    val j: i_2
    val k: i_2
    val l: q2_2
    val m: q2_2

    init {
        // offsetX goes only to e and f; g and h are built without it.
        val offsetX = density.t0(z2.g_2.a(contentOffset))
        e = h_2(androidx.compose.ui.d_2.a_2.m, androidx.compose.ui.d_2.a_2.m, offsetX)
        f = h_2(androidx.compose.ui.d_2.a_2.o, androidx.compose.ui.d_2.a_2.o, offsetX)
        g = p2_2(androidx.compose.ui.a_2.c)
        h = p2_2(androidx.compose.ui.a_2.d)
        val offsetY = density.t0(z2.g_2.b(contentOffset))
        i = i_2(androidx.compose.ui.d_2.a_2.j, androidx.compose.ui.d_2.a_2.l, offsetY)
        j = i_2(androidx.compose.ui.d_2.a_2.l, androidx.compose.ui.d_2.a_2.j, offsetY)
        k = i_2(androidx.compose.ui.d_2.a_2.k, androidx.compose.ui.d_2.a_2.j, offsetY)
        // l and m receive verticalMargin rather than offsetY.
        l = q2_2(androidx.compose.ui.d_2.a_2.j, verticalMargin)
        m = q2_2(androidx.compose.ui.d_2.a_2.l, verticalMargin)
    }

    override fun a(anchorBounds: k_2, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        val anchorX = (anchorBounds.a() shr 32).toInt()
        val windowWidth = (windowSize shr 32).toInt()
        // Chooses the horizontal fallback by integer midpoint: with windowWidth 1080 the split is
        // at 540, so anchor x 539 uses g and 540 uses h.
        val isAnchorInStartHalf = anchorX < windowWidth / 2

        // The first option that fits horizontally wins, otherwise the last one is used
        val xCandidates = listOf<p1_2>(e, f, if (isAnchorInStartHalf) g else h)
        // Takes the first offset that is at least 0 and whose offset plus popup width fits within
        // windowWidth, e.g. offsets 0 to 780 for width 300 in a 1080 window. The last candidate is
        // always accepted, so the ?: 0 fallback only covers an empty list.
        val horizontalPadding =
            xCandidates
                .asSequence()
                .map {
                    it.a(
                        anchorBounds,
                        windowSize,
                        (popupContentSize shr 32).toInt(),
                        layoutDirection,
                    )
                }
                .withIndex()
                .firstOrNull { (index, menuOffset) ->
                    index == xCandidates.lastIndex ||
                        menuOffset >= 0 && (popupContentSize shr 32).toInt() + menuOffset <= windowWidth
                }
                ?.value ?: 0

        val anchorY = (anchorBounds.a() and 0xffffffffL).toInt()
        val windowHeight = (windowSize and 0xffffffffL).toInt()
        val isAnchorInTopHalf = anchorY < windowHeight / 2
        // List of different vertical options
        val yCandidates = listOf<q1_2>(i, j, k, if (isAnchorInTopHalf) l else m)
        // Same search vertically, but verticalMargin must stay clear at both edges: height 500 in
        // a 2000 window with margin 48 accepts offsets 48 to 1452.
        val verticalPadding =
            yCandidates
                .asSequence()
                .map { it.a(anchorBounds, windowSize, (popupContentSize and 0xffffffffL).toInt()) }
                .withIndex()
                .firstOrNull { (index, menuOffset) ->
                    index == yCandidates.lastIndex ||
                        menuOffset >= verticalMargin &&
                        (popupContentSize and 0xffffffffL).toInt() + menuOffset <= windowHeight - verticalMargin
                }
                ?.value ?: 0

        // Masking y keeps a negative value from sign-extending into the high half and overwriting
        // x.
        val menuOffset = (horizontalPadding.toLong() shl 32) or (verticalPadding.toLong() and 0xffffffffL)

        onPositionCalculated.invoke(anchorBounds, sh.f_2.a(menuOffset, popupContentSize))

        return menuOffset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false

        // Uses the same four values that hashCode mixes, so equal providers hash alike.
        return contentOffset == other.contentOffset &&
            density == other.density &&
            verticalMargin == other.verticalMargin &&
            onPositionCalculated == other.onPositionCalculated
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String =
        "DropdownMenuPositionProvider(contentOffset=${z2.g_2.c(contentOffset)}, density=$density, verticalMargin=$verticalMargin, onPositionCalculated=$onPositionCalculated)"
}
