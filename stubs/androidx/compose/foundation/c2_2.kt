// Stand-in for foundation's ScrollState under its minified name `c2_2` (real ScrollState objects
// flow through; `c2_2(initial)` is its constructor).
package androidx.compose.foundation

typealias c2_2 = ScrollState
