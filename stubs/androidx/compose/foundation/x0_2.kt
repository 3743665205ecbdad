// Stand-in for foundation's Indication under its minified name `x0_2` (real objects flow through).
package androidx.compose.foundation

typealias x0_2 = Indication
