// Stand-in for material3's Typography under its minified name `qk_2` (real Typography objects
// flow through LocalTypography). Its minified fields are in lowered/ThemeFields.kt.
package androidx.compose.material3

typealias qk_2 = Typography
