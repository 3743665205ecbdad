// Stand-in for material3's TopAppBarColors under its minified name `ik_2` (the lowered top bar
// passes it from jk_2.d to j0_2.g).
package androidx.compose.material3

typealias ik_2 = TopAppBarColors
