// Stand-in for material3's ColorScheme under its minified name `o2_2` (real ColorScheme objects
// flow through LocalColorScheme). Its minified fields are in lowered/ThemeFields.kt.
package androidx.compose.material3

typealias o2_2 = ColorScheme
