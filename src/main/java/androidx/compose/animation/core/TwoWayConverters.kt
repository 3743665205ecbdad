/*
 * Holds nine f2_2 pairs, each built from two function objects; they are created once when the
 * object is first used.
 */
package androidx.compose.animation.core

import converters.FromVectorFunction
import converters.ToVectorFunction

object u2_2 {
    @JvmField val a: f2_2<*, *> = f2_2(g2_2(0), t2_2(0))

    @JvmField val b: f2_2<*, *> = f2_2(i1_2(1), androidx.activity.compose.p_2(1))

    @JvmField val c: f2_2<*, *> = f2_2(h2_2(0), i2_2(0))

    @JvmField val d: f2_2<*, *> = f2_2(j2_2(0), k2_2(0))

    @JvmField val e: f2_2<*, *> = f2_2(l2_2(0), m2_2(0))

    @JvmField val f: f2_2<*, *> = f2_2(n2_2(0), o2_2(0))

    @JvmField val g: f2_2<*, *> = f2_2(p2_2(0), q2_2(0))

    @JvmField val h: f2_2<*, *> = f2_2(ToVectorFunction(1), FromVectorFunction(3))

    @JvmField val i: f2_2<*, *> = f2_2(r2_2(0), s2_2(0))
}
