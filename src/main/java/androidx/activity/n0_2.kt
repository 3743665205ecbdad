/*
 * Holds two Int values and a predicate on Resources, with no behavior of its own.
 */
package androidx.activity

import android.content.res.Resources

public class n0_2(
    @JvmField public val a: Int,
    @JvmField public val b: Int,
    @JvmField public val c: Function1<Resources, Boolean>,
)
