// Stand-in for foundation's MutableInteractionSource under its minified name `i_2` (real objects
// flow through).
package androidx.compose.foundation.interaction

typealias i_2 = MutableInteractionSource

/** The shipped code may construct the implementation class under this name. */
fun i_2(): MutableInteractionSource = MutableInteractionSource()
