// Stand-in for material3's Typography under its minified name `n4_2` (real Typography objects flow through).
package androidx.compose.material3

typealias n4_2 = Typography
