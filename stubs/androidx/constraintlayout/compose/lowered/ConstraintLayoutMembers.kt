// Stand-in: the minified members of constraintlayout-compose's scopes as the app's lowered
// ConstraintLayout code calls them: the scope's container object (`a`) and CLObject.clone under
// each build's name (O_3, U_3, M_2, T); ConstrainScope's parent/start/top/end (c/d/e/f) and a
// ConstrainedLayoutReference's start/top/end/bottom anchors (c/d/e/f). Kotlin callers add
// `import androidx.constraintlayout.compose.lowered.*`.
@file:JvmName("ConstraintLayoutMembers")
package androidx.constraintlayout.compose.lowered

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.core.parser.CLObject

/** containerObject */
val ConstraintLayoutBaseScope.a: CLObject get() = ContainerObjects.of(this)

/** clone, per lowered build */
fun CLObject.O_3(): CLObject = clone()
fun CLObject.U_3(): CLObject = clone()
fun CLObject.M_2(): CLObject = clone()
fun CLObject.T(): CLObject = clone()

/** parent */
val ConstrainScope.c: ConstrainedLayoutReference get() = parent
/** start */
val ConstrainScope.d: VerticalAnchorable get() = start
/** top */
val ConstrainScope.e: HorizontalAnchorable get() = top
/** end */
val ConstrainScope.f: VerticalAnchorable get() = end

/** start */
val ConstrainedLayoutReference.c: ConstraintLayoutBaseScope.VerticalAnchor get() = start
/** top */
val ConstrainedLayoutReference.d: ConstraintLayoutBaseScope.HorizontalAnchor get() = top
/** end */
val ConstrainedLayoutReference.e: ConstraintLayoutBaseScope.VerticalAnchor get() = end
/** bottom */
val ConstrainedLayoutReference.f: ConstraintLayoutBaseScope.HorizontalAnchor get() = bottom
