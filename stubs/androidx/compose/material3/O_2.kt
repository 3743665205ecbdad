// Stand-in for material3's ColorScheme under its minified name `O_2` (real ColorScheme objects flow through).
package androidx.compose.material3

typealias O_2 = ColorScheme
