// Stand-in for material3's SnackbarData under its minified name `lg_2` (real SnackbarData objects
// flow through).
package androidx.compose.material3

typealias lg_2 = SnackbarData
