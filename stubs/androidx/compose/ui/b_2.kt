// Stand-in: `androidx.compose.ui.b_2` is the minified Alignment of the older lowered code
// (Composer `f_2`); `b_2.a_2.a` is Alignment.TopStart (members in
// androidx.compose.ui.lowered.UiMembers).
package androidx.compose.ui

typealias b_2 = Alignment
