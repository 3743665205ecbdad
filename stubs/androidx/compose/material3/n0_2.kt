// Stand-in for material3's ColorScheme under its minified name `n0_2` (real ColorScheme objects flow through).
package androidx.compose.material3

typealias n0_2 = ColorScheme
