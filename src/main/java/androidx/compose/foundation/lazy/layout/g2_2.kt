/*
 * Wraps a captured two-argument callback as a one-argument function. Case 6 forwards the Uri
 * argument, with a fixed empty String before it, and any other case throws.
 */
package androidx.compose.foundation.lazy.layout

import android.net.Uri

// One-argument lambdas grouped by [c]; [d] holds the captured value.
class g2_2(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (c) {
            6 -> {
                (d as (String, Uri) -> Unit).invoke("", o as Uri)
                return Unit
            }
            else -> throw IllegalArgumentException("g2_2: cases other than 6 are in g2_2Unbuilt.kt (built by nothing, or naming classes no file holds)")
        }
    }
}
