// Stand-in for material3's SwipeToDismissBoxState under its minified name `nh_2` (real SwipeToDismissBoxState objects flow through).
package androidx.compose.material3

typealias nh_2 = SwipeToDismissBoxState
