// Stand-in: the name one lowered build gives ui-unit's Dp in package s0 (as z2.f_2 in another):
// f_2 = Dp (the message bubbles' long-press callback passes the media's max width as one; boxed
// Dp values in the previews read their value as `c`, androidx.compose.foundation.layout.lowered.c).
// A typealias: real values flow through.
package s0

typealias f_2 = androidx.compose.ui.unit.Dp
