// Stand-in: `androidx.compose.ui.text.l0_2` is the minified name of Compose's TextLayoutResult
// (served): the shipped code stores text layouts under it and reads cursor rectangles from it.
// Java callers name androidx.compose.ui.text.TextLayoutResult.
package androidx.compose.ui.text

typealias l0_2 = TextLayoutResult
