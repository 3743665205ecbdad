// Stand-in: the name one lowered build gives ui-geometry's Offset in package b0 (the tap
// callbacks of the message composer take one): c_2 = Offset. A typealias: real values flow
// through.
package b0

typealias c_2 = androidx.compose.ui.geometry.Offset
