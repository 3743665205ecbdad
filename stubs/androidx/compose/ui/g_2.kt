// Stand-in: `androidx.compose.ui.g_2` is the minified Modifier of the oldest lowered code (Composer
// `e_2`); `g_2.a_2.c` is the empty Modifier (members in androidx.compose.ui.lowered.UiMembers).
package androidx.compose.ui

typealias g_2 = Modifier
