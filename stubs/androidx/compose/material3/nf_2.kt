// Stand-in for material3's SheetState under its minified name `nf_2` (real SheetState objects
// flow through).
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

typealias nf_2 = SheetState
