// Stand-in: constraintlayout-compose (served) under the minified names of the app's lowered
// ConstraintLayout code (the onboarding screens, the message bubble and the pinned item detail).
// The inline ConstraintLayout's `RawConstraintSet(scope.containerObject.clone())` is B_2, C_2,
// a0_2, d0_2 or i_2 by lowered build: the library's RawConstraintSet is internal to it, so these
// name LoweredConstraintSet, a ConstraintSet that builds one (lowered.RawConstraintSets) and hands
// every call on to it. e_2 is ConstrainScope, f_2 ConstrainedLayoutReference (typealiases: real
// objects flow through); q_2 and K_2 are the anchor links of one build (linkTo with the default
// margins the mask names). Their members: androidx.constraintlayout.compose.lowered.
package androidx.constraintlayout.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.lowered.RawConstraintSets
import androidx.constraintlayout.core.parser.CLObject

class LoweredConstraintSet private constructor(private val raw: ConstraintSet) : ConstraintSet by raw {
    constructor(containerObject: CLObject) : this(RawConstraintSets.of(containerObject))

    override fun equals(other: Any?): Boolean = other is LoweredConstraintSet && raw == other.raw

    override fun hashCode(): Int = raw.hashCode()
}

typealias B_2 = LoweredConstraintSet
typealias C_2 = LoweredConstraintSet
typealias a0_2 = LoweredConstraintSet
typealias d0_2 = LoweredConstraintSet
typealias i_2 = LoweredConstraintSet
typealias e_2 = ConstrainScope
typealias f_2 = ConstrainedLayoutReference

object q_2 {
    /** HorizontalAnchorable.linkTo(anchor, margin): bit 2 of the mask leaves the margin at 0.dp. */
    @JvmStatic fun a(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, mask: Int) =
        anchorable.linkTo(anchor, if (mask and 2 != 0) Dp(0f) else Dp(margin))
}

object K_2 {
    /** VerticalAnchorable.linkTo(anchor) with the default margins. */
    @JvmStatic fun a(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) = anchorable.linkTo(anchor)
}
