// Stand-in for material3's DrawerState under its minified name `m7_2` (real DrawerState objects flow through).
package androidx.compose.material3

typealias m7_2 = DrawerState
