// Stand-in: minified members of text-style companions as the oldest lowered code (Composer `e_2`)
// reads them: TextDecoration.Companion.c is Underline (the companion's b None, c Underline,
// d LineThrough).
@file:JvmName("StyleMembers")

package androidx.compose.ui.text.style.lowered

import androidx.compose.ui.text.style.TextDecoration

val TextDecoration.Companion.b: TextDecoration get() = None
val TextDecoration.Companion.c: TextDecoration get() = Underline
val TextDecoration.Companion.d: TextDecoration get() = LineThrough
