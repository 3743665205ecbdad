// Stand-in: `androidx.compose.ui.g` is the minified Modifier of the older lowered code (Composer
// `f_2`); `g.a_2.c` is the empty Modifier (members in androidx.compose.ui.lowered.UiMembers).
package androidx.compose.ui

typealias g = Modifier
