// Stand-in: `androidx.compose.ui.d_2` is the name under which the lowered code of Compose 1.7+
// reaches Alignment and its Companion (`d_2.a_2.n` = Alignment.CenterHorizontally; the members are
// in androidx.compose.ui.lowered.AlignmentMembers).
package androidx.compose.ui

typealias d_2 = Alignment
