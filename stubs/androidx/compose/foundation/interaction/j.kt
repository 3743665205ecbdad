// Stand-in for foundation's MutableInteractionSource under the minified name `j` that another
// shipped copy of the lowered code gives it (real objects flow through).
package androidx.compose.foundation.interaction

typealias j = MutableInteractionSource

/** The shipped code constructs the implementation class under this name. */
fun j(): MutableInteractionSource = MutableInteractionSource()
