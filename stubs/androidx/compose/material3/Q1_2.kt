// Stand-in for material3's Typography under its minified name `Q1_2` (real Typography objects flow through).
package androidx.compose.material3

typealias Q1_2 = Typography
